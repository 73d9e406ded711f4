/*
 * Binds the surname_fragment layout, whose only referenced view is its LinearLayout root, exposed
 * both as the root and as activityMain. Nothing is searched for, so bind only checks and casts the
 * root.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsalor.wallet.R;

public final class SurnameFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  private SurnameFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain) {
    this.rootView = rootView;
    this.activityMain = activityMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurnameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurnameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.surname_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurnameFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. The only failures are a null root,
    // reported with the message rootView, and a root that is not a LinearLayout, which fails the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout activityMain = (LinearLayout) rootView;

    // Both constructor arguments are the same view.
    return new SurnameFragmentBinding((LinearLayout) rootView, activityMain);
  }
}
