// Stand-in for Audience Network's AdError (audience-network-sdk is not served here): the "no fill" every load ends in.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
