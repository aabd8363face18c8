// Stand-in for the analytics library's event hit builder, under its obfuscated name:
// d sets the category, c the action, e the label, a builds the hit.
package b.b.a.a.c;

import java.util.HashMap;
import java.util.Map;

public class f_2 {

    private final Map<String, String> hit = new HashMap<>();

    public f_2() {
        hit.put("&t", "event");
    }

    public f_2 d(String category) {
        hit.put("&ec", category);
        return this;
    }

    public f_2 c(String action) {
        hit.put("&ea", action);
        return this;
    }

    public f_2 e(String label) {
        hit.put("&el", label);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
