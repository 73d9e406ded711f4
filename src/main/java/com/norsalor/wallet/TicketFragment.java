/*
 * Shows one ticket as a page of the tickets pager: seat details, a QR code of the barcode, a
 * scanned marker and an optional fan-card image. The ticket id comes from the arguments, the
 * Ticket row is loaded or created as an empty record, and its fields fill the views. A long
 * vertical fling on the page dismisses the parent TicketsPagerFragment, and tapping the fan card
 * opens a popup that decodes a Base64 image kept in the "FanCards" preferences under the ticket's
 * CSO number.
 */
package com.norsalor.wallet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norsalor.wallet.Objects.Ticket;
import com.norsalor.wallet.QR.QRGEncoder;

import java.util.Objects;

/**
 * Lives inside the child fragment manager of TicketsPagerFragment, which onViewCreated relies on
 * to find its dialog.
 */
public class TicketFragment extends Fragment {

    private static final String ARG_TICKET_ID = "ticketId";

    /**
     * view and the fields after it are refreshed in the lifecycle methods; ticketId and dialog are
     * read again from the arguments and the parent on every onViewCreated.
     */
    private View view;
    private long ticketId;
    private TicketsPagerFragment dialog;
    private PGS_MainApplication application;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ticket, container, false);
        return view;
    }

    /**
     * Used by the framework when it restores the fragment; the state then comes only from the
     * arguments and getParentFragment.
     */
    public TicketFragment() {
        // Required empty public constructor
    }

    /**
     * ticketId also goes into the arguments and the dialog is the parent fragment, so a fragment
     * re-created through the empty constructor gets both back in onViewCreated.
     */
    public TicketFragment(long ticketId, TicketsPagerFragment dialog) {
        this.dialog = dialog;
        this.ticketId = ticketId;
        Bundle args = new Bundle();
        args.putLong(ARG_TICKET_ID, ticketId);
        setArguments(args);
    }

    @SuppressLint({"SetTextI18n", "MissingInflatedId"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes the app's Application class is PGS_MainApplication; fancardsetting is
        // read from it further down.
        application = ((PGS_MainApplication) getActivity().getApplication());
        ticketId = requireArguments().getLong(ARG_TICKET_ID);
        dialog = (TicketsPagerFragment) getParentFragment();

        // A one-element array lets the anonymous click listener below use the ticket from this
        // final local.
        final Ticket[] ticketObj = new Ticket[1];
        // A missing ticket is saved as a new empty row with the requested id, so the page still
        // renders; most of its text fields may then be null.
        Ticket ticket = Ticket.findById(Ticket.class, ticketId);
        if(ticket!=null){
            ticketObj[0] =new Ticket(ticket);
        } else {
            ticket = new Ticket();
            ticket.setId(ticketId);
            ticket.save();
            ticketObj[0] = new Ticket(ticket);
        }

        final TextView bar_code = view.findViewById(R.id.bar_code);
        final ImageView qrImage = view.findViewById(R.id.qrImage);
        final TextView tv_cso_label = view.findViewById(R.id.tv_cso_label);
        final TextView tv_cso_value = view.findViewById(R.id.tv_cso_value);
        final TextView tv_full_name = view.findViewById(R.id.tv_full_name);
        final TextView tv_orientation_value = view.findViewById(R.id.tv_orientation_value);
        final TextView tv_gate_value = view.findViewById(R.id.tv_gate_value);
        final TextView tv_stand_value = view.findViewById(R.id.tv_stand_value);
        final TextView tv_row_value = view.findViewById(R.id.tv_row_value);
        final TextView tv_seat_value = view.findViewById(R.id.tv_seat_value);
        final TextView tv_type_value = view.findViewById(R.id.tv_type_value);
        final TextView tv_scanned = view.findViewById(R.id.scanned);
        final ImageView iv_fancard = view.findViewById(R.id.iv_fancard);

        // Flings are checked in two steps: the vertical move and speed must each pass 100, then
        // the move must also exceed 400 px in either direction.
        GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming ACTION_DOWN makes the view keep getting the rest of the gesture,
                // without which onFling would never be called.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float diffY = e2.getY() - e1.getY();
                if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // Example: a 250 px upward fling (diffY = -250) passes the first check but not
                    // this one, so the dialog stays open; at -450 it is dismissed.
                    if (diffY < -400 || diffY > 400) {
                        // Swipe up or swipe down
                        dialog.dismiss();
                    }
                }
                // Always false, even after dismissing.
                return false;
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The detector's result becomes the touch result, so onDown's true is what keeps
                // the stream of events coming.
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

        tv_cso_value.setText(ticketObj[0].getCsoNumber());
        tv_full_name.setText(ticketObj[0].getFullName());
        tv_orientation_value.setText(ticketObj[0].getOrientation());
        tv_gate_value.setText(ticketObj[0].getGate());
        tv_stand_value.setText(ticketObj[0].getStand());
        tv_row_value.setText(ticketObj[0].getRow());
        tv_seat_value.setText(ticketObj[0].getSeat());
        tv_type_value.setText(ticketObj[0].getTicketType());

        // Only the label changes; the value shown is still the CSO number from the ticket.
        if (getString(R.string.country_of_team).equals("GREECE")){
            tv_cso_label.setText("AMKA NUMBER");
        }

        // scanned is stored as text, and only the exact string "true" shows the marker; null or
        // any other value hides it.
        if(Objects.equals(ticketObj[0].getScanned(), "true")) {
            tv_scanned.setVisibility(View.VISIBLE);
        } else {
            tv_scanned.setVisibility(View.INVISIBLE);
        }


        String barcodeData  = ticketObj[0].getBarcode();
        // The barcode text is encoded as a 500-pixel QR bitmap and also shown below it as plain
        // text.
        QRGEncoder qrgEncoder = new QRGEncoder(barcodeData,null, "TEXT_TYPE", 500);
        // The colours passed are the opposite of the setter names, so the code is drawn light on a
        // dark background.
        qrgEncoder.setColorBlack(Color.WHITE);
        qrgEncoder.setColorWhite(Color.BLACK);
        qrImage.setImageBitmap(qrgEncoder.getBitmap());
        bar_code.setText(ticketObj[0].getBarcode());

        // Fan-card images are keyed by CSO number, so every ticket with the same CSO shows the
        // same card.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FanCards", Context.MODE_PRIVATE);
        String img_data = sharedPreferences.getString(ticketObj[0].getCsoNumber(), null);

        // The icon shows only when the app-wide setting is exactly "yes" and an image is stored
        // for this CSO number.
        if(! Objects.equals(application.fancardsetting, "yes")){
            iv_fancard.setVisibility(View.INVISIBLE);
        } else {
            if(img_data!=null){
                iv_fancard.setVisibility(View.VISIBLE);
            } else {
                iv_fancard.setVisibility(View.INVISIBLE);
            }
        }

        // The listener is attached even when the icon is invisible; an INVISIBLE view does not
        // receive taps.
        iv_fancard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentFanCardImagePopup(ticketObj[0].getCsoNumber());
            }
        });
    }

    /**
     * Each tap builds a new plain Dialog; the image is decoded from preferences on the main thread
     * every time.
     */
    private void presentFanCardImagePopup(String cso) {
        // Create a new Dialog instance
        Dialog dialog = new Dialog(requireContext());
        // Set the content view to the popup layout
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fan_card_popup);
        ImageView iv_fan_card_popup = dialog.findViewById(R.id.iv_fan_card_popup);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FanCards", Context.MODE_PRIVATE);
        String base64_img = sharedPreferences.getString(cso, null);
        if(base64_img!=null){
            try {
                // Invalid Base64 throws IllegalArgumentException, which is only printed, so the
                // popup still opens, with an empty image.
                byte[] decodedSqr = Base64.decode(base64_img, Base64.DEFAULT);
                iv_fan_card_popup.setImageBitmap(BitmapFactory.decodeByteArray(decodedSqr, 0, decodedSqr.length));
            } catch (IllegalArgumentException e) {
                System.err.println(e.getLocalizedMessage());
            }
        }
        GestureDetector gestureDetector = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float diffY = e2.getY() - e1.getY();
                // Unlike the ticket page, any vertical fling past 100 px and 100 px/s closes the
                // popup.
                if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // Swipe up or swipe down
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        // Touches are only watched on the image, so flings that start outside it are not seen.
        iv_fan_card_popup.setOnTouchListener((view, motionEvent) -> gestureDetector.onTouchEvent(motionEvent));

        // Show the dialog
        dialog.show();

    }
}
