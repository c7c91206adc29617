// Stand-in for the Facebook Audience Network SDK: serves no ad.
package com.facebook.ads;

/**
 * Marks an ad object handed back to an AdListener.
 */
public interface Ad {
}
