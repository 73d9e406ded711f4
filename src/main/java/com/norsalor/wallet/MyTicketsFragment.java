/*
 * Shows the stored tickets whose event date is no more than a day past as table rows, and lets the
 * user open, share, delete, import and refresh them, and save fan card images. onCreateView and
 * refreshTicketList run the same database query and build one row per ticket with the same
 * listeners. refreshTicketList runs after a link import through processTicket, and after a swipe
 * refresh through loadTickets, which chains a purchases request and then a check_tickets request.
 * Tapping a row opens TicketsPagerFragment; the dialogShowing flag and the
 * setBrightnessHigh/restoreBrightness pair keep the screen dimmed and the window bright until the
 * dialog's dismiss listener undoes both. Fan cards go through a consent dialog, the image picker,
 * onActivityResult, a number prompt and saveImage, and end up as Base64 JPEG strings in the
 * FanCards preferences, keyed by card number.
 */
package com.norsalor.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.norsalor.wallet.Objects.Ticket;
import com.norsalor.wallet.Objects.User;
import com.norsalor.wallet.ticket.TicketView;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the LayoutInflater, container and Bundle from onCreateView and passes them through every
 * refresh path, so rows rebuilt later are inflated the same way as the first ones.
 */
public class MyTicketsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * tl is the table that receives one inflated ticket_row per ticket; both row builders clear it
     * or add to it.
     */
    private LinearLayout tickets_layout;
    private TableLayout tl;
    /**
     * Shows the running ticket count under the table and is hidden whenever the query returns no
     * tickets.
     */
    TextView tvBelowTable;
    /**
     * Placeholder shown in place of the table when there are no tickets to list.
     */
    LinearLayout llNotickets;
    /**
     * Root of the inflated layout; its alpha drops to 0.05 while a ticket dialog is open and
     * returns to 1.0 when it is dismissed.
     */
    private View view;
    private MaterialButton add_fan_cards_button;
    private FloatingActionButton add_ticket;
    /**
     * Set when a ticket dialog opens and cleared only by that dialog's dismiss listener, so a
     * double tap cannot stack a second TicketsPagerFragment.
     */
    private boolean dialogShowing=false;
    /**
     * Request code passed to startActivityForResult; onActivityResult only accepts results
     * carrying this value.
     */
    private final static int PICK_IMAGE_REQUEST = 1;
    /**
     * Counts calls to saveImage and is exposed through getNewFanCard; it is raised before the
     * image is read, so failed or cancelled saves are counted too.
     */
    private Integer NewFanCard = 0;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TicketView[] ticketViews;

    /**
     * Holds the window brightness captured by setBrightnessHigh. The initial -1 is never written
     * back, because restoreBrightness acts only after isBrightnessMax has been set, which happens
     * after a real capture.
     */
    private float originalBrightness = -1;
    /**
     * Pairs setBrightnessHigh with restoreBrightness. While it is true, further setBrightnessHigh
     * calls do nothing, so the saved value is not overwritten by the already maximised one.
     */
    private boolean isBrightnessMax = false;

    /**
     * Saves the current window brightness, then sets the full-brightness override. It is guarded
     * by the flag and by the fragment still having an activity, and it runs when a ticket dialog
     * opens.
     */
    public void setBrightnessHigh() {
        if (!isBrightnessMax && getActivity() != null) {
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            originalBrightness = layoutParams.screenBrightness;
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
            window.setAttributes(layoutParams);
            isBrightnessMax = true;
        }
    }

    /**
     * Writes back the brightness saved by setBrightnessHigh and clears the flag. It does nothing
     * if brightness was never raised or the activity is gone, so calling it more than once is
     * harmless.
     */
    public void restoreBrightness() {
        if (isBrightnessMax && getActivity() != null) {
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = originalBrightness;
            window.setAttributes(layoutParams);
            isBrightnessMax = false;
        }
    }

    // Call restoreBrightness when the fragment's view is destroyed
    @Override
    public void onDestroyView() {
        // restoreBrightness runs here as well as from the dismiss listener, so leaving the view
        // while a ticket dialog is open still gives the window back its saved brightness.
        super.onDestroyView();
        restoreBrightness();
    }

    public MyTicketsFragment() {}

    /**
     * Places the two strings in the arguments Bundle, which onCreate reads back under the same
     * keys.
     */
    public static MyTicketsFragment newInstance(String param1, String param2) {
        MyTicketsFragment fragment = new MyTicketsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private PGS_MainApplication application;
    private Intent intent;
    private TableLayout tl_my_tickets;
    TextView noTicketsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present only when the fragment was built by newInstance; otherwise both
        // fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_my_tickets, container, false);

        // The application object supplies the fan card setting, the network check, the image base
        // URL and the API base URL used throughout the fragment.
        application = (PGS_MainApplication) getActivity().getApplication();
        tl = view.findViewById(R.id.tl_my_tickets);

        // The filter keeps a ticket until the day after its event date, using the SQLite date
        // functions, whose 'now' is UTC. An event dated the 10th stays listed through the 11th.
        // The sort puts earlier events first, and within one time, because the scanned column
        // holds the text "false" or "true", unscanned tickets come first.
        List<Ticket> ticketsList = Ticket.findWithQuery(Ticket.class, "SELECT * FROM Ticket WHERE date('now') <= date(eventdatetimenoformat, '+1 day') ORDER BY eventdatetimenoformat ASC, scanned ASC");
        noTicketsView = view.findViewById(R.id.no_tickets);
        llNotickets = view.findViewById(R.id.ll_notickets);
        tvBelowTable = view.findViewById(R.id.tv_below_table);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        add_ticket = view.findViewById(R.id.add_ticket);
        add_fan_cards_button = view.findViewById(R.id.add_fan_cards_button);
        // The fan card button starts with the consent dialog rather than the picker, so nothing is
        // picked until the user agrees.
        add_fan_cards_button.setOnClickListener(view -> {
            presentImagePickerHelper();
        });

        // The button is hidden unless the application's fan card setting is exactly "yes"; a null
        // setting also hides it.
        if(!Objects.equals(application.fancardsetting, "yes")) {
            add_fan_cards_button.setVisibility(View.GONE);
        }

        // countRows gives each row its id and feeds the total shown under the table.
        int countRows = 0;
        // tickets in tablerow
        if (ticketsList.isEmpty()) {

            // With no tickets only the placeholder shows, and the table and total are hidden.
            llNotickets.setVisibility(View.VISIBLE);
            tl.setVisibility(View.GONE);
            tvBelowTable.setVisibility(View.GONE);

        } else {

            // Each ticket becomes one ticket_row whose listeners capture that ticket and that row,
            // so a later delete or tap acts on the matching entry.
            for (Ticket originalticket: ticketsList) {

                // Inflate the Ticket Row layout
                TableRow ticketRow = (TableRow) inflater.inflate(R.layout.ticket_row, null, false);
                // The post-increment makes row ids 0, 1, 2…, and countRows already holds the new
                // count when the total text below is set. With three tickets the label is set to
                // 1, 2 and then 3, so the last value stays.
                ticketRow.setId(countRows++);

                // Get references to the views in the Ticket Row layout
                TextView ticketTypeTextView = ticketRow.findViewById(R.id.tv_ticket_type);
                TextView csoValueTextView = ticketRow.findViewById(R.id.tv_cso_value);
                TextView dateTextView = ticketRow.findViewById(R.id.tv_date);
                TextView timeTextView = ticketRow.findViewById(R.id.tv_time);
                ImageView teamLogo1ImageView = ticketRow.findViewById(R.id.iv_team_logo_1);
                ImageView teamLogo2ImageView = ticketRow.findViewById(R.id.iv_team_logo_2);
                TextView gateTextView = ticketRow.findViewById(R.id.tv_gate);
                TextView seat1TextView = ticketRow.findViewById(R.id.tv_seat1);
                TextView seat2TextView = ticketRow.findViewById(R.id.tv_seat2);
                ImageView eventLogoImageView = ticketRow.findViewById(R.id.iv_event_logo);
                ImageView trashcanImageView = ticketRow.findViewById(R.id.trashcan);

                // Set text of the tv_below_table TextView
                tvBelowTable.setText(getString(R.string.total_tickets) + countRows);

                // Set data to the views
                // Check if the objects are not null
                if (originalticket != null) {
                    // Extract the date and time from the eventDateTime
                    String eventDateTimeString = originalticket.getEventDateTime();
                    // The stored event time must match day/month/four-digit year, then
                    // hour:minute. For example "25/08/2024 19:30" is shown as "25/08, " in the
                    // date field and "19:30" in the time field.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM", Locale.getDefault());
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

                    // Only tickets imported by link carry "true" here, and only those rows show
                    // the trashcan; synced tickets keep the layout's own visibility for it.
                    if(Objects.equals(originalticket.getManual_add(), "true")) {
                        trashcanImageView.setVisibility(View.VISIBLE); // Make the trashcan visible
                    }

                    // A string that does not fit the input pattern throws ParseException and both
                    // fields show "Error"; the null branch covers a parse that returns no date.
                    try {
                        Date eventDateTime = inputFormat.parse(eventDateTimeString);

                        if(eventDateTime != null) {
                            String date = dateFormat.format(eventDateTime);
                            String time = timeFormat.format(eventDateTime);

                            dateTextView.setText(date + ", ");
                            timeTextView.setText(time);
                        } else {
                            dateTextView.setText("Invalid date");
                            timeTextView.setText("Invalid time");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // Handle the error or set a default value to avoid the crash
                        dateTextView.setText("Error");
                        timeTextView.setText("Error");
                    }

                    ticketTypeTextView.setText(originalticket.getTicketType());

                    // A value of "-" hides the CSO field with INVISIBLE rather than GONE, so the
                    // row keeps its layout space.
                    if(!Objects.equals(originalticket.getCsoNumber(), "-")) {
                        // Set the text of the csoValueTextView to the CSO number
                        csoValueTextView.setText(originalticket.getCsoNumber());
                    } else {
                        csoValueTextView.setVisibility(View.INVISIBLE);
                    }

                    // Scanned tickets stay in the list but fade to 20% opacity. The alpha is set
                    // in both branches so every row gets an explicit value.
                    if(Objects.equals(originalticket.getScanned(), "true")) {
                        ticketRow.setAlpha(0.2f);
                    } else {
                        ticketRow.setAlpha(1.0f);
                    }

                    // The seat id must hold at least four parts separated by "/". The first part
                    // goes to the first seat field and the next three are joined again, so
                    // "A/B/C/D" shows "A" and "B/C/D".
                    String seatidnotarray = originalticket.getSeatId();
                    String[] tokens = seatidnotarray.split("/");

                    String tvSeat1 = tokens[0];
                    String tvSeat2 = tokens[1] + "/" + tokens[2] + "/" + tokens[3];

                    seat1TextView.setText(tvSeat1);
                    seat2TextView.setText(tvSeat2);

                    // Set the gate text view with the string resource
                    gateTextView.setText(getString(R.string.gate_with_space) + " " + originalticket.getGate());

                    // The logo fields hold paths that are appended to the application's URL. The
                    // three loads share the same options: memory and disk caching, EXIF
                    // orientation and a 300 ms fade-in.
                    String im_url = ((PGS_MainApplication) getActivity().getApplication()).URL;

                    // Set the images using Universal Image Loader
                    ImageLoader.getInstance().displayImage(im_url + originalticket.getHome_team_logo(), teamLogo1ImageView, new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .displayer(new FadeInBitmapDisplayer(300))
                            .build());

                    ImageLoader.getInstance().displayImage(im_url + originalticket.getAway_team_logo(), teamLogo2ImageView, new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .displayer(new FadeInBitmapDisplayer(300))
                            .build());

                    ImageLoader.getInstance().displayImage(im_url + originalticket.getEvent_type_logo(), eventLogoImageView, new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .displayer(new FadeInBitmapDisplayer(300))
                            .build());
                }

                //Delete ticket part
                if (originalticket.getManual_add() != null && originalticket.getManual_add().equals("true")) {
                    // Confirming deletes the ticket from the database and removes its row from the
                    // table without rebuilding the list; cancelling only closes the dialog.
                    trashcanImageView.setOnClickListener(v ->
                            new AlertDialog.Builder(requireContext())
                                    .setTitle(R.string.delete_ticket)
                                    .setMessage(R.string.confirm_delete_ticket)
                                    .setPositiveButton(R.string.delete, (dialog, which) -> {
                                        // Both steps are needed: without the database delete the
                                        // ticket would come back on the next rebuild, and without
                                        // removeView it would stay on screen until then.
                                        Ticket.delete(originalticket);
                                        tl.removeView(ticketRow);
                                    })
                                    .setNegativeButton(R.string.Cancel, (dialog, which) -> dialog.dismiss())
                                    .show()
                    );
                }

                // Set an OnClickListener on the ticketView
                TicketView ticketView = ticketRow.findViewById(R.id.ticketView);
                // A tap dims the root view, raises brightness and opens the pager dialog for this
                // ticket. The dismiss listener reverses all three steps in the same order as
                // restoreBrightness, alpha, flag.
                ticketView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!dialogShowing) {
                            dialogShowing = true;
                            view.setAlpha(0.05f);
                            setBrightnessHigh();

                            // The dialog is keyed by the same id used when importing, formed by
                            // joining the barcode and event id as digit strings and parsing the
                            // result. For example barcode "4512" with event id "37" gives 451237.
                            // Both parts must be digits and together fit in a long.
                            TicketsPagerFragment dialogFragment = new TicketsPagerFragment(Long.parseLong(originalticket.getBarcode() + originalticket.getEventid()));
                            dialogFragment.setOnDialogDismissListener(new TicketsPagerFragment.OnDialogDismissListener() {
                                @Override
                                public void onDialogDismiss() {
                                    restoreBrightness();
                                    view.setAlpha(1.0f);
                                    dialogShowing = false;
                                }
                            });
                            // In this builder the dialog is shown through the activity's fragment
                            // manager; the rows rebuilt by refreshTicketList use the parent
                            // fragment manager instead.
                            dialogFragment.show(getActivity().getSupportFragmentManager(), "ticketDialog");
                        }
                    }
                });

                // Set an OnLongClickListener on the ticketView
                ticketView.setOnLongClickListener(new OnLongClickListener() {
                    // A long press shares a text link built from the Url string resource with the
                    // ticket's key1 and key2 placed as the p and s query parameters. These are the
                    // same two parameters showInputDialog reads back when a link is pasted in.
                    @Override
                    public boolean onLongClick(View v) {
                        // Open a chooser to share the ticket link
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // The link text is built at press time from the ticket captured by this
                        // row.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Url) + "el/myticket/?p=" + originalticket.getKey1() + "&s=" + originalticket.getKey2());
                        startActivity(Intent.createChooser(sendIntent, "Share link using"));
                        return true;
                    }
                });

                // Add the Ticket Row to the Tablelayout
                tl.addView(ticketRow);
            }
        }

        // A refresh without network shows a dialog and stops the spinner at once. Otherwise
        // loadTickets takes over the spinner and stops it in its callbacks.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (!((PGS_MainApplication) getActivity().getApplication()).isNetworkAvailable()) {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.no_internet)
                        .setMessage(R.string.no_internet_connection)
                        .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                        .show();
                // Stop the refreshing indicator
                swipeRefreshLayout.setRefreshing(false);
            } else {
                loadTickets(inflater, container, savedInstanceState);
            }
        });

        // The add button opens the link dialog, passing on the inflater, container and bundle so
        // that a successful import can rebuild the rows.
        add_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog(inflater, container, savedInstanceState);
            }
        });

        return view;
    }

    /**
     * Asks for a shared ticket link and pulls its p and s query parameters out with Uri.parse;
     * only when both are non-empty does it call processTicket.
     */
    private void showInputDialog(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint(getResources().getString(R.string.enter_ticket_link));

        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.add_ticket))
                .setMessage(getResources().getString(R.string.please_enter_ticket_link))
                .setView(input)
                .setPositiveButton(getResources().getString(R.string.submit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String inputLink = input.getText().toString();
                        // Empty text and a link missing either parameter each get their own toast,
                        // and the dialog closes in both cases because it uses the standard
                        // positive button.
                        if (!inputLink.isEmpty()) {
                            // Parse the link
                            Uri uri = Uri.parse(inputLink);
                            String pValue = uri.getQueryParameter("p");
                            String sValue = uri.getQueryParameter("s");

                            // A link such as "…?p=abc&s=def" passes with p "abc" and s "def"; one
                            // without an s parameter shows the invalid-link toast.
                            if (pValue != null && !pValue.isEmpty() && sValue != null && !sValue.isEmpty()) {
                                // Proceed with the logic using pValue and sValue
                                processTicket(pValue, sValue, inflater, container, savedInstanceState);
                            } else {
                                // Show invalid link message
                                Toast.makeText(getActivity(), getResources().getString(R.string.invalid_link), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Show empty link message
                            Toast.makeText(getActivity(), getResources().getString(R.string.enter_valid_link), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.Cancel), null)
                .show();
    }

    /**
     * Imports one ticket: it posts the link keys with the stored user's details, builds a Ticket
     * from the returned "tickets" object, saves it or reports it as already present, then rebuilds
     * the list.
     */
    private void processTicket(String pValue, String sValue, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Check if the device is connected to the internet
        if (!application.isNetworkAvailable()) {
            // Without network it shows the dialog and returns before any request is built.
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.no_internet)
                    .setMessage(R.string.no_internet_connection)
                    .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
            return;
        }

        // Every request goes to mobileapp/api.php under the API base URL; the action_request
        // parameter selects what the server does.
        AsyncHttpClient client = new AsyncHttpClient();
        String url = application.API_URL + "mobileapp/api.php";

        //Get the user details
        User user = User.findById(User.class, 1L);

        // The user is looked up by the fixed id 1. If there is none, no request is sent and the
        // login screen opens with a toast.
        if (user != null) {
            RequestParams params = new RequestParams();

            // Sends the stored email and password fields, the two link keys, the "myticket" action
            // and the app version from resources.
            params.add("lg_email", user.getEmail());
            params.add("lg_psw", user.getPassword());
            params.add("key_1", pValue);
            params.add("key_2", sValue);
            params.add("action_request", "myticket");
            params.add("version", getResources().getString(R.string.version));

            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (!isAdded()) return; // the screen was left before the answer came
                    String responseString = new String(responseBody, StandardCharsets.UTF_8);

                    try {
                        // A body that is not JSON, or that lacks "tickets" or "login_status",
                        // throws JSONException and sends the user to the login screen through the
                        // catch below.
                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject response = jsonObject.getJSONObject("tickets");
                        boolean login_status = jsonObject.getBoolean("login_status");
                        // A false login status starts the login screen, but the parse and save
                        // below still run for the same response.
                        if(login_status) {
                            //token is valid
                            //do nothing
                        } else {
                            //token is not valid
                            Intent i = new Intent(requireActivity(), com.norsalor.wallet.LoginActivity.class);
                            startActivity(i);
                        }

                        // optString returns "" for missing keys, so any absent field is stored as
                        // an empty string rather than failing the import.
                        String member_product_id = response.optString("member_product_id");
                        String member_fullname = response.optString("member_fullname");
                        String ticket_koa_no = response.optString("ticket_koa_no");
                        // A ticket number of "0" is stored as "-".
                        if(ticket_koa_no.equals("0")){
                            ticket_koa_no = "-";
                        }
                        String orientation_name = response.optString("orientation_name");
                        String gate_name = response.optString("gate_name");
                        String stand_name = response.optString("stand_name");
                        String row_name = response.optString("row_name");
                        String ticket_seat = response.optString("ticket_seat");
                        String ticket_barcode = response.optString("ticket_barcode");
                        String ticket_sms_key_1 = response.optString("ticket_sms_key_1");
                        String ticket_sms_key_2 = response.optString("ticket_sms_key_2");
                        String invoice_id = response.optString("invoice_id");
                        String product_id = response.optString("product_id");
                        String product_type_category_id = response.optString("product_type_category_id");
                        String row_id = response.optString("row_id");
                        String seat = response.optString("seat");
                        String event_date = response.optString("event_d");
                        String event_time = response.optString("event_h");
                        String event_datetime = event_date + " " + event_time;
                        // HTML line breaks in the event name become newlines so they render in a
                        // plain text view.
                        String event_name = response.optString("event_name").replaceAll("<br/>", "\n");
                        String product_type_name = response.optString("product_type_name");
                        String event_type = response.optString("event_type");
                        String stadium_name = response.optString("stadium_name");
                        String home_team_name = response.optString("h_team_name");
                        String home_team_logo = response.optString("h_logo");
                        String away_team_name = response.optString("a_team_name");
                        String away_team_logo = response.optString("a_logo");
                        String event_type_logo = response.optString("event_type_logo");
                        String event_datetime_no_format = response.optString("event_datetime_no_format");
                        String event_id = response.optString("event_id");
                        String stadium_latitude = "";
                        String stadium_longitude = "";
                        // Tickets added by link always start unscanned, with empty stadium
                        // coordinates.
                        String scanned = "false";

                        // The last argument, "true", marks the ticket as added by link, which is
                        // the value the row builders check before showing the trashcan and the
                        // import below checks before allowing an update.
                        Ticket ticket = new Ticket(member_product_id, member_fullname,
                                ticket_koa_no, orientation_name, gate_name, stand_name,
                                row_name, ticket_seat, ticket_barcode, ticket_sms_key_1,
                                ticket_sms_key_2, invoice_id, product_id,
                                row_id, seat, "2024-12-31 23:59:59", event_datetime, event_name,
                                product_type_name, event_type, stadium_name, stadium_latitude,
                                stadium_longitude, home_team_name, home_team_logo,
                                away_team_name, away_team_logo, event_type_logo,
                                event_datetime_no_format, scanned, event_id,
                                product_type_category_id, "true");
                        // The lookup id joins ticket_barcode and event_id as text before parsing,
                        // the same way the row tap listener forms the dialog id, so both find the
                        // same record. For example "4512" and "37" give 451237.
                        Ticket originalticket = Ticket.findById(Ticket.class, Long.parseLong(ticket_barcode + event_id));
                        // The new Ticket takes that id before any save, so saving it targets the
                        // record the lookup found, or creates one under that id.
                        ticket.setId(Long.parseLong(ticket_barcode + event_id));

                        // There are three outcomes. An unknown id is saved and reported as
                        // imported. A known ticket that was added by link is saved again and
                        // reported as updated. A known ticket from the account sync is left alone
                        // and reported as already imported.
                        if (originalticket == null) {
                            // Ticket does not exist, add it to the database
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.success_import_ticket)
                                    .setMessage(R.string.success_import_ticket_in_wallet)
                                    .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                                    .show();
                            ticket.save();
                        } else {
                            // Ticket already exists, update it in the database
                            if (Objects.equals(originalticket.getManual_add(), "true")) {
                                new AlertDialog.Builder(getActivity())
                                        .setTitle(R.string.success_update_ticket)
                                        .setMessage(R.string.success_update_ticket_in_wallet)
                                        .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                                        .show();
                                // Only link-added records are replaced here, so a ticket that came
                                // from the account sync is never overwritten by a pasted link.
                                ticket.save();
                            } else {
                                // No save on this path; the dialog alone tells the user the ticket
                                // is already in the wallet.
                                new AlertDialog.Builder(getActivity())
                                        .setTitle(R.string.already_import_ticket)
                                        .setMessage(R.string.already_import_ticket_in_wallet)
                                        .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                                        .show();
                            }
                        }

                        // Refresh the ticket list
                        refreshTicketList(inflater, container, savedInstanceState);
                    } catch (JSONException e) {
                        // Any JSON error during the import is treated like a failed login and
                        // opens the login screen.
                        Intent i = new Intent(requireActivity(), com.norsalor.wallet.LoginActivity.class);
                        startActivity(i);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A failed HTTP request only shows a toast; the list is not rebuilt.
                    if (!isAdded()) return; // the screen was left before the answer came
                    Toast.makeText(getActivity(), getResources().getString(R.string.failed_import_ticket), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a stored user no request is possible, so the login screen opens.
            startActivity(new Intent(requireActivity(), com.norsalor.wallet.LoginActivity.class));
            Toast.makeText(getActivity(), "User not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Swipe-refresh path. It snapshots the stored tickets, posts a "purchases" request whose
     * response goes to Synchronizer.update_tickets, then posts a "check_tickets" request listing
     * the snapshot's keys and deletes the snapshot tickets whose barcodes come back. The spinner
     * is turned on here and turned off in each path that ends the chain.
     */
    private void loadTickets(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Start refreshing indicator
        swipeRefreshLayout.setRefreshing(true);

        // Get the barcodes of all existing tickets before update
        List<Ticket> existingTickets = Ticket.listAll(Ticket.class);
        // The snapshot is taken before the request so that the check sends the keys that existed
        // before this refresh.
        Set<String> barcodesBeforeUpdate = new HashSet<>();
        for (Ticket ticket : existingTickets) {
            // Each key joins invoice id, product id, row id, seat and barcode with "-", using ""
            // for null parts. For example invoice "12", product "7", no row id, seat "5" and
            // barcode "999" give "12-7--5-999". The set drops duplicate keys.
            String id = (ticket.getInvoiceId() != null ? ticket.getInvoiceId() : "") + "-" +
                    (ticket.getProductId() != null ? ticket.getProductId() : "") + "-" +
                    (ticket.getRowId() != null ? ticket.getRowId() : "") + "-" +
                    (ticket.getSeat() != null ? ticket.getSeat() : "") + "-" +
                    (ticket.getBarcode() != null ? ticket.getBarcode() : "");
            barcodesBeforeUpdate.add(id);
        }

        // Call Async Post Request with RequestParams
        String myUrl = application.API_URL + "mobileapp/api.php";
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();

        // The user is read by the fixed id 1 and must exist, because its fields are read directly
        // to build both requests.
        User user_details = User.findById(User.class, 1L);

        params.add("lg_email", user_details.getEmail());
        params.add("lg_psw", user_details.getPassword());
        // "purchases" asks the server for the user's tickets; the response goes to
        // Synchronizer.update_tickets before the check request is sent.
        params.add("action_request", "purchases");
        params.add("version", getResources().getString(R.string.version));

        client.post(myUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseString) {
                if (!isAdded()) return; // the screen was left before the answer came
                String response = new String(responseString, StandardCharsets.UTF_8);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A false status opens the login screen, but the update and the check request
                    // below still run.
                    boolean login_status = jsonObject.getBoolean("login_status");
                    if(login_status) {
                        //token is valid
                        //do nothing
                    } else {
                        //token is not valid
                        Intent i = new Intent(requireActivity(), com.norsalor.wallet.LoginActivity.class);
                        startActivity(i);
                    }
                    // The whole response object is handed on before the key check, so the check
                    // compares the server's list against the snapshot taken before this update.
                    Synchronizer.update_tickets(jsonObject);

                    // Join the ticket keys collected before the update
                    String tickets_barcodes = TextUtils.join(",", barcodesBeforeUpdate);

                    // Call the check_tickets endpoint with the barcodes
                    String checkTicketsUrl = application.API_URL + "mobileapp/api.php";
                    // The second request reuses the same client and credentials and sends the
                    // comma-joined snapshot keys under tickets_barcodes with the "check_tickets"
                    // action. For example two keys are sent as "12-7--5-999,12-7--6-998".
                    RequestParams checkTicketsParams = new RequestParams();
                    checkTicketsParams.add("tickets_barcodes", tickets_barcodes);
                    checkTicketsParams.add("lg_email", user_details.getEmail());
                    checkTicketsParams.add("lg_psw", user_details.getPassword());
                    checkTicketsParams.add("action_request", "check_tickets");
                    checkTicketsParams.add("version", getResources().getString(R.string.version));

                    client.post(checkTicketsUrl, checkTicketsParams, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
                            if (!isAdded()) return; // the screen was left before the answer came
                            String checkTicketsResponse = new String(responseBytes, StandardCharsets.UTF_8);
                            try {
                                JSONObject checkTicketsJsonObject = new JSONObject(checkTicketsResponse);
                                // The response must carry a "barcodes" array; each entry is
                                // collected as a string into a set.
                                JSONArray ticketsToRemove = checkTicketsJsonObject.getJSONArray("barcodes");
                                Set<String> ticketsToRemoveSet = new HashSet<>();
                                for (int i = 0; i < ticketsToRemove.length(); i++) {
                                    ticketsToRemoveSet.add(ticketsToRemove.getString(i));
                                }
                                // Remove tickets that are no longer valid
                                for (Ticket ticket : existingTickets) {
                                    // Each returned entry is compared with a ticket's plain
                                    // barcode, not with the dash-joined key that was sent, and
                                    // only tickets from the earlier snapshot are checked. Tickets
                                    // without a barcode are never removed.
                                    if (ticket.getBarcode() != null && ticketsToRemoveSet.contains(ticket.getBarcode())) {
                                        ticket.delete();
                                    }
                                }
                                // Refresh the ticket list
                                refreshTicketList(inflater, container, savedInstanceState);

                            } catch (Exception e) {
                                // Any error while reading the check response or deleting skips the
                                // rebuild, while the finally block below still stops the spinner.
                                e.printStackTrace();
                            } finally {
                                // Stop the refreshing indicator
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable e) {
                            // Stop the refreshing indicator
                            e.printStackTrace();
                            // If the check request fails nothing is deleted or rebuilt; the
                            // spinner is stopped, but the purchases update has already been
                            // applied.
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });

                } catch (JSONException e) {
                    // Stop the refreshing indicator here; after a good answer the check request stops it
                    swipeRefreshLayout.setRefreshing(false);
                    // A purchases response that cannot be parsed sends the user to the login
                    // screen, and the check request is never sent.
                    Intent i = new Intent(requireActivity(), com.norsalor.wallet.LoginActivity.class);
                    startActivity(i);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                // When the purchases request itself fails, the spinner stops and the user sees the
                // no-internet dialog, whatever the status code.
                if (!isAdded()) return; // the screen was left before the answer came
                swipeRefreshLayout.setRefreshing(false);
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.no_internet)
                        .setMessage(R.string.no_internet_connection)
                        .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                        .show();
            }
        });
    }

    /**
     * Rebuilds the table from the database, using the same query and the same row building as
     * onCreateView. Unlike the first build, it sets the visibility of the table, total and
     * placeholder in both cases, so the list can switch between empty and filled.
     */
    private void refreshTicketList(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = (PGS_MainApplication) getActivity().getApplication();
        // All old rows are removed first so that rows are not duplicated, since every remaining
        // ticket is inflated again below.
        tl.removeAllViews();

        // Same filter and order as the first build: tickets stay until the day after their event
        // date, earlier events come first and unscanned ones lead within the same time.
        List<Ticket> ticketsList = Ticket.findWithQuery(Ticket.class, "SELECT * FROM Ticket WHERE date('now') <= date(eventdatetimenoformat, '+1 day') ORDER BY eventdatetimenoformat ASC, scanned ASC");

        // tickets in tablerow
        if (ticketsList.isEmpty()) {

            // An empty result shows only the placeholder, which also covers the case where the
            // last ticket was just removed by the check request.
            llNotickets.setVisibility(View.VISIBLE);
            tl.setVisibility(View.GONE);
            tvBelowTable.setVisibility(View.GONE);

        } else {

            // A filled result must show the table and total again, since an earlier empty rebuild
            // may have hidden them.
            llNotickets.setVisibility(View.GONE);
            tl.setVisibility(View.VISIBLE);
            tvBelowTable.setVisibility(View.VISIBLE);

            // Counting restarts at zero for each rebuild, so row ids and the total match the new
            // list. With two tickets the total reads 2.
            int countRows = 0;
            for (Ticket originalticket: ticketsList) {

                // Inflate the Ticket Row layout
                TableRow ticketRow = (TableRow) inflater.inflate(R.layout.ticket_row, null, false);
                // Row ids start at 0 and the total label shows the count after this row, as in the
                // first build.
                ticketRow.setId(countRows++);

                // Get references to the views in the Ticket Row layout
                TextView ticketTypeTextView = ticketRow.findViewById(R.id.tv_ticket_type);
                TextView csoValueTextView = ticketRow.findViewById(R.id.tv_cso_value);
                TextView dateTextView = ticketRow.findViewById(R.id.tv_date);
                TextView timeTextView = ticketRow.findViewById(R.id.tv_time);
                ImageView teamLogo1ImageView = ticketRow.findViewById(R.id.iv_team_logo_1);
                ImageView teamLogo2ImageView = ticketRow.findViewById(R.id.iv_team_logo_2);
                TextView gateTextView = ticketRow.findViewById(R.id.tv_gate);
                TextView seat1TextView = ticketRow.findViewById(R.id.tv_seat1);
                TextView seat2TextView = ticketRow.findViewById(R.id.tv_seat2);
                ImageView eventLogoImageView = ticketRow.findViewById(R.id.iv_event_logo);
                ImageView trashcanImageView = ticketRow.findViewById(R.id.trashcan);

                // Set text of the tv_below_table TextView
                tvBelowTable.setText(getString(R.string.total_tickets) + countRows);

                // Set data to the views
                // Check if the objects are not null
                if (originalticket != null) {

                    // Extract the date and time from the eventDateTime
                    String eventDateTimeString = originalticket.getEventDateTime();
                    // The stored time must be day/month/four-digit year, then hour:minute; a
                    // string that does not parse shows "Error" in both fields.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM", Locale.getDefault());
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

                    if(Objects.equals(originalticket.getManual_add(), "true")) {
                        trashcanImageView.setVisibility(View.VISIBLE); // Make the trashcan visible
                    }

                    try {
                        Date eventDateTime = inputFormat.parse(eventDateTimeString);

                        if(eventDateTime != null) {
                            String date = dateFormat.format(eventDateTime);
                            String time = timeFormat.format(eventDateTime);

                            dateTextView.setText(date + ", ");
                            timeTextView.setText(time);
                        } else {
                            dateTextView.setText("Invalid date");
                            timeTextView.setText("Invalid time");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // Handle the error or set a default value to avoid the crash
                        dateTextView.setText("Error");
                        timeTextView.setText("Error");
                    }

                    ticketTypeTextView.setText(originalticket.getTicketType());

                    // A CSO value of "-" hides the field but keeps its space in the row.
                    if(!Objects.equals(originalticket.getCsoNumber(), "-")) {
                        // Set the text of the csoValueTextView to the CSO number
                        csoValueTextView.setText(originalticket.getCsoNumber());
                    } else {
                        csoValueTextView.setVisibility(View.INVISIBLE);
                    }

                    // Scanned tickets fade to 0.2 alpha and all others are set back to full
                    // opacity.
                    if(Objects.equals(originalticket.getScanned(), "true")) {
                        ticketRow.setAlpha(0.2f);
                    } else {
                        ticketRow.setAlpha(1.0f);
                    }

                    // The seat id needs at least four "/"-separated parts; the first goes to the
                    // first seat field and the next three are joined again, so "A/B/C/D" shows "A"
                    // and "B/C/D".
                    String seatidnotarray = originalticket.getSeatId();
                    String[] tokens = seatidnotarray.split("/");

                    String tvSeat1 = tokens[0];
                    String tvSeat2 = tokens[1] + "/" + tokens[2] + "/" + tokens[3];

                    seat1TextView.setText(tvSeat1);
                    seat2TextView.setText(tvSeat2);

                    // Set the gate text view with the string resource
                    gateTextView.setText(getString(R.string.gate_with_space) + " " + originalticket.getGate());

                    // Logo paths are appended to the application URL and loaded with memory and
                    // disk caching, EXIF orientation and a 300 ms fade-in.
                    String im_url = ((PGS_MainApplication) getActivity().getApplication()).URL;

                    ImageLoader.getInstance().displayImage(im_url + originalticket.getHome_team_logo(), teamLogo1ImageView, new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .displayer(new FadeInBitmapDisplayer(300))
                            .build());

                    ImageLoader.getInstance().displayImage(im_url + originalticket.getAway_team_logo(), teamLogo2ImageView, new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .displayer(new FadeInBitmapDisplayer(300))
                            .build());

                    ImageLoader.getInstance().displayImage(im_url + originalticket.getEvent_type_logo(), eventLogoImageView, new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .displayer(new FadeInBitmapDisplayer(300))
                            .build());
                }

                //Delete ticket part
                if (originalticket.getManual_add() != null && originalticket.getManual_add().equals("true")) {
                    // Only link-added tickets get the delete action; confirming removes the
                    // database record and this row, and does not recount the total.
                    trashcanImageView.setOnClickListener(v ->
                            new AlertDialog.Builder(requireContext())
                                    .setTitle(R.string.delete_ticket)
                                    .setMessage(R.string.confirm_delete_ticket)
                                    .setPositiveButton(R.string.delete, (dialog, which) -> {
                                        Ticket.delete(originalticket);
                                        tl.removeView(ticketRow);
                                    })
                                    .setNegativeButton(R.string.Cancel, (dialog, which) -> dialog.dismiss())
                                    .show()
                    );
                }

                // Set an OnClickListener on the ticketView
                TicketView ticketView = ticketRow.findViewById(R.id.ticketView);
                // Same tap behaviour as in the first build: the flag blocks a second dialog, the
                // root view dims and brightness rises until the dismiss listener undoes them.
                ticketView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!dialogShowing) {
                            dialogShowing = true;
                            view.setAlpha(0.05f);
                            setBrightnessHigh();

                            // The dialog id is formed from the barcode and event id strings joined
                            // and parsed, matching the id used on import.
                            TicketsPagerFragment dialogFragment = new TicketsPagerFragment(Long.parseLong(originalticket.getBarcode() + originalticket.getEventid()));
                            dialogFragment.setOnDialogDismissListener(new TicketsPagerFragment.OnDialogDismissListener() {
                                @Override
                                public void onDialogDismiss() {
                                    restoreBrightness();
                                    view.setAlpha(1.0f);
                                    dialogShowing = false;
                                }
                            });
                            // Rebuilt rows show the dialog through the parent fragment manager.
                            dialogFragment.show(getParentFragmentManager(), "ticketDialog");
                        }
                    }
                });

                // Set an OnLongClickListener on the ticketView
                ticketView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Open a chooser to share the ticket link
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // The shared text carries key1 as p and key2 as s, the parameters the
                        // add-ticket dialog expects in a pasted link.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Url) + "el/myticket/?p=" + originalticket.getKey1() + "&s=" + originalticket.getKey2());
                        startActivity(Intent.createChooser(sendIntent, "Share link using"));
                        return true;
                    }
                });

                // Add the Ticket Row to the Tablelayout
                tl.addView(ticketRow);
            }
        }
    }

    /**
     * Asks for consent first; the picker opens only if the user answers yes, and no leaves nothing
     * to clean up.
     */
    private void presentImagePickerHelper() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.consent)
                .setMessage(R.string.fancard_consent)
                .setPositiveButton(R.string.Yes, (dialog, which) -> presentImagePicker())
                .setNegativeButton(R.string.No, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Opens the system picker for any image type in external media; its result comes back through
     * onActivityResult with PICK_IMAGE_REQUEST.
     */
    private void presentImagePicker() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, PICK_IMAGE_REQUEST);
    }

    /**
     * Handles only the picker's result: the request code must be 1 and the result OK, and any
     * other result is ignored without a message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives a result other than OK and is ignored, and null data is also
        // ignored silently; only a result without an image URI shows the toast.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    promptForFanCardNumber(imageUri); // Trigger fan card validation and saving
                } else {
                    Toast.makeText(getContext(), "No image selected", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Asks for the fan card number in a dialog whose save button checks the input itself, so
     * invalid input leaves the dialog open with an error on the field.
     */
    private void promptForFanCardNumber(Uri imageUri) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.enter_fan_card));

        // Set up the input
        final EditText input = new EditText(getContext());
        // The numeric input type limits the keyboard, but the text is still checked below because
        // the field may be empty or out of range.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint(getString(R.string.fan_card_number));
        builder.setView(input);

        // Listener is null at first to avoid auto-dismiss on invalid input
        builder.setPositiveButton(getString(R.string.save), null);

        // Cancel closes the dialog without saving, and the picked image is discarded.
        builder.setNegativeButton(getString(R.string.Cancel), (dialog, which) -> {
            dialog.cancel();
        });

        AlertDialog dialog = builder.create();
        // The save button exists only once the dialog is shown, so its listener is attached here.
        // Replacing the listener passed as null stops the dialog from closing on its own.
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                // Surrounding spaces are trimmed, and the trimmed text, not the parsed number, is
                // used as the preferences key.
                String fanCardNumber = input.getText().toString().trim();
                if (!fanCardNumber.isEmpty()) {
                    try {
                        int number = Integer.parseInt(fanCardNumber);
                        // Only six-digit values are accepted: 123456 passes, while "012345" parses
                        // to 12345 and is rejected. Text too long for an int throws
                        // NumberFormatException and gets the same error.
                        if (number >= 100000 && number <= 999999) {
                            saveImage(imageUri, fanCardNumber); // Proceed to save if valid
                            // The dialog closes only after a valid number has been passed to
                            // saveImage; saveImage may still open its own override dialog.
                            dialog.dismiss();
                        } else {
                            input.setError(getString(R.string.invalid_fan_card_number));
                        }
                    } catch (NumberFormatException e) {
                        input.setError(getString(R.string.invalid_fan_card_number));
                    }
                } else {
                    input.setError(getString(R.string.invalid_fan_card_number));
                }
            });
        });

        dialog.show();
    }

    /**
     * Loads the picked image as a bitmap and checks whether this card number already has a saved
     * image in FanCards. A duplicate goes through confirmOverride; a new number is saved at once.
     */
    private void saveImage(Uri imageUri, String fanCardNumber) {
        // The counter rises before the image is read, so attempts that fail or are cancelled at
        // the override step are counted too.
        NewFanCard = NewFanCard + 1;

        try {
            // Reads the full image through the content resolver; an unreadable URI throws and ends
            // in the failure toast below.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), imageUri);
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FanCards", Context.MODE_PRIVATE);

            // Check if the fan card number already exists
            if (sharedPreferences.contains(fanCardNumber)) {
                // A number that already has an image asks before replacing it, and the bitmap is
                // kept in the dialog's listener until the user answers.
                confirmOverride(bitmap, fanCardNumber);
            } else {
                saveNewFanCardImage(bitmap, fanCardNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Failed to save image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirmation dialog for an existing card number; only the override answer calls
     * saveNewFanCardImage, which replaces the stored image under the same key.
     */
    private void confirmOverride(Bitmap bitmap, String fanCardNumber) {
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.are_you_sure))
                .setMessage(getString(R.string.you_already_fan_card) + " " + fanCardNumber + ". " + getString(R.string.do_you_want_override))
                .setPositiveButton(getString(R.string.yes_override), (dialog, which) -> {
                    // Save the new fan card
                    saveNewFanCardImage(bitmap, fanCardNumber);
                })
                .setNegativeButton(getString(R.string.Cancel), (dialog, which) -> {
                    // Cancel the operation
                    dialog.cancel();
                })
                .show();
    }

    /**
     * Stores the bitmap as JPEG at quality 100, encoded as a Base64 string under the card number
     * key, and shows a toast for success or failure.
     */
    private void saveNewFanCardImage(Bitmap bitmap, String fanCardNumber) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compressing to JPEG at 100 still re-encodes the image, and any transparency is lost
            // because JPEG has no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] byteArray = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks in long output, so code reading these values back
            // must decode with a flag that accepts them.
            String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FanCards", Context.MODE_PRIVATE);
            // Writing under an existing key replaces the earlier image; apply writes to disk in
            // the background, and the toast below does not wait for it.
            sharedPreferences.edit().putString(fanCardNumber, encodedImage).apply();

            Toast.makeText(getContext(), getString(R.string.fan_card_saved), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Failed to save Fan Card", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only forwards to the superclass; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns the count kept by saveImage, which starts at 0 for each new fragment instance and is
     * raised on each save attempt.
     */
    public Integer getNewFanCard() {
        return NewFanCard;
    }
}
