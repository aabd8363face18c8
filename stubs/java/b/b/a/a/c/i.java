// Stand-in for the analytics library's screen-view hit builder, under its obfuscated name.
package b.b.a.a.c;

import java.util.HashMap;
import java.util.Map;

public class i {

    /** Builds the hit. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
