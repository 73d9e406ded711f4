/*
 * Holds the views of one prev_seasons_row entry: a LinearLayout root, also exposed as
 * prevSeasonRow, with TextViews for a barcode label and number, a CSO label and value, and seat
 * info. bind takes prevSeasonRow from the root itself. It then resolves the five TextViews in a
 * fixed order and throws with the name of the first one missing. Once an instance exists, callers
 * can reach every field directly.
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

public final class PrevSeasonsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is taken from the root rather than searched for.
   */
  @NonNull
  public final LinearLayout prevSeasonRow;

  @NonNull
  public final TextView tvBarcodeLabel;

  @NonNull
  public final TextView tvBarcodeNumber;

  @NonNull
  public final TextView tvCsoLabel;

  @NonNull
  public final TextView tvCsoValue;

  @NonNull
  public final TextView tvSeatInfo;

  private PrevSeasonsRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout prevSeasonRow, @NonNull TextView tvBarcodeLabel,
      @NonNull TextView tvBarcodeNumber, @NonNull TextView tvCsoLabel, @NonNull TextView tvCsoValue,
      @NonNull TextView tvSeatInfo) {
    this.rootView = rootView;
    this.prevSeasonRow = prevSeasonRow;
    this.tvBarcodeLabel = tvBarcodeLabel;
    this.tvBarcodeNumber = tvBarcodeNumber;
    this.tvCsoLabel = tvCsoLabel;
    this.tvCsoValue = tvCsoValue;
    this.tvSeatInfo = tvSeatInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrevSeasonsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrevSeasonsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the row itself. With true it would return the
    // parent, which bind could not treat as this row's LinearLayout.
    View root = inflater.inflate(R.layout.prev_seasons_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrevSeasonsRowBinding bind(@NonNull View rootView) {
    // This cast and the one passed to the constructor act on the same view, so rootView and
    // prevSeasonRow are identical.
    LinearLayout prevSeasonRow = (LinearLayout) rootView;
    int id;
    missingId: {
      // Each label is looked up before its value, and the barcode pair before the CSO pair. For a
      // layout missing both tv_cso_label and tv_seat_info, the message names tv_cso_label.
      id = R.id.tv_barcode_label;
      TextView tvBarcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_barcode_number;
      TextView tvBarcodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeNumber == null) {
        break missingId;
      }

      id = R.id.tv_cso_label;
      TextView tvCsoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCsoLabel == null) {
        break missingId;
      }

      id = R.id.tv_cso_value;
      TextView tvCsoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCsoValue == null) {
        break missingId;
      }

      id = R.id.tv_seat_info;
      TextView tvSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatInfo == null) {
        break missingId;
      }

      return new PrevSeasonsRowBinding((LinearLayout) rootView, prevSeasonRow, tvBarcodeLabel,
          tvBarcodeNumber, tvCsoLabel, tvCsoValue, tvSeatInfo);
    }
    // Only the ID stored by the last attempted lookup reaches this line, so a row missing several
    // views is corrected one name per failed call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
