/*
 * Implements a password-change form shown as the content of a full-screen dialog. The three fields
 * are checked locally, then posted to the server, and the server's error code decides which field
 * is flagged. Input from the keyboard's Done action or the save button goes through
 * validateAndSubmit, which resets styles, validates, checks the network, shows the parent dialog's
 * loading overlay and sends an asynchronous POST. The response handler hides the overlay, saves
 * the new password to the stored user on success, and closes the dialog through the controller
 * kept from onDialogCreated.
 */
package com.norsalor.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.norsalor.wallet.Objects.User;
import com.norsalor.wallet.fullscreendialog.FullScreenDialogContent;
import com.norsalor.wallet.fullscreendialog.FullScreenDialogController;
import com.norsalor.wallet.fullscreendialog.FullScreenDialogFragment;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The success branch confirms through dialogController, so onDialogCreated must have stored it
 * before a successful response arrives.
 */
public class ChangePasswordFragment extends Fragment implements FullScreenDialogContent {
    private EditText etCurrent, etNew, etConfirm;
    private Button btnSave;

    /**
     * One drawable instance is shared by all three fields; a field keeps the error look only until
     * the next validateAndSubmit, which resets every field first.
     */
    private GradientDrawable normalBackground;
    private GradientDrawable errorBackground;

    private FullScreenDialogController dialogController;

