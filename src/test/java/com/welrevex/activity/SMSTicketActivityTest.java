/*
 * Drives SMSTicketActivity by clicking its views. It checks the estimate on the send button, the
 * zone rules, the confirmation text, and what the countdown does when it runs out or is cancelled.
 * Logged analytics hits are read back from the Analytics log tag, and sent messages from the
 * SmsManager and content resolver shadows.
 */
package com.welrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;

import com.welrevex.Background;
import com.welrevex.sthlmsubway.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SMSTicketActivityTest {

    SMSTicketActivity activity;
    Button send;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SMSTicketActivity.class).setup().get();
        send = activity.findViewById(R.id.btnSend);
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
    }

    String analytics() {
        // Joins every log entry under the tag into one string, so tests can search it for hit
        // parameters.
        return ShadowLog.getLogsForTag("Analytics").toString();
    }

    @Test
    public void estimateFollowsEveryChoice() {
        // The default choice is full price, zone A alone: 36.
        assertEquals("Send(Estimate:36 SEK)", send.getText());
        assertTrue(analytics().contains("&cd=activity~SMSTicketActivity"));
        assertTrue(analytics().contains("&t=screenview"));
        tap(R.id.checkBoxB);
        assertEquals("Send(Estimate:54 SEK)", send.getText());
        tap(R.id.layout_reduced);
        assertEquals("Send(Estimate:30 SEK)", send.getText());
        tap(R.id.radioButton1);
        // Getting 54 again shows that radioButton1 selects full price for A and B.
        assertEquals("Send(Estimate:54 SEK)", send.getText());
        tap(R.id.radioButton2);
        tap(R.id.checkbox_boundary);
        // Reduced price, A and B, with the boundary: 30 + 20 = 50, the same rule as
        // FareInfo.getPrice.
        assertEquals("Send(Estimate:50 SEK)", send.getText());
    }

    @Test
    public void zoneRulesKeepAValidSelection() {
        // A and C without B is refused: send is turned off and a toast explains why.
        tap(R.id.checkBoxC);
        assertFalse(send.isEnabled());
        assertEquals("Invalid Zone Selection", ShadowToast.getTextOfLatestToast());
        tap(R.id.checkBoxB);
        assertTrue(send.isEnabled());

        // Starting from A, B and C, unticking A and then B leaves only C. The following tap on C
        // is refused, so the last zone stays ticked and the price is full price for one zone.
        tap(R.id.checkBoxA);
        tap(R.id.checkBoxB);
        tap(R.id.checkBoxC);
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBoxC)).isChecked());
        assertEquals("Send(Estimate:36 SEK)", send.getText());
    }

    AlertDialog confirm() {
        send.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the dialog click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void countdownSendsTheFareCode() throws Exception {
        tap(R.id.layout_reduced);
        tap(R.id.checkBoxB);
        AlertDialog dialog = confirm();
        assertEquals("Are you sure you want to buy a reduced price ticket within zone A+B?", shadowOf(dialog).getMessage());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Two rounds are needed: work queued while the first round's results are delivered is only
        // waited for by the second.
        Background.finish();
        Background.finish();

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("0767201010", sms.getDestinationAddress());
        // Reduced price with zones A and B and no boundary gives the code RAB.
        assertEquals("RAB", sms.getText());
        // The sent text is also stored in the SMS sent folder.
        ShadowContentResolver.InsertStatement sent = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals("content://sms/sent", sent.getUri().toString());
        assertEquals("RAB", sent.getContentValues().getAsString("body"));
        assertEquals("Send successfully. please check your SMS inbox for the ticket", ShadowToast.getTextOfLatestToast());
        assertTrue(analytics().contains("&el=RAB"));
    }

    @Test
    public void tappingTheCountdownCancels() throws Exception {
        confirm();
        // Clicking the progress view in the countdown dialog cancels the purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.pbWait).performClick();
        assertCancelled();
    }

    @Test
    public void backOnTheCountdownCancels() throws Exception {
        confirm();
        Dialog countdown = ShadowDialog.getLatestDialog();
        // A Dialog acts on back only at the key-up of a tracked key-down, so both events are sent.
        countdown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        countdown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(countdown.isShowing());
        assertCancelled();
    }

    void assertCancelled() throws Exception {
        Background.finish();
        Background.finish();
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        // No event hit may be logged, only the screen view.
        assertFalse(analytics().contains("&t=event"));
        assertEquals("Purchase cancelled, SMS not send!", ShadowToast.getTextOfLatestToast());
    }
}
