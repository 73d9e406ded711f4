/*
 * Binds a ticket-display layout to typed view references, checking that every required view is
 * present. Either inflate overload inflates the layout and passes the root to bind; bind can also
 * be called on a view inflated elsewhere. bind looks up each id in turn and builds the object only
 * if all are found. Otherwise it throws with the first missing id's resource name. The root is
 * exposed through getRoot.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsalor.wallet.R;

/**
 * Creation goes only through bind, since the constructor is private, so each public field refers
 * to a view found beneath the root. The fields are final and fixed to one view tree.
 */
public final class FragmentTicketBinding implements ViewBinding {
  /**
   * The object given to bind, narrowed to LinearLayout once every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.Linear_layout1. The underscore is dropped but the capital L is kept, so the
   * field starts with an upper-case letter.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  /**
   * Declared as a TextView, so the matching view in the layout must be a TextView or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final TextView barCode;

  @NonNull
  public final ImageView ivFancard;

  @NonNull
  public final LinearLayout option3;

  @NonNull
  public final LinearLayout priceHolder2;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView scanned;

  /**
   * The Label and Value fields come in pairs for cso, gate, orientation, row, seat and stand.
   * tvTypeValue and tvFullName have no Label partner among the bound views.
   */
  @NonNull
  public final TextView tvCsoLabel;

  @NonNull
  public final TextView tvCsoValue;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvGateLabel;

  @NonNull
  public final TextView tvGateValue;

  @NonNull
  public final TextView tvOrientationLabel;

  @NonNull
  public final TextView tvOrientationValue;

  @NonNull
  public final TextView tvRowLabel;

  @NonNull
  public final TextView tvRowValue;

  @NonNull
  public final TextView tvSeatLabel;

  @NonNull
  public final TextView tvSeatValue;

  @NonNull
  public final TextView tvStandLabel;

  @NonNull
  public final TextView tvStandValue;

  @NonNull
  public final TextView tvTypeValue;

  /**
   * Parameter order matches field order. Most parameters are TextViews, so misordered arguments in
   * bind would compile and bind the wrong views.
   */
  private FragmentTicketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull TextView barCode,
      @NonNull ImageView ivFancard, @NonNull LinearLayout option3,
      @NonNull LinearLayout priceHolder2, @NonNull ImageView qrImage, @NonNull TextView scanned,
      @NonNull TextView tvCsoLabel, @NonNull TextView tvCsoValue, @NonNull TextView tvFullName,
      @NonNull TextView tvGateLabel, @NonNull TextView tvGateValue,
      @NonNull TextView tvOrientationLabel, @NonNull TextView tvOrientationValue,
      @NonNull TextView tvRowLabel, @NonNull TextView tvRowValue, @NonNull TextView tvSeatLabel,
      @NonNull TextView tvSeatValue, @NonNull TextView tvStandLabel,
      @NonNull TextView tvStandValue, @NonNull TextView tvTypeValue) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.barCode = barCode;
    this.ivFancard = ivFancard;
    this.option3 = option3;
    this.priceHolder2 = priceHolder2;
    this.qrImage = qrImage;
    this.scanned = scanned;
    this.tvCsoLabel = tvCsoLabel;
    this.tvCsoValue = tvCsoValue;
    this.tvFullName = tvFullName;
    this.tvGateLabel = tvGateLabel;
    this.tvGateValue = tvGateValue;
    this.tvOrientationLabel = tvOrientationLabel;
    this.tvOrientationValue = tvOrientationValue;
    this.tvRowLabel = tvRowLabel;
    this.tvRowValue = tvRowValue;
    this.tvSeatLabel = tvSeatLabel;
    this.tvSeatValue = tvSeatValue;
    this.tvStandLabel = tvStandLabel;
    this.tvStandValue = tvStandValue;
    this.tvTypeValue = tvTypeValue;
  }

  /**
   * Returns the object bind received, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no
   * parent-derived layout parameters.
   */
  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent ends in NullPointerException at parent.addView, after
   * inflation.
   */
  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is done by the explicit
    // addView below when requested.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. Throws ClassCastException if a found
   * view or the root has another widget class.
   */
  @NonNull
  public static FragmentTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each miss breaks out with id set to the failing lookup; success returns inside, so the lines
    // after the block handle only a miss.
    missingId: {
      // The field name LinearLayout1 is derived from this id, Linear_layout1, not the other way
      // round; renaming the id in the layout requires changing this lookup.
      id = R.id.Linear_layout1;
      LinearLayout LinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout1 == null) {
        break missingId;
      }

      id = R.id.bar_code;
      TextView barCode = ViewBindings.findChildViewById(rootView, id);
      if (barCode == null) {
        break missingId;
      }

      id = R.id.iv_fancard;
      ImageView ivFancard = ViewBindings.findChildViewById(rootView, id);
      if (ivFancard == null) {
        break missingId;
      }

      id = R.id.option3;
      LinearLayout option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.price_holder2;
      LinearLayout priceHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (priceHolder2 == null) {
        break missingId;
      }

      // The id is camelCase already, so it matches the field name unchanged.
      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.scanned;
      TextView scanned = ViewBindings.findChildViewById(rootView, id);
      if (scanned == null) {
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

      id = R.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_gate_label;
      TextView tvGateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGateLabel == null) {
        break missingId;
      }

      id = R.id.tv_gate_value;
      TextView tvGateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGateValue == null) {
        break missingId;
      }

      id = R.id.tv_orientation_label;
      TextView tvOrientationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrientationLabel == null) {
        break missingId;
      }

      id = R.id.tv_orientation_value;
      TextView tvOrientationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrientationValue == null) {
        break missingId;
      }

      id = R.id.tv_row_label;
      TextView tvRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRowLabel == null) {
        break missingId;
      }

      id = R.id.tv_row_value;
      TextView tvRowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRowValue == null) {
        break missingId;
      }

      id = R.id.tv_seat_label;
      TextView tvSeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatLabel == null) {
        break missingId;
      }

      id = R.id.tv_seat_value;
      TextView tvSeatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatValue == null) {
        break missingId;
      }

      id = R.id.tv_stand_label;
      TextView tvStandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStandLabel == null) {
        break missingId;
      }

      id = R.id.tv_stand_value;
      TextView tvStandValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStandValue == null) {
        break missingId;
      }

      // Last in the lookup order, so it is reported only when every earlier id was found.
      id = R.id.tv_type_value;
      TextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups succeed, so a non-LinearLayout root is
      // detected last.
      return new FragmentTicketBinding((LinearLayout) rootView, LinearLayout1, barCode, ivFancard,
          option3, priceHolder2, qrImage, scanned, tvCsoLabel, tvCsoValue, tvFullName, tvGateLabel,
          tvGateValue, tvOrientationLabel, tvOrientationValue, tvRowLabel, tvRowValue, tvSeatLabel,
          tvSeatValue, tvStandLabel, tvStandValue, tvTypeValue);
    }
    // The id still holds the value from the lookup that broke out. Its full resource name is used
    // to build the message thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
