package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers the screens' questions about what is stored and whether the device is online.
 */
public class AdHelper {

    private final Context context;

    public AdHelper(Context context) {
        this.context = context;
    }

    /** A recovery answer is stored. */
    public boolean isAnswerSaved() {
        return !AlarmPrefs.getSecurityAnswer(context).equals("abc");
    }

    /** A PIN or pattern is stored. */
    public boolean isEnabled() {
        return !AlarmPrefs.getPassword(context).equals("abc");
    }

    public boolean isConnected() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Ads are shown: the app is unpaid. */
    public boolean isAdEnabled() {
        return true;
    }
}
