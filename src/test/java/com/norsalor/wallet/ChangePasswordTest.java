/*
 * Tests the change-password form opened from the Profile tab: the app's own field checks, the
 * message for each server answer, and the stored password after success. openForm logs in, opens
 * the dialog and keeps the current-password field's first background, which marked compares
 * against by identity. Midway, the usual server is replaced by a plain HTTP server on the same
 * port that answers with chosen error codes.
 */
package com.norsalor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsalor.wallet.Objects.User;
import com.norsalor.wallet.fullscreendialog.FullScreenDialogFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import server.StubServer;

public class ChangePasswordTest extends AppTest {

    private MainActivity main;
    private FullScreenDialogFragment dialog;
    private View form;
    private View overlay;
    private Drawable normal;

    private void openForm() {
        main = logIn(ANNA, ANNA_PASSWORD).get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.Profile);
        shadowOf(Looper.getMainLooper()).idle();
        // The Profile fragment has tag 4 and the dialog has tag dialog. Both are looked up only
        // after idle has run the pending transactions.
        main.getSupportFragmentManager().findFragmentByTag("4").getView().findViewById(R.id.change_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (FullScreenDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        form = dialog.getChildFragmentManager().findFragmentById(R.id.content).getView();
        overlay = dialog.getView().findViewById(R.id.fullscreen_overlay);
        // Taken before any submit, so it is the unmarked background that marked compares each
        // field with.
        normal = form.findViewById(R.id.et_current_password).getBackground();
    }

    private void submit(String current, String next, String confirm) {
        ((TextView) form.findViewById(R.id.et_current_password)).setText(current);
        ((TextView) form.findViewById(R.id.et_new_password)).setText(next);
        ((TextView) form.findViewById(R.id.et_confirm_password)).setText(confirm);
        form.findViewById(R.id.btn_save).performClick();
    }

    /** Submits a form that passes the app's own checks; the overlay shows until the answer. */
    private void submitAndWait(String current, String next) {
        submit(current, next, next);
        // A visible overlay right after the click shows the request was sent; waitFor then runs
        // the looper until the answer hides it.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        waitFor(() -> overlay.getVisibility() == View.GONE);
    }

    private boolean marked(int id) {
        return form.findViewById(id).getBackground() != normal;
    }

    private void assertToast(int message) {
        assertEquals(main.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordMarksFieldsShowsServerAnswersAndSavesNewPassword() throws Exception {
        openForm();
        // Each of these three fails a check in the form itself, so no request is made and no wait
        // is needed.
        submit("", "Newpass1!", "Newpass1!");
        assertTrue(marked(R.id.et_current_password));
        submit("x", "short", "short");
        assertTrue(marked(R.id.et_new_password));
        assertToast(R.string.password_not_criteria);
        submit("x", "Newpass1!", "Newpass2!");
        assertTrue(marked(R.id.et_confirm_password));
        assertToast(R.string.passwords_not_match);

        submitAndWait("Wrong1!", "Newpass1!");
        assertToast(R.string.incorrect_current_password);
        assertTrue(marked(R.id.et_current_password));

        // Answers 1 to 3 come only when the server judges differently from the form.
        server.stop();
        AtomicInteger code = new AtomicInteger();
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8180), 0);
        other.createContext("/", ex -> {
            byte[] body = ("{\"login_status\":true,\"error_code\":" + code + "}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        other.start();
        int[] messages = {R.string.missing_data, R.string.password_not_criteria, R.string.passwords_not_match};
        for (int i = 0; i < 3; i++) {
            code.set(i + 1);
            submitAndWait(ANNA_PASSWORD, "Newpass1!");
            assertToast(messages[i]);
        }
        other.stop(0);
        // Stored back in the field, so the After method stops this new server.
        server = StubServer.start(8180);

        submitAndWait(ANNA_PASSWORD, "Newpass1!");
        assertToast(R.string.password_successfull);
        // Success updates both the local User record with id 1 and the member held by the server.
        assertEquals("Newpass1!", User.findById(User.class, 1L).getPassword());
        assertEquals("Newpass1!", server.member(ANNA).getString("password"));
        shadowOf(Looper.getMainLooper()).idle();
        // idle lets the dismissal run, after which the dialog fragment is gone.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    /** At least 6 characters with a letter, a digit and one of !@#$%^&*, after trimming; the server agrees. */
    @Test
    public void newPasswordRule() {
        openForm();
        // These are rejected: five characters, no special character, no digit, no letter, a space
        // with no special character, and non-ASCII letters. The hidden overlay shows nothing was
        // sent.
        for (String broken : new String[]{"ab1!x", "abcdef1", "abcdef!", "123456!", "abc 12", "αβγ12!"}) {
            submit("Wrong1!", broken, broken);
            assertTrue(broken, marked(R.id.et_new_password));
            assertEquals(View.GONE, overlay.getVisibility());
        }
        // These are accepted: exactly six characters, and a padded value that is seven characters
        // after trimming. The wrong current password gives a known answer once the rule is passed.
        for (String kept : new String[]{"ab1!xy", " Zz9^&*x "}) {
            submitAndWait("Wrong1!", kept);
            // The stand-in checks the rule before the current password.
            assertToast(R.string.incorrect_current_password);
        }
    }
}
