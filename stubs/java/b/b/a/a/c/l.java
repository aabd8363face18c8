// Stand-in for the analytics library's tracker, which the app reaches only under this
// obfuscated name. It keeps the screen name and logs each hit to the tag "Analytics".
package b.b.a.a.c;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class l {

    private String screenName;

    /** Sets the screen name that the following hits carry. */
    public void y0(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit: here, logs it with the current screen name. */
    public void v0(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        sent.put("&cd", screenName);
        Log.i("Analytics", sent.toString());
    }
}
