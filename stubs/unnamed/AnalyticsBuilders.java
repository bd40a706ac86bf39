// Stand-in for the analytics hit builders: the analytics server can't be had; a hit is a plain
// map that Tracker writes to the log.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsBuilders {

    private AnalyticsBuilders() {
    }

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
