/*
 * Tests the seasons tab of the main screen: each test logs in, selects the tab and reads the
 * ViewPager of season cards from that tab's fragment. The first test checks card contents, the QR
 * image, full screen brightness and the empty state for a member without seasons. The second test
 * drives the favourite controls: the heart on a card, the toggle button and an upward fling. The
 * third test changes the server's data, fires a pull to refresh, and checks that local favourite
 * flags survive while removed seasons go.
 */
package com.norsalor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsalor.wallet.Objects.Season;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

public class SeasonsTest extends AppTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View seasons;

    /**
     * Stores the controller, activity and seasons root view in fields, because the tests need the
     * window and fragment views after this returns. The main looper is idled so the tab's fragment
     * is committed before it is looked up by its tag.
     */
    private ViewPager openSeasons(String email, String password) {
        controller = logIn(email, password);
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.My_season);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment manager tag under which this tab's fragment is registered.
        seasons = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        return seasons.findViewById(R.id.viewPager);
    }

    /** The card view of the pager's current page, once the pager has laid it out. */
    private static View card(ViewPager pager) {
        // Asks the adapter for the fragment at the current index, then waits until the pager has
        // created that fragment's view.
        Fragment page = ((MyPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor(() -> page.getView() != null);
        return page.getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Calls the refresh listener the fragment registered, the same callback a finished pull
     * gesture fires, without simulating the drag. It reads the layout's private listener field by
     * reflection.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void seasonCardsShowEachSeasonWithQrAndRaiseBrightness() {
        ViewPager pager = openSeasons(ANNA, ANNA_PASSWORD);
        // The logged in member holds two seasons, so the pager has one page per season.
        assertEquals(2, pager.getAdapter().getCount());
        View card = card(pager);
        assertEquals("520000000001", text(card, R.id.big_text));
        assertEquals("Anna Berg", text(card, R.id.tv_full_name));
        assertEquals("123456", text(card, R.id.tv_cso_value));
        assertEquals("East", text(card, R.id.tv_orientation_value));
        assertEquals("3", text(card, R.id.tv_gate_value));
        assertEquals("E2", text(card, R.id.tv_stand_value));
        assertEquals("7", text(card, R.id.tv_row_value));
        assertEquals("14", text(card, R.id.tv_seat_value));
        assertEquals("Season card", text(card, R.id.tv_type_value));
        assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.qrImage)).getDrawable()).getBitmap());
        // Showing a card raises the window to full brightness, 1.0, for scanning its QR code.
        assertEquals(1.0f, main.getWindow().getAttributes().screenBrightness, 0f);

        // Switches pages without animation so the second card's fragment is the current item at
        // once.
        pager.setCurrentItem(1, false);
        View second = card(pager);
        assertEquals("520000000002", text(second, R.id.big_text));
        assertEquals("West", text(second, R.id.tv_orientation_value));

        // Drains every intent the first activity started, so a later check of started activities
        // does not pick them up.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the first Main started (its permission request) is not the next login's
        }
        // Logs in a second member who has no seasons.
        openSeasons("eva@example.com", "Eva2025$");
        // With no seasons the pager is hidden and the empty layout with its message is shown.
        assertEquals(View.GONE, seasons.findViewById(R.id.viewPager).getVisibility());
        assertEquals(View.VISIBLE, seasons.findViewById(R.id.ll_noseasons).getVisibility());
        assertEquals(main.getString(R.string.no_seasons), text(seasons, R.id.tv_noseasons_main));
    }

    @Test
    public void heartButtonAndSwipeUpManageFavourites() {
        ViewPager pager = openSeasons(ANNA, ANNA_PASSWORD);
        TextView button = seasons.findViewById(R.id.favoritebutton);
        assertEquals(main.getString(R.string.unfavorite), button.getText().toString());

        // Tapping the heart on the first card stores "No" as that season's favourite flag, and the
        // pager drops to one page.
        card(pager).findViewById(R.id.favourite_button).performClick();
        assertEquals("No", Season.findById(Season.class, 520000000001L).getFavorite());
        assertEquals(1, pager.getAdapter().getCount());

        // Each press of the toggle button flips its label and the page count: 2 with both seasons
        // shown, back to 1 with only the season still marked favourite, 520000000002.
        button.performClick();
        assertEquals(main.getString(R.string.favorite), button.getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        button.performClick();
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("520000000002", text(card(pager), R.id.big_text));

        long t = SystemClock.uptimeMillis();
        // Dispatches a fast upward fling on the pager, from y 2000 to 100 in 40 ms. This unmarks
        // the remaining favourite, so the "no favourite seasons" message appears.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 2000, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 5, 1000, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 5, 100, 0));
        TextView empty = seasons.findViewById(R.id.tv_noseasons_main);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No", Season.findById(Season.class, 520000000002L).getFavorite());
        assertEquals(main.getString(R.string.there_are_no_favorite_seasons), empty.getText().toString());
    }

    @Test
    public void pullDownRefreshesSeasonsKeepingFavouritesAndDropsRemovedOnes() throws Exception {
        ViewPager pager = openSeasons(ANNA, ANNA_PASSWORD);
        // Unmarks the first season locally before the refresh, to check that the refresh keeps the
        // local flag.
        Season first = Season.findById(Season.class, 520000000001L);
        first.setFavorite("No");
        first.update();
        // Edits the server's copy of the member's seasons: the second season is removed and the
        // first one's gate becomes "9".
        JSONArray held = server.member(ANNA).getJSONArray("seasons");
        held.remove(1);
        held.getJSONObject(0).put("gate_name", "9");

        pull(seasons.findViewById(R.id.swipeRefreshLayout));
        // Waits until the refresh has removed the deleted season from the local store.
        waitFor(() -> Season.count(Season.class) == 1);
        Season kept = Season.findById(Season.class, 520000000001L);
        assertEquals("9", kept.getGate());
        assertEquals("No", kept.getFavorite());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("9", text(card(pager), R.id.tv_gate_value));

        // An answer that comes after the screen has gone is dropped.
        pull(seasons.findViewById(R.id.swipeRefreshLayout));
        // The activity is destroyed while the second refresh is pending. The wall clock wait gives
        // its answer about 1.5 s to arrive; the test passes only if nothing throws.
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
