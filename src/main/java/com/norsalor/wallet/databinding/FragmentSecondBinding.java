/*
 * Binds R.layout.fragment_second, whose root is a RelativeLayout, and exposes that root under a
 * second field plus three required children found by id. inflate feeds bind, which fails with a
 * NullPointerException naming the first missing id.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsalor.wallet.CustomBottomNavigationView;
import com.norsalor.wallet.R;

public final class FragmentSecondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root and passes it for both parameters, so this field
   * and getRoot() refer to one view.
   */
  @NonNull
  public final RelativeLayout SecondFragmentaki;

  @NonNull
  public final CustomBottomNavigationView bottomNavigationView;

  @NonNull
  public final ImageView circleImageView;

  @NonNull
  public final FrameLayout flFragment;

  private FragmentSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout SecondFragmentaki,
      @NonNull CustomBottomNavigationView bottomNavigationView, @NonNull ImageView circleImageView,
      @NonNull FrameLayout flFragment) {
    this.rootView = rootView;
    this.SecondFragmentaki = SecondFragmentaki;
    this.bottomNavigationView = bottomNavigationView;
    this.circleImageView = circleImageView;
    this.flFragment = flFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the profile binding, parent only supplies layout params here, and a true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if all children exist; this field needs no id lookup.
      RelativeLayout SecondFragmentaki = (RelativeLayout) rootView;

      id = R.id.bottomNavigationView;
      CustomBottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.circleImageView;
      ImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.flFragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      // The root is cast again here, giving the same reference already held in SecondFragmentaki.
      return new FragmentSecondBinding((RelativeLayout) rootView, SecondFragmentaki,
          bottomNavigationView, circleImageView, flFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
