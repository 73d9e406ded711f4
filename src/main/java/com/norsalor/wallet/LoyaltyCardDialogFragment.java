/*
 * Shows the user's loyalty card as a dialog pinned near the top of a fully dimmed screen. It fills
 * names, barcode, expiry and a QR image from the stored profile row with id 1. A long vertical
 * fling on the content dismisses it, and onDismiss passes the dismissal on to a listener the host
 * registers through the setter.
 */
package com.norsalor.wallet;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.norsalor.wallet.Objects.User;
import com.norsalor.wallet.QR.QRGEncoder;

public class LoyaltyCardDialogFragment extends DialogFragment {

    private View rootView;
    private OnDialogDismissListener dismissListener;

    public static LoyaltyCardDialogFragment newInstance() {
        return new LoyaltyCardDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty, container, false);

        // Window settings apply only when a dialog window exists. layoutParams.y moves the dialog
        // 30 pixels down from its top gravity.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.y = 30; // Adjust the vertical position as needed
            layoutParams.dimAmount = 1.0f; // This makes the background fully dark
            window.setAttributes(layoutParams);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // Enable dimming
        }

        ImageView imageView = view.findViewById(R.id.qr_code);
        TextView textViewName = view.findViewById(R.id.tv_name);
        TextView textViewSurname = view.findViewById(R.id.tv_surname);
        TextView textViewBarcode = view.findViewById(R.id.tv_barcode_number);
        TextView textViewLoyaltyName = view.findViewById(R.id.tv_loyaltyname);
        TextView textViewExpire = view.findViewById(R.id.tv_expire);
        User user = User.findById(User.class, 1L);
        // Without a user row or loyalty data, the text views keep their layout defaults and no QR
        // code is drawn.
        if (user != null && user.getLoyalty_fullname()!= null) {
            textViewName.setText(user.getLoyalty_name());
            textViewSurname.setText(user.getloyalty_surname());
            textViewLoyaltyName.setText(user.getLoyalty_loyaltyname());
            textViewBarcode.setText(user.getLoyalty_barcode());
            textViewExpire.setText(this.getString(R.string.expiration)+" "+user.getLoyalty_expire());
            // The QR code encodes the same barcode text shown above it, with 500 as the size
            // argument.
            String barcode = (String) textViewBarcode.getText();
            QRGEncoder qrEncoder = new QRGEncoder(barcode, null, "TEXT_TYPE", 500);
            qrEncoder.setColorBlack(Color.BLACK);
            qrEncoder.setColorWhite(Color.WHITE);
            Bitmap bitmap = qrEncoder.getBitmap(1);
            imageView.setImageBitmap(bitmap);
        }


        GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {

            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            // Returning true from onDown claims the gesture, so the detector keeps receiving the
            // events that follow; otherwise onFling would not be called.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling needs more than 100 pixels of vertical travel and a vertical speed above
                // 100, but only travel beyond 400 in either direction dismisses. A 500 pixel
                // upward swipe gives diffY -500 and closes the dialog; a 250 pixel swipe passes
                // the first test and does nothing.
                float diffY = e2.getY() - e1.getY();
                if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY < -400) {//direction top
                        dismiss();
                    } else if (diffY > 400) {//direction bottom
                        dismiss();
                    }
                }
                return false;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        return view;
    }

    /**
     * Calls super first, then notifies the host listener if one was set.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDialogDismiss();
        }
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }
}
