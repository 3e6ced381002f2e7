// Stand-in for the Facebook Android SDK class com.facebook.FacebookRequestError.
package com.facebook;

public final class FacebookRequestError {
    private final int errorCode;
    private final String errorMessage;

    FacebookRequestError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // Status 400 and type OAuthException are fixed for every error code.
        return "{HttpStatus: 400, errorCode: " + errorCode + ", errorType: OAuthException, errorMessage: "
                + errorMessage + "}";
    }
}
