/*
 * Hosts the signed-in wallet screen. Five tab fragments live in static fields, sit stacked in one
 * container, and are switched by hiding them all and showing one from the bottom navigation
 * listener. The listener also sets status bar colours, blocks screen capture and sets screen
 * brightness for each tab. onCreate styles the window, then shows FirstFragment and stops if no
 * User with id 1 is stored. Otherwise it configures the image loader, restores or creates the
 * tabs, and wires push handling: it reads a flag in fcm_prefs to refresh and open the notification
 * menu, and sends the FCM token to the server with the stored user's credentials.
 */
package com.norsalor.wallet;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.norsalor.wallet.Objects.User;
import com.norsalor.wallet.fullscreendialog.FullScreenDialogFragment;
import com.norsalor.wallet.ticket.TicketView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements TeamFragment.OnBuyNowListener {

    /**
     * Assigned from the app_name string at the start of onCreate and used as the notification
     * channel id, so it is null until the first onCreate runs.
     */
    public static String APP_NAME; // Define a variable to store the custom App Name

    /**
     * Holds the previous tab's fragment until the listener reassigns it, which lets the My_season
     * branch tell whether the user is coming from the tickets tab.
     */
    private Fragment selectedFragment = null;
    /**
     * Static so the instances and activeFragment outlive one activity instance; onCreate compares
     * activeFragment against them to decide which tab to restore.
     */
    public static Fragment teamFragment;
    public static Fragment myTicketsFragment;
    public static Fragment socialsFragment;
    public static Fragment mySeasonFragment;
    public static Fragment profileFragment;
    public static Fragment activeFragment;
    /**
     * Count of fan cards already reflected in the season list; it is compared with the tickets
     * fragment's value and raised by one per refresh.
     */
    private Integer FanCards = 0;

    private SharedPreferences sharedPref;
    private BottomNavigationView bottomNav;
    private PGS_MainApplication application;

    private User prof;

    /**
     * Status bar colour captured at the end of window styling in onCreate; each tab switch starts
     * from it before any tab-specific colour is applied.
     */
    private int originalStatusBarColor;
    /**
     * Light status bar and light navigation bar icon flags, applied only in light mode so the
     * icons stay dark on a light background.
     */
    private int uiOptions;

    private static final int RC_NOTIFICATIONS = 99;
    private NotificationManager notificationManager;
    private ActivityResultLauncher<String> requestPermissionLauncher;

    /**
     * Runs on every tab selection, including reselecting the current tab, and always returns true
     * so the item stays highlighted.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navListener = item -> {
        hideKeyboard();
        int id = item.getItemId();

        // Reset to original color first
        Window window = getWindow();
        // Restoring first undoes any colour the Socials branch set on a previous switch.
        window.setStatusBarColor(originalStatusBarColor);
        View decor = window.getDecorView();

        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isDark = (nightModeFlags == Configuration.UI_MODE_NIGHT_YES);

        View decorView = getWindow().getDecorView();
        if (!isDark) {
            decorView.setSystemUiVisibility(uiOptions);
        } else {
            // In dark mode the light-icon flags are not applied; only the background colour is
            // set.
            window.setStatusBarColor(getResources().getColor(R.color.background_color));
        }

        // Leaving or reselecting the season tab resets the brightness that setBrightnessHigh
        // raised; reselecting season raises it again further down.
        if (activeFragment == mySeasonFragment) {
            ((MySeasonFragment) mySeasonFragment).restoreBrightness();
        }

        // Capture blocking is cleared on every switch and set again only for the tickets and
        // season tabs, so no other tab keeps it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        if (id == R.id.Home) {
            selectedFragment = teamFragment;

        } else if (id == R.id.My_tickets) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


            selectedFragment = myTicketsFragment;

        } else if (id == R.id.My_season) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            if (myTicketsFragment instanceof MyTicketsFragment) {
                MyTicketsFragment myTicketsFrag = (MyTicketsFragment) myTicketsFragment;
                Integer newFanCard = myTicketsFrag.getNewFanCard();
                // Since selectedFragment still holds the previous tab here, the refresh happens
                // only when moving straight from tickets to season. Example: FanCards 0 and
                // getNewFanCard 1 gives FanCards 1 and one refresh; the next such switch with the
                // value still 1 does nothing.
                if (selectedFragment == myTicketsFragment && !Objects.equals(newFanCard, FanCards)) {
                    FanCards = FanCards + 1;
                    if (MainActivity.mySeasonFragment instanceof MySeasonFragment) {
                        MySeasonFragment mySeasonFragment = (MySeasonFragment) MainActivity.mySeasonFragment;
                        mySeasonFragment.refreshSeasonList();
                    } else {
                        Log.e("Error", "mySeasonFragment is not an instance of MySeasonFragment or is null.");
                    }
                }
            }

            // Brightness is raised only when the season fragment reports seasons to show.
            if (!((MySeasonFragment) mySeasonFragment).noSeasonsAvailable()) ((MySeasonFragment) mySeasonFragment).setBrightnessHigh();
            selectedFragment = mySeasonFragment;
        } else if (id == R.id.Profile) {
            selectedFragment = profileFragment;

        } else if (id == R.id.Socials) {
            ((SocialsFragment)socialsFragment).setupUI(((SocialsFragment)socialsFragment).view);
            // Tapping Socials while it is already shown only hides its web container and returns
            // early, so no transaction runs.
            if (activeFragment == socialsFragment) {
                ((SocialsFragment)socialsFragment).HideFragmentContainerWeb();
                return true;
            }
            // While the web container is open, the status bar takes the login background colour;
            // isLightColor picks dark icons for a light colour and clears the flags, giving light
            // icons, for a dark one.
            if ( ((SocialsFragment)socialsFragment).fragmentContainerWeb.getVisibility() == View.VISIBLE) {
                // change topbar to login_background
                window.setStatusBarColor(getResources().getColor(R.color.login_background));
                // change icons to white if it is dark
                if (isLightColor(getResources().getColor(R.color.login_background))) {
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decor.setSystemUiVisibility(0);
                }
            }
            selectedFragment = socialsFragment;
        }

        // Hiding all five before showing one keeps exactly one tab visible even if the bookkeeping
        // drifted; no transaction runs when the chosen tab is already active.
        if (selectedFragment != null && selectedFragment != activeFragment) {
            FragmentTransaction transaction = MainActivity.this.getSupportFragmentManager().beginTransaction();
            transaction.hide(teamFragment).hide(myTicketsFragment).hide(mySeasonFragment).hide(profileFragment).hide(socialsFragment);
            transaction.show(selectedFragment).commit();
            activeFragment = selectedFragment;
        }
        return true;
    };


    /**
     * Back presses are handled only when the fragment tagged "dialog" is a
     * FullScreenDialogFragment. super is never called, so otherwise the press has no effect.
     */
    @Override
    public void onBackPressed() {
        // Check if FullScreenDialogFragment is in the foreground
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog");

        if (fragment instanceof FullScreenDialogFragment) {
            // Handle onBackPressed in the fragment
            FullScreenDialogFragment dialogFragment = (FullScreenDialogFragment) fragment;
            dialogFragment.onDiscardButtonClick(); // Call method to handle back action in the fragment
        }
    }


    /**
     * Must run after APP_NAME is set because the channel id is that name; it also fills
     * notificationManager, which scheduleNotification relies on.
     */
    private void createNotificationChannel() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel(APP_NAME, "channel_name",
                NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription("channel_description");
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Schedules one local notification delay milliseconds from now on the elapsed-realtime clock,
     * waking the device. For example, a delay of 60000 fires a minute after the call even through
     * sleep.
     */
    public void scheduleNotification(Context context, long delay, String title, String messageContent) {
        // Removes every notification this app currently shows before scheduling the new one.
        notificationManager.cancelAll();

        Intent notificationIntent = new Intent(context, MyNotificationPublisher.class);
        notificationIntent.putExtra(MyNotificationPublisher.NOTIFICATION_ID, 0);
        notificationIntent.putExtra(MyNotificationPublisher.KEY_EXPAND, false);
        notificationIntent.putExtra(MyNotificationPublisher.KEY_MULTIPLE, false);
        notificationIntent.putExtra(MyNotificationPublisher.KEY_SOUND, true);
        notificationIntent.putExtra(MyNotificationPublisher.KEY_MESSAGE, messageContent);
        notificationIntent.putExtra(MyNotificationPublisher.KEY_TITLE, title);

        // Same request code 0 plus FLAG_CANCEL_CURRENT means a pending alarm scheduled earlier is
        // replaced rather than duplicated.
        int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, flags);

        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Copies the device configuration and pins fontScale to 1.0 so the system font-size
        // setting does not resize this activity's text. The override has to be applied before any
        // resources are fetched.
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f; // ignore user system font scale
        applyOverrideConfiguration(override);
        super.attachBaseContext(newBase);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState keeps the fragment manager from restoring old
        // fragments; the static fields are used to rebuild the tabs instead.
        super.onCreate(null);

        APP_NAME = getString(R.string.app_name);
        createNotificationChannel();

        Log.d("FCM-LIFECYCLE", "\ud83d\udfe2 MainActivity \u2192 onCreate()");

        // Android 13+ (API 33) Notification Permission Request
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and above, the notification permission is requested on every creation; the
            // result is not read here.
            requestPermissions(
                    new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                    RC_NOTIFICATIONS
            );
        }

        application = (PGS_MainApplication) getApplication();

        // The stored user with id 1 marks a signed-in session and supplies the credentials for
        // both server calls.
        prof = User.findById(User.class, 1L);

        setContentView(R.layout.fragment_second);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setNavigationBarColor(getResources().getColor(R.color.bar_gray));

        View decorView = getWindow().getDecorView();
        uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

        boolean isDark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        // On a new instance bottomNav is still null here, so only the window part of the tint
        // applies; the navigation tints are set again further down.
        applyThemeBasedTint();

        if (!isDark) {
            decorView.setSystemUiVisibility(uiOptions);
        } else {
            window.setStatusBarColor(getResources().getColor(R.color.background_color));
        }
        // Read after the dark or light styling so tab switches restore this exact colour.
        originalStatusBarColor = window.getStatusBarColor();

        // Without a stored user the login flow replaces the content and the rest of setup is
        // skipped, including the listener, the image loader and token registration.
        if (prof == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.SecondFragment, new FirstFragment()).commit();
            return;
        }

        File cacheDir = StorageUtils.getCacheDirectory(this);

        // Caps decoded image size at 480 by 800 for the memory and disk caches, with a 2 MB memory
        // cache and a disk cache limited to 100 files.
        int maxWidth = 480;
        int maxHeight = 800;
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(maxWidth, maxHeight) // default = device screen dimensions
                .diskCacheExtraOptions(maxWidth, maxHeight, null)
                .threadPoolSize(3) // default
                .threadPriority(Thread.NORM_PRIORITY - 2) // default
                .tasksProcessingOrder(QueueProcessingType.FIFO) // default
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024)) // 2 Mb
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13) // default
                .diskCache(new UnlimitedDiskCache(cacheDir)) // default
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .diskCacheFileCount(100) // default unlimited
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator()) // default
                .imageDownloader(new BaseImageDownloader(this)) // default
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple()) // default
                .build();
        ImageLoader.getInstance().init(config);

        bottomNav = findViewById(R.id.bottomNavigationView);


        // clear disk cache
        if (application.isNetworkAvailable()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Clear the disk cache of UIL
                    ImageLoader.getInstance().clearDiskCache();
                }
            });
            thread.start();
        }


        // A non-null activeFragment means an earlier instance existed in this process. New
        // fragment instances are made and the same tab is chosen again, and since the listener is
        // not attached yet, setSelectedItemId only highlights the item.
        if (activeFragment != null) {
            if (activeFragment == teamFragment) {
                recreateFragments();
                activeFragment = teamFragment;
                bottomNav.setSelectedItemId(R.id.Home);
            } else if (activeFragment == myTicketsFragment) {
                recreateFragments();
                activeFragment = myTicketsFragment;
                bottomNav.setSelectedItemId(R.id.My_tickets);
            } else if (activeFragment == mySeasonFragment) {
                recreateFragments();
                activeFragment = mySeasonFragment;
                bottomNav.setSelectedItemId(R.id.My_season);
            } else if (activeFragment == profileFragment) {
                recreateFragments();
                activeFragment = profileFragment;
                bottomNav.setSelectedItemId(R.id.Profile);

            }  else if (activeFragment == socialsFragment) {
                recreateFragments();
                activeFragment = socialsFragment;
                bottomNav.setSelectedItemId(R.id.Socials);

            }
        } else {
            // First creation in the process: make all five tabs and start on Home.
            teamFragment = new TeamFragment();
            myTicketsFragment = new MyTicketsFragment();
            mySeasonFragment = new MySeasonFragment();
            profileFragment = new ProfileFragment();
            socialsFragment = new SocialsFragment();

            activeFragment = teamFragment;
        }


        // Each tab is added hidden under tags "1" to "5", and then only activeFragment is shown.
        // Later switches hide and show these instances and never replace them.
        getSupportFragmentManager().beginTransaction().add(R.id.flFragment, socialsFragment, "5").hide(socialsFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.flFragment, profileFragment, "4").hide(profileFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.flFragment, mySeasonFragment, "3").hide(mySeasonFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.flFragment, myTicketsFragment, "2").hide(myTicketsFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.flFragment, teamFragment, "1").hide(teamFragment).commit();
        getSupportFragmentManager().beginTransaction().show(activeFragment).commit();

        if (isDark) {
            bottomNav.setItemIconTintList(getResources().getColorStateList(R.color.nav_selector));
            bottomNav.setItemTextColor(getResources().getColorStateList(R.color.nav_selector));
        } else {
            bottomNav.setItemIconTintList(getResources().getColorStateList(R.color.nav_selector_light));
            bottomNav.setItemTextColor(getResources().getColorStateList(R.color.nav_selector_light));
        }

        // Relies on the navigation view's first child being its menu view. The Socials item loses
        // its tint so its selector drawable shows its own colours.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNav.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View v = menuView.getChildAt(i);
            if (v instanceof BottomNavigationItemView) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) v;
                if (itemView.getId() == R.id.Socials) {
                    itemView.setIconTintList(null);
                    itemView.setIcon(getDrawable(R.drawable.tabbarlogoselector));
                }
            }
        }

        // Attached only after the restored tab is highlighted, so later calls to setSelectedItemId
        // also run the listener.
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        // Enlarge the logo in the socials tab
        float scale = 1.9f;
        // Vertical shift in dp for the enlarged Socials item.
        float offsetDp = 10;

        // Posted so it runs after the navigation view has laid out its items. Example: 10 dp at
        // density 2.75 gives a 27.5 px downward shift, together with a 1.9 times scale.
        bottomNav.post(() -> {
            View item = bottomNav.findViewById(R.id.Socials);
            if (item != null) {
                item.setScaleX(scale);
                item.setScaleY(scale);
                // SHIFT vertically (convert dp to px using density)
                float dp = offsetDp; // shift down by 10dp
                float pxOffset = dp * getResources().getDisplayMetrics().density;
                item.setTranslationY(pxOffset); // positive = move down
            }
        });


        // Create the notification channel
        NotificationUtils.createNotificationChannel(this);

        // The "data" prefs (fcm_prefs) hold the flag for generic push opens
        SharedPreferences dataPrefs = getSharedPreferences("fcm_prefs", MODE_PRIVATE);

        // After a tap on a generic push, open the bell menu
        if (dataPrefs.getBoolean("open_notifications_on_launch", false)) {
            // clear the flag so we don't re-open on rotation or re-create
            dataPrefs.edit().remove("open_notifications_on_launch").apply();

            // Refresh notifications and when done:
            RefreshData(() -> {
                // Ensure the Home tab is selected
                bottomNav.setSelectedItemId(R.id.Home);
                // Post to the next UI frame so the fragment is ready
                bottomNav.post(() -> {
                    // The flag's RefreshData callback selects Home, which runs the listener, then
                    // shows the notification menu one frame later once the tab is visible.
                    if (teamFragment instanceof TeamFragment) {
                        ((TeamFragment) teamFragment).show_notifications_menu();
                    }
                });
            });
        }

        // Register this device token on the server
        if(sharedPref==null) sharedPref = this.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // Sets device_mute to "false" only when it is missing or empty, keeping any earlier
        // choice. On a token failure the server call still runs with any previously stored token.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            SharedPreferences.Editor editor = sharedPref.edit();
            if(sharedPref.getString("device_mute", "").isEmpty())editor.putString("device_mute", "false");
            if (!task.isSuccessful()) {
                Log.w(TicketView.TAG, "Fetching FCM registration token failed", task.getException());
                editor.apply();
                registerNotificationtoServer();
                return;
            }

            // The new token overwrites the stored one before registration reads it back from
            // preferences.
            String token = task.getResult();
            editor.putString("device_token", token);
            Log.d(TicketView.TAG, "FCM Registration Token received");
            editor.apply();
            registerNotificationtoServer();
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return this newer one for an instance that
        // is already running.
        setIntent(intent);  // update the Activity's current Intent
        Log.d("FCM-LIFECYCLE", "\ud83d\udfe1 MainActivity \u2192 onNewIntent()");

        // same logic as onCreate
        SharedPreferences dataPrefs = getSharedPreferences("fcm_prefs", MODE_PRIVATE);
        // The flag is removed before the refresh starts, so a later recreation or intent does not
        // open the menu again.
        if (dataPrefs.getBoolean("open_notifications_on_launch", false)) {
            dataPrefs.edit().remove("open_notifications_on_launch").apply();

            RefreshData(() -> {
                bottomNav.setSelectedItemId(R.id.Home);
                bottomNav.post(() -> {
                    if (teamFragment instanceof TeamFragment) {
                        ((TeamFragment) teamFragment).show_notifications_menu();
                    }
                });
            });
        }
    }


    /**
     * Posts the stored user's email and password with action mynotifications to the API. A
     * "notifications" array in the reply is saved as a string under notifications_json in
     * MyPreferences. onComplete runs once after success, a JSON parse error or a network failure
     * alike, so callers always continue.
     */
    protected void RefreshData(Runnable onComplete) {
        final String service_url = ((PGS_MainApplication) this.getApplication()).API_URL + "mobileapp/api.php";
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();

        // post params
        User user = User.findById(User.class, 1L);
        // Expects the user with id 1 to exist, as in onCreate after the early return.
        String em = user.getEmail();
        String ps = user.getPassword();
        params.add("lg_email", em);
        params.add("lg_psw", ps);
        params.add("action_request", "mynotifications");
        params.add("version", this.getResources().getString(R.string.version));

        client.post(service_url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String str = null;
                try {
                    str = new String(responseBody, StandardCharsets.UTF_8);
                    JSONObject json = new JSONObject(str);
                    // Save notifications JSON into SharedPreferences
                    SharedPreferences prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    JSONArray arr = json.optJSONArray("notifications");
                    // A reply without the array leaves the previously saved notifications
                    // untouched.
                    if (arr != null) {
                        editor.putString("notifications_json", arr.toString());
                        editor.apply();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                } finally {
                    // make sure we always fire off the done() callback
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // on failure still fire done() so your UI isn't stuck
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
    }


    /**
     * Does nothing until a token has been stored. Otherwise it posts the token, mute flag, the
     * JVM's os.version property, device type "2" and the default locale language. Both response
     * callbacks are empty, so the result is neither checked nor retried.
     */
    private void registerNotificationtoServer() {
        String token = sharedPref.getString("device_token", "");
        String mute = sharedPref.getString("device_mute", "");
        if(token.isEmpty()) return;
        String service_url = application.API_URL + "mobileapp/api.php";
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        // post params
        User user = User.findById(User.class, 1L);
        String em = user.getEmail();
        String ps = user.getPassword();
        params.add("lg_email", em);
        params.add("lg_psw", ps);
        params.add("action_request", "register_notification");
        params.add("version", this.getResources().getString(R.string.version));
        params.add("member_device_token", token);
        params.add("member_device_mute", mute);
        params.add("member_device_os", System.getProperty("os.version"));
        params.add("member_device_type_fk", "2");
        params.add("member_device_lang",Locale.getDefault().getLanguage());

        client.post(service_url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }


    /**
     * Uses the 0.299, 0.587 and 0.114 luma weights and treats darkness below 0.5 as light. White
     * gives 0, so it is light; pure red gives 1 minus 0.299, which is 0.701, so it is dark.
     */
    private boolean isLightColor(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.5;
    }

    /**
     * Only replaces the static references with new, unattached instances. The caller must reassign
     * activeFragment and add them to the fragment manager.
     */
    private void recreateFragments(){
        teamFragment = new TeamFragment();
        myTicketsFragment = new MyTicketsFragment();
        mySeasonFragment = new MySeasonFragment();
        profileFragment = new ProfileFragment();
        socialsFragment = new SocialsFragment();
    }

    /**
     * Applies the navigation bar colors and tints based on the current theme (light/dark).
     * This method is called on onCreate and should also be called in onConfigurationChanged if handled.
     */
    private void applyThemeBasedTint() {

        // Night mode is read from the current configuration, the same test used in onCreate and
        // the listener.
        boolean isDark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        // Update Window Flags/Colors

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        if (!isDark) {
            decorView.setSystemUiVisibility(uiOptions);
        } else {
            window.setStatusBarColor(getResources().getColor(R.color.background_color));
        }



        // Skipped while bottomNav is unset, as on the call in onCreate before the view is found.
        if (bottomNav != null) {
            // Apply the correct dynamic tints based on the theme
            if (isDark) {
                bottomNav.setItemIconTintList(getResources().getColorStateList(R.color.nav_selector));
                bottomNav.setItemTextColor(getResources().getColorStateList(R.color.nav_selector));
            } else {
                bottomNav.setItemIconTintList(getResources().getColorStateList(R.color.nav_selector_light));
                bottomNav.setItemTextColor(getResources().getColorStateList(R.color.nav_selector_light));
            }
        }
    }

    /**
     * Only acts when some view holds focus, because its window token is needed to hide the
     * keyboard.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onBuyNow() {
        // Selecting the Socials item runs the navigation listener, which performs the actual tab
        // switch.
        if (bottomNav != null) {
            bottomNav.setSelectedItemId(R.id.Socials);
        }
    }
}
