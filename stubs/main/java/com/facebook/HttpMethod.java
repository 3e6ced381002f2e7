// Stand-in for the Facebook Android SDK class com.facebook.HttpMethod.
package com.facebook;

public enum HttpMethod {
    /**
     * The SDK also has POST and DELETE.
     */
    GET
}
