/*
 * Base for a fixed-length byte hash whose bytes come from the subclass's a(). hashCode is computed
 * once from the constructor's bytes, but equals compares a() on both sides, so a subclass must
 * return those same bytes from a() to keep the two consistent.
 */
package com.google.android.gms.common;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

abstract class e {
    private int a;

    protected e(byte[] hash) {
        com.google.android.gms.common.internal.v.b(hash.length == 25, "cert hash data has incorrect length");
        this.a = Arrays.hashCode(hash);
    }

    protected static byte[] a(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException ex) {
            throw new AssertionError(ex);
        }
    }

    abstract byte[] a();

    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof e)) {
            return false;
        }
        return Arrays.equals(a(), ((e) object).a());
    }

    @Override
    public int hashCode() {
        return this.a;
    }
}
