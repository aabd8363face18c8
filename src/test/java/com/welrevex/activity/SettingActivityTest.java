/*
 * Opens SettingActivity and finds its preference fragment in android.R.id.content. It then checks
 * that the refresh interval summary shows the default 30, and 120 after setValue.
 */
package com.welrevex.activity;

import static org.junit.Assert.assertEquals;

import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.welrevex.sthlmsubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void intervalSummaryFollowsTheChosenInterval() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference interval = (ListPreference) fragment.findPreference("time_interval_key");
        // 30 is also the default MainActivity falls back to when it schedules reloads.
        assertEquals(activity.getString(R.string.time_summary, "30"), interval.getSummary());

        interval.setValue("120");
        assertEquals(activity.getString(R.string.time_summary, "120"), interval.getSummary());
    }
}
