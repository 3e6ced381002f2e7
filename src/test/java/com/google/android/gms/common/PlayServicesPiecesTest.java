/*
 * Checks under Robolectric that a ConnectionResult survives writing to and reading from a Parcel,
 * and that reading fails once the written object size is shortened. It also checks how the entries
 * of d.b relate to the sets d.a() and d.b() return, and that ff's constructor rejects a 24-byte
 * array.
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.b_2;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesPiecesTest {

    @Test
    public void connectionResultSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        new ConnectionResult(3, 7, null, "resolution needed").writeToParcel(parcel, 0);
        // Rewinds to the start, since writing leaves the position after the last written byte.
        parcel.setDataPosition(0);
        ConnectionResult read = ConnectionResult.CREATOR.createFromParcel(parcel);
        assertEquals(3, read.b);
        assertEquals(7, read.b());
        assertNull(read.c());
        assertEquals("resolution needed", read.d());
        // Position equal to size means the read consumed every written byte and left none over.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }

    @Test
    public void lastFieldRunningPastTheObjectEndIsRejected() {
        Parcel parcel = Parcel.obtain();
        new ConnectionResult(1, 2, null, "message").writeToParcel(parcel, 0);
        // The object's size is cut by 4 bytes, so the message field now ends past it.
        parcel.setDataPosition(4);
        // The int at offset 4 is read and then written back 4 smaller at the same offset, so
        // writeInt overwrites it in place instead of appending.
        int size = parcel.readInt();
        parcel.setDataPosition(4);
        parcel.writeInt(size - 4);
        parcel.setDataPosition(0);
        assertThrows(b_2.class, () -> ConnectionResult.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void hashSetsHoldEveryTableHashOnce() {
        // Arrays compare by identity, so each entry's contents are keyed by their Arrays.toString
        // text to count distinct contents.
        Set<String> all = new HashSet<>();
        for (e hash : d.b) {
            all.add(Arrays.toString(hash.a()));
        }
        assertEquals(103, d.b.length);
        assertEquals(all.size(), d.a().size());
        // Fewer distinct contents than entries means at least one entry repeats, while d.a() holds
        // exactly as many elements as there are distinct contents.
        assertTrue(all.size() < d.b.length);
        assertEquals(102, d.b().size());
        assertTrue(d.a().containsAll(d.b()));
    }

    @Test
    public void hashOfTheWrongLengthIsRefused() {
        // Both the constructor argument and the overriding b() give 24 bytes, and the test expects
        // construction itself to throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new ff(new byte[24]) {
            @Override
            protected byte[] b() {
                return new byte[24];
            }
        });
    }
}
