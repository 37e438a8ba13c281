// Stand-in for the Facebook Audience Network SDK, which no registry here serves: see README.
package com.facebook.ads;

/** Any ad handed to a listener. */
public interface Ad {
}
