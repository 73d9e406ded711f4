/*
 * Full-screen holding screen that shows the update layout with the status and navigation bars in
 * the login background colour, and ignores the back button so it cannot be left that way.
 */
package com.norsalor.wallet;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalor.wallet.databinding.ActivityMainBinding;

public class UpdateActivity extends AppCompatActivity {
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update);

        // change status bar color
        Window window = this.getWindow();
        // System bar colours only take effect when the window draws the bar backgrounds and the
        // status bar is not translucent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.login_background));
        window.setNavigationBarColor(getResources().getColor(R.color.login_background));
        // reset system UI visibility flags
        getWindow().getDecorView().setSystemUiVisibility(0);
    }

    /**
     * Empty on purpose in effect: without calling super, back presses neither finish nor leave
     * this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
