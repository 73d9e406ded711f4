/*
 * Sets activity_main as the content view and puts the login form fragment into its container.
 */
package com.norsalor.wallet;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalor.wallet.databinding.ActivityMainBinding;

/**
 * Shows the login form (FirstFragment).
 */
public class LoginActivity extends AppCompatActivity {
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This runs only on first creation. After recreation the fragment manager restores the
        // form, and replacing it would discard the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new FirstFragment()).commit();
        }
    }
}
