// Stand-in for Play services' safe-parcel writer (Play services is not served by Maven Central).
// An object is an OBJECT_HEADER int and its data size; each field is its id, its data size, then its data.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {
    static final int OBJECT_HEADER = 0x53500000;

    private c_2() {
    }

    /** Writes the object header and returns where its data starts. */
    public static int a(Parcel dest) {
        dest.writeInt(OBJECT_HEADER);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    /** Fills in the size of the object or field whose data starts at start. */
    public static void a(Parcel dest, int start) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    public static void a(Parcel dest, int id, int value) {
        int start = field(dest, id);
        dest.writeInt(value);
        a(dest, start);
    }

    public static void a(Parcel dest, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                a(dest, field(dest, id));
            }
            return;
        }
        int start = field(dest, id);
        value.writeToParcel(dest, flags);
        a(dest, start);
    }

    public static void a(Parcel dest, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                a(dest, field(dest, id));
            }
            return;
        }
        int start = field(dest, id);
        dest.writeString(value);
        a(dest, start);
    }

    private static int field(Parcel dest, int id) {
        // Play services puts 0xFFFF in this header's upper 16 bits; here the header is the bare
        // id.
        dest.writeInt(id);
        dest.writeInt(0);
        return dest.dataPosition();
    }
}
