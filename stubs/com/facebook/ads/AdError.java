/*
 * Stand-in for Facebook Audience Network (stubs/, not the Audience Network SDK): a failed ad.
 * The stand-in never fails, so nothing here creates one.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
