// Stand-in for the Facebook Audience Network SDK, which no registry here serves: see README.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad that fetches nothing: loadAd marks it loaded at once, and show, having no ad
 * screen, reports it displayed and dismissed straight away.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        // Called synchronously here; the SDK calls back after a network load, or calls onError.
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    /** Lets go of the listener, and with it the activity. */
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
