// Stand-in for the Facebook Audience Network SDK: serves no ad.
package com.facebook.ads;

/**
 * Describes why an ad could not be loaded.
 */
public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
