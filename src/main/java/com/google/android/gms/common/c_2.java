/*
 * Serializes ConnectionResult to a Parcel and rebuilds it from one, acting as the
 * Parcelable.Creator for that type. The static a writes four numbered fields between a start call
 * and a closing call. a(Parcel) reads field headers up to the end position and maps each id back
 * to the field written under that number. createFromParcel and newArray just delegate to the typed
 * methods.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public class c_2 implements Parcelable.Creator {
    static void a(ConnectionResult obj, Parcel dest, int flags) {
        // start is kept and passed to the final call once all four fields have been written.
        int start = com.google.android.gms.common.internal.safeparcel.c_2.a(dest);
        com.google.android.gms.common.internal.safeparcel.c_2.a(dest, 1, obj.b);
        com.google.android.gms.common.internal.safeparcel.c_2.a(dest, 2, obj.b());
        com.google.android.gms.common.internal.safeparcel.c_2.a(dest, 3, obj.c(), flags, false);
        com.google.android.gms.common.internal.safeparcel.c_2.a(dest, 4, obj.d(), false);
        com.google.android.gms.common.internal.safeparcel.c_2.a(dest, start);
    }

    public ConnectionResult a(Parcel parcel) {
        String message = null;
        int statusCode = 0;
        int end = com.google.android.gms.common.internal.safeparcel.a_2.b(parcel);
        PendingIntent pendingIntent = null;
        int versionCode = 0;
        // Fields may arrive in any order, and a field that is absent keeps its default, so a
        // parcel holding only ids 1 and 2 yields a null PendingIntent and a null message.
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.safeparcel.a_2.a(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.a_2.a(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.a_2.e(parcel, header);
                    break;
                case 2:
                    statusCode = com.google.android.gms.common.internal.safeparcel.a_2.e(parcel, header);
                    break;
                case 3:
                    pendingIntent = com.google.android.gms.common.internal.safeparcel.a_2.a(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    message = com.google.android.gms.common.internal.safeparcel.a_2.m(parcel, header);
                    break;
                // Unknown ids are skipped rather than rejected, so a parcel carrying extra fields
                // can still be read.
                default:
                    com.google.android.gms.common.internal.safeparcel.a_2.b(parcel, header);
                    break;
            }
        }
        // Stopping anywhere other than exactly at end means a field read ran past the object's
        // size, which throws instead of returning a result.
        if (parcel.dataPosition() != end) {
            throw new com.google.android.gms.common.internal.safeparcel.b_2("Overread allowed size end=" + end, parcel);
        }
        return new ConnectionResult(versionCode, statusCode, pendingIntent, message);
    }

    public ConnectionResult[] a(int size) {
        return new ConnectionResult[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return a(size);
    }
}
