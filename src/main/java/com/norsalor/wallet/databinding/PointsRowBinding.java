/*
 * Binds a single points_row entry: the LinearLayout root, which also serves as pointRow, and two
 * TextViews for details and points. bind takes pointRow straight from the root instead of
 * searching for it. It then looks up the two text views and throws if either is absent.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsalor.wallet.R;

public final class PointsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, exposed under the layout's own ID for its root.
   */
  @NonNull
  public final LinearLayout pointRow;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvPoints;

  private PointsRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pointRow,
      @NonNull TextView tvDetails, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.pointRow = pointRow;
    this.tvDetails = tvDetails;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.points_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointsRowBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a LinearLayout therefore fails with
    // ClassCastException rather than with the missing-view exception.
    LinearLayout pointRow = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // rootView and pointRow are given the same view, so getRoot() and pointRow return one
      // object.
      return new PointsRowBinding((LinearLayout) rootView, pointRow, tvDetails, tvPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
