// Stand-in for the app's ad loader: ads are not rebuilt here. Each call leaves its container
// empty, and no banner view is ever made, so bannerAdView and dialogAdView stay null.
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.NativeExpressAdView;

public final class AdManager {

    public static NativeExpressAdView bannerAdView;
    public static NativeExpressAdView dialogAdView;

    private AdManager() {
    }

    public static void showNativeAd(Activity activity, LinearLayout container, NativeExpressAdView adView) {
    }

    public static void showBanner(Activity activity, RelativeLayout container) {
    }

    public static void showDialogBanner(Activity activity, RelativeLayout container) {
    }

    public static void showInterstitial(Activity activity) {
    }
}
