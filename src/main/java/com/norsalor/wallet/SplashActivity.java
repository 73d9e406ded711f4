/*
 * Runs the launch screen: it shows a pulsing animation while deciding which activity comes next,
 * then starts that activity and closes itself. A launch from a system-tray push notification is
 * sent straight to MainActivity unless the process is cold-starting. Otherwise, when online, a
 * version check comes first. For a stored user it is followed by a login request whose reply
 * migrates local tables, refreshes stored data through Synchronizer and saves notifications and a
 * bar color to preferences. The callbacks record the choice in the intent field and set finish,
 * and a Handler polls that flag and launches the chosen activity once it is true.
 */
package com.norsalor.wallet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orm.SugarRecord;
import com.norsalor.wallet.Objects.Links;
import com.norsalor.wallet.Objects.Points;
import com.norsalor.wallet.Objects.User;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class SplashActivity extends AppCompatActivity {
    /**
     * Milliseconds before the first check of finish and between later checks, so the next screen
     * never opens sooner than this.
     */
    private static final int SPLASH_DELAY = 3600;
    private PulsatorLayout pulsator;
    /**
     * Becomes true once intent holds the next screen; it is read by the polling runnable posted in
     * onCreate.
     */
    private boolean finish = false;
    private Intent intent;
    /**
     * Created when the activity is constructed, so it uses that thread's looper and its posted
     * runnables run on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Copies the system configuration with fontScale fixed at 1.0, so the user's font size
        // setting does not resize this screen's text. The override is applied here because it must
        // be in place before resources are first used.
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.fontScale = 1.0f; // Disable font scaling
        applyOverrideConfiguration(config);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PGS_MainApplication application = (PGS_MainApplication) getApplication();
        Log.d("coldstart", String.valueOf(PGS_MainApplication.wasColdStart));

        Intent incomingIntent = getIntent();
        Bundle extras = incomingIntent.getExtras();

        boolean isFCMLaunch = false;

        // Check if this is a system-tray push notification launch
        if (extras != null) {
            // Matching is by substring, so any extra key containing "google", "from" or
            // "collapse_key" (for example "google.message_id") marks a notification launch. One
            // match is enough; the remaining keys are only logged.
            for (String key : extras.keySet()) {
                // Log every extra key to catch what FCM sends
                Log.d("SplashIntent", "🔍 extra key: " + key);

                // FCM system tray messages typically contain one or more of these
                if (key.contains("google") || key.contains("from") || key.contains("collapse_key")) {
                    isFCMLaunch = true;
                }
            }
        }

        if (isFCMLaunch) {
            Log.d("SplashActivity", "🚫 FCM system notification launch — redirecting to MainActivity");

            Intent goToMain = new Intent(this, MainActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already in the task instead
            // of stacking a new one. The extra asks it to show notifications.
            goToMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            goToMain.putExtra("navigate_to_notifications", true);

            // Flag to handle navigation after activity is fully restored
            getSharedPreferences("fcm_prefs", MODE_PRIVATE)
                    .edit()
                    .putBoolean("open_notifications_on_launch", true)
                    .apply();

            // Only redirect right away when this is not a cold start
            if (!PGS_MainApplication.wasColdStart) {
                // On a warm start the splash ends here, with no animation, version check or sync.
                // On a cold start goToMain is never started and the normal flow below runs, so the
                // stored preference flag is the only signal carried forward.
                startActivity(goToMain);
                finish();
                return;
            }
        }
        // Cleared after the check, so a later launch of this activity in the same process counts
        // as warm.
        PGS_MainApplication.wasColdStart = false;

        // Set the status bar color programmatically
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the status and navigation bar colors set
        // below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Clear flag to ensure the system bars are not transparent
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.setStatusBarColor(getResources().getColor(R.color.white));
        window.setNavigationBarColor(getResources().getColor(R.color.white));

        // Apply icon color based on theme
        View decorView = getWindow().getDecorView();
        // Dark mode is read from the night bits of uiMode. The bar icons are switched to dark only
        // in light mode.
        boolean isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if (!isDarkMode) {
          decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

        // Set the layout
        setContentView(R.layout.activity_splash);

        // Start the pulsator
        pulsator = findViewById(R.id.pulsator);
        pulsator.start();

        // Login state is read once, before any network call, and the version callback below uses
        // this captured value.
        boolean isUserLoggedIn = checkUserLoginStatus();

        // When online, a false or failed version check leads to UpdateActivity. A valid check
        // sends a device with no stored user to LoginActivity, and sends a stored user to
        // Synchronize, which chooses the next screen itself and sets finish through the callback.
        if (application.isNetworkAvailable()) {
            // Check version first, then proceed with the rest of the activity
            CheckVersion(isValid -> {
                if (isValid) {
                    if (!isUserLoggedIn) {
                        intent = new Intent(SplashActivity.this, LoginActivity.class);
                        finish = true;
                    } else {
                        // Proceed to synchronize
                        Synchronize(() -> finish = true);
                    }
                } else {
                    intent = new Intent(SplashActivity.this, UpdateActivity.class);
                    finish = true;
                }
            });
        } else {
            // If there's no network, skip synchronization and go to the appropriate activity
            if (!isUserLoggedIn) {
                intent = new Intent(SplashActivity.this, LoginActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, MainActivity.class);
            }
            finish = true;
        }

        // Delay to finish the splash screen
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Keep waiting until the next screen has been decided
                if (!finish) {
                    // Until a callback sets finish, the check repeats every SPLASH_DELAY. For
                    // example, if sync completes at 5 s, the checks at 3.6 s and 7.2 s give a
                    // launch at 7.2 s. The offline path sets finish before posting, so it launches
                    // at the first check.
                    handler.postDelayed(this, SPLASH_DELAY);
                } else {
                    // Start the next activity after the synchronization completes
                    startActivity(intent);
                    // Finishing removes the splash, so pressing back on the next screen does not
                    // return here.
                    finish();
                }
            }
        }, SPLASH_DELAY);
    }

    // A splash that is left before it ends opens no next screen
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    // Callback interface for passing the result of the version check
    public interface OnVersionCheckCallback {
        /**
         * Receives true only when the server's reply confirmed the version.
         */
        void onResult(boolean isValid);
    }

    // Method to check API version asynchronously
    private void CheckVersion(OnVersionCheckCallback callback) {
        // Posts the app's version string resource and reads api_version_valid from the JSON reply.
        // A missing key, a body that is not JSON or a failed request all report false, which
        // onCreate routes to UpdateActivity.
        String url = ((PGS_MainApplication) getApplication()).API_URL + "mobileapp/api-version.php";
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();

        // Add version parameter to the request
        params.add("version", getResources().getString(R.string.version));

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String responseString = new String(responseBody, StandardCharsets.UTF_8);
                    JSONObject jsonResponse = new JSONObject(responseString);
                    boolean apiVersionValid = jsonResponse.optBoolean("api_version_valid", false);

                    // Pass the result of the version check to the callback
                    callback.onResult(apiVersionValid);
                } catch (Exception e) {
                    callback.onResult(false); // Assume invalid on error
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Assume invalid if the request fails
                callback.onResult(false);
            }
        });
    }

    // Method to synchronize data after the version check is complete
    private void Synchronize(Runnable onComplete) {
        // Logs in again with the stored credentials. On a successful login it brings local tables
        // up to date and refreshes stored data before choosing MainActivity. The success and
        // failure handlers set intent, mark finish and run onComplete.
        PGS_MainApplication application = (PGS_MainApplication) getApplication();
        String url = application.API_URL + "mobileapp/api.php";
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();

        // Retrieve the stored user from the database
        User user = User.findById(User.class, 1L);

        // onCreate calls this only when checkUserLoginStatus found user 1. The same email and
        // password are passed to update_profile after a successful login.
        String Email = user.getEmail();
        String Password = user.getPassword();

        // Add parameters to the request
        params.add("lg_email", Email);
        params.add("lg_psw", Password);
        // The reply to this login request carries login_status and the data that is handed to
        // Synchronizer and saved to preferences below.
        params.add("action_request", "login");
        params.add("version", getResources().getString(R.string.version));

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody, StandardCharsets.UTF_8);
                try {
                    JSONObject jsonResponse = new JSONObject(responseString);

                    // getBoolean throws JSONException when login_status is missing or not a
                    // boolean, which leads to LoginActivity through the catch below.
                    if (jsonResponse.getBoolean("login_status")) {

                        // Check for missing columns and handle them gracefully
                        SugarRecord.executeQuery("CREATE TABLE IF NOT EXISTS LINKS (  INSTAGRAM text,  YOUTUBE text,  TWITTER text,  ID integer PRIMARY KEY,  SHOP text,  FACEBOOK text,  WEBSITE text,  KITS text,  ACCESSORIES text,  CLOTHES text,  SHOWTICKETINGSITE text)");
                        SugarRecord.executeQuery("CREATE TABLE IF NOT EXISTS PREVIOUS_SEASON (  ID integer PRIMARY KEY,  SEAT text,  CSONUMBER text,  BARCODE text)");

                        // Each probe below reads one getter from the first Links row and adds that
                        // column when the getter returns null. Null can also mean the column
                        // exists but holds no value, in which case ALTER fails and the exception
                        // is ignored. With no Links row, lk is null, the getter throws, and the
                        // step is skipped the same way.
                        Links lk = SugarRecord.first(Links.class);

                        try {
                            if (lk.getKits() == null) {
                                SugarRecord.executeQuery("ALTER TABLE LINKS ADD COLUMN KITS text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (lk.getAccessories() == null) {
                                SugarRecord.executeQuery("ALTER TABLE LINKS ADD COLUMN ACCESSORIES text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (lk.getClothes() == null) {
                                SugarRecord.executeQuery("ALTER TABLE LINKS ADD COLUMN CLOTHES text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (lk.getShow_ticketing_site() == null) {
                                SugarRecord.executeQuery("ALTER TABLE LINKS ADD COLUMN SHOWTICKETINGSITE text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (lk.getTiktok() == null) {
                                SugarRecord.executeQuery("ALTER TABLE LINKS ADD COLUMN TIKTOK text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (lk.getTelegram() == null) {
                                SugarRecord.executeQuery("ALTER TABLE LINKS ADD COLUMN TELEGRAM text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (lk.getViber() == null) {
                                SugarRecord.executeQuery("ALTER TABLE LINKS ADD COLUMN VIBER text");
                            }
                        } catch (Exception ignored) {}

                        // Applies the same probing to the loyalty and referral columns of USER,
                        // based on its first row.
                        User user = SugarRecord.first(User.class);

                        try {
                            if (user.getLoyalty_fullname() == null) {
                                SugarRecord.executeQuery("ALTER TABLE USER ADD COLUMN LOYALTYFULLNAME text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (user.getLoyalty_barcode() == null) {
                                SugarRecord.executeQuery("ALTER TABLE USER ADD COLUMN LOYALTYBARCODE text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (user.getLoyalty_name() == null) {
                                SugarRecord.executeQuery("ALTER TABLE USER ADD COLUMN LOYALTYNAME text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (user.getloyalty_surname() == null) {
                                SugarRecord.executeQuery("ALTER TABLE USER ADD COLUMN LOYALTYSURNAME text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (user.getLoyalty_loyaltyname() == null) {
                                SugarRecord.executeQuery("ALTER TABLE USER ADD COLUMN LOYALTYLOYALTYNAME text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (user.getLoyalty_season_name() == null) {
                                SugarRecord.executeQuery("ALTER TABLE USER ADD COLUMN LOYALTYSEASONNAME text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (user.getLoyalty_expire() == null) {
                                SugarRecord.executeQuery("ALTER TABLE USER ADD COLUMN LOYALTYEXPIRE text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (user.getReferralcode() == null) {
                                SugarRecord.executeQuery("ALTER TABLE USER ADD COLUMN REFERRALCODE text");
                            }
                        } catch (Exception ignored) {}

                        // Applies the same probing to POINTS; SHOWRANK is added as bool, while
                        // every other added column in this method is text.
                        Points ps = SugarRecord.first(Points.class);

                        try {
                            if (ps.getRank() == null) {
                                SugarRecord.executeQuery("ALTER TABLE POINTS ADD COLUMN RANK text");
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (ps.isShow_rank() == null) {
                                SugarRecord.executeQuery("ALTER TABLE POINTS ADD COLUMN SHOWRANK bool");
                            }
                        } catch (Exception ignored) {}

                        // Start updating different components in sequence
                        Synchronizer.update_tickets(jsonResponse);
                        Synchronizer.update_seasons(jsonResponse);
                        Synchronizer.update_events(jsonResponse);
                        Synchronizer.update_points(jsonResponse);
                        // These two calls receive the API base URL and the app version rather than
                        // the login reply.
                        Synchronizer.update_tickets_with_remove(application.API_URL, getResources().getString(R.string.version));
                        Synchronizer.update_seasons_with_remove(application.API_URL, getResources().getString(R.string.version));
                        Synchronizer.update_socials(jsonResponse);
                        Synchronizer.update_previous_seasons(jsonResponse);
                        // update_profile also receives the email and password that were just used
                        // for this login.
                        Synchronizer.update_profile(getApplication().getApplicationContext(), jsonResponse, Email, Password);

                        // SAVING NOTIFICATIONS TO SHARED PREFERENCES
                        SharedPreferences sharedPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // optJSONArray returns null when notifications is absent or is not an
                        // array; the previously stored notifications_json is then left unchanged.
                        JSONArray jsonArray = jsonResponse.optJSONArray("notifications");

                        if (jsonArray != null) {
                            // Save the JSON array as a string in SharedPreferences
                            editor.putString("notifications_json", jsonArray.toString());
                            editor.apply(); // Save the data
                        }

                        // SAVING WEBSITE MENU COLOR TO SHARED PREFERENCES
                        if (jsonResponse.has("web_app_barcolor")) {
                            // The color is saved under webappbarcolor only when the reply has the
                            // key; otherwise the earlier value stays in preferences.
                            String web_app_barcolor = jsonResponse.optString("web_app_barcolor", null);
                            if (web_app_barcolor != null) {
                                editor.putString("webappbarcolor", web_app_barcolor);
                                editor.apply();
                            }
                        }

                        // If login is successful, set the intent to MainActivity
                        intent = new Intent(SplashActivity.this, MainActivity.class);
                    } else {
                        // If login fails, set intent to LoginActivity
                        intent = new Intent(SplashActivity.this, LoginActivity.class);
                    }
                } catch (JSONException e) {
                    // Handle JSON parsing error
                    intent = new Intent(SplashActivity.this, LoginActivity.class);
                    finish = true; // Mark as finished on error
                    onComplete.run(); // Call the callback even in case of error
                } finally {
                    // Mark synchronization as complete
                    finish = true;
                    onComplete.run(); // Notify that synchronization is complete
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Handle network failure by redirecting to LoginActivity
                intent = new Intent(SplashActivity.this, LoginActivity.class);
                finish = true; // Mark as finished on failure
                onComplete.run();
            }
        });
    }

    // Method to check if the user is logged in by checking if the ID record with 1 exists
    private boolean checkUserLoginStatus() {
        // A User record with id 1 counts as a logged-in user; no other id is checked.
        User user = SugarRecord.findById(User.class, 1L);
        return user != null; // Return true if user exists, otherwise false
    }

}
