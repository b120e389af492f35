/*
 * Shows Facebook ads from an activity: a banner placed in the layout's banner_container, and an
 * interstitial that is shown from its own load callback. The two static methods share no state,
 * and each call builds a new ad object, so every call to facebookInterstitialAd loads and shows a
 * separate interstitial.
 */
package com.ralvero.fingerbloodpressureprank;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

public class FacebookAds {

    static final String BANNER_PLACEMENT_ID = "BANNER_PLACEMENT_ID";
    static final String INTERSTITIAL_PLACEMENT_ID = "INTERSTITIAL_PLACEMENT_ID";

    // Puts a banner into the layout's banner_container under view and loads it.
    public static void facebookLoadBanner(Activity activity, View view) {
        // view must contain a ViewGroup with the id banner_container; if it has none, findViewById
        // returns null and the cast view's addView throws a NullPointerException.
        AdView adView = new AdView(activity, BANNER_PLACEMENT_ID, AdSize.BANNER_HEIGHT_50);
        ((ViewGroup) view.findViewById(R.id.banner_container)).addView(adView);
        adView.loadAd();
    }

    // Loads an interstitial and shows it once it has loaded.
    public static void facebookInterstitialAd(Activity activity) {
        // final so that the anonymous listener can call show on this same object.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, INTERSTITIAL_PLACEMENT_ID);
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // show runs only from onAdLoaded, and no failure callback is overridden, so an ad
                // that fails to load is never shown and nothing reports it.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd();
    }
}
