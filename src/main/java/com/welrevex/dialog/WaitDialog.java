/*
 * Wait dialog with the wait layout and customDialog style; it ignores touches outside, so only the
 * back key closes it, and then it notifies the optional CancelListener.
 */
package com.welrevex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.welrevex.sthlmsubway.R;

/**
 * Waiting dialog that tells its listener when it is closed with the back key.
 */
public class WaitDialog extends Dialog {

    CancelListener listener = null;

    public interface CancelListener {
        void stop();
    }

    public WaitDialog(Context context, CancelListener listener) {
        super(context, R.style.customDialog);
        this.listener = listener;
    }


    @Override
    public void hide() {
        super.hide();
    }


    @Override
    public void onBackPressed() {
        // The superclass call closes the dialog before stop runs; a null listener is allowed and
        // skipped.
        super.onBackPressed();
        if (listener != null)
            listener.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait);
        setCanceledOnTouchOutside(false);
    }

}
