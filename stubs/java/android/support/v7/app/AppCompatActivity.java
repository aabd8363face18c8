// Stand-in for the support library's AppCompatActivity: hands the action bar on to the platform's.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        // Wraps the platform action bar, where AppCompat's own comes from its delegate.
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
