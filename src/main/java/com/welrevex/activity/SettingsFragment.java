/*
 * Loads the preference screen from XML and keeps the summary of the time interval list showing its
 * chosen entry label. A change listener on the default shared preferences is registered in
 * onResume and removed in onPause, so the summary is only updated while the screen is visible.
 */
package com.welrevex.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.welrevex.sthlmsubway.R;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    ListPreference timeIntervalPreference;
    SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        timeIntervalPreference = (ListPreference) findPreference("time_interval_key");
    }

    @Override
    public void onPause() {
        super.onPause();
        // preferences is assigned in onResume, which runs before onPause, so it is already set
        // here.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Used when no entry is selected yet; the summary shows the entry's label, not its stored
        // value.
        String defaultValue = "30";
        if(timeIntervalPreference.getEntry() != null){
            defaultValue = timeIntervalPreference.getEntry().toString();
        }
        String summary = getString(R.string.time_summary, defaultValue);
        timeIntervalPreference.setSummary(summary);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Changes to other keys are ignored.
        if(key.equals("time_interval_key")){
            String summary = getString(R.string.time_summary, timeIntervalPreference.getEntry().toString());
            timeIntervalPreference.setSummary(summary);
        }
    }
}
