/*
 * a() returns the bytes from b(), cached behind a WeakReference, and calls b() again only after
 * the collector has cleared them. The shared empty starting reference avoids a null check, and the
 * lock on this serializes callers.
 */
package com.google.android.gms.common;

import java.lang.ref.WeakReference;

abstract class ff extends e {
    private static final WeakReference<byte[]> b;
    private WeakReference<byte[]> a;

    static {
        b = new WeakReference<>(null);
    }

    ff(byte[] hash) {
        super(hash);
        this.a = b;
    }

    @Override
    byte[] a() {
        byte[] bytes;
        synchronized (this) {
            bytes = this.a.get();
            if (bytes == null) {
                bytes = b();
                this.a = new WeakReference<>(bytes);
            }
        }
        return bytes;
    }

    protected abstract byte[] b();
}
