/*
 * Lets the user pick a full or reduced fare, zones A, B and C and a boundary option, and keeps a
 * FareInfo in step with those controls so the send button shows its price estimate. Every click
 * rebuilds the FareInfo and the label. Zone check changes keep at least one zone ticked and block
 * sending for A and C without B. Sending passes through a confirmation dialog and then a countdown
 * dialog that holds a PurchaseListener. A result of 1 starts a background task that texts the fare
 * code to the fare's phone number, stores it as sent and hands an event to the tracker.
 */
package com.welrevex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import b.b.a.a.c.f_2;
import b.b.a.a.c.i;
import b.b.a.a.c.l;

import com.welrevex.MyApplication;
import com.welrevex.dialog.CountdownDialog;
import com.welrevex.entities.FareInfo;
import com.welrevex.sthlmsubway.R;
import com.welrevex.util.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class SMSTicketActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    RadioButton fullRadio, reducedRadio;
    CheckBox zoneACheckBox;
    CheckBox zoneBCheckBox;
    CheckBox zoneCCheckBox;
    CheckBox boundaryCheckBox;

    LinearLayout reducedLayout, fullLayout;

    Button sendButton;
    /**
     * Holds the current selection; it is rebuilt from the controls on every click and read by the
     * confirm dialog and the send task.
     */
    FareInfo ticket;
    int estimate;
    PurchaseListener purchaseListener;
    private l tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_ticket);
        ticket = new FareInfo();

        zoneACheckBox = findViewById(R.id.checkBoxA);
        zoneBCheckBox = findViewById(R.id.checkBoxB);
        zoneCCheckBox = findViewById(R.id.checkBoxC);
        boundaryCheckBox = findViewById(R.id.checkbox_boundary);

        fullRadio = findViewById(R.id.radioButton1);
        reducedRadio = findViewById(R.id.radioButton2);
        sendButton = findViewById(R.id.btnSend);
        TextView textView = findViewById(R.id.textview_message);

        reducedLayout = findViewById(R.id.layout_reduced);
        fullLayout = findViewById(R.id.layout_full);

        reducedLayout.setOnClickListener(this);
        fullLayout.setOnClickListener(this);

        // The checkboxes are registered here too so that ticking one recomputes the price;
        // clicking a CheckBox toggles it, which fires onCheckedChanged, before the click listener
        // runs.
        zoneACheckBox.setOnClickListener(this);
        zoneBCheckBox.setOnClickListener(this);
        zoneCCheckBox.setOnClickListener(this);
        boundaryCheckBox.setOnClickListener(this);

        fullRadio.setOnClickListener(this);
        reducedRadio.setOnClickListener(this);

        sendButton.setOnClickListener(this);


        // Only the three zone boxes get this listener; the boundary box affects the price through
        // onClick alone.
        zoneACheckBox.setOnCheckedChangeListener(this);
        zoneBCheckBox.setOnCheckedChangeListener(this);
        zoneCCheckBox.setOnCheckedChangeListener(this);

        // Seeds the fare from the controls' initial states so the first label is right before any
        // click; for example, an estimate of 38 reads Send(Estimate:38 SEK).
        ticket.setZoneFlags(fullRadio.isChecked(), zoneACheckBox.isChecked(), zoneBCheckBox.isChecked(), zoneCCheckBox.isChecked(), boundaryCheckBox.isChecked());
        estimate = ticket.getPrice();
        sendButton.setText(String.format("Send(Estimate:%d SEK)", estimate));

        purchaseListener = new PurchaseListener() {
            @Override
            public void onResult(int selection) {
                // Only 1 sends; 0 and any other value show the same cancellation toast.
                if(selection == 1){
                    // The task reads the shared ticket field, not this argument.
                    new SendSmsTask().execute(ticket);
                }else{
                    if(selection ==0){
                        Toast.makeText(SMSTicketActivity.this, "Purchase cancelled, SMS not send!", Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(SMSTicketActivity.this, "Purchase cancelled, SMS not send!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

        MyApplication application = (MyApplication) getApplication();
        tracker = application.getTracker();

    }

    public interface PurchaseListener{
        /**
         * purchase result
         * @param select 0: cancelled, 1: selected
         */
        void onResult(int select);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String screenName = SMSTicketActivity.class.getSimpleName();
        DebugLog.logDebug("Screen name: " + screenName);
        // Passes activity~ followed by the simple class name, e.g. activity~SMSTicketActivity.
        tracker.y0("activity~" + screenName);
        tracker.v0(new i().a());
    }

    /**
     * True only when A, B and C are all unticked; the boundary box is not counted.
     */
    private boolean isNoZoneSelected(){
        if(zoneACheckBox.isChecked()){
            return false;
        }
        if(zoneBCheckBox.isChecked()){
            return false;
        }
        if(zoneCCheckBox.isChecked()){
            return false;
        }
        return true;
    }

    private void showConfirmDialog(){
        // Both texts come from the FareInfo as last updated by onClick.
        String message = String.format("Are you sure you want to buy a %s ticket within %s?", ticket.getFareName(), ticket.getZoneText());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Buy ticket via SMS");
        builder.setMessage(message);
        builder.setPositiveButton("Yes, send", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming does not send yet; the countdown dialog receives purchaseListener,
                // and its onResult decides.
                CountdownDialog countdownDialog = new CountdownDialog(SMSTicketActivity.this, R.style.customDialog, purchaseListener);
                countdownDialog.show();
            }
        });
        // Cancel only closes the dialog; nothing is sent.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking the last zone re-ticks that same box, so one zone stays selected; this
        // setChecked fires the method again, and that call finds a zone ticked.
        if(isNoZoneSelected()){
            buttonView.setChecked(true);
        }
        boolean zoneA = zoneACheckBox.isChecked();
        boolean zoneC = zoneCCheckBox.isChecked();
        boolean zoneB = zoneBCheckBox.isChecked();

        // A and C without B is rejected: with A and C ticked and B clear, sending is disabled, and
        // ticking B enables it again.
        if(zoneA && zoneC && !zoneB){
            sendButton.setEnabled(false);
            Toast.makeText(this, "Invalid Zone Selection", Toast.LENGTH_SHORT).show();
        }else{
            sendButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Zone checkbox ids have no case and fall through to the recompute below; the two radios
        // and their layouts are kept mutually exclusive by hand.
        switch (v.getId()){
            case R.id.btnSend:
                showConfirmDialog();
                break;
            case R.id.radioButton1:
            case R.id.layout_full:
                fullRadio.setChecked(true);
                reducedRadio.setChecked(false);
                break;
            case R.id.radioButton2:
            case R.id.layout_reduced:
                fullRadio.setChecked(false);
                reducedRadio.setChecked(true);
                break;
        }
        // Runs on every click, send included, so the fare and label match the controls.
        ticket.setZoneFlags(fullRadio.isChecked(), zoneACheckBox.isChecked(), zoneBCheckBox.isChecked(), zoneCCheckBox.isChecked(), boundaryCheckBox.isChecked());
        estimate = ticket.getPrice();
        sendButton.setText(String.format("Send(Estimate:%d SEK)", estimate));

    }

    public class SendSmsTask extends AsyncTask<FareInfo, Integer, Boolean>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(FareInfo... params) {
            // Any exception from sending, storing or tracking becomes false and shows the failure
            // toast.
            try{
                sendSms();
                return true;
            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if(result){
                Toast.makeText(SMSTicketActivity.this, "Send successfully. please check your SMS inbox for the ticket", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(SMSTicketActivity.this, "Send fail, please contact the APP auther(developer@mail.example), thank you", Toast.LENGTH_LONG).show();
            }
        }

        public void sendSms(){
            SmsManager sms = SmsManager.getDefault();
            // No sent or delivery intents are passed, so success means only that no exception was
            // thrown, not that the message arrived.
            sms.sendTextMessage(ticket.getSupportPhone(), null, ticket.getFareCode(), null, null);
            //保存短信到数据库
            ContentValues values = new ContentValues();
            // Same number and body as the sent text, written to the sent-messages store so it
            // appears in the SMS history.
            values.put("address",ticket.getSupportPhone());
            values.put("body", ticket.getFareCode());
            getContentResolver().insert(Uri.parse("content://sms/sent"), values);

            //GA加入打点记录
            String label = ticket.getFareCode();
            Map<String, String> map = new HashMap<>();
            map.put("command", label);
            // The builder gets the text SMS twice and the fare code once, and then its result goes
            // to tracker.v0.
            f_2 builder = new f_2();
            builder.d("SMS");
            builder.c("SMS");
            builder.e(label);
            tracker.v0(builder.a());
        }
    }

}
