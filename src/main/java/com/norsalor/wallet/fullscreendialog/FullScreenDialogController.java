package com.norsalor.wallet.fullscreendialog;

import android.os.Bundle;

/**
 * What the content of a full-screen dialog may ask of the dialog: close it with a result, or close
 * it without one.
 */
public interface FullScreenDialogController {

    void confirm(Bundle result);

    void discard();
}
