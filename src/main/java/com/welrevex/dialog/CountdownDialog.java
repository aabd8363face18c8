/*
 * Delays a PurchaseListener result behind a short countdown. onCreate builds the wait layout and a
 * DelayTask, and show starts that task with 3000 ms. The task then either finishes and calls
 * confirm, or abort cancels it after a progress-bar tap or the back key. Dialog.show runs onCreate
 * on first display, so delayTask exists before execute is called.
 */
package com.welrevex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.crashlytics.android.Crashlytics;
import com.welrevex.activity.SMSTicketActivity;
import com.welrevex.sthlmsubway.R;

/**
 * Countdown dialog: reports 1 when the delay runs out, 0 when the progress bar is tapped or back is
 * pressed.
 */
public class CountdownDialog extends Dialog implements View.OnClickListener {

    SMSTicketActivity.PurchaseListener callback;
    ProgressBar progressBar;
    DelayTask delayTask;

    public CountdownDialog(Context context, int theme, SMSTicketActivity.PurchaseListener callback) {
        super(context, theme);
        this.callback = callback;
    }

    private void confirm() {
        dismiss();
        callback.onResult(1);
    }

    /**
     * cancel(true) interrupts the sleeping thread, and a cancelled AsyncTask runs onCancelled
     * instead of onPostExecute, so confirm does not also fire and the listener hears only 0.
     */
    private void abort() {
        delayTask.cancel(true);
        dismiss();
        callback.onResult(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pbWait:
                abort();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        abort();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait);
        setCanceledOnTouchOutside(false);
        progressBar = findViewById(R.id.pbWait);
        progressBar.setOnClickListener(this);
        delayTask = new DelayTask();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public void show() {
        super.show();
        // An AsyncTask can execute only once, so a second show on the same instance throws
        // IllegalStateException.
        delayTask.execute(3000);
    }

    public class DelayTask extends AsyncTask<Integer, Integer, Integer> {

        int duration;

        @Override
        protected Integer doInBackground(Integer... params) {
            duration = params[0];
            try {
                // Sleeping in 100 ms steps lets a cancellation be seen within one step; 3000 ms
                // gives 30 sleeps.
                for (int i = 0; i < duration && !isCancelled(); i += 100) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            confirm();
        }
    }
}
