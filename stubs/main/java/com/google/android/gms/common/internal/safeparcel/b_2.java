// Stand-in for Play services' safe-parcel read exception (Play services is not served by Maven Central).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class b_2 extends RuntimeException {
    public b_2(String message, Parcel parcel) {
        super(message + " (position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
    }
}
