// Stand-in for the Facebook Audience Network SDK, which no registry here serves: see README.
package com.facebook.ads;

/** Banner sizes. */
public enum AdSize {
    /**
     * The SDK also offers 90-high banner and rectangle sizes.
     */
    BANNER_HEIGHT_50
}
