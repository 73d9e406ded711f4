/*
 * Gives typed access to the twenty child views of the fragment_my layout, whose root is a
 * LinearLayout, so callers can skip repeated id lookups. A caller can use either inflate method,
 * both of which end in bind, or pass an already inflated root straight to bind. bind looks up
 * every child view by id before it calls the private constructor, so every public field of a built
 * object holds a view. If any view is absent, no object is built and bind throws. The fields are
 * final and are set once, in the constructor.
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

import com.google.android.material.button.MaterialButton;
import com.norsalor.wallet.R;
import com.norsalor.wallet.ticket.TicketView;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that bind received, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigText;

  @NonNull
  public final MaterialButton favouriteButton;

  @NonNull
  public final ImageView ivFancard;

  @NonNull
  public final LinearLayout option3;

  @NonNull
  public final ImageView qrImage;

  /**
   * seasonView is the only field typed with the project's own TicketView class, so the layout's
   * season_view must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final TicketView seasonView;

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
   * Only bind calls this constructor, after it has checked every argument for null, so it just
   * stores the references.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull TextView bigText,
      @NonNull MaterialButton favouriteButton, @NonNull ImageView ivFancard,
      @NonNull LinearLayout option3, @NonNull ImageView qrImage, @NonNull TicketView seasonView,
      @NonNull TextView tvCsoLabel, @NonNull TextView tvCsoValue, @NonNull TextView tvFullName,
      @NonNull TextView tvGateLabel, @NonNull TextView tvGateValue,
      @NonNull TextView tvOrientationLabel, @NonNull TextView tvOrientationValue,
      @NonNull TextView tvRowLabel, @NonNull TextView tvRowValue, @NonNull TextView tvSeatLabel,
      @NonNull TextView tvSeatValue, @NonNull TextView tvStandLabel, @NonNull TextView tvStandValue,
      @NonNull TextView tvTypeValue) {
    this.rootView = rootView;
    this.bigText = bigText;
    this.favouriteButton = favouriteButton;
    this.ivFancard = ivFancard;
    this.option3 = option3;
    this.qrImage = qrImage;
    this.seasonView = seasonView;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false so the inflater can still build layout params for
    // the root from the parent while returning the inflated root itself. With true, the inflater
    // would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // Attaching is a separate step here. A true flag with a null parent throws
    // NullPointerException on the next line, so a parent is required whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before it searches, so when a lookup returns null and break leaves the
    // block, id still holds the first missing view's id in the order written. For example, if
    // big_text is found but favourite_button is not, id equals R.id.favourite_button when control
    // reaches the message code after the block.
    missingId: {
      id = R.id.big_text;
      // The result type is inferred from the variable, so a view with this id but an unrelated
      // class raises ClassCastException rather than the missing-view error.
      TextView bigText = ViewBindings.findChildViewById(rootView, id);
      if (bigText == null) {
        break missingId;
      }

      id = R.id.favourite_button;
      MaterialButton favouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteButton == null) {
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

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.season_view;
      TicketView seasonView = ViewBindings.findChildViewById(rootView, id);
      if (seasonView == null) {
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

      id = R.id.tv_type_value;
      TextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      // Reached only after all twenty lookups have succeeded. The cast requires the bound root
      // itself to be a LinearLayout and otherwise throws ClassCastException.
      return new FragmentMyBinding((LinearLayout) rootView, bigText, favouriteButton, ivFancard,
          option3, qrImage, seasonView, tvCsoLabel, tvCsoValue, tvFullName, tvGateLabel, tvGateValue,
          tvOrientationLabel, tvOrientationValue, tvRowLabel, tvRowValue, tvSeatLabel, tvSeatValue,
          tvStandLabel, tvStandValue, tvTypeValue);
    }
    // Converts the numeric id into its full resource name for the message, for example
    // "com.norsalor.wallet:id/big_text".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception, so bind never returns null. The caller gets a
    // crash that names the view rather than a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
