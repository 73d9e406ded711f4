/*
 * Gives typed access to the full_screen_dialog layout: a RelativeLayout root with a content
 * FrameLayout, an overlay FrameLayout, a progress bar and an androidx Toolbar. The inflate methods
 * build the tree from the layout resource and hand it to bind. bind finds the four children in
 * declaration order. The first one that is missing ends the search and produces the exception, so
 * each call reports at most one missing ID.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsalor.wallet.R;

public final class FullScreenDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout fullscreenOverlay;

  @NonNull
  public final ProgressBar fullscreenProgressBar;

  @NonNull
  public final Toolbar toolbar;

  private FullScreenDialogBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull FrameLayout fullscreenOverlay, @NonNull ProgressBar fullscreenProgressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.fullscreenOverlay = fullscreenOverlay;
    this.fullscreenProgressBar = fullscreenProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.full_screen_dialog, parent, false);
    // The inflater never attaches the view itself, so the value it returns is the inflated root
    // rather than the parent. bind relies on this, because it casts that root to RelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fullscreen_overlay;
      FrameLayout fullscreenOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenOverlay == null) {
        break missingId;
      }

      id = R.id.fullscreen_progress_bar;
      ProgressBar fullscreenProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view with this ID that is not an androidx Toolbar fails here with ClassCastException
      // instead of the missing-view exception.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FullScreenDialogBinding((RelativeLayout) rootView, content, fullscreenOverlay,
          fullscreenProgressBar, toolbar);
    }
    // id still holds the ID of the failed lookup. For a layout lacking only the toolbar, the
    // message ends with the resource name for toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
