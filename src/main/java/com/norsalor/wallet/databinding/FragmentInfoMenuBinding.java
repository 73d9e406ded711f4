/*
 * Binds the fragment_info_menu layout, a LinearLayout root holding an empty-state TextView and a
 * RecyclerView. Inflation builds the tree, and bind finds both children by id, returning the
 * binding or throwing with the name of the first one missing.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsalor.wallet.R;

public final class FragmentInfoMenuBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView emptyView;

@NonNull
public final RecyclerView recyclerView;

private FragmentInfoMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
    @NonNull RecyclerView recyclerView) {
  this.rootView = rootView;
  this.emptyView = emptyView;
  this.recyclerView = recyclerView;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentInfoMenuBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentInfoMenuBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attachment is done by addView below rather than by the inflater, so bind gets the inflated
  // root. A null parent with attachToParent true throws at addView.
  View root = inflater.inflate(R.layout.fragment_info_menu, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentInfoMenuBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // If empty_view is missing, id is left at R.id.empty_view and the recycler lookup never runs.
  missingId: {
    id = R.id.empty_view;
    TextView emptyView = ViewBindings.findChildViewById(rootView, id);
    if (emptyView == null) {
      break missingId;
    }

    id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      break missingId;
    }

    // Throws ClassCastException if the given root is not a LinearLayout.
    return new FragmentInfoMenuBinding((LinearLayout) rootView, emptyView, recyclerView);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
