/*
 * Builds lookup sets of e hashes from static arrays declared in other classes. Array a holds
 * mostly the first element of each source array, plus a second element from two of them. Array b
 * concatenates whole source arrays. a() returns a set built from array b and b() a set built from
 * array a; each builds its set on the first call and keeps it in a static field.
 */
package com.google.android.gms.common;

import java.util.HashSet;
import java.util.Set;

class d {
    private static Set<e> c;
    private static Set<e> d;
    // a selection of single hashes, mostly the first of each set
    static final e[] a = {fc.a[0], fg.a[0], ef.a[0], ke.a[0], av.a[0], js.a[0], ei.a[0], bn.a[0], kb.a[0], jv.a[0],
            dz.a[0], cv.a[0], er.a[0], u.a[0], cs.a[0], ew.a[0], hx.a[0], bk.a[0], ha.a[0], hd.a[0], gr.a[0], as.a[0],
            bz.a[0], bt.a[0], bw.a[0], gx.a[0], iq.a[0], am.a[0], ap.a[0], dn.a[0], cj.a[0], iz.a[0], iz.a[1], aa.a[0],
            r.a[0], it.a[0], ig.a[0], hu.a[0], cg.a[0], fz.a[0], fz.a[1], bq.a[0], cc.a[0], aj.a[0], km.a[0], bh.a[0],
            i.a[0], cp.a[0], hj.a[0], hr.a[0], dk.a[0], ez.a[0], ia.a[0], fr.a[0], eo.a[0], dh.a[0], kk.a[0], bb.a[0],
            fo.a[0], je.a[0], f.a[0], be.a[0], dt.a[0], fu.a[0], jh.a[0], ag.a[0], cm.a[0], gu.a[0], l.a[0], il.a[0],
            gm.a[0], iw.a[0], db.a[0], gd.a[0], jp.a[0], jy.a[0], jm.a[0], kp.a[0], dq.a[0], kh.a[0], fl.a[0], dw.a[0],
            cy.a[0], fj.a[0], gj.a[0], ad.a[0], hg.a[0], id.a[0], o.a[0], fw.a[0], ay.a[0], el.a[0], gg.a[0], ho.a[0],
            ij.a[0], x.a[0], ec.a[0], go.a[0], de.a[0], hl.a[0], io.a[0], et.a[0]};
    // every hash of every set
    static final e[] b = a(fc.a, fg.a, jk.a, ef.a, ke.a,
            av.a, js.a, ei.a, bn.a, kb.a,
            jv.a, dz.a, cv.a, er.a, u.a,
            cs.a, ew.a, hx.a, bk.a, ha.a,
            hd.a, gr.a, as.a, bz.a, bt.a,
            bw.a, gx.a, iq.a, am.a, ap.a,
            dn.a, cj.a, iz.a, aa.a, r.a,
            it.a, ig.a, hu.a, cg.a, fz.a,
            bq.a, cc.a, aj.a, km.a, bh.a,
            i.a, cp.a, hj.a, hr.a, dk.a,
            ez.a, ia.a, fr.a, eo.a, dh.a,
            kk.a, bb.a, fo.a, je.a, f.a,
            be.a, dt.a, fu.a, jh.a, ag.a,
            cm.a, gu.a, l.a, il.a, gm.a,
            iw.a, db.a, gd.a, jp.a, jy.a,
            jm.a, kp.a, dq.a, kh.a, fl.a,
            dw.a, cy.a, fj.a, gj.a, ad.a,
            hg.a, id.a, o.a, fw.a, ay.a,
            el.a, gg.a, ho.a, ij.a, x.a,
            ec.a, go.a, de.a, hl.a, io.a,
            et.a);

    /**
     * Built lazily: the first call fills c, and every later call returns that same set.
     */
    static Set<e> a() {
        if (c == null) {
            c = a(b);
        }
        return c;
    }

    /**
     * Duplicates collapse because e.equals compares bytes, so the set can hold fewer entries than
     * the array.
     */
    private static Set<e> a(e[] hashes) {
        Set<e> set = new HashSet<>(hashes.length);
        for (e hash : hashes) {
            set.add(hash);
        }
        return set;
    }

    /**
     * Works in two passes: the first sums the lengths so result is allocated once at its exact
     * size, and the second copies each array in argument order. For arrays of lengths 2 and 3 the
     * result has 5 entries, with the second array starting at index 2.
     */
    static e[] a(e[]... hashArrays) {
        int index;
        int arrayIndex = 0;
        int total = 0;
        for (e[] hashes : hashArrays) {
            total += hashes.length;
        }
        e[] result = new e[total];
        int position = 0;
        while (arrayIndex < hashArrays.length) {
            e[] hashes = hashArrays[arrayIndex];
            for (index = 0; index < hashes.length; index++) {
                result[position++] = hashes[index];
            }
            arrayIndex++;
        }
        return result;
    }

    static Set<e> b() {
        if (d == null) {
            d = a(a);
        }
        return d;
    }
}
