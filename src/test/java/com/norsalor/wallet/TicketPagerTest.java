/*
 * Tests the ticket dialog opened from the ticket list. The dialog pages through the event's
 * tickets starting at the tapped one, shows their data and QR codes, marks scanned tickets, and
 * raises brightness. An upward swipe closes it and restores the prior brightness. QR images are
 * decoded with ZXing to check the encoded text.
 */
package com.norsalor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norsalor.wallet.Objects.Ticket;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class TicketPagerTest extends AppTest {

    /** The text a QR code image holds (the app draws it light on dark, so it is inverted first). */
    private static String qrText(ImageView image) throws Exception {
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Copies the bitmap into an ARGB int array, one int per pixel in row order.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // "~" flips the alpha byte too, so the OR restores full opacity. For example, white
        // 0xFFFFFFFF becomes 0x00000000 and then opaque black 0xFF000000.
        for (int i = 0; i < pixels.length; i++) pixels[i] = ~pixels[i] | 0xFF000000;
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void tapShowsTheEventsTicketsFromTheTappedOneAndASwipeClosesThem() throws Exception {
        ActivityController<MainActivity> main = logIn(ANNA, ANNA_PASSWORD);
        // Marks the second ticket as scanned in the local store before the list is opened.
        Ticket.executeQuery("UPDATE TICKET SET SCANNED = 'true' WHERE ID = ?", "4100000000021");
        View list = main.get().getSupportFragmentManager().findFragmentByTag("2").getView();
        // Keeps the window brightness from before the dialog, to compare it after the dialog
        // closes.
        float brightness = main.get().getWindow().getAttributes().screenBrightness;

        ((TableLayout) list.findViewById(R.id.tl_my_tickets)).getChildAt(1).findViewById(R.id.ticketView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("ticketDialog");
        // Opening the dialog raises the window to full brightness.
        assertEquals(1.0f, main.get().getWindow().getAttributes().screenBrightness, 0);
        ViewPager pager = dialog.getView().findViewById(R.id.viewPager);
        // The pager holds the event's two tickets and opens on index 1, the tapped ticket.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        View tapped = ((TicketsPagerAdapter) pager.getAdapter()).getItem(1).getView();
        View other = ((TicketsPagerAdapter) pager.getAdapter()).getItem(0).getView();
        assertEquals("410000000002", text(tapped, R.id.bar_code));
        assertEquals("410000000002", qrText(tapped.findViewById(R.id.qrImage)));
        assertEquals("Reduced ticket", text(tapped, R.id.tv_type_value));
        // The value field with no data is shown as "-".
        assertEquals("-", text(tapped, R.id.tv_cso_value));
        assertEquals("Anna Berg", text(tapped, R.id.tv_full_name));
        assertEquals("E2", text(tapped, R.id.tv_stand_value));
        assertEquals("15", text(tapped, R.id.tv_seat_value));
        // Only the ticket marked scanned shows the scanned badge; the other one keeps it
        // invisible.
        assertEquals(View.VISIBLE, tapped.findViewById(R.id.scanned).getVisibility());
        assertEquals(View.INVISIBLE, other.findViewById(R.id.scanned).getVisibility());
        assertEquals("410000000001", qrText(other.findViewById(R.id.qrImage)));
        assertEquals(View.INVISIBLE, tapped.findViewById(R.id.iv_fancard).getVisibility());

        // An upward swipe on the ticket page, from y 900 to 100 in 60 ms, dismisses the dialog
        // once the looper runs.
        long t = SystemClock.uptimeMillis();
        tapped.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        tapped.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 100, 500, 0));
        tapped.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.get().getSupportFragmentManager().findFragmentByTag("ticketDialog"));
        // After the dialog closes, the brightness is back to the value saved before opening, and
        // the list is fully opaque.
        assertEquals(brightness, main.get().getWindow().getAttributes().screenBrightness, 0);
        assertEquals(1.0f, list.getAlpha(), 0);
    }
}
