/*
 * Builds a grid of link cells for website, shop, social network and ticket links from the first
 * stored Links row and the stored user with id 1. Each cell either gets a click handler for its
 * URL or is removed when it has none. onCreateView inflates the layout and calls setupUI, which
 * uppercases the labels, builds the ticketing login URL and hands every cell to
 * setupLayoutWithLink. Cells passed false open in a WebViewFragment placed in
 * fragmentContainerWeb, which is then made visible; cells passed true open through a VIEW intent
 * outside the app. Both paths first check the network through the application object and show a
 * dialog instead when offline.
 */
package com.norsalor.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.orm.SugarRecord;
import com.norsalor.wallet.Objects.Links;
import com.norsalor.wallet.Objects.User;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

public class SocialsFragment extends Fragment {
    /**
     * Hosts the in-app web view. Show and Hide only switch between VISIBLE and GONE, so a
     * container left INVISIBLE is changed by neither method.
     */
    public FrameLayout fragmentContainerWeb;
    public View view;
    private GridLayout gridLayout;
    /**
     * Assigned in setupUI and read later by the click handlers for the network check, so setupUI
     * must run before any cell can be clicked.
     */
    private PGS_MainApplication application;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_socials, container, false);

        // Initialize the FrameLayout for web fragments
        fragmentContainerWeb = view.findViewById(R.id.fragment_container_web);

        // Initialize the GridLayout
        gridLayout = view.findViewById(R.id.gridLayout);

        // Set up click listeners and uppercase TextViews
        setupUI(view);

        return view;
    }

    // Method to hide the FrameLayout (used when hiding the web fragment)
    public void HideFragmentContainerWeb() {
        // Checking the current state first makes repeated calls no-ops.
        if (fragmentContainerWeb.getVisibility() == View.VISIBLE) {
            fragmentContainerWeb.setVisibility(View.GONE);
        }
    }

    // Method to show the FrameLayout (used when showing the web fragment)
    public void ShowFragmentContainerWeb() {
        if (fragmentContainerWeb.getVisibility() == View.GONE) {
            fragmentContainerWeb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uppercases a label in place using the device's default locale. An id that is not found in
     * rootView yields null and is skipped, so a missing label is not an error.
     */
    private void setTextUpper(View rootView, int viewId) {
        TextView textView = rootView.findViewById(viewId);
        if (textView != null && textView.getText() != null) {
            textView.setText(textView.getText().toString().toUpperCase());
        }
    }

    /**
     * Expects the inflated fragment layout as rootView. It reads fragmentContainerWeb again from
     * that view, so calling it on the same view leaves the field pointing at the same container.
     */
    public void setupUI(View rootView) {

        // Initialize the FrameLayout for web fragments
        fragmentContainerWeb = rootView.findViewById(R.id.fragment_container_web);

        // Initialize LinearLayouts
        LinearLayout layoutWebsite = rootView.findViewById(R.id.layout_website);
        LinearLayout layoutShop = rootView.findViewById(R.id.layout_shop);
        LinearLayout layoutKits = rootView.findViewById(R.id.layout_kits);
        LinearLayout layoutAccessories = rootView.findViewById(R.id.layout_accessories);
        LinearLayout layoutClothes = rootView.findViewById(R.id.layout_clothes);
        LinearLayout layoutFacebook = rootView.findViewById(R.id.layout_facebook);
        LinearLayout layoutInstagram = rootView.findViewById(R.id.layout_instagram);
        LinearLayout layoutTwitter = rootView.findViewById(R.id.layout_twitter);
        LinearLayout layoutYoutube = rootView.findViewById(R.id.layout_youtube);
        LinearLayout layoutTiktok = rootView.findViewById(R.id.layout_tiktok);
        LinearLayout layoutTelegram = rootView.findViewById(R.id.layout_telegram);
        LinearLayout layoutTickets = rootView.findViewById(R.id.layout_tickets);
        LinearLayout layoutViber = rootView.findViewById(R.id.layout_viber);

        // Convert TextViews to uppercase
        setTextUpper(rootView, R.id.tv_website);
        setTextUpper(rootView, R.id.tv_shop);
        setTextUpper(rootView, R.id.tv_kits);
        setTextUpper(rootView, R.id.tv_accessories);
        setTextUpper(rootView, R.id.tv_clothes);
        setTextUpper(rootView, R.id.tv_facebook);
        setTextUpper(rootView, R.id.tv_instagram);
        setTextUpper(rootView, R.id.tv_twitter);
        setTextUpper(rootView, R.id.tv_youtube);
        setTextUpper(rootView, R.id.tv_tiktok);
        setTextUpper(rootView, R.id.tv_telegram);
        setTextUpper(rootView, R.id.tv_tickets);
        setTextUpper(rootView, R.id.tv_viber);

        // Loads every Links row, but only the first is ever read. An empty list removes every link
        // cell below, the ticket cell included.
        List<Links> ll = SugarRecord.listAll(Links.class);


        // When setupUI is called from onCreateView, the fragment is attached, so getActivity()
        // returns its host here.
        application = (PGS_MainApplication) getActivity().getApplication();

        User user = User.findById(User.class, 1L);

        String ticketing_link = null;

        if (user != null) {
            // The login URL carries the stored email, URL-encoded, and the 32-character lowercase
            // hex MD5 of the stored password as query parameters.
            ticketing_link = application.API_URL + "mobilesite/login.auth.php?lg_email=" + Uri.encode(user.getEmail()) + "&lg_psw=" + md5(user.getPassword());
        }

        // Get the current app language
        Locale current = Locale.getDefault();
        // Only Greek and English add a lang parameter; any other device language adds none.
        boolean isGreek = current.getLanguage().equals("el");
        boolean isEnglish = current.getLanguage().equals("en");
        if (isGreek) {
            ticketing_link += "&lang=el";
        } else if (isEnglish) {
            ticketing_link += "&lang=en";
        }

        // The ticket cell keeps its URL only when a user exists, at least one Links row exists and
        // that row's show flag is exactly Boolean.TRUE. A null flag fails equals, so a null flag
        // also removes the cell.
        if (user == null || ll.isEmpty() || !Boolean.TRUE.equals(ll.get(0).getShow_ticketing_site()))
            ticketing_link = null;

        // Set click listener and conditional display for the Tickets LinearLayout
        setupLayoutWithLink(layoutTickets, ticketing_link, false);

        // Read links from database if any
        if (ll != null && !ll.isEmpty()) {
            Links links = ll.get(0); // Get the first Links object

            // Set click listeners and conditional display for each LinearLayout
            setupLayoutWithLink(layoutWebsite, links.getWebsite(), false);
            setupLayoutWithLink(layoutShop, links.getShop(), false);
            setupLayoutWithLink(layoutKits, links.getKits(), false);
            setupLayoutWithLink(layoutAccessories, links.getAccessories(), false);
            setupLayoutWithLink(layoutClothes, links.getClothes(), false);
            // The social network cells pass true and open outside the app, while the website,
            // shop, kits, accessories and clothes cells above stay in the in-app web view.
            setupLayoutWithLink(layoutFacebook, links.getFacebook(), true);
            setupLayoutWithLink(layoutInstagram, links.getInstagram(), true);
            setupLayoutWithLink(layoutTiktok, links.getTiktok(), true);
            setupLayoutWithLink(layoutTelegram, links.getTelegram(), true);
            setupLayoutWithLink(layoutTwitter, links.getTwitter(), true);
            setupLayoutWithLink(layoutYoutube, links.getYoutube(), true);
            setupLayoutWithLink(layoutViber, links.getViber(), true);
        } else {
            // Apply empty links (will hide all layouts)
            setupLayoutWithLink(layoutWebsite, "", false);
            setupLayoutWithLink(layoutShop, "", false);
            setupLayoutWithLink(layoutKits, "", false);
            setupLayoutWithLink(layoutAccessories, "", false);
            setupLayoutWithLink(layoutClothes, "", false);
            setupLayoutWithLink(layoutFacebook, "", true);
            setupLayoutWithLink(layoutInstagram, "", true);
            setupLayoutWithLink(layoutTiktok, "", true);
            setupLayoutWithLink(layoutTelegram, "", true);
            setupLayoutWithLink(layoutTwitter, "", true);
            setupLayoutWithLink(layoutYoutube, "", true);
            setupLayoutWithLink(layoutViber, "", true);
        }
    }

    /**
     * A URL that is null or only whitespace removes the cell from its parent instead of wiring a
     * listener. Otherwise a click goes to openLinkExt when ext is true and to openLink when it is
     * false, using the URL captured at setup time.
     */
    private void setupLayoutWithLink(LinearLayout layout, String url, boolean ext) {
        if (url != null && !url.trim().isEmpty()) {
            layout.setOnClickListener(v -> {
                if (ext)
                    openLinkExt(url);
                else
                    openLink(url);
            });
        } else {
            removeCellFromParent(layout);
        }
    }

    // Method to remove a view from its parent if it's not needed
    private void removeCellFromParent(View view) {
        // The parent check makes a repeated call harmless, because a view that has been removed no
        // longer has a parent.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // Method to open a link in the existing WebViewFragment
    private void openLink(String url) {

        // An offline click stops here after showing the dialog, so no fragment transaction runs
        // and the container keeps its visibility.
        if (!application.isNetworkAvailable()) {
            // Show a no internet connection dialog
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.no_internet)
                    .setMessage(R.string.no_internet_connection)
                    .setNegativeButton(R.string.ok, (dialog, which) -> {
                        dialog.dismiss();  // Dismiss the dialog
                    })
                    .show();
            return;
        }

        // Initialize the WebViewFragment with the URL
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url);

        // Put the WebViewFragment into the web container
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_web, webViewFragment)
                .addToBackStack(null)
                .commit();

        // Show the FrameLayout for the WebViewFragment
        ShowFragmentContainerWeb();
    }

    private void openLinkExt(String url) {
        // Uses the same network guard as openLink. When online, the URL is handed to whatever app
        // handles ACTION_VIEW for it, and this fragment stays as it is.
        if (!application.isNetworkAvailable()) {
            // Show a no internet connection dialog
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.no_internet)
                    .setMessage(R.string.no_internet_connection)
                    .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
            return;
        }

        // Open the link in an external web browser
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }


    /**
     * Returns the lowercase hex MD5 of input, encoded with the platform default charset, or null
     * when the MD5 algorithm is unavailable. Each of the 16 digest bytes becomes two hex digits,
     * giving 32 characters.
     */
    public static String md5(String input) {
        String md5 = null;

        try {
            // Compute the MD5 hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] messageDigest = digest.digest(input.getBytes());

            // Convert byte array into a hex string
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0–255. For example, byte -1 becomes
                // 255 and prints as "ff" rather than the "ffffffff" a negative int would give.
                String hex = Integer.toHexString(0xFF & b);
                // Values below 16 produce a single digit and are left-padded. For example, 10
                // gives "a" and is written as "0a", so every byte stays two characters wide.
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            md5 = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return md5;
    }

}
