package com.norsalor.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.norsalor.wallet.Objects.Season;
import com.norsalor.wallet.Objects.User;
import com.rd.PageIndicatorView;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySeasonFragment extends Fragment {
    private View view;
    private GestureDetector gestureDetector;
    private SwipeRefreshLayout swipeRefreshLayout;

    public static boolean isFavorite = true;
    private static ViewPager viewPager;
    private static TextView noFavoritesTextView;
    private static LinearLayout llNoSeasons;
    private static TextView tv_noseasons_sub;
    private static MyPagerAdapter adapter;
    private static MaterialButton favoriteButton;

    private float originalBrightness = -1;
    private boolean isBrightnessMax = false;

    public MySeasonFragment() {
    }

    public static MySeasonFragment newInstance() {
        MySeasonFragment fragment = new MySeasonFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_season, container, false);

        return view;
    }

    // Add this method to set brightness to maximum
    public void setBrightnessHigh() {
        if (!isBrightnessMax && getActivity() != null) {
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            // Store the original brightness only once
            originalBrightness = layoutParams.screenBrightness;

            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL; // Set brightness to maximum
            window.setAttributes(layoutParams);

            isBrightnessMax = true;
        }
    }

    // Add this method to restore the original brightness setting
    public void restoreBrightness() {
        if (isBrightnessMax && getActivity() != null) {
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.screenBrightness = originalBrightness;
            window.setAttributes(layoutParams);

            isBrightnessMax = false;
        }
    }

    public boolean noSeasonsAvailable(){
        int count = (int) Season.count(Season.class);
        if (count == 0){
            return true;
        }
        else{
            return false;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restore the brightness to original or auto when the fragment is destroyed
        restoreBrightness();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        noFavoritesTextView = view.findViewById(R.id.tv_noseasons_main);
        tv_noseasons_sub = view.findViewById(R.id.tv_noseasons_sub);
        llNoSeasons = view.findViewById(R.id.ll_noseasons);
        viewPager = view.findViewById(R.id.viewPager);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);


        PageIndicatorView pageIndicatorView = view.findViewById(R.id.pageIndicatorView);


        //create adapter and add the Seasons which are returned from getData
        adapter = new MyPagerAdapter(getChildFragmentManager(), isFavorite);
        //set adapter to viewpager = to be able to scroll to all the cards of the list
        viewPager.setAdapter(adapter);
        pageIndicatorView.setViewPager(viewPager);
        // Add the OnPageChangeListener
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Not needed in this case
            }

            @Override
            public void onPageSelected(int position) {
                // Not needed in this case
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });

        // Add listener for the favorite button
        favoriteButton = view.findViewById(R.id.favoritebutton);

        // Check if there are any favorite seasons
        int favoriteCount = (int) Season.count(Season.class, "favorite = ?", new String[]{"Yes"});

        // If no favorites, ensure the UI updates correctly
        if (favoriteCount == 0) {
            // Ensure the favorite button shows "favorite" when no favorites exist
            isFavorite = false;
            adapter.setFavorite(isFavorite);  // Set the isFavorite flag to false
            setadapter();  // Set the adapter to ensure all cards are displayed
        }

        // Update the favorite button state based on existing favorites
        updateFavoriteButton(favoriteButton);

        // OnClickListener to toggle between favorite and unfavorite
        favoriteButton.setOnClickListener(view1 -> {
            // Toggle the favorite state
            isFavorite = !isFavorite;
            adapter.setFavorite(isFavorite);  // Update the adapter based on the new state

            // Remove the current page when switching states
            if (isFavorite) {
                adapter.removePageFromStart();
            }

            // Update the button text based on the new state
            updateFavoriteButton(favoriteButton);

            // Reinitialize lists and update adapter
            adapter.initializeLists();
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0, false);

            // Set the adapter to ensure all cards are displayed correctly
            setadapter();

            // Update the no favorites text view
            updateNoFavoritesTextView();
        });


        // Set OnRefreshListener
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Show the progress circle
            PGS_MainApplication myAppState = (PGS_MainApplication) getActivity().getApplication();
            if (!myAppState.isNetworkAvailable()) {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.no_internet)
                        .setMessage(R.string.no_internet_connection)
                        .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                        .show();
                swipeRefreshLayout.setRefreshing(false);
            }
            else {
                loadSeasons();
            }
        });

        // Update the "no favorites" text view visibility
        // This ensures the UI is consistent with the state of favorites
        updateNoFavoritesTextView();
    }


    public void loadSeasons(){
        swipeRefreshLayout.setRefreshing(true);


        List<Season> existingSeasons = Season.listAll(Season.class);
        Set<String> barcodesBeforeUpdate = new HashSet<>();

        for (Season season : existingSeasons) {
            String invoice_id = (season.getInvoice_id() != null) ? season.getInvoice_id() : "";
            String product_id = (season.getProduct_id() != null) ? season.getProduct_id() : "";
            String rowId = (season.getRow_id() != null) ? season.getRow_id() : "";
            String seatId = (season.getSeat_id() != null) ? season.getSeat_id() : "";
            String barcode = (season.getBarcode() != null) ? season.getBarcode() : "";

            String concatenatedValues = invoice_id + "-" + product_id + "-" + rowId + "-" + seatId + "-" + barcode;

            barcodesBeforeUpdate.add(concatenatedValues);


        }

        PGS_MainApplication myAppState = (PGS_MainApplication) getActivity().getApplication();
        String url = myAppState.API_URL+"mobileapp/api.php";
        RequestParams requestParams = new RequestParams();
        AsyncHttpClient client  = new AsyncHttpClient();
        User user = User.findById(User.class, 1L);
        requestParams.add("lg_email",user.getEmail());
        requestParams.add("lg_psw",user.getPassword());
        requestParams.add("action_request","purchases");
        requestParams.add("version",getResources().getString(R.string.version));
        client.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                if (!isAdded()) return; // the screen was left before the answer came
                String jsonData = new String(binaryData, StandardCharsets.UTF_8);
                try {
                    JSONObject data = new JSONObject(jsonData);
                    Synchronizer.update_seasons(data);
                    String commaSeparatedStrings = TextUtils.join(",", barcodesBeforeUpdate);

                    String url = myAppState.API_URL+"mobileapp/api.php";
                    RequestParams requestParams = new RequestParams();
                    requestParams.add("tickets_barcodes",commaSeparatedStrings);
                    requestParams.add("lg_email",user.getEmail());
                    requestParams.add("lg_psw",user.getPassword());
                    requestParams.add("action_request","check_tickets");
                    requestParams.add("version",getResources().getString(R.string.version));

                    client.post(url, requestParams, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                            if (!isAdded()) return; // the screen was left before the answer came
                            String jsonData = new String(binaryData, StandardCharsets.UTF_8);
                            try {
                                JSONObject data = new JSONObject(jsonData);
                                JSONArray barcodeArray = data.getJSONArray("barcodes");

                                // Collect the barcodes returned by the server
                                Set<String> approvedBarcodes = new HashSet<>();

                                for (int i = 0; i < barcodeArray.length(); i++) {
                                    approvedBarcodes.add(barcodeArray.getString(i));
                                }

                                // Delete the stored seasons whose barcode the server returned
                                for (Season season : existingSeasons) {
                                    String storedBarcode = season.getBarcode();
                                    if (storedBarcode != null && approvedBarcodes.contains(storedBarcode)) {
                                        // Delete the season from the database
                                        season.delete();
                                    }
                                }
                                refreshSeasonList();

                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            finally {
                                // Hide the progress circle after the data is fetched
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
                catch (JSONException e) {
                    // JSON parsing errors; after a good answer the check request hides the progress circle
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error){
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void refreshSeasonList() {
        // Update the data in the existing adapter
        adapter.initializeLists(); // Reload data from the database
        viewPager.setAdapter(adapter); // Re-set the adapter

        int favoriteCount = (int) Season.count(Season.class, "favorite = ?", new String[]{"Yes"});

        if (favoriteCount == 0) {

            isFavorite = false;
            adapter.setFavorite(isFavorite);  // Reinitialize lists
            updateFavoriteButton(favoriteButton);
            updateNoFavoritesTextView();
            setadapter();
        }
        else {
            updateNoFavoritesTextView(); // Ensure the "no favorites" message is consistent
        }
    }


    private void enableDisableSwipeRefresh(boolean enable) {
        // Enable or disable SwipeRefreshLayout based on whether ViewPager is idle
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    private static final int SWIPE_THRESHOLD = 100;
                    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

                    @Override
                    public void onLongPress(MotionEvent e) {
                        int currentItem = viewPager.getCurrentItem();
                        Season currentSeason = Season.findById(Season.class, adapter.getSeasonId(currentItem));

                        String shareUrl = "";
                        if (currentSeason != null) {
                            shareUrl = getString(R.string.Url) + "el/myticket/?p=" + currentSeason.getKey1() + "&s=" + currentSeason.getKey2();
                        }

                        // Create the Share Intent
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);

                        // Start the Share Intent using the startActivity method in your Fragment
                        startActivity(Intent.createChooser(shareIntent, "Share link using"));
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent event) {
                        return super.onSingleTapConfirmed(event);
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        float diffY = e2.getY() - e1.getY();

                        if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD && diffY < -600 && isFavorite) {
                            // Swipe up detected
                            removeCurrentPage();
                            return true;
                        }
                        return false;
                    }
                });

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return false;
                }
            });
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
    }

    // Add the method to remove the current page
    private void removeCurrentPage() {
        final int currentItem = viewPager.getCurrentItem();

        // Animate the current page off the top
        viewPager.animate()
                .translationY(-viewPager.getHeight())
                .alpha(0f)
                .setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        final int pagesAfterRemoval = adapter.getCount();

                        if (pagesAfterRemoval > 0) {
                            // Adjust current item if necessary
                            int newItem = Math.min(currentItem, pagesAfterRemoval - 1);

                            viewPager.setAdapter(adapter);
                            viewPager.setCurrentItem(newItem, false);

                            // Set initial state for new page
                            viewPager.setTranslationX(viewPager.getWidth());
                            if (pagesAfterRemoval == currentItem) {
                                viewPager.setTranslationX(-viewPager.getWidth());
                            }
                            viewPager.setTranslationY(0);
                            viewPager.setAlpha(1f);

                            // Animate in the new current page
                            viewPager.animate()
                                    .translationX(0)
                                    .setDuration(300)
                                    .start();

                            // Perform the removal
                            adapter.removePage(currentItem);
                            updateNoFavoritesTextView();
                            adapter.reload();
                        }
                    }
                })
                .start();
    }

    private void updateFavoriteButton(MaterialButton button) {
        if (isFavorite) {
            button.setText(R.string.unfavorite);
        } else {
            button.setText(R.string.favorite);
        }
    }

    public static void updateNoFavoritesTextView() {
        int pageCount = adapter.getCount();

        if (pageCount == 0) {
            viewPager.setVisibility(View.GONE);  // Hide the ViewPager
            if(isFavorite) {
                noFavoritesTextView.setText(R.string.there_are_no_favorite_seasons);
                noFavoritesTextView.setVisibility(View.VISIBLE);  // Show the TextView only when there are no items
                llNoSeasons.setVisibility(View.VISIBLE);
                tv_noseasons_sub.setVisibility(View.GONE);

            }
            else {
                noFavoritesTextView.setVisibility(View.VISIBLE);
                llNoSeasons.setVisibility(View.VISIBLE);
                favoriteButton.setVisibility(View.GONE);
                tv_noseasons_sub.setVisibility(View.VISIBLE);
            }}
        else {
            viewPager.setVisibility(View.VISIBLE);  // Show the ViewPager when there are items
            favoriteButton.setVisibility(View.VISIBLE);
            noFavoritesTextView.setVisibility(View.GONE);  // Hide the TextView when there are items
            llNoSeasons.setVisibility(View.GONE);
        }
    }

    public static void setadapter(){
        viewPager.setAdapter(adapter);
    }


}
