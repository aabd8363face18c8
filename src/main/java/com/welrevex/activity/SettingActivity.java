/*
 * Shows the settings screen by placing a SettingsFragment into the activity's root content view,
 * with no layout of its own.
 */
package com.welrevex.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;

public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        SettingsFragment fragment = new SettingsFragment();
        transaction.replace(android.R.id.content, fragment);
        transaction.commit();
    }



}
