package com.norsalor.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.norsalor.wallet.Objects.Season;
import com.norsalor.wallet.QR.QRGEncoder;
import com.norsalor.wallet.ticket.TicketView;

import java.util.Objects;

public class MyFragment extends Fragment {
    private static final String ARG_ID = "id";
    private long seasonId;
    private PGS_MainApplication application;
    ImageView iv_fancard;
    private MyPagerAdapter adapter;
    private Season season;

    // Required empty public constructor
    public MyFragment() {
    }

    // Constructor to receive the unique identifier
    public MyFragment(long ID, MyPagerAdapter adapter) {
        // The pager passes each Season's barcode parsed as a number, so seasonId is the Season row id.
        // The id also goes into the arguments, so a fragment that the framework recreates through
        // the empty constructor reads it back in onCreateView and takes its pager's adapter there.
        this.seasonId = ID;
        this.adapter = adapter;
        Bundle args = new Bundle();
        args.putLong(ARG_ID, ID);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        application = (PGS_MainApplication) getActivity().getApplication();
        seasonId = requireArguments().getLong(ARG_ID);
        if (adapter == null) {
            adapter = (MyPagerAdapter) ((ViewPager) container).getAdapter();
        }

        // Retrieve Season using seasonId
        Season existingModel = Season.findById(Season.class, seasonId);
        // Opening a page for an id with no stored row saves a new blank Season under that id.
        if (existingModel != null) {
            // If the Season exists, keep a copy of it
            season = new Season(existingModel);
        } else {
            // Otherwise create and store a new Season with this id
            Season newModel = new Season();
            newModel.setId(seasonId);
            newModel.save();
            season = new Season(newModel);
        }

        TextView textView = view.findViewById(R.id.big_text);
        ImageView imageView = view.findViewById(R.id.qrImage);
        TextView tv_cso_number = view.findViewById(R.id.tv_cso_value);

        TextView tv_orientation = view.findViewById(R.id.tv_orientation_value);
        TextView tv_gate = view.findViewById(R.id.tv_gate_value);
        TextView tv_stand = view.findViewById(R.id.tv_stand_value);
        TextView tv_row = view.findViewById(R.id.tv_row_value);
        TextView tv_seat = view.findViewById(R.id.tv_seat_value);
        TextView tv_full_name = view.findViewById(R.id.tv_full_name);
        TextView tv_ticket_type = view.findViewById(R.id.tv_type_value);
        TextView tv_cso = view.findViewById(R.id.tv_cso_label);
        iv_fancard = view.findViewById(R.id.iv_fancard);

        TicketView ticketView = view.findViewById(R.id.season_view);
        MaterialButton favourite_button = view.findViewById(R.id.favourite_button);

        if (season != null) {
            // Sets the id on the copy so season.update() in the favourite listener writes to row
            // seasonId.
            season.setId(seasonId);
            tv_cso_number.setText(season.getCso_number());
            tv_orientation.setText(season.getOrientation());
            tv_gate.setText(season.getGate());
            tv_stand.setText(season.getStand());
            tv_row.setText(season.getRow());
            tv_seat.setText(season.getSeat());
            tv_full_name.setText(season.getFullname());
            tv_ticket_type.setText(season.getTicket_type());

            // Exact, case-sensitive match on the resource string.
            if (getString(R.string.country_of_team).equals("GREECE")) {
                tv_cso.setText("AMKA NUMBER");
            }

            // Barcode string
            String barcode = season.getBarcode();

// Define the QRGEncoder
            QRGEncoder qrgEncoder = new QRGEncoder(barcode, null, "TEXT_TYPE", 500);
            // Colours are swapped on purpose: white modules on a black background.
            qrgEncoder.setColorBlack(Color.WHITE);
            qrgEncoder.setColorWhite(Color.BLACK);

// Get the QR bitmap
            Bitmap bitmap = qrgEncoder.getBitmap();

// Set the bitmap to the ImageView
            imageView.setImageBitmap(bitmap);

            // Show the barcode as text
            textView.setText(season.getBarcode());


            adjustFontSize(tv_orientation);

            if(Objects.equals(season.getFavorite(), "Yes")){
                favourite_button.setIconTint(ContextCompat.getColorStateList(getContext(), R.color.red_900));

            } else{
                favourite_button.setIconTint(ContextCompat.getColorStateList(getContext(), R.color.gray_600));
            }


            favourite_button.setOnClickListener(new View.OnClickListener() {
                // Taken once when the listener is created and then flipped on each click. It does
                // not follow changes made to the stored row by other code.
                private boolean isFavorited = Objects.equals(season.getFavorite(), "Yes");

                @Override
                public void onClick(View v) {
                    // Update button appearance and stored favorite state
                    if (isFavorited) {
                        favourite_button.setIconTint(ContextCompat.getColorStateList(getContext(), R.color.gray_600));
                        season.setFavorite("No");
                        season.update();

                        // Unfavouriting while the favourites list is showing rebuilds the adapter
                        // so this page drops out. Favouriting never rebuilds, so a newly
                        // favourited page shows up only after the lists are rebuilt elsewhere.
                        if (MySeasonFragment.isFavorite) {
                            adapter.initializeLists();
                            adapter.notifyDataSetChanged();
                            MySeasonFragment.setadapter();
                        }

                    } else {
                        favourite_button.setIconTint(ContextCompat.getColorStateList(getContext(), R.color.red_900));
                        season.setFavorite("Yes");
                        season.update();
                    }

                    // Toggle favorite state
                    isFavorited = !isFavorited;

                    // Runs after both branches so the empty-favourites text reflects the new
                    // state.
                    MySeasonFragment.updateNoFavoritesTextView();
                }
            });


            // Retrieve Base64 string from SharedPreferences
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FanCards", Context.MODE_PRIVATE);

            // Fan card images are stored as Base64 strings in the "FanCards" preferences, keyed by
            // CSO number.
            String base64Image = sharedPreferences.getString(season.getCso_number(), null);

            // The setting must be exactly "yes". INVISIBLE keeps the thumbnail's space in the
            // layout.
            if(!Objects.equals(application.fancardsetting, "yes")){
                iv_fancard.setVisibility(View.INVISIBLE);
            } else{
                if (base64Image != null) {
                    // Set visibility to VISIBLE
                    iv_fancard.setVisibility(View.VISIBLE);
                } else {
                    iv_fancard.setVisibility(View.INVISIBLE);
                }
            }

            iv_fancard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Handle click event here
                    presentFanCardImagePopup(season.getCso_number());
                }
            });

        } else {
            // Handle the case where the Season does not exist
            textView.setText("Invalid Ticket Information");
        }

        return view;
    }

    // Method to adjust font size based on content
    private void adjustFontSize(TextView textView) {
        // Posted so the measuring runs after layout. Before layout, getWidth() returns 0 and every
        // text would look too wide.
        textView.post(() -> {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24); // Set initial font size

            int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            int textWidth = (int) textView.getPaint().measureText(textView.getText().toString());

            float newSize = 24; // Initial font size

            // Shrinks 1sp at a time from 24sp down to a floor of 12sp, so there are at most 12
            // passes. Text still too wide at 12sp stays at 12sp.
            while (textWidth > maxWidth && newSize > 12) { // Minimum font size limit
                newSize -= 1;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize);
                textWidth = (int) textView.getPaint().measureText(textView.getText().toString());
            }
        });
    }

    public Long getSeasonId() {
        return seasonId;
    }

    private void presentFanCardImagePopup(String cso) {
        // Create the popup dialog
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fan_card_popup); // Layout with the ImageView

        // Get the ImageView from the dialog layout
        ImageView ivFanCardPopup = dialog.findViewById(R.id.iv_fan_card_popup);


        // Retrieve Base64 string from SharedPreferences
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FanCards", Context.MODE_PRIVATE);

        String base64Image = sharedPreferences.getString(cso, null);

        if (base64Image != null) {
            // Decode the Base64 string to bitmap
            try {
                byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
                // Bad Base64 throws and is caught. Bytes that are not an image make
                // decodeByteArray return null. Either way the dialog still opens with an empty
                // image.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                // Set the bitmap to the ImageView
                ivFanCardPopup.setImageBitmap(bitmap);
            } catch (IllegalArgumentException e) {
                System.err.println(e.getLocalizedMessage());
            }

            GestureDetector gestureDetector = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
                private static final int SWIPE_THRESHOLD = 100;
                private static final int SWIPE_VELOCITY_THRESHOLD = 100;

                // Without true on onDown, GestureDetector receives no later events and onFling
                // never fires.
                @Override
                public boolean onDown(MotionEvent e) {
                    // Return true to indicate that the event was handled
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Either direction counts: over 100 px of vertical travel at over 100 px/s.
                    float diffY = e2.getY() - e1.getY();
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        // Close the dialog when a vertical swipe is detected
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });

            ivFanCardPopup.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

            // Show the dialog
            dialog.show();

        } else {
            // No stored fan card image for this number
           iv_fancard.setVisibility(View.INVISIBLE);
        }
    }

}
