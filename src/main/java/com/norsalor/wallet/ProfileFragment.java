/*
 * Runs a profile screen with three tabbed panes: an editable personal-details form, a points table
 * and a list of previous seasons. Each pane pairs a swipe-refresh layout with a scroll view, and
 * only one pair is visible at a time. Content is drawn from local records: the single User with id
 * 1, the Points rows and the PreviousSeason rows. A pull-to-refresh posts the stored email and
 * password to the shared api.php endpoint and passes the JSON reply to Synchronizer, then redraws
 * from the refreshed local records. A false login_status or an unparseable reply opens
 * LoginActivity. onCreateView binds the pane views and onViewCreated binds the form, so the tab
 * and form code relies on both having run in that order.
 */
package com.norsalor.wallet;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import com.github.razir.progressbutton.ProgressParams;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.norsalor.wallet.Objects.Points;
import com.norsalor.wallet.Objects.PreviousSeason;
import com.norsalor.wallet.Objects.User;
import com.norsalor.wallet.fullscreendialog.FullScreenDialogFragment;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view references looked up in onCreateView and onViewCreated for the whole life of the
 * view. The network callbacks write back into these same references.
 */
public class ProfileFragment extends Fragment {
    private static final String KEY_FIRST_NAME = "firstName";
    private static final String KEY_LAST_NAME = "lastName";
    private static final String KEY_ID_NUMBER = "idNumber";
    private static final String KEY_MOBILE_PHONE = "mobilePhone";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_DOB = "dob";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_HOUSE_NO = "houseNo";
    private static final String KEY_POSTAL_CODE = "postalCode";
    private static final String KEY_SUBSCRIBE_NEWSLETTER = "subscribeNewsletter";
    private static final String PREFS_NAME = "ProfilePrefs";
    private EditText etFirstName, etLastName, etIDNumber, etMobilePhone, etEmail, etDOB, etAddress, etHouseNo, etPostalCode, etReferralCode;
    private Spinner spinnerGender;
    private MaterialSwitch cbSubscribeNewsletter, switchPushNotifications;
    private Button btnSave;
    private TabLayout tabLayout, tabLayoutPrevSeasons;
    private ScrollView scrollViewGrades, scrollViewPersonalDetails, scrollViewPrevSeasons;
    private TextView tvLogo, tvName, tvBelowTable;
    private MaterialButton change_password, clear_fancards;
    private LinearLayout ll_my_points, ll_prev_seasons, layout_clear_fancards, ll_ReferralCode;
    private SwipeRefreshLayout swipeRefreshLayout, swipeRefreshLayout2, swipeRefreshLayout3;
    /**
     * Blocks a second loyalty card dialog while one is open. It is set when the dialog is shown
     * and cleared only by that dialog's dismiss listener.
     */
    private boolean dialogShowing = false;
    /**
     * Set to true by showPersonalDetails and to false by showGrades. showPrevSeasons leaves it
     * unchanged, so on the third tab it keeps whichever of the other two values was set last.
     */
    boolean profile_info = true;
    /**
     * Assigned only in onViewCreated. The push-notification listener and
     * registerNotificationtoServer read it, so they depend on onViewCreated having run first.
     */
    private PGS_MainApplication application;
    /**
     * Puts the two strings into the fragment arguments under the keys "param1" and "param2" before
     * the fragment is attached, so they are kept across re-creation of the fragment.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs both an input service and a focused view, because the keyboard is hidden through the
     * focused view's window token. With no focused view it does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Shows only the personal-details pair of refresh layout and scroll view. Hiding the other two
     * refresh layouts means only this pane's pull gesture can start a request.
     */
    private void showPersonalDetails() {
        profile_info = true;
        hideKeyboard();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout2.setVisibility(View.GONE);
        swipeRefreshLayout3.setVisibility(View.GONE);
        scrollViewPersonalDetails.setVisibility(View.VISIBLE);
        scrollViewGrades.setVisibility(View.GONE);
        scrollViewPrevSeasons.setVisibility(View.GONE);

    }
    /**
     * Shows the previous-seasons pane. The rows are not rebuilt here; they come from onCreateView
     * or from loadNewPrevSeasons.
     */
    private void showPrevSeasons() {
        hideKeyboard();
        swipeRefreshLayout.setVisibility(View.GONE);
        swipeRefreshLayout2.setVisibility(View.GONE);
        swipeRefreshLayout3.setVisibility(View.VISIBLE);
        scrollViewPersonalDetails.setVisibility(View.GONE);
        scrollViewGrades.setVisibility(View.GONE);
        scrollViewPrevSeasons.setVisibility(View.VISIBLE);
    }
    /**
     * Shows the points pane and then re-reads Points. If no points are stored, it hides the table
     * and re-centres the "no points" text for the size the screen has now.
     */
    private void showGrades() {
        profile_info = false;
        hideKeyboard();
        swipeRefreshLayout.setVisibility(View.GONE);
        swipeRefreshLayout2.setVisibility(View.VISIBLE);
        swipeRefreshLayout3.setVisibility(View.GONE);
        scrollViewPersonalDetails.setVisibility(View.GONE);
        scrollViewGrades.setVisibility(View.VISIBLE);
        scrollViewPrevSeasons.setVisibility(View.GONE);

        List<Points> points = Points.listAll(Points.class);
        if (points.isEmpty()) {
            ll_my_points.setVisibility(View.GONE);

            tvBelowTable.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvBelowTable.getLayoutParams();
            // Set the margins (in pixels)
            params.topMargin = scrollViewPersonalDetails.getHeight()/2 -60;
            tvBelowTable.setLayoutParams(params);
            tvBelowTable.setText(getString(R.string.no_points));
            tvBelowTable.setTypeface(Typeface.DEFAULT);

        }
    }
    /**
     * Inflates the layout, binds the three refresh/scroll pairs and draws the points table and
     * previous seasons from local data. It also wires the three pull-to-refresh listeners and the
     * change-password button. The inflater and container are captured by the refresh lambdas so
     * later rebuilds inflate rows the same way.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);


        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout2 = view.findViewById(R.id.swipeRefreshLayout2);
        swipeRefreshLayout3 = view.findViewById(R.id.swipeRefreshLayout3);
        ll_my_points = view.findViewById(R.id.ll_my_points);
        ll_prev_seasons = view.findViewById(R.id.ll_prev_seasons);
        tvBelowTable = view.findViewById(R.id.tv_below_table);
        scrollViewGrades = view.findViewById(R.id.scrollViewGrades);
        scrollViewPersonalDetails = view.findViewById(R.id.scrollViewPersonalDetails);
        scrollViewPrevSeasons = view.findViewById(R.id.scrollViewPrevSeasons);
        clear_fancards = view.findViewById(R.id.clear_fancards);
        change_password = view.findViewById(R.id.change_password);
        layout_clear_fancards = view.findViewById(R.id.layout_clear_fancards);
        ll_ReferralCode = view.findViewById(R.id.ll_Referral);

        // Both lists are read once here. Later redraws re-read them through refreshPoints and
        // loadNewPrevSeasons.
        List<Points> points = Points.listAll(Points.class);
        List<PreviousSeason> previousSeasons = PreviousSeason.listAll(PreviousSeason.class);
        // With no points, the table is hidden and only the plain-type "no points" message stays
        // visible below it.
        if (points.isEmpty()) {
            ll_my_points.setVisibility(View.GONE);

            tvBelowTable.setVisibility(View.VISIBLE);
            tvBelowTable.setText(getString(R.string.no_points));
            tvBelowTable.setTypeface(Typeface.DEFAULT);

        } else {
            ll_my_points.setVisibility(View.VISIBLE);

            tvBelowTable.setVisibility(View.VISIBLE);

            tvBelowTable.setTypeface(Typeface.DEFAULT_BOLD);

            // With rows present, the message becomes a bold total line placed a fixed 16 px below
            // the table.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvBelowTable.getLayoutParams();
            // Set the margins (in pixels)
            params.topMargin = 16;
            tvBelowTable.setLayoutParams(params);


            // show_rank_total stays true only if every row allows a rank. rank ends up holding the
            // last row's value, because each pass overwrites it.
            Boolean show_rank_total = true;
            int totalPoints = 0;
            String rank ="0";
            // Each row is a points_row inflated without attaching, then added to ll_my_points. For
            // example, rows with points "10" and "25" give totalPoints 35.
            for (int i = 0; i < points.size(); i++) {
                View rowView = inflater.inflate(R.layout.points_row, container, false);
                TextView tvDetails = rowView.findViewById(R.id.tv_details);
                TextView tvPoints = rowView.findViewById(R.id.tv_points);

                Points point = points.get(i);
                tvDetails.setText(point.getDetails() + ": ");
                tvPoints.setText(point.getPoints());

                // Each row's points text must parse as an int. Otherwise Integer.parseInt throws
                // NumberFormatException.
                totalPoints += Integer.parseInt(point.getPoints());

                rank = point.getRank();
                show_rank_total = show_rank_total & point.isShow_rank();

                ll_my_points.addView(rowView);

            }

            // The rank is shown only when every row allows it and the last rank is neither "0" nor
            // "-1". For example, ranks "3" then "7", both allowed, show rank 7. A last rank of
            // "-1" shows only the total.
            if (show_rank_total && !Objects.equals(rank,"0") && !Objects.equals(rank,"-1")) {

                // A fixed run of spaces separates the total and the rank on the same line of text.
                tvBelowTable.setText(getString(R.string.total) + " " + totalPoints +"            " + getString(R.string.rank) + " " + rank);
            } else {
                tvBelowTable.setText(getString(R.string.total) + " " + totalPoints);
            }
        }
        // The previous-seasons rows are built at creation even if their tab is never added.
        showPreviousSeasons(inflater, container, previousSeasons);

        // When offline, the refresh listener shows a dialog and stops the spinner itself, because
        // no request will run. When online, loadNewProfile turns the spinner on and off.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            PGS_MainApplication application1 = (PGS_MainApplication) getActivity().getApplication();
            if (!application1.isNetworkAvailable()) {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.no_internet)
                        .setMessage(R.string.no_internet_connection)
                        .setNegativeButton(R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
                swipeRefreshLayout.setRefreshing(false);
            } else {
                loadNewProfile();
            }
        });

        swipeRefreshLayout2.setOnRefreshListener(() -> {
            PGS_MainApplication application1 = (PGS_MainApplication) getActivity().getApplication();
            if (!application1.isNetworkAvailable()) {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.no_internet)
                        .setMessage(R.string.no_internet_connection)
                        .setNegativeButton(R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
                swipeRefreshLayout2.setRefreshing(false);
            } else {
                // The spinner is cleared here, but loadNewPoints turns it back on straight away
                // for the duration of the request.
                swipeRefreshLayout2.setRefreshing(false);
                // The inflater and container from onCreateView are passed along, so refreshPoints
                // can inflate new rows after this method has returned.
                loadNewPoints(inflater, container,savedInstanceState);
            }
        });

        swipeRefreshLayout3.setOnRefreshListener(() -> {
            PGS_MainApplication application1 = (PGS_MainApplication) getActivity().getApplication();
            if (!application1.isNetworkAvailable()) {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.no_internet)
                        .setMessage(R.string.no_internet_connection)
                        .setNegativeButton(R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
                swipeRefreshLayout3.setRefreshing(false);
            } else {
                swipeRefreshLayout3.setRefreshing(false);
                // Same pattern as the points pane. loadNewPrevSeasons turns the spinner back on
                // and clears it in every callback path.
                loadNewPrevSeasons(inflater, container,savedInstanceState);
            }
        });
        change_password.setOnClickListener(view1 -> {
            showChangePasswordScreen();
        });
        return view;
    }

    /**
     * Opens ChangePasswordFragment inside a full-screen dialog with an empty argument bundle.
     * setDismissable(false) stops the dialog from being dismissed as an ordinary dismissible
     * dialog would be.
     */
    private void showChangePasswordScreen() {
        Bundle args = new Bundle();
        FullScreenDialogFragment dialogFragment = new FullScreenDialogFragment.Builder(requireActivity())
                .setTitle(R.string.change_password)
                .setContent(ChangePasswordFragment.class, args)
                .build();
        dialogFragment.setDismissable(false);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * Binds the form and the tab row. It chooses which optional parts to show, builds the gender
     * spinner and fills the form from the User record. It then attaches the listeners for saving,
     * the date of birth, push notifications, fan cards and the loyalty card.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached for the switch listener and for registerNotificationtoServer.
        application = (PGS_MainApplication) getActivity().getApplication();
        etReferralCode = view.findViewById(R.id.etReferralCode);
        etFirstName = view.findViewById(R.id.etFirstName);
        etLastName = view.findViewById(R.id.etLastName);
        etIDNumber = view.findViewById(R.id.etIDNumber);
        etMobilePhone = view.findViewById(R.id.etMobilePhone);
        etEmail = view.findViewById(R.id.etEmail);
        etDOB = view.findViewById(R.id.etDOB);
        etAddress = view.findViewById(R.id.etAddress);
        etHouseNo = view.findViewById(R.id.etHouseNo);
        etPostalCode = view.findViewById(R.id.etPostalCode);
        spinnerGender = view.findViewById(R.id.spinnerGender);
        cbSubscribeNewsletter = view.findViewById(R.id.cbSubscribeNewsletter);
        switchPushNotifications = view.findViewById(R.id.switchPushNotifications);
        btnSave = view.findViewById(R.id.btnSave);
        tabLayout = view.findViewById(R.id.tabLayout);
        tvLogo = view.findViewById(R.id.tvLogo);
        tvName = view.findViewById(R.id.tvName);
        // The third tab exists only when previous seasons are stored. Without it, positions 0 and
        // 1 are the only ones the tab listener can receive.
        List<PreviousSeason> previousSeason = PreviousSeason.listAll(PreviousSeason.class);
        if (!previousSeason.isEmpty()) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.PrevSeasons));
        }
        // Anything other than the exact value "yes" hides the clear-fan-cards button and removes
        // its layout.
        if (!Objects.equals(application.fancardsetting, "yes")) {
            clear_fancards.setVisibility(View.INVISIBLE);
            layout_clear_fancards.setVisibility(View.GONE);
        }
        // The profile is always the single User row with id 1. Every request in this class takes
        // its credentials from that row.
        User user = User.findById(User.class, 1L);
        // A user with no loyalty full name gets no tap hint. The tvLogo listener below makes the
        // same check and ignores taps for such users.
        if (user != null && user.getLoyalty_fullname() == null) {
            ImageView tap_icon = view.findViewById(R.id.tap_icon);
            tap_icon.setVisibility(View.GONE);
        }

        // The personal-details pane is shown first, to match tab 0.
        showPersonalDetails();
        // This is called before the switch listener is attached, so setting the switch's initial
        // state does not send a registration request.
        setUpPushNotifications();
        // Tab position selects the pane: 0 for details, 1 for points and 2 for previous seasons.
        // Reselecting a tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        showPersonalDetails();
                        break;
                    case 1:
                        showGrades();
                        break;
                    case 2:
                        showPrevSeasons();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // Gender Spinner Setup
        String[] genderArray = getResources().getStringArray(R.array.gender_array);
        // A mutable copy is made so that one entry can be removed without touching the resource
        // array.
        List<String> genderList = new ArrayList<>(Arrays.asList(genderArray));


        // The third gender option stays in the list only if it is the user's saved gender. It
        // therefore remains selectable for that user but is not offered to anyone else.
        if (!Objects.equals(user.getGender(), genderArray[2])) {
            genderList.remove(2);
        }

        // The adapter must be set before loadProfileData runs, because that method reads it back
        // from the spinner to find the saved gender's position.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, genderList);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGender.setAdapter(adapter);
        spinnerGender.setSelection(-1);


        // Load saved data
        loadProfileData();
        // Save button click listener
        btnSave.setOnClickListener(v -> {
            // Swaps the button text for a loading label and a progress indicator while the save is
            // running.
            DrawableButtonExtensionsKt.showProgress(btnSave, new Function1<ProgressParams, Unit>() {
                @Override
                public Unit invoke(ProgressParams progressParams) {
                    progressParams.setButtonTextRes(R.string.loading);
                    // Check if dark mode is enabled
                    if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                        progressParams.setProgressColor(Color.BLACK); // Dark theme
                    } else {
                        progressParams.setProgressColor(Color.WHITE); // Light theme
                    }
                    return Unit.INSTANCE;
                }
            });

            // Disabling the button blocks repeated saves. It is re-enabled in the offline branch
            // below or in either response callback of saveProfileData.
            btnSave.setEnabled(false);

            // Check for internet connection
            PGS_MainApplication application1 = (PGS_MainApplication) getActivity().getApplication();
            if (!application1.isNetworkAvailable()) {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.no_internet)
                        .setMessage(R.string.no_internet_connection)
                        .setNegativeButton(R.string.Cancel, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
                btnSave.setEnabled(true);
                DrawableButtonExtensionsKt.hideProgress(btnSave, R.string.save);
            } else {
                // Save profile data
                saveProfileData();
            }
        });

        // DOB click listener to show date picker
        etDOB.setOnClickListener(v -> showDatePickerDialog());

        // DOB focus change listener to show date picker
        etDOB.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showDatePickerDialog();
            }
        });

        // Switch push notifications listener
        switchPushNotifications.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            if (!application.isNetworkAvailable()) {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.no_internet)
                        .setMessage(R.string.no_internet_connection)
                        .setNegativeButton(R.string.Cancel, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
                switchPushNotifications.setChecked(!isChecked);

            } else {
                if (isChecked) {
                    editor.putString("device_mute", "false");
                } else {
                    editor.putString("device_mute", "true");
                }
                // apply() updates the in-memory preferences at once. registerNotificationtoServer
                // reads "device_mute" back from the same file and so sees the new value.
                editor.apply();
                registerNotificationtoServer();
            }
        });

        // Clearing goes through a confirmation dialog first.
        clear_fancards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFanCards();
            }
        });

        // The inner parameter is named view1, so view.setAlpha dims the whole fragment root while
        // the loyalty card dialog is open. The dismiss listener restores full opacity and allows
        // the dialog to open again.
        tvLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                if (user != null && user.getLoyalty_fullname() == null) {
                    return;
                }
                if (!dialogShowing) {
                    dialogShowing = true;
                    view.setAlpha(0.2f);
                    LoyaltyCardDialogFragment dialogFragment = LoyaltyCardDialogFragment.newInstance();

                    // Set a listener for when the dialog is dismissed
                    dialogFragment.setOnDialogDismissListener(new LoyaltyCardDialogFragment.OnDialogDismissListener() {
                        @Override
                        public void onDialogDismiss() {
                            view.setAlpha(1.0f);
                            dialogShowing = false;
                        }
                    });

                    dialogFragment.show(getParentFragmentManager(), "loyaltyCardDialog");
                }
            }
        });
        // The tap icon is tinted to suit the theme.
        ImageView tap_icon = view.findViewById(R.id.tap_icon);


        // Dark mode keeps the icon's own colours. Otherwise the matrix maps each of red, green and
        // blue to 255 minus its value and keeps alpha. For example, white 255 becomes 0 (black)
        // and a channel of 200 becomes 55.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            tap_icon.clearColorFilter();
        } else {
            // Create a color matrix for inverting colors
            ColorMatrix matrix = new ColorMatrix(new float[]{
                    -1, 0, 0, 0, 255,  // Red
                    0, -1, 0, 0, 255,  // Green
                    0, 0, -1, 0, 255,  // Blue
                    0, 0, 0, 1, 0      // Alpha
            });
            tap_icon.setColorFilter(new ColorMatrixColorFilter(matrix));
        }

    }

    /**
     * Only a stored "device_mute" of "true", in any letter case, turns the switch off. A missing
     * key reads as "" and leaves notifications on.
     */
    private void setUpPushNotifications() {
        String push_notification_status = "";

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        push_notification_status = sharedPreferences.getString("device_mute", "");

        if ("true".equalsIgnoreCase(push_notification_status)) {
            switchPushNotifications.setChecked(false);
        } else {
            switchPushNotifications.setChecked(true);
        }
    }

    // Method to show the date picker dialog
    void showDatePickerDialog() {
        // Get the current date
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Create and show the date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDayOfMonth) {
                // Month is 0-based, so add 1
                String selectedDate = selectedDayOfMonth + "/" +
                        (selectedMonth + 1) + "/" + selectedYear;
                // Set the selected date to the EditText field
                etDOB.setText(selectedDate);
            }
        }, year, month, dayOfMonth);

        // Show the date picker dialog
        datePickerDialog.show();
    }

    /**
     * Reads every form field and sends them with the stored credentials as an "updateprofile"
     * request. A success reply shows a toast and reloads the profile from the server.
     */
    private void saveProfileData() {
        String firstName = etFirstName.getText().toString();
        String lastName = etLastName.getText().toString();
        String idNumber = etIDNumber.getText().toString();
        String mobilePhone = etMobilePhone.getText().toString();
        String email = etEmail.getText().toString();
        String dob = etDOB.getText().toString();
        String address = etAddress.getText().toString();
        String houseNo = etHouseNo.getText().toString();
        String postalCode = etPostalCode.getText().toString();
        String subscribeNewsletter = "false";
        String gender = null;
        // The newsletter flag is sent as the text "true" or "false", not as a boolean.
        if (cbSubscribeNewsletter.isChecked()) {
            subscribeNewsletter = "true";
        } else {
            subscribeNewsletter = "false";
        }
        // The gender label is mapped to a code. The first array entry sends "1", the second sends
        // "2", and any other label, including the third entry, sends "4".
        String[] genderArray = getResources().getStringArray(R.array.gender_array);
        String gend = spinnerGender.getSelectedItem().toString();
        if (gend.equals(genderArray[0])) {
            gender = "1";
        } else if (gend.equals(genderArray[1])) {
            gender = "2";
        } else {
            gender = "4";
        }
        // The credentials come from the local User row, not from the email field, so editing that
        // field does not change which account is updated.
        User user = User.findById(User.class, 1L);
        String lg_email = user.getEmail();
        String lg_psw = user.getPassword();

        // Create a new RequestParams object
        RequestParams params = new RequestParams();
        params.put("lg_email", lg_email);
        params.put("lg_psw", lg_psw);
        params.put("prf_name", firstName);
        params.put("prf_surname", lastName);
        params.put("prf_gender", gender);
        params.put("prf_mobile", mobilePhone);
        // Telephone and province are always sent empty, because the form has no fields for them.
        params.put("prf_tel", "");
        params.put("prf_birthdate", dob);
        params.put("prf_province", "");
        params.put("prf_address", address);
        params.put("prf_house_no", houseNo);
        params.put("prf_post_code", postalCode);
        params.put("newsletter_val", subscribeNewsletter);
        params.put("action_request", "updateprofile");
        params.add("version", getResources().getString(R.string.version));

        // Create a new AsyncHttpClient object
        AsyncHttpClient client = new AsyncHttpClient();
        // Define the URL for the POST request
        String url = ((PGS_MainApplication) getActivity().getApplication()).API_URL + "mobileapp/api.php";
        // Send the POST request using the client
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The button is restored before parsing, so it recovers even when the reply is not
                // valid JSON.
                btnSave.setEnabled(true);
                DrawableButtonExtensionsKt.hideProgress(btnSave, R.string.save);
                String jsonResponse = new String(responseBody, StandardCharsets.UTF_8);
                try {
                    // Try to parse the JSON response
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // Send the user to the login screen if the login status is false
                        boolean login_status = jsonObject.getBoolean("login_status");
                        if (!login_status) {
                            Intent intent = new Intent(requireActivity(), LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                    Toast.makeText(getContext(), R.string.profile_saved, Toast.LENGTH_SHORT).show();
                    // After a successful save the profile is fetched again, so the form shows the
                    // values the server actually stored.
                    loadNewProfile();

                } catch (JSONException e) {
                    // Handle the JSON parsing exception
                    Intent intent = new Intent(requireActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            // On a failed request only the button is restored. The user gets no message and the
            // form keeps its edited values.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                btnSave.setEnabled(true);
                DrawableButtonExtensionsKt.hideProgress(btnSave, R.string.save);

            }
        });

    }

    /**
     * Copies the User record into the form, the name header, the initials badge, the newsletter
     * switch and the gender spinner. It does nothing when no User row exists.
     */
    private void loadProfileData() {
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinnerGender.getAdapter();
        User user = User.findById(User.class, 1L);

        if (user != null) {
            etFirstName.setText(user.getFirst_name());
            etLastName.setText(user.getLast_name());
            etIDNumber.setText(user.getId_number());
            etMobilePhone.setText(user.getMobile_phone());
            etEmail.setText(user.getEmail());
            etDOB.setText(user.getDob());
            etAddress.setText(user.getAddress());
            etHouseNo.setText(user.getHouse_no());
            etPostalCode.setText(user.getPostal_code());

            // Any referral value other than the exact empty string, null included, makes the
            // referral row visible.
            if(!Objects.equals(user.getReferralcode(), "")){
                etReferralCode.setText(user.getReferralcode());
                ll_ReferralCode.setVisibility(View.VISIBLE);
                // The field is made read-only yet kept clickable, so a tap copies the code to the
                // clipboard without opening the keyboard.
                etReferralCode.setKeyListener(null);
                etReferralCode.setCursorVisible(false);
                etReferralCode.setFocusable(false);
                etReferralCode.setClickable(true);

                etReferralCode.setOnClickListener(v -> {
                    ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Referral Code", etReferralCode.getText().toString());
                    clipboard.setPrimaryClip(clip);
                });
            }

            String first_name = user.getFirst_name();
            String last_name = user.getLast_name();

            tvName.setText(first_name + " " + last_name);

            // Initials need both names to be non-empty. For example, a first name starting with A
            // and a last name starting with B give "AB"; otherwise the badge is blank.
            if (first_name != null && !first_name.isEmpty() &&  last_name != null && !last_name.isEmpty()) {
                String firstLetter = first_name.substring(0, 1);
                String secondLetter = last_name.substring(0, 1);
                tvLogo.setText(firstLetter + secondLetter);
            } else {
                tvLogo.setText("");
            }

            // The newsletter switch is on only for the exact, case-sensitive text "true".
            cbSubscribeNewsletter.setChecked(user.getSubscribe_news_letter().equals("true"));

            // ArrayAdapter.getPosition returns -1 when the stored gender text is not among the
            // spinner's labels.
            int position = adapter.getPosition(user.getGender());
            spinnerGender.setSelection(position);
        }

    }

    /**
     * Starts the spinner itself, so a reload triggered by saving also shows progress. On a valid
     * reply it updates the local User through Synchronizer and then redraws the form.
     */
    private void loadNewProfile() {
        swipeRefreshLayout.setRefreshing(true);

        String url = ((PGS_MainApplication) getActivity().getApplication()).API_URL + "mobileapp/api.php";
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        User user = User.findById(User.class, 1L);
        String email = user.getEmail();
        String password = user.getPassword();
        params.add("lg_email", email);
        params.add("lg_psw", password);
        params.add("action_request", "profile");
        params.add("version", getResources().getString(R.string.version));

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody, StandardCharsets.UTF_8);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    boolean login_status = jsonObject.getBoolean("login_status");
                    if (!login_status) {
                        Intent intent = new Intent(requireActivity(), LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // The local store must be updated before loadProfileData, because that method
                    // reads only from the User record.
                    Synchronizer.update_profile(getContext(), jsonObject, email, password);
                    loadProfileData();
                } catch (JSONException e) {
                    Intent intent = new Intent(requireActivity(), LoginActivity.class);
                    startActivity(intent);
                } finally {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Requests "mypoints" and stores the reply through Synchronizer.update_points before the table
     * is rebuilt from local rows.
     */
    private void loadNewPoints(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        swipeRefreshLayout2.setRefreshing(true);

        String url = ((PGS_MainApplication) getActivity().getApplication()).API_URL + "mobileapp/api.php";
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        User user = User.findById(User.class, 1L);
        String email = user.getEmail();
        String password = user.getPassword();
        params.add("lg_email", email);
        params.add("lg_psw", password);
        params.add("action_request", "mypoints");
        params.add("version", getResources().getString(R.string.version));

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody, StandardCharsets.UTF_8);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    boolean login_status = jsonObject.getBoolean("login_status");
                    if (!login_status) {
                        Intent intent = new Intent(requireActivity(), LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    Synchronizer.update_points(jsonObject);
                    refreshPoints(inflater, container, savedInstanceState);
                } catch (JSONException e) {
                    Intent intent = new Intent(requireActivity(), LoginActivity.class);
                    startActivity(intent);
                } finally {
                    swipeRefreshLayout2.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Even when the request fails, the table is redrawn from whatever Points are
                // stored locally.
                swipeRefreshLayout2.setRefreshing(false);
                refreshPoints(inflater, container, savedInstanceState);
            }
        });
    }

    /**
     * Removes all existing rows first, so repeated calls replace the list instead of adding to it.
     * One clipboard service instance is shared by every row's copy listener.
     */
    private void showPreviousSeasons(LayoutInflater inflater, ViewGroup container, List<PreviousSeason> previousSeasons) {
        ll_prev_seasons.removeAllViews();
        if (previousSeasons.isEmpty()) {
            ll_prev_seasons.setVisibility(View.GONE);

        } else {
            ll_prev_seasons.setVisibility(View.VISIBLE);
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            for (PreviousSeason previousSeason : previousSeasons) {
                // Each row shows the barcode, CSO number and seat. Tapping the barcode copies it.
                View rowView = inflater.inflate(R.layout.prev_seasons_row, container, false);
                TextView tvBarcodeNumber = rowView.findViewById(R.id.tv_barcode_number);
                TextView tvCsoValue = rowView.findViewById(R.id.tv_cso_value);
                TextView tvSeatInfo = rowView.findViewById(R.id.tv_seat_info);
                TextView tvCsoLabel = rowView.findViewById(R.id.tv_cso_label);
                tvBarcodeNumber.setText(previousSeason.getBarcode());
                tvCsoValue.setText(previousSeason.getCso_number());
                tvSeatInfo.setText(previousSeason.getSeat());
                tvCsoLabel.setText(getString(R.string.cso_no) + ":");

                tvBarcodeNumber.setOnClickListener(v -> {
                    ClipData clip = ClipData.newPlainText("barcode", tvBarcodeNumber.getText().toString());
                    clipboard.setPrimaryClip(clip);
                });
                // The CSO value can be copied only when it is not the "-" placeholder.
                if (!"-".equals(previousSeason.getCso_number())) {
                    tvCsoValue.setOnClickListener(v -> {
                        ClipData clip = ClipData.newPlainText("cso", tvCsoValue.getText().toString());
                        clipboard.setPrimaryClip(clip);
                    });
                }
                ll_prev_seasons.addView(rowView);

            }
        }
    }

    /**
     * Sends a "profile" request and stores the previous seasons from the reply through
     * Synchronizer.update_previous_seasons. It then rebuilds the rows from the local store.
     */
    private void loadNewPrevSeasons(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        swipeRefreshLayout3.setRefreshing(true);

        String url = ((PGS_MainApplication) getActivity().getApplication()).API_URL + "mobileapp/api.php";
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        User user = User.findById(User.class, 1L);
        String email = user.getEmail();
        String password = user.getPassword();
        params.add("lg_email", email);
        params.add("lg_psw", password);
        params.add("action_request", "profile");
        params.add("version", getResources().getString(R.string.version));

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody, StandardCharsets.UTF_8);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    boolean login_status = jsonObject.getBoolean("login_status");
                    if (!login_status) {
                        Intent intent = new Intent(requireActivity(), LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    Synchronizer.update_previous_seasons(jsonObject);
                    showPreviousSeasons(inflater, container, PreviousSeason.listAll(PreviousSeason.class));
                } catch (JSONException e) {
                    Intent intent = new Intent(requireActivity(), LoginActivity.class);
                    startActivity(intent);
                } finally {
                    swipeRefreshLayout3.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                swipeRefreshLayout3.setRefreshing(false);
                // On failure the rows are rebuilt from the previous seasons already stored.
                showPreviousSeasons(inflater, container, PreviousSeason.listAll(PreviousSeason.class));            }
        });
    }
    /**
     * Rebuilds the points table the same way onCreateView does, but clears the old rows first.
     * When the list is empty, the message is centred using the points scroll view's height minus
     * 60. For example, a height of 1000 gives 440.
     */
    private void refreshPoints(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        ll_my_points.removeAllViews();
        List<Points> points = Points.listAll(Points.class);
        if (points.isEmpty()) {
            ll_my_points.setVisibility(View.GONE);

            tvBelowTable.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvBelowTable.getLayoutParams();
            // Set the margins (in pixels)
            params.topMargin = scrollViewGrades.getHeight()/2 -60;
            tvBelowTable.setLayoutParams(params);
            tvBelowTable.setText(getString(R.string.no_points));
            tvBelowTable.setTypeface(Typeface.DEFAULT);
        } else {
            ll_my_points.setVisibility(View.VISIBLE);

            tvBelowTable.setVisibility(View.VISIBLE);

            tvBelowTable.setTypeface(Typeface.DEFAULT_BOLD);


            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvBelowTable.getLayoutParams();
            // Set the margins (in pixels)
            params.topMargin = 16;
            tvBelowTable.setLayoutParams(params);

            String rank = "0";
            Boolean show_rank_total = true;
            int totalPoints = 0;
            for (int i = 0; i < points.size(); i++) {
                View rowView = inflater.inflate(R.layout.points_row, container, false);
                TextView tvDetails = rowView.findViewById(R.id.tv_details);
                TextView tvPoints = rowView.findViewById(R.id.tv_points);

                Points point = points.get(i);
                tvDetails.setText(point.getDetails() + ": ");
                tvPoints.setText(point.getPoints());

                totalPoints += Integer.parseInt(point.getPoints());

                rank = point.getRank();
                show_rank_total = show_rank_total & point.isShow_rank();

                ll_my_points.addView(rowView);

            }
            if (show_rank_total && !Objects.equals(rank,"0") && !Objects.equals(rank,"-1")) {

                tvBelowTable.setText(getString(R.string.total) + " " + totalPoints +"            " + getString(R.string.rank) + " " + rank);
            } else {
                tvBelowTable.setText(getString(R.string.total) + " " + totalPoints);
            }
        }

    }
    /**
     * Sends the stored device token and mute flag with the user's credentials as a
     * "register_notification" request. Without a stored token it returns before building any
     * request. Both response callbacks are empty, so the outcome does not change the UI.
     */
    private void registerNotificationtoServer() {
        String token = "";
        String push_notification_status = "false";

        SharedPreferences sharedPref = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        token = sharedPref.getString("device_token", "");
        push_notification_status = sharedPref.getString("device_mute", "");

        if(token.isEmpty()){
            return;
        }
        // URL to make the request to
        String requestUrl = application.API_URL + "mobileapp/api.php";

        RequestParams params = new RequestParams();

        // Create a new AsyncHttpClient instance
        AsyncHttpClient client = new AsyncHttpClient();

        User user = User.findById(User.class, 1L);
        String email = user.getEmail();
        String password = user.getPassword();

        // Create a request body with the email and password
        params.add("lg_email", email);
        params.add("lg_psw", password);
        params.add("action_request", "register_notification");
        params.add("version", getResources().getString(R.string.version));

        params.add("member_device_token", token);
        params.add("member_device_mute", push_notification_status);
        // The OS value is the JVM system property "os.version". The language is the default
        // locale's language code, for example "en".
        params.add("member_device_os", System.getProperty("os.version"));
        params.add("member_device_type_fk", "2");
        params.add("member_device_lang", Locale.getDefault().getLanguage());

        // Make a POST request to the server with the given request body
        client.post(requestUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }

    /**
     * The positive button clears the fan-card data. Passing null as the negative listener means
     * Cancel only closes the dialog.
     */
    private void clearFanCards(){
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.clear_fan_cards))
                .setMessage(getString(R.string.are_you_sure_you_want_to_clear_fan_cards))
                .setPositiveButton(getString(R.string.clear), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearUserDefaults();
                    }
                })
                .setNegativeButton(getString(R.string.Cancel), null)
                .show();
    }

    /**
     * Removes every key in the "FanCards" preferences file. apply() changes memory at once and
     * writes to disk in the background.
     */
    private void clearUserDefaults() {
        // Get the SharedPreferences instance
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FanCards", Context.MODE_PRIVATE);

        // Get the SharedPreferences.Editor instance
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Clear all data
        editor.clear();

        // Apply changes
        editor.apply();

    }

}
