// Stand-in for ButterKnife: bind constructs the activity's generated <Class>_ViewBinding,
// which looks the views up in the window's decor view.
package butterknife;

import android.app.Activity;
import android.view.View;

public class ButterKnife {

    public static Unbinder bind(Activity target) {
        try {
            // Unlike ButterKnife, skips superclasses and throws where it would return
            // Unbinder.EMPTY.
            Class<?> binding = Class.forName(target.getClass().getName() + "_ViewBinding");
            return (Unbinder) binding.getConstructor(target.getClass(), View.class)
                    .newInstance(target, target.getWindow().getDecorView());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), e);
        }
    }
}
