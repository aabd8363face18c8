/*
 * AsyncTask.execute uses SERIAL_EXECUTOR, so the latch task queued there counts down only after
 * every task queued before it. Idling the main looper then runs their onPostExecute. Tasks started
 * during that delivery need another call.
 */
package com.welrevex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Waits until the AsyncTasks queued so far have run in the background, then delivers what they
 * posted to the main thread.
 */
public class Background {

    public static void finish() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue("background work did not finish", done.await(30, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
