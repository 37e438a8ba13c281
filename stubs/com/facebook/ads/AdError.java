// Stand-in for the Facebook Audience Network SDK, which no registry here serves: see README.
package com.facebook.ads;

/** A failed ad load; the stand-in never fails, so none is made. */
public class AdError {
}
