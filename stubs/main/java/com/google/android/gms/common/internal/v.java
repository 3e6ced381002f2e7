// Stand-in for Play services' argument check (Play services is not served by Maven Central).
package com.google.android.gms.common.internal;

public final class v {
    private v() {
    }

    public static void b(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
