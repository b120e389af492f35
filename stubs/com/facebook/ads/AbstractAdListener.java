// Stand-in for Facebook's ad listener, with the one callback that the app overrides.
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onAdLoaded(Ad ad) {
    }
}