    private FrameLayout overlay;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_change_password, container, false);

        etCurrent = view.findViewById(R.id.et_current_password);
        etNew = view.findViewById(R.id.et_new_password);
        etConfirm = view.findViewById(R.id.et_confirm_password);
        btnSave = view.findViewById(R.id.btn_save);

        // Both setup steps use the field references found above, so they must run after the
        // lookups.
        setupFieldStyles();
        setupFieldNavigation();

        btnSave.setOnClickListener(v -> validateAndSubmit());

        return view;
    }

    private void setupFieldStyles() {

        // Background styles for the fields: normal and error.

        normalBackground = new GradientDrawable();
        // Corner radius and stroke widths are raw pixels, not dp.
        normalBackground.setCornerRadius(16);
        normalBackground.setStroke(2, Color.LTGRAY);

        errorBackground = new GradientDrawable();
        errorBackground.setCornerRadius(16);
        // The thicker red stroke (3 pixels against 2) is what marks the field that failed a check.
        errorBackground.setStroke(3, Color.RED);

        etCurrent.setBackground(normalBackground);
        etNew.setBackground(normalBackground);
        etConfirm.setBackground(normalBackground);
    }

    private void setupFieldNavigation() {

        // The keyboard closes only once the last field is reached.

        // Make sure every field is a password field.

        etCurrent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // NEXT (Enter) moves to the next field.
        etCurrent.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etNew.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // On the last field, DONE (Enter) runs the check and what follows from it.
        etConfirm.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Returning true consumes the action and moves focus by hand; any other action returns
        // false and gets the keyboard's default handling.
        etCurrent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                etNew.requestFocus();
                return true;
            }
            return false;
        });

        etNew.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                etConfirm.requestFocus();
                return true;
            }
            return false;
        });

        // Done on the last field takes the same path as tapping the save button.
        etConfirm.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validateAndSubmit();
                return true;
            }
            return false;
        });
    }


    /**
     * The overlay appears only when this fragment is hosted inside a FullScreenDialogFragment;
     * otherwise this and hideLoading do nothing.
     */
    private void showLoading() {
        Fragment parent = getParentFragment();
        if (parent instanceof FullScreenDialogFragment) {
            ((FullScreenDialogFragment) parent).showLoadingOverlay();
        }
    }

    private void hideLoading() {
        Fragment parent = getParentFragment();
        if (parent instanceof FullScreenDialogFragment) {
            ((FullScreenDialogFragment) parent).hideLoadingOverlay();
        }
    }

    private void validateAndSubmit() {

        resetFieldStyles();

        // Values are trimmed before checking and sending, so " ab1!cd " is validated and posted as
        // "ab1!cd".
        final String currentPsw = etCurrent.getText().toString().trim();
        final String newPsw = etNew.getText().toString().trim();
        final String confirmPsw = etConfirm.getText().toString().trim();

        // Common form validation
        if (TextUtils.isEmpty(currentPsw)) {
            // Checks run in order and stop at the first failure, so only one field is marked per
            // attempt.
            etCurrent.setBackground(errorBackground);
            etCurrent.requestFocus();
            return;
        }

        if (!isValidPassword(newPsw)) {
            etNew.setBackground(errorBackground);
            etNew.requestFocus();
            Toast.makeText(
                    getContext(),
                    R.string.password_not_criteria,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The comparison uses the trimmed values, so "ab1!cd" and "ab1!cd " count as matching.
        if (!newPsw.equals(confirmPsw)) {
            etConfirm.setBackground(errorBackground);
            etConfirm.requestFocus();
            Toast.makeText(
                    getContext(),
                    R.string.passwords_not_match,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        final PGS_MainApplication mainApp = (PGS_MainApplication) getActivity().getApplication();

        // When offline, no request is sent and no loading overlay is shown.
        if (!mainApp.isNetworkAvailable()) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.no_internet)
                    .setMessage(R.string.no_internet_connection)
                    .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
            return;
        }

        // Every reply path below calls hideLoading, so the overlay shown here is always paired
        // with a hide once a reply or failure arrives.
        showLoading();

        final String posturl = mainApp.API_URL + "mobileapp/api.php";
        final RequestParams authData = new RequestParams();

        final AsyncHttpClient client = new AsyncHttpClient();

        // Receive/provide user data
        final User mUser = User.findById(User.class, 1L);
        // The request is authenticated with the email and password of the stored user record with
        // id 1, sent alongside the change fields.
        authData.add("lg_email", mUser.getEmail());
        authData.add("lg_psw", mUser.getPassword());

        // The request type.
        authData.add("action_request", "change_password");
        authData.add("psw_current", currentPsw);
        authData.add("psw_new", newPsw);
        authData.add("psw_confirm", confirmPsw);
        // The version is read from string resources and sent with every change request.
        authData.add("version", getResources().getString(R.string.version));

        client.post(posturl, authData, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // Hiding before parsing means the overlay is removed even when the body is not
                // valid JSON.
                hideLoading();

                try {
                    final String result = new String(responseBody, StandardCharsets.UTF_8);
                    final JSONObject resultOBJECT = new JSONObject(result);

                    // A missing or non-boolean login_status throws JSONException, which the catch
                    // below answers by opening LoginActivity, just like a false status.
                    if (resultOBJECT.getBoolean("login_status")) {

                        // Codes 2, 3 and 4 mirror the local checks by flagging the new, confirm
                        // and current field respectively.
                        switch (resultOBJECT.getInt("error_code")) {

                            //---------------------------------------------------------------------------------

                            case 0: {

                                // Saving the new password locally matters because later requests
                                // read the stored user's password as lg_psw, as this method does
                                // above.
                                mUser.setPassword(newPsw);
                                mUser.save();

                                Toast.makeText(
                                        getContext(),
                                        R.string.password_successfull,
                                        Toast.LENGTH_SHORT).show();

                                // Confirming with null closes the dialog with no result data.
                                dialogController.confirm(null);

                                break;
                            }

                            //---------------------------------------------------------------------------------

                            case 1: {

                                Toast.makeText(
                                        getContext(),
                                        R.string.missing_data,
                                        Toast.LENGTH_SHORT).show();

                                break;
                            }

                            case 2: {

                                etNew.setBackground(errorBackground);
                                etNew.requestFocus();

                                Toast.makeText(
                                        getContext(),
                                        R.string.password_not_criteria,
                                        Toast.LENGTH_SHORT).show();

                                break;
                            }

                            case 3: {

                                etConfirm.setBackground(errorBackground);
                                etConfirm.requestFocus();

                                Toast.makeText(
                                        getContext(),
                                        R.string.passwords_not_match,
                                        Toast.LENGTH_SHORT).show();

                                break;
                            }

                            case 4: {

                                etCurrent.setBackground(errorBackground);
                                etCurrent.requestFocus();

                                Toast.makeText(
                                        getContext(),
                                        R.string.incorrect_current_password,
                                        Toast.LENGTH_SHORT).show();

                                break;
                            }

                            default:
                                // Any code outside 0 to 4 opens LoginActivity; the dialog itself
                                // is not closed here.
                                startActivity(new Intent(requireActivity(), LoginActivity.class));
                        }

                    } else {
                        startActivity(new Intent(requireActivity(), LoginActivity.class));
                    }

                } catch (JSONException ex) {
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                } // catch close
            } // onSuccess close

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every failure, whatever the status code or error, is shown as the same
                // no-internet dialog.
                hideLoading();
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.no_internet)
                        .setMessage(R.string.no_internet_connection)
                        .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                        .show();
            }
        });
    }

    /**
     * Puts the shared normal drawable back on all three fields so an error mark from an earlier
     * attempt does not linger.
     */
    private void resetFieldStyles() {
        etCurrent.setBackground(normalBackground);
        etNew.setBackground(normalBackground);
        etConfirm.setBackground(normalBackground);
    }

    /**
     * Requires at least one letter, one digit and one of !@#$%^&*, and at least six characters in
     * total: "abc12!" passes, while "abcdef" fails for lacking a digit and a symbol.
     */
    private boolean isValidPassword(String password) {
        return password.matches(
                "^(?=.*[A-Za-z])(?=.*\\d)(?=.*[!@#$%^&*]).{6,}$");
    }

    @Override
    public void onDialogCreated(FullScreenDialogController dialogController) {
        // Making the parent non-dismissable keeps the form open until confirm or discard is called
        // explicitly.
        this.dialogController = dialogController;
        if (getParentFragment() instanceof FullScreenDialogFragment) {
            ((FullScreenDialogFragment) getParentFragment()).setDismissable(false);
        }
    }

    @Override
    public boolean onConfirmClick(FullScreenDialogController dialog) {
        // The confirm action closes the dialog directly without running validateAndSubmit, so only
        // the save button or Done submits.
        dialog.confirm(null);
        return true;
    }

    @Override
    public boolean onDiscardClick(FullScreenDialogController dialog) {
        dialog.discard();
        return true;
    }

    @Override
    public boolean onExtraActionClick(MenuItem item, FullScreenDialogController dialog) {
        // Returning false leaves any extra menu action unhandled here.
        return false;
    }
}
