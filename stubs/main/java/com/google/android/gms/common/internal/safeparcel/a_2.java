// Stand-in for Play services' safe-parcel reader (Play services is not served by Maven Central).
// Reads what c_2 writes: a field header is its id; the field's size follows it in the parcel.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class a_2 {
    private a_2() {
    }

    /** Reads the object header and returns the position where the object's data ends. */
    public static int b(Parcel parcel) {
        if (parcel.readInt() != c_2.OBJECT_HEADER) {
            throw new b_2("Expected object header", parcel);
        }
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new b_2("Size read is invalid start=" + parcel.dataPosition() + " end=" + end, parcel);
        }
        return end;
    }

    public static int a(Parcel parcel) {
        return parcel.readInt();
    }

    /**
     * Here the id is the whole header; Play services keeps the id in the low 16 bits.
     */
    public static int a(int header) {
        return header;
    }

    public static int e(Parcel parcel, int header) {
        int end = end(parcel);
        int value = parcel.readInt();
        parcel.setDataPosition(end);
        return value;
    }

    public static String m(Parcel parcel, int header) {
        int end = end(parcel);
        String value = parcel.dataPosition() == end ? null : parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = end(parcel);
        T value = parcel.dataPosition() == end ? null : creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    /** Skips a field whose id is unknown. */
    public static void b(Parcel parcel, int header) {
        parcel.setDataPosition(end(parcel));
    }

    private static int end(Parcel parcel) {
        int size = parcel.readInt();
        return parcel.dataPosition() + size;
    }
}
