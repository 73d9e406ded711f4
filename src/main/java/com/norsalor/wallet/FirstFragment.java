/*
 * Runs the login screen. It collects an email and password, checks them locally and posts them to
 * the server. When the server reports success, it rebuilds the local Sugar ORM database, stores
 * the returned data and opens MainActivity. In onViewCreated the views are wired up, and the login
 * button's click disables the button, shows a spinner and calls checkLogin. Each exit from
 * checkLogin or its response handler re-enables the button and hides the spinner. Two preference
 * files are used: "UserPreferences" holds the last email that logged in, which feeds the email
 * field's suggestions, and "MyPreferences" receives notification and bar color data from the
 * response.
 */
package com.norsalor.wallet;

import static com.github.razir.progressbutton.DrawableButtonExtensionsKt.hideProgress;
import static com.github.razir.progressbutton.DrawableButtonExtensionsKt.showProgress;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orm.SchemaGenerator;
import com.orm.SugarContext;
import com.orm.SugarDb;
import com.norsalor.wallet.databinding.FragmentFirstBinding;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; the views used below are looked up with
     * findViewById on the root view instead.
     */
    private FragmentFirstBinding binding;
    /**
     * Cast from the activity in onViewCreated; checkLogin reads its network check and API_URL, so
     * a login can only run after onViewCreated.
     */
    private PGS_MainApplication application;
    // Checks the email format before the login is sent
    private boolean isEmailValid(String email) {
        String emailPattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        Pattern pattern = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE);
        // matches() requires the whole string to fit, so a leading or trailing space makes the
        // email invalid.
        return pattern.matcher(email).matches();
    }
    /**
     * The click listener disables it and shows a spinner; every return path of checkLogin and both
     * response callbacks undo that.
     */
    private Button loginButton;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentFirstBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }


    /**
     * Called only after the server confirms the login, so the stored email is one that worked. It
     * overwrites the single "Email" key, so only the latest email is kept.
     */
    private void saveToSharedPreferences() {
        SharedPreferences pref = getActivity().getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        String emailValue = email.getText().toString();

        editor.putString("Email", emailValue);
        editor.apply();
    }

    private void checkLogin() {
        AsyncHttpClient client = new AsyncHttpClient();
        String emailValue = email.getText().toString();
        String passwordValue = password.getText().toString();

        // The checks run in order: empty fields, email format, then network. The first one that
        // fails shows its dialog and returns before any request is built. Each branch must restore
        // the button itself because the click listener disabled it before calling.
        if (emailValue.isEmpty() || passwordValue.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(R.string.missing_fields)
                    .setMessage(R.string.missing_fields_message)
                    .setNegativeButton(R.string.Cancel, (dialog, id) -> dialog.dismiss());
            AlertDialog dialog = builder.create();
            dialog.show();
            loginButton.setEnabled(true);
            hideProgress(loginButton, R.string.Login);
            return;
        }

        if (!isEmailValid(emailValue)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(R.string.invalid_email)
                    .setMessage(R.string.invalid_email_message)
                    .setNegativeButton(R.string.Cancel, (dialog, id) -> dialog.dismiss());
            AlertDialog dialog = builder.create();
            dialog.show();
            loginButton.setEnabled(true);
            hideProgress(loginButton, R.string.Login);
            return;
        }

        if (!application.isNetworkAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(R.string.no_internet)
                    .setMessage(R.string.no_internet_connection)
                    .setNegativeButton(R.string.Cancel, (dialog, id) -> dialog.dismiss());
            AlertDialog dialog = builder.create();
            dialog.show();
            loginButton.setEnabled(true);
            hideProgress(loginButton, R.string.Login);
            return;
        }


        // The path is appended to API_URL with no separator, so the base value supplies any needed
        // trailing slash.
        String url = application.API_URL + "mobileapp/api.php";
        // Create the RequestParams object and add the parameters
        RequestParams params = new RequestParams();
        params.add("lg_email", emailValue);
        params.add("lg_psw", passwordValue);
        params.add("action_request", "login");
        // The app version from resources is sent along with the credentials and the action name.
        params.add("version", getResources().getString(R.string.version));


        // Send the POST request
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Handle the server's answer
                String responseStr = new String(responseBody, StandardCharsets.UTF_8);
                try {
                    JSONObject jsonResponse = new JSONObject(responseStr);
                    // getBoolean throws JSONException if "login_status" is missing or not a
                    // boolean; that lands in the catch, which shows the wrong-credentials dialog.
                    boolean loginStatus = jsonResponse.getBoolean("login_status");

                    if (loginStatus) {
                        // Login succeeded
                        String answerLabel = jsonResponse.getString("answer_lbl");

                        // Keep the login email in the app's preferences (not the password)
                        saveToSharedPreferences();
                        loginButton.setEnabled(true);
                        hideProgress(loginButton, R.string.Login);
                        // Same reset sequence as in onViewCreated: close Sugar, drop the tables,
                        // reopen, recreate the schema. The saves below therefore replace, rather
                        // than merge with, any rows left from a previous account. The schema has
                        // to exist again before the Initializer calls write to it.
                        SugarContext.terminate();
                        SchemaGenerator schemaGenerator = new SchemaGenerator(getActivity().getApplicationContext());
                        schemaGenerator.deleteTables(new SugarDb(getActivity().getApplicationContext()).getDB());
                        SugarContext.init(getActivity().getApplicationContext());
                        schemaGenerator.createDatabase(new SugarDb(getActivity().getApplicationContext()).getDB());

                        // Save the notifications and the bar color in the app's preferences
                        SharedPreferences prefs2 = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs2.edit();

                        // Notifications
                        JSONArray notificationsArray = jsonResponse.optJSONArray("notifications");
                        // Stored as the raw JSON array text. If the key is absent or not an array,
                        // the previously stored value is left untouched.
                        if (notificationsArray != null) {
                            editor.putString("notifications_json", notificationsArray.toString());
                            editor.apply();
                        }
                        // The color is written only when the key is present, so an older value
                        // survives a response without it.
                        if(jsonResponse.has("web_app_barcolor")) {
                            String webAppBarColor = jsonResponse.optString("web_app_barcolor", null);
                            if (webAppBarColor != null) {
                                editor.putString("webappbarcolor", webAppBarColor);
                                editor.apply();
                            }
                        }

                        // Parse the JSON and write the data to the database
                        Initializer.save_profile(getContext(), jsonResponse, emailValue, passwordValue);
                        Initializer.save_events(jsonResponse);
                        Initializer.save_seasons(jsonResponse);
                        Initializer.save_tickets(jsonResponse);
                        Initializer.save_points(jsonResponse);
                        Initializer.save_socials(jsonResponse);
                        Initializer.save_previous_seasons(jsonResponse);


                        // Redirect to the app's main screen, MainActivity
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        // Login failed, show the user a message
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        builder.setTitle(R.string.wrong_credentials)
                                .setMessage(R.string.wrong_credentials_check)
                                .setNegativeButton(R.string.Cancel, (dialog, id) -> dialog.dismiss());
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        loginButton.setEnabled(true);
                        hideProgress(loginButton, R.string.Login);
                    }
                } catch (JSONException e) {
                    // Error while parsing the JSON
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setTitle(R.string.wrong_credentials)
                            .setMessage(R.string.wrong_credentials_check)
                            .setNegativeButton(R.string.Cancel, (dialog, id) -> dialog.dismiss());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    loginButton.setEnabled(true);
                    hideProgress(loginButton, R.string.Login);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Connection error, show the user a message
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle(R.string.no_internet)
                        .setMessage(R.string.no_internet_connection)
                        .setNegativeButton(R.string.Cancel, (dialog, id) -> dialog.dismiss());
                AlertDialog dialog = builder.create();
                dialog.show();
                loginButton.setEnabled(true);
                hideProgress(loginButton, R.string.Login);
            }
        });
    }

    /**
     * Bound in onViewCreated and read at click time by checkLogin and saveToSharedPreferences.
     */
    private AutoCompleteTextView email;
    private EditText password;

    /**
     * Returns at most one entry, the last saved email, or an empty list before any successful
     * login, so the dropdown offers nothing on first use.
     */
    private List<String> getSavedEmails() {
        // Read the email from SharedPreferences
        SharedPreferences pref = getActivity().getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);

        List<String> lst = new ArrayList<>();
        String email = pref.getString("Email", null);
        if(email != null) {
            lst.add(email);
        }
        return lst;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        application = (PGS_MainApplication) getActivity().getApplication();

        // Delete the old data and create it anew
        SugarContext.terminate();
        SchemaGenerator schemaGenerator = new SchemaGenerator(getActivity().getApplicationContext());
        schemaGenerator.deleteTables(new SugarDb(getActivity().getApplicationContext()).getDB());
        SugarContext.init(getActivity().getApplicationContext());
        schemaGenerator.createDatabase(new SugarDb(getActivity().getApplicationContext()).getDB());


        loginButton = view.findViewById(R.id.loginButton);

        // Find the AutoCompleteTextView
        email = view.findViewById(R.id.email);
        password = view.findViewById(R.id.password);


        // List of saved emails
        List<String> savedEmails = getSavedEmails();

        // Set the adapter on the AutoCompleteTextView
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, savedEmails);
        email.setAdapter(adapter);


        email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the Done action is consumed; returning false for any other action leaves it
                // to the default handling.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    // Hide the keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    // Hide the keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    return true;
                }
                return false;
            }
        });

        // Disabling the button while a request is pending keeps repeated taps from starting
        // parallel logins.
        loginButton.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            showProgress(loginButton, (progressParams -> {
                progressParams.setButtonTextRes(R.string.loading);
                progressParams.setProgressColor(Color.BLACK);
                // The progress library's configuration lambda is a Kotlin function, so it must
                // return Unit.
                return Unit.INSTANCE;
            }));
            loginButton.setEnabled(false);
            checkLogin();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so the fragment does not keep the destroyed view hierarchy
        // reachable.
        binding = null;
    }

}
