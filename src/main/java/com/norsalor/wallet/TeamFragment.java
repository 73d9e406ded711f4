/*
 * Shows the next game, read from the local store, with both team logos, a match-type icon chosen
 * for day or night mode and a live countdown to kick-off. It also offers log-out, help,
 * notifications and a buy button. onViewCreated binds the views, wires the buttons and then calls
 * loadEventData. That call parses the game time into eventTimeMillis and starts a main-thread
 * Handler loop, which onDestroyView stops through the shared handler and countdownRunnable fields.
 * Buying is handed to the host activity, which must implement OnBuyNowListener or onAttach throws.
 */
package com.norsalor.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.orm.SchemaGenerator;
import com.orm.SugarContext;
import com.orm.SugarDb;
import com.norsalor.wallet.Objects.Next_Game;
import com.norsalor.wallet.Objects.User;
import com.norsalor.wallet.fullscreendialog.FullScreenDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Must be attached to an activity that implements OnBuyNowListener; onAttach rejects any other
 * host.
 */
public class TeamFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private ImageView team1Logo, team2Logo, matchTypeIcon;
    private TextView matchDateTime;

    private MaterialButton log_out_button, info_menu, notifications_menu;

    private LinearLayout NextGameLayout, layout_no_upcoming;
    private TextView tvDaysTop, tvDaysBottom, tvHoursTop, tvHoursBottom, tvMinutesTop, tvMinutesBottom, tvSecondsTop, tvSecondsBottom, no_upcoming_events;

    /**
     * handler and countdownRunnable are null until a next game is found, and they are shared by
     * startCountdownTimer and onDestroyView.
     */
    private Handler handler;
    private Runnable countdownRunnable;
    /**
     * Epoch milliseconds of kick-off in the default time zone, or 0 when the stored date could not
     * be parsed.
     */
    private long eventTimeMillis;
    private Button bt_buy_now;

    /**
     * The two strings travel in the arguments Bundle, so onCreate can read them back even after
     * the framework re-creates the fragment.
     */
    public static TeamFragment newInstance(String param1, String param2) {
        TeamFragment fragment = new TeamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        team1Logo = view.findViewById(R.id.team1Logo);
        team2Logo = view.findViewById(R.id.team2Logo);
        matchTypeIcon = view.findViewById(R.id.matchTypeIcon);
        matchDateTime = view.findViewById(R.id.matchDateTime);

        log_out_button = view.findViewById(R.id.log_out_button);
        notifications_menu = view.findViewById(R.id.notifications_menu);
        info_menu = view.findViewById(R.id.info_menu);

        tvDaysTop = view.findViewById(R.id.tvDaysTop);
        tvDaysBottom = view.findViewById(R.id.tvDaysBottom);

        tvHoursTop = view.findViewById(R.id.tvHoursTop);
        tvHoursBottom = view.findViewById(R.id.tvHoursBottom);

        tvMinutesTop = view.findViewById(R.id.tvMinutesTop);
        tvMinutesBottom = view.findViewById(R.id.tvMinutesBottom);

        tvSecondsTop = view.findViewById(R.id.tvSecondsTop);
        tvSecondsBottom = view.findViewById(R.id.tvSecondsBottom);
        no_upcoming_events = view.findViewById(R.id.no_upcoming_events);

        NextGameLayout = view.findViewById(R.id.NextGameLayout);
        bt_buy_now = view.findViewById(R.id.bt_buy_now);

        layout_no_upcoming = view.findViewById(R.id.layout_no_upcoming);

        // Each button only forwards to a helper, so the dialogs and the log-out all run on the
        // main thread when tapped.
        log_out_button.setOnClickListener(v -> showLogOutConfirmationDialog());
        bt_buy_now.setOnClickListener(v -> buy_now());
        notifications_menu.setOnClickListener(v -> show_notifications_menu());
        info_menu.setOnClickListener(v -> show_info_menu());

        // Both calls read local storage (the Sugar table and SharedPreferences) on the main
        // thread, once per created view.
        loadEventData();
        setupNotificationsMenu();
    }
    /**
     * Opens InfoMenu in a full-screen dialog with an empty argument Bundle, under the tag
     * "dialog", which the notifications dialog also uses.
     */
    private void show_info_menu() {
        new FullScreenDialogFragment.Builder(requireActivity())
                .setTitle(R.string.help)
                .setContent(InfoMenu.class, new Bundle())
                .build()
                .show(getActivity().getSupportFragmentManager(), "dialog");
    }
    /**
     * The bell is shown only when the "notifications_json" preference holds something other than
     * nothing, an empty string or an empty JSON array.
     */
    private void setupNotificationsMenu() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String jsonArrayString = sharedPreferences.getString("notifications_json", null);


        // Only the exact text "[]" counts as empty, so a value such as "[ ]" would still show the
        // menu.
        if (jsonArrayString == null || jsonArrayString.isEmpty() || jsonArrayString.equals("[]")) {
            notifications_menu.setVisibility(View.GONE);
        } else {
            notifications_menu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same full-screen dialog as the info menu, but its content is NotificationsMenu.
     */
    void show_notifications_menu() {

        new FullScreenDialogFragment.Builder(requireActivity())
                .setTitle(R.string.Notifications)
                .setContent(NotificationsMenu.class, new Bundle())
                .build()
                .show(getActivity().getSupportFragmentManager(), "dialog");

    }

    /**
     * Log-out happens only through the Yes button; No just closes the dialog and leaves every
     * stored record in place.
     */
    private void showLogOutConfirmationDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.Log_out)
                .setMessage(R.string.are_you_sure_you_want_to_log_out)
                .setPositiveButton(R.string.Yes, (dialog, which) -> performLogOut())
                .setNegativeButton(R.string.No, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Implemented by the host activity, which decides what buying a ticket means.
     */
    public interface OnBuyNowListener {
        void onBuyNow();
    }
    private OnBuyNowListener listener;
    /**
     * Runs before onCreate and onViewCreated, so listener is set before the buy button can be
     * tapped.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnBuyNowListener) {
            listener = (OnBuyNowListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnBuyNowListener");
        }
    }
    /**
     * Forwards to the host; the null check only matters if the button fires before attach, and the
     * sold-out styling also makes the button non-clickable.
     */
    private void buy_now(){
        if (listener != null) {
            listener.onBuyNow();
        }
    }
    /**
     * Wipes every local table and then opens LoginActivity; this fragment's activity is not
     * finished here.
     */
    private void performLogOut() {
        // The Sugar context is shut down before its tables are dropped, then started again, so the
        // ORM's later calls see a fresh empty schema.
        SugarContext.terminate();
        SchemaGenerator schemaGenerator = new SchemaGenerator(getActivity().getApplicationContext());
        schemaGenerator.deleteTables(new SugarDb(getActivity().getApplicationContext()).getDB());
        SugarContext.init(getActivity().getApplicationContext());
        schemaGenerator.createDatabase(new SugarDb(getActivity().getApplicationContext()).getDB());
        // Looks up the user record with id 1 in the rebuilt schema and deletes it if one is found.
        User logged_user = User.findById(User.class, 1L);
        if (logged_user != null) {
            logged_user.delete();
        }
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Only the Next_Game row with id 1 is read; without it the game card is hidden and the "no
     * upcoming" panel is shown instead.
     */
    private void loadEventData() {
        Next_Game next_game = Next_Game.findById(Next_Game.class, 1L);
        PGS_MainApplication application = ((PGS_MainApplication) getActivity().getApplication());

        if (next_game != null) {
            matchDateTime.setText(next_game.getDateTime());

            // Logo paths from the record are relative and are appended to the application's base
            // URL; the image loader caches them in memory and on disk and fades them in over 300
            // ms.
            String path1 = application.URL+ next_game.getHomeTeamLogo();
            ImageLoader.getInstance().displayImage(path1, team1Logo, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build());
            String path2 = application.URL + next_game.getAwayTeamLogo();
            ImageLoader.getInstance().displayImage(path2, team2Logo, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build());

            // Masking uiMode keeps only the night bits, so the result is UI_MODE_NIGHT_YES, NO or
            // UNDEFINED.
            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                // In night mode a dark variant is requested by renaming the file: "cup.png"
                // becomes "cup-dark.png". replace changes every ".png" in the path, not only the
                // last one.
                String darkUrl = next_game.getLogo().replace(".png", "-dark.png");
                String path3 = application.URL + darkUrl;
                ImageLoader.getInstance().displayImage(path3, matchTypeIcon, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build());
            } else {
                String path3 = application.URL + next_game.getLogo();
                ImageLoader.getInstance().displayImage(path3, matchTypeIcon, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build());
            }

            // A date that fails to parse gives 0, so the first tick shows all zeros and no further
            // tick is posted.
            eventTimeMillis = parseEventTime(next_game.getDateTime());
            startCountdownTimer();

            // Objects.equals is null-safe, so a missing flag simply leaves the button as a normal
            // buy button.
            if (Objects.equals(next_game.getEvent_sold_out(), "true")){
                bt_buy_now.setText(R.string.sold_out);
                bt_buy_now.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(),android.R.color.white));
                bt_buy_now.setBackgroundTintList(ContextCompat.getColorStateList(getActivity().getApplicationContext(),R.color.red_900));
                // Turning off clicks and focus, on top of the red styling, is what stops a
                // sold-out game from reaching buy_now.
                bt_buy_now.setClickable(false);
                bt_buy_now.setFocusable(false);
                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setColor(ContextCompat.getColor(getActivity().getApplicationContext(),android.R.color.holo_red_dark));
                backgroundDrawable.setCornerRadius(0);
                bt_buy_now.setBackground(backgroundDrawable);
                bt_buy_now.setLetterSpacing(0.2f);
                bt_buy_now.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
        } else {
            // INVISIBLE, not GONE, so the game card keeps its space in the layout while the
            // empty-state panel is shown.
            NextGameLayout.setVisibility(View.INVISIBLE);
            layout_no_upcoming.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects day/month/four-digit year followed by a 24-hour time such as "18:30", read in the
     * default time zone. It returns 0 on a ParseException or a null parse result.
     */
    private long parseEventTime(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        try {
            Date eventDate = sdf.parse(dateTime);
            if (eventDate != null) {
                return eventDate.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** The countdown stops with the view; a new view starts its own in onViewCreated. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // handler is still null when there was no next game, so nothing was ever posted.
        if (handler != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }

    /**
     * Ticks once a second on the main thread, starting immediately. It stops posting once the
     * event time is reached or the view is destroyed.
     */
    private void startCountdownTimer() {
        // Each call makes a new Handler and Runnable and overwrites the fields, so onDestroyView
        // only cancels the latest loop.
        handler = new Handler(Looper.getMainLooper());
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                long millisUntilEvent = eventTimeMillis - currentTimeMillis;

                // After kick-off the remaining time is clamped to 0, so the digits read 00 instead
                // of going negative.
                if (millisUntilEvent <= 0) {
                    handler.removeCallbacks(countdownRunnable);
                    millisUntilEvent = 0;
                }

                updateCountdownViews(millisUntilEvent);
                if (millisUntilEvent > 0) {
                    // Reposting only while time remains ends the loop by itself once the event
                    // starts.
                    handler.postDelayed(this, 1000);
                }
            }
        };
        // post, not postDelayed, so the digits are filled in at once rather than one second later.
        handler.post(countdownRunnable);
    }

    private void updateCountdownViews(long millisUntilEvent) {
        // Integer division with each unit's remainder: for example, 90,061,000 ms gives 1 day, 1
        // hour, 1 minute and 1 second. 1000*60*60*24 is 86,400,000, which still fits in an int.
        int days = (int) (millisUntilEvent / (1000 * 60 * 60 * 24));
        int hours = (int) ((millisUntilEvent / (1000 * 60 * 60)) % 24);
        int minutes = (int) ((millisUntilEvent / (1000 * 60)) % 60);
        int seconds = (int) ((millisUntilEvent / 1000) % 60);

        // Every unit is drawn as two separate digit views, so 37 minutes shows "3" and "7".
        tvDaysTop.setText(String.valueOf(days / 10));  // Tens place
        tvDaysBottom.setText(String.valueOf(days % 10));  // Units place

        tvHoursTop.setText(String.valueOf(hours / 10));  // Tens place
        tvHoursBottom.setText(String.valueOf(hours % 10));  // Units place

        tvMinutesTop.setText(String.valueOf(minutes / 10));  // Tens place
        tvMinutesBottom.setText(String.valueOf(minutes % 10));  // Units place

        tvSecondsTop.setText(String.valueOf(seconds / 10));  // Tens place
        tvSecondsBottom.setText(String.valueOf(seconds % 10));  // Units place
    }
}
