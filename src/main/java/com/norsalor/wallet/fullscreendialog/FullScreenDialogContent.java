package com.norsalor.wallet.fullscreendialog;

import android.view.MenuItem;

/**
 * A fragment shown inside a {@link FullScreenDialogFragment}. The dialog hands it its controller
 * once the fragment is attached, and asks it what to do when the toolbar buttons are pressed.
 */
public interface FullScreenDialogContent {

    void onDialogCreated(FullScreenDialogController dialogController);

    /** Returns true when the content has handled the confirm action itself. */
    boolean onConfirmClick(FullScreenDialogController dialogController);

    /** Returns true when the content has handled the discard action itself. */
    boolean onDiscardClick(FullScreenDialogController dialogController);

    boolean onExtraActionClick(MenuItem menuItem, FullScreenDialogController dialogController);
}
