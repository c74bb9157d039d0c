package adsdk;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK, which can't be had here: it shows no ad. An interstitial reports
 * itself closed at once, and a feed ad leaves its container empty.
 */
public class AdSdk {

    public static void showInterstitial(Activity activity, Runnable onClosed) {
        onClosed.run();
    }

    public static void showFeed(Activity activity, FrameLayout container) {
        container.removeAllViews();
    }
}
