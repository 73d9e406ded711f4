/*
 * Holds typed references to the views of the fragment_first layout: a LinearLayout root, an email
 * AutoCompleteTextView, an image, two text views, a password EditText and a login button. Both
 * inflate methods build the view tree and pass its root to bind. Bind looks up each required child
 * by id and either returns a binding holding all six or throws, naming the first one missing.
 * References never change once built, and the root is reached through getRoot.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsalor.wallet.R;

public final class FragmentFirstBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final AutoCompleteTextView email;

@NonNull
public final ImageView imageView3;

@NonNull
public final TextView infoText;

@NonNull
public final Button loginButton;

@NonNull
public final TextView loginText;

@NonNull
public final EditText password;

/**
 * Private, so every instance comes from bind, which has already checked that none of these views
 * is null.
 */
private FragmentFirstBinding(@NonNull LinearLayout rootView, @NonNull AutoCompleteTextView email,
    @NonNull ImageView imageView3, @NonNull TextView infoText, @NonNull Button loginButton,
    @NonNull TextView loginText, @NonNull EditText password) {
  this.rootView = rootView;
  this.email = email;
  this.imageView3 = imageView3;
  this.infoText = infoText;
  this.loginButton = loginButton;
  this.loginText = loginText;
  this.password = password;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent, so the root gets no layout params from a container and is attached
  // nowhere.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only supplies layout params here; attaching happens below through addView, so bind
  // always receives the inflated root rather than the parent. When attachToParent is true, parent
  // must not be null.
  View root = inflater.inflate(R.layout.fragment_first, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentFirstBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // Each lookup stores its id before searching, so a break leaves id at the view that was not
  // found. For example, if loginButton is absent, the three earlier lookups pass, id stays
  // R.id.loginButton, and the message names it.
  missingId: {
    id = R.id.email;
    AutoCompleteTextView email = ViewBindings.findChildViewById(rootView, id);
    if (email == null) {
      break missingId;
    }

    id = R.id.imageView3;
    ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
    if (imageView3 == null) {
      break missingId;
    }

    id = R.id.infoText;
    TextView infoText = ViewBindings.findChildViewById(rootView, id);
    if (infoText == null) {
      break missingId;
    }

    id = R.id.loginButton;
    Button loginButton = ViewBindings.findChildViewById(rootView, id);
    if (loginButton == null) {
      break missingId;
    }

    id = R.id.loginText;
    TextView loginText = ViewBindings.findChildViewById(rootView, id);
    if (loginText == null) {
      break missingId;
    }

    id = R.id.password;
    EditText password = ViewBindings.findChildViewById(rootView, id);
    if (password == null) {
      break missingId;
    }

    // Fails with ClassCastException if the view given to bind is not a LinearLayout.
    return new FragmentFirstBinding((LinearLayout) rootView, email, imageView3, infoText,
        loginButton, loginText, password);
  }
  String missingId = rootView.getResources().getResourceName(id);
  // Example message: "Missing required view with ID: com.norsalor.wallet:id/password".
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
