// Stand-in for ButterKnife's internal Utils, under the obfuscated name the bindings call:
// c finds a required view and casts it to its field's type.
package butterknife.internal;

import android.view.View;

public class Utils {

    public static <T> T c(View source, int id, String who, Class<T> type) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        // Unlike ButterKnife, a mistyped view throws ClassCastException, not
        // IllegalStateException.
        return type.cast(view);
    }
}
