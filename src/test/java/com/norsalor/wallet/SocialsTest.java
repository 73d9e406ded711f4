/*
 * Tests the socials tab: tiles with external addresses start an ACTION_VIEW intent, and tiles with
 * site addresses load an in-app WebViewFragment. The tickets tile builds a login address for the
 * ticketing site. Each test logs in, selects the tab and drains the intents the main activity
 * started. The WebViewClient hooks are called directly on the client the fragment installed.
 * Several tests select Home and then Socials again so the tab rebuilds its tiles from changed
 * stored data.
 */
package com.norsalor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsalor.wallet.Objects.Links;
import com.norsalor.wallet.Objects.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public class SocialsTest extends AppTest {

    private MainActivity main;
    private BottomNavigationView nav;
    private View socials;

    /**
     * The main looper is idled before the fragment lookup so the tab's transaction has run; the
     * fragment manager tag used here is the one the tab is registered under.
     */
    private void openSocials() {
        main = logIn(ANNA, ANNA_PASSWORD).get();
        nav = main.findViewById(R.id.bottomNavigationView);
        nav.setSelectedItemId(R.id.Socials);
        shadowOf(Looper.getMainLooper()).idle();
        socials = main.getSupportFragmentManager().findFragmentByTag("5").getView();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what Main started for itself (its permission request)
        }
    }

    /** Taps a tile and returns the address the in-app web view was given. */
    private String openInApp(int tile) {
        socials.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped tile hands its address to the web fragment as the "url" argument; the
        // fragment is read back from its container.
        return web().getArguments().getString("url");
    }

    private WebViewFragment web() {
        return (WebViewFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_web);
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * A minimal top frame GET request with a gesture, so shouldOverrideUrlLoading can be called
     * without a real page load.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void tilesOpenLinksInAppOrOutsideAndTabAgainHidesWebView() {
        openSocials();
        // For this member's data, these four tiles are not in the tab's view at all.
        for (int empty : new int[]{R.id.layout_twitter, R.id.layout_tiktok, R.id.layout_accessories, R.id.layout_viber}) {
            assertNull(socials.findViewById(empty));
        }
        int[] outside = {R.id.layout_facebook, R.id.layout_instagram, R.id.layout_youtube, R.id.layout_telegram};
        String[] outsideUrls = {"https://www.facebook.com/example", "https://www.instagram.com/example",
                "https://www.youtube.com/@example", "https://t.me/example"};
        // Each outside tile starts an ACTION_VIEW intent carrying exactly its address, and is
        // checked in order against the expected addresses.
        for (int i = 0; i < outside.length; i++) {
            socials.findViewById(outside[i]).performClick();
            Intent intent = started();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(outsideUrls[i], intent.getDataString());
        }
        int[] inApp = {R.id.layout_website, R.id.layout_shop, R.id.layout_kits, R.id.layout_clothes};
        String[] inAppUrls = {"https://www.example.com/", "https://shop.example.com/",
                "https://shop.example.com/kits", "https://shop.example.com/clothes"};
        for (int i = 0; i < inApp.length; i++) {
            assertEquals(inAppUrls[i], openInApp(inApp[i]));
        }
        // The login address carries the email percent-encoded ("@" becomes %40), a 32 hex digit
        // password hash and the language code "en".
        assertTrue(openInApp(R.id.layout_tickets).matches(
                "http://localhost:8180/Site/webservice/mobilesite/login\\.auth\\.php\\?lg_email=anna%40example\\.com&lg_psw=[0-9a-f]{32}&lang=en"));
        // No in-app tile started an activity.
        assertNull(started());
        View container = socials.findViewById(R.id.fragment_container_web);
        assertEquals(View.VISIBLE, container.getVisibility());

        // Selecting the already selected tab again hides the web container.
        nav.setSelectedItemId(R.id.Socials);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void webViewShowsOverlayTintsStatusBarAndHandsAppLinksOn() {
        openSocials();
        openInApp(R.id.layout_website);
        View view = web().getView();
        WebView page = view.findViewById(R.id.webview);
        // Robolectric's shadow exposes the client the fragment set on the WebView, so its
        // callbacks can be driven without loading a page.
        WebViewClient client = shadowOf(page).getWebViewClient();
        // While a page loads, the overlay covers it and the WebView is hidden; once the page
        // finishes, the two swap back.
        client.onPageStarted(page, "https://www.example.com/", null);
        assertEquals(View.VISIBLE, view.findViewById(R.id.loadingOverlay).getVisibility());
        assertEquals(View.GONE, page.getVisibility());
        client.onPageFinished(page, "https://www.example.com/");
        assertEquals(View.GONE, view.findViewById(R.id.loadingOverlay).getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(Color.parseColor("#0B6E4F"), main.getWindow().getStatusBarColor());

        // Each app link or tel/mailto scheme is claimed by the client (true), and is passed on as
        // an ACTION_VIEW intent with the same address.
        for (String link : new String[]{"viber://chat?number=1", "whatsapp://send?phone=1", "tg://resolve?domain=x",
                "fb-messenger://user/1", "tel:2100000000", "mailto:club@example.com"}) {
            assertTrue(client.shouldOverrideUrlLoading(page, request(link)));
            Intent intent = started();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link, intent.getDataString());
        }
        // A plain https page is not overridden, so it stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(page, request("https://www.example.com/news")));

        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent. In that case the client still returns true and shows
        // the compatible_app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(page, request("viber://chat?number=1")));
        assertEquals(main.getString(R.string.compatible_app), ShadowToast.getTextOfLatestToast());
    }

    /** The tickets tile logs in to the ticketing site with the MD5 of the stored password, in the device language, only when enabled. */
    @Test
    public void ticketingLink() throws Exception {
        openSocials();
        // Opens the login address over HTTP; the response contains the member's name only if the
        // server accepted the email and hash.
        HttpURLConnection site = (HttpURLConnection) new URL(openInApp(R.id.layout_tickets)).openConnection();
        assertEquals(200, site.getResponseCode());
        try (InputStream in = site.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Anna Berg"));
        }

        Locale before = Locale.getDefault();
        // Switching to Home and back rebuilds the tile under the new default locale; the finally
        // block restores the old locale so later tests keep theirs.
        Locale.setDefault(new Locale("el"));
        try {
            nav.setSelectedItemId(R.id.Home);
            nav.setSelectedItemId(R.id.Socials);
            assertTrue(openInApp(R.id.layout_tickets).endsWith("&lang=el"));
        } finally {
            Locale.setDefault(before);
        }

        // An email with a character that a query reserves still logs in.
        server.member(ANNA).getJSONObject("profile").put("member_email", "anna+club@example.com");
        User.executeQuery("UPDATE USER SET EMAIL = ? WHERE ID = 1", "anna+club@example.com");
        nav.setSelectedItemId(R.id.Home);
        nav.setSelectedItemId(R.id.Socials);
        site = (HttpURLConnection) new URL(openInApp(R.id.layout_tickets)).openConnection();
        assertEquals(200, site.getResponseCode());

        // Turning off the ticketing flag in stored links row 1 removes the tile once the tab is
        // rebuilt.
        Links links = Links.findById(Links.class, 1L);
        links.setShow_ticketing_site(false);
        links.save();
        nav.setSelectedItemId(R.id.Home);
        nav.setSelectedItemId(R.id.Socials);
        assertNull(socials.findViewById(R.id.layout_tickets));
    }

    /** With no stored user the tickets tile is hidden. */
    @Test
    public void ticketingTileHiddenWithoutUser() {
        openSocials();
        // Deleting every stored user before the rebuild leaves the tile out.
        User.deleteAll(User.class);
        nav.setSelectedItemId(R.id.Home);
        nav.setSelectedItemId(R.id.Socials);
        assertNull(socials.findViewById(R.id.layout_tickets));
    }
}
