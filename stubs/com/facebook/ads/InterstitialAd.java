// Stand-in for Facebook's interstitial: no ad network is reached and no ad screen opens. It reports
// loaded at once, and each show is logged under the tag InterstitialAd.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {

    private final String placementId;
    private AbstractAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AbstractAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    /**
     * Returns true whether or not loadAd ran; the real show returns false when no ad is loaded.
     */
    public boolean show() {
        Log.i("InterstitialAd", "show " + placementId);
        return true;
    }
}
