/*
 * Holds typed references to the fragment_loyalty layout. Its LinearLayout root contains a
 * TicketView from this app's ticket package, a content LinearLayout, a logo and a QR image, and
 * five text views. Inflation builds the tree and passes it to bind, which checks each required id
 * in turn. Bind returns a binding only when all nine are found; otherwise it throws, naming the
 * first missing id. All view fields are final and non-null after construction.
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
import com.norsalor.wallet.ticket.TicketView;

public final class FragmentLoyaltyBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView ivLogo;

@NonNull
public final LinearLayout loyaltyCardContent;

/**
 * The type is this app's TicketView, so the view under loyalty_card_view in the layout must be a
 * TicketView or a subclass.
 */
@NonNull
public final TicketView loyaltyCardView;

@NonNull
public final ImageView qrCode;

@NonNull
public final TextView tvBarcodeNumber;

@NonNull
public final TextView tvExpire;

@NonNull
public final TextView tvLoyaltyname;

@NonNull
public final TextView tvName;

@NonNull
public final TextView tvSurname;

/**
 * Private; only bind calls it, after confirming every argument is non-null.
 */
private FragmentLoyaltyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
    @NonNull LinearLayout loyaltyCardContent, @NonNull TicketView loyaltyCardView,
    @NonNull ImageView qrCode, @NonNull TextView tvBarcodeNumber, @NonNull TextView tvExpire,
    @NonNull TextView tvLoyaltyname, @NonNull TextView tvName, @NonNull TextView tvSurname) {
  this.rootView = rootView;
  this.ivLogo = ivLogo;
  this.loyaltyCardContent = loyaltyCardContent;
  this.loyaltyCardView = loyaltyCardView;
  this.qrCode = qrCode;
  this.tvBarcodeNumber = tvBarcodeNumber;
  this.tvExpire = tvExpire;
  this.tvLoyaltyname = tvLoyaltyname;
  this.tvName = tvName;
  this.tvSurname = tvSurname;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
  // Uses no parent, so the root is created without container layout params and is not attached.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only supplies layout params here, and attaching is done by addView below. Passing
  // attachToParent true with a null parent throws NullPointerException there.
  View root = inflater.inflate(R.layout.fragment_loyalty, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentLoyaltyBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // Each id is assigned just before its search, so on a break id names the failed view. For
  // example, if tv_expire is missing, five lookups succeed, id stays R.id.tv_expire, and the
  // message reports it.
  missingId: {
    id = R.id.iv_logo;
    ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
    if (ivLogo == null) {
      break missingId;
    }

    id = R.id.loyalty_card_content;
    LinearLayout loyaltyCardContent = ViewBindings.findChildViewById(rootView, id);
    if (loyaltyCardContent == null) {
      break missingId;
    }

    id = R.id.loyalty_card_view;
    // findChildViewById returns a generic type, so a view of another class under this id throws
    // ClassCastException on assignment rather than returning null.
    TicketView loyaltyCardView = ViewBindings.findChildViewById(rootView, id);
    if (loyaltyCardView == null) {
      break missingId;
    }

    id = R.id.qr_code;
    ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
    if (qrCode == null) {
      break missingId;
    }

    id = R.id.tv_barcode_number;
    TextView tvBarcodeNumber = ViewBindings.findChildViewById(rootView, id);
    if (tvBarcodeNumber == null) {
      break missingId;
    }

    id = R.id.tv_expire;
    TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
    if (tvExpire == null) {
      break missingId;
    }

    id = R.id.tv_loyaltyname;
    TextView tvLoyaltyname = ViewBindings.findChildViewById(rootView, id);
    if (tvLoyaltyname == null) {
      break missingId;
    }

    id = R.id.tv_name;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      break missingId;
    }

    id = R.id.tv_surname;
    TextView tvSurname = ViewBindings.findChildViewById(rootView, id);
    if (tvSurname == null) {
      break missingId;
    }

    // Reached only after all nine lookups succeed. The cast to LinearLayout throws
    // ClassCastException for any other root type.
    return new FragmentLoyaltyBinding((LinearLayout) rootView, ivLogo, loyaltyCardContent,
        loyaltyCardView, qrCode, tvBarcodeNumber, tvExpire, tvLoyaltyname, tvName, tvSurname);
  }
  // getResourceName turns the numeric id left by the failed lookup into a package-qualified name
  // for the message.
  String missingId = rootView.getResources().getResourceName(id);
  // Example message: "Missing required view with ID: com.norsalor.wallet:id/tv_surname".
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
