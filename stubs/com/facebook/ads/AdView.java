// Stand-in for the Facebook Audience Network SDK, which no registry here serves: see README.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view: it fetches and shows no ad. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Fetches nothing, unlike the SDK's network load.
     */
    public void loadAd() {
    }

    /** Holds no ad, so there is nothing to release. */
    public void destroy() {
    }
}
