/*
 * A Fragment that shows one web page in a WebView and tints the status bar to match it.
 * newInstance stores the URL in the arguments, and onCreateView inflates the layout and calls
 * setupWebView, which enables JavaScript and DOM storage, installs the clients and loads the URL.
 * While a page loads, the overlay and progress bar cover the WebView. When it finishes, the status
 * bar color comes from a stored preference, and the window's original color and system UI flags
 * are saved once beforehand so onDestroyView can put them back. Links with certain app schemes are
 * handed to other apps instead of loading.
 */
package com.norsalor.wallet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class WebViewFragment extends Fragment {
    private static final String ARG_URL = "url";
    private WebView webView;
    private View progressBar;
    private View loadingOverlay;
    /**
     * These are the window values captured before the first tint. The flag keeps later page loads
     * from overwriting them with the tinted color and tells onDestroyView whether there is
     * anything to restore.
     */
    private int originalStatusBarColor;
    private int originalSystemUiVisibility;
    private boolean originalStatusBarColorSaved;

    /**
     * Passing the URL through the arguments rather than a constructor lets the framework restore
     * it when it recreates the fragment.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.progressBar);
        loadingOverlay = view.findViewById(R.id.loadingOverlay);

        // This must run after the three views are found, because the client callbacks use
        // progressBar, loadingOverlay and webView.
        setupWebView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A destroyed WebView finishes no page later, so nothing tints the bar after the restore.
        webView.destroy();
        // Restores only a color and icon style that were actually saved, then clears the flag so
        // a recreated view saves again.
        if (getActivity() != null && originalStatusBarColorSaved) {
            getActivity().getWindow().setStatusBarColor(originalStatusBarColor);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
            originalStatusBarColorSaved = false;
        }
    }

    /**
     * Weights red, green and blue by 0.299, 0.587 and 0.114 and counts a color as light when the
     * weighted brightness exceeds half of 255. White gives darkness 0 (light), pure red gives
     * 0.701 (dark), and pure green gives 0.413 (light).
     */
    private boolean isLightColor(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.5;
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                loadingOverlay.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE); // Hide webView while loading
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // With the fragment detached there is no window, so tinting is skipped, but the
                // loading views are still hidden below.
                if (getActivity() != null) {
                    Window window = getActivity().getWindow();
                    if (!originalStatusBarColorSaved) {
                        originalStatusBarColor = window.getStatusBarColor(); // Save the original color
                        originalSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
                        originalStatusBarColorSaved = true;
                    }

                    // setStatusBarColor takes effect only when the window draws system bar
                    // backgrounds and the translucent status flag is off.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    // The preference is read on every finished page; with no stored value the bar
                    // keeps whatever color it has.
                    SharedPreferences sp = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                    String color = sp.getString("webappbarcolor", null);

                    if (color != null) {
                        try {
                            // parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB"; anything
                            // else throws, and the bar stays unchanged. "#FFFFFF" counts as light
                            // and gets dark icons.
                            int statusBarColor = Color.parseColor(color);
                            window.setStatusBarColor(statusBarColor);

                            View decorView = window.getDecorView();
                            // Both branches replace the whole system UI flag value, not just the
                            // light-status-bar bit.
                            if (isLightColor(statusBarColor)) {
                                // Set light status bar (black text)
                                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            } else {
                                // Reset to default light text
                                decorView.setSystemUiVisibility(0);
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Hide loading indicators and show WebView
                progressBar.setVisibility(View.GONE);
                loadingOverlay.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // These schemes open outside the WebView through an ACTION_VIEW intent; every
                // other URL, including http and https, stays in the WebView.
                if (url.startsWith("viber:") ||
                        url.startsWith("whatsapp:") ||
                        url.startsWith("tg:") ||
                        url.startsWith("fb-messenger:") ||
                        url.startsWith("tel:") ||
                        url.startsWith("mailto:")) {

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(request.getUrl()); // Set the URL as data
                        startActivity(intent); // Open the respective app
                    } catch (Exception e) {
                        String compatibleApp=getString(R.string.compatible_app);
                        Toast.makeText(getActivity(), compatibleApp, Toast.LENGTH_SHORT).show(); // Show Toast if app not found
                    }
                    return true; // Prevent WebView from loading the URL
                }
                return false; // Allow WebView to load other URLs
            }
        });

        // With no arguments or no url entry, nothing is loaded.
        if (getArguments() != null) {
            String url = getArguments().getString(ARG_URL);
            if (url != null) {
                webView.loadUrl(url); // Load the URL
            }
        }
    }
}
