// Stand-in for the analytics Tracker: the analytics server can't be had, so each screen view is
// written to the log instead of being sent.
package unnamed;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", screenName + " " + hit);
    }
}
