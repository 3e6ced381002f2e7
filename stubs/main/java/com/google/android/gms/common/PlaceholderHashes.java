// Stand-in for Play services' certificate-hash tables that d names (Play services is not served by
// Maven Central). The hashes are placeholders of 25 bytes, not real certificate hashes; fz and iz
// hold two each, and jk repeats fc's hash.
package com.google.android.gms.common;

/** A placeholder hash: the 25 ISO-8859-1 bytes of "placeholder-hash-" and the table's name. */
final class PlaceholderHash extends ff {
    private final String text;

    PlaceholderHash(String name) {
        // %-8s pads the name with spaces to eight characters and never cuts it, so "fz.2" gives
        // "placeholder-hash-fz.2    ", 17 + 8 = 25 characters; a name longer than eight would give
        // more.
        this(String.format("placeholder-hash-%-8s", name), 0);
    }

    private PlaceholderHash(String text, int unused) {
        super(e.a(text));
        this.text = text;
    }

    @Override
    protected byte[] b() {
        return e.a(text);
    }
}

final class aa {
    static final e[] a = {new PlaceholderHash("aa")};
}

final class ad {
    static final e[] a = {new PlaceholderHash("ad")};
}

final class ag {
    static final e[] a = {new PlaceholderHash("ag")};
}

final class aj {
    static final e[] a = {new PlaceholderHash("aj")};
}

final class am {
    static final e[] a = {new PlaceholderHash("am")};
}

final class ap {
    static final e[] a = {new PlaceholderHash("ap")};
}

final class as {
    static final e[] a = {new PlaceholderHash("as")};
}

final class av {
    static final e[] a = {new PlaceholderHash("av")};
}

final class ay {
    static final e[] a = {new PlaceholderHash("ay")};
}

final class bb {
    static final e[] a = {new PlaceholderHash("bb")};
}

final class be {
    static final e[] a = {new PlaceholderHash("be")};
}

final class bh {
    static final e[] a = {new PlaceholderHash("bh")};
}

final class bk {
    static final e[] a = {new PlaceholderHash("bk")};
}

final class bn {
    static final e[] a = {new PlaceholderHash("bn")};
}

final class bq {
    static final e[] a = {new PlaceholderHash("bq")};
}

final class bt {
    static final e[] a = {new PlaceholderHash("bt")};
}

final class bw {
    static final e[] a = {new PlaceholderHash("bw")};
}

final class bz {
    static final e[] a = {new PlaceholderHash("bz")};
}

final class cc {
    static final e[] a = {new PlaceholderHash("cc")};
}

final class cg {
    static final e[] a = {new PlaceholderHash("cg")};
}

final class cj {
    static final e[] a = {new PlaceholderHash("cj")};
}

final class cm {
    static final e[] a = {new PlaceholderHash("cm")};
}

final class cp {
    static final e[] a = {new PlaceholderHash("cp")};
}

final class cs {
    static final e[] a = {new PlaceholderHash("cs")};
}

final class cv {
    static final e[] a = {new PlaceholderHash("cv")};
}

final class cy {
    static final e[] a = {new PlaceholderHash("cy")};
}

final class db {
    static final e[] a = {new PlaceholderHash("db")};
}

final class de {
    static final e[] a = {new PlaceholderHash("de")};
}

final class dh {
    static final e[] a = {new PlaceholderHash("dh")};
}

final class dk {
    static final e[] a = {new PlaceholderHash("dk")};
}

final class dn {
    static final e[] a = {new PlaceholderHash("dn")};
}

final class dq {
    static final e[] a = {new PlaceholderHash("dq")};
}

final class dt {
    static final e[] a = {new PlaceholderHash("dt")};
}

final class dw {
    static final e[] a = {new PlaceholderHash("dw")};
}

final class dz {
    static final e[] a = {new PlaceholderHash("dz")};
}

final class ec {
    static final e[] a = {new PlaceholderHash("ec")};
}

final class ef {
    static final e[] a = {new PlaceholderHash("ef")};
}

final class ei {
    static final e[] a = {new PlaceholderHash("ei")};
}

final class el {
    static final e[] a = {new PlaceholderHash("el")};
}

final class eo {
    static final e[] a = {new PlaceholderHash("eo")};
}

final class er {
    static final e[] a = {new PlaceholderHash("er")};
}

final class et {
    static final e[] a = {new PlaceholderHash("et")};
}

final class ew {
    static final e[] a = {new PlaceholderHash("ew")};
}

final class ez {
    static final e[] a = {new PlaceholderHash("ez")};
}

final class f {
    static final e[] a = {new PlaceholderHash("f")};
}

final class fc {
    static final e[] a = {new PlaceholderHash("fc")};
}

final class fg {
    static final e[] a = {new PlaceholderHash("fg")};
}

final class fj {
    static final e[] a = {new PlaceholderHash("fj")};
}

final class fl {
    static final e[] a = {new PlaceholderHash("fl")};
}

final class fo {
    static final e[] a = {new PlaceholderHash("fo")};
}

final class fr {
    static final e[] a = {new PlaceholderHash("fr")};
}

final class fu {
    static final e[] a = {new PlaceholderHash("fu")};
}

final class fw {
    static final e[] a = {new PlaceholderHash("fw")};
}

final class fz {
    static final e[] a = {new PlaceholderHash("fz"), new PlaceholderHash("fz.2")};
}

final class gd {
    static final e[] a = {new PlaceholderHash("gd")};
}

final class gg {
    static final e[] a = {new PlaceholderHash("gg")};
}

final class gj {
    static final e[] a = {new PlaceholderHash("gj")};
}

final class gm {
    static final e[] a = {new PlaceholderHash("gm")};
}

final class go {
    static final e[] a = {new PlaceholderHash("go")};
}

final class gr {
    static final e[] a = {new PlaceholderHash("gr")};
}

final class gu {
    static final e[] a = {new PlaceholderHash("gu")};
}

final class gx {
    static final e[] a = {new PlaceholderHash("gx")};
}

final class ha {
    static final e[] a = {new PlaceholderHash("ha")};
}

final class hd {
    static final e[] a = {new PlaceholderHash("hd")};
}

final class hg {
    static final e[] a = {new PlaceholderHash("hg")};
}

final class hj {
    static final e[] a = {new PlaceholderHash("hj")};
}

final class hl {
    static final e[] a = {new PlaceholderHash("hl")};
}

final class ho {
    static final e[] a = {new PlaceholderHash("ho")};
}

final class hr {
    static final e[] a = {new PlaceholderHash("hr")};
}

final class hu {
    static final e[] a = {new PlaceholderHash("hu")};
}

final class hx {
    static final e[] a = {new PlaceholderHash("hx")};
}

final class i {
    static final e[] a = {new PlaceholderHash("i")};
}

final class ia {
    static final e[] a = {new PlaceholderHash("ia")};
}

final class id {
    static final e[] a = {new PlaceholderHash("id")};
}

final class ig {
    static final e[] a = {new PlaceholderHash("ig")};
}

final class ij {
    static final e[] a = {new PlaceholderHash("ij")};
}

final class il {
    static final e[] a = {new PlaceholderHash("il")};
}

final class io {
    static final e[] a = {new PlaceholderHash("io")};
}

final class iq {
    static final e[] a = {new PlaceholderHash("iq")};
}

final class it {
    static final e[] a = {new PlaceholderHash("it")};
}

final class iw {
    static final e[] a = {new PlaceholderHash("iw")};
}

final class iz {
    static final e[] a = {new PlaceholderHash("iz"), new PlaceholderHash("iz.2")};
}

final class je {
    static final e[] a = {new PlaceholderHash("je")};
}

final class jh {
    static final e[] a = {new PlaceholderHash("jh")};
}

final class jk {
    static final e[] a = {new PlaceholderHash("fc")};
}

final class jm {
    static final e[] a = {new PlaceholderHash("jm")};
}

final class jp {
    static final e[] a = {new PlaceholderHash("jp")};
}

final class js {
    static final e[] a = {new PlaceholderHash("js")};
}

final class jv {
    static final e[] a = {new PlaceholderHash("jv")};
}

final class jy {
    static final e[] a = {new PlaceholderHash("jy")};
}

final class kb {
    static final e[] a = {new PlaceholderHash("kb")};
}

final class ke {
    static final e[] a = {new PlaceholderHash("ke")};
}

final class kh {
    static final e[] a = {new PlaceholderHash("kh")};
}

final class kk {
    static final e[] a = {new PlaceholderHash("kk")};
}

final class km {
    static final e[] a = {new PlaceholderHash("km")};
}

final class kp {
    static final e[] a = {new PlaceholderHash("kp")};
}

final class l {
    static final e[] a = {new PlaceholderHash("l")};
}

final class o {
    static final e[] a = {new PlaceholderHash("o")};
}

final class r {
    static final e[] a = {new PlaceholderHash("r")};
}

final class u {
    static final e[] a = {new PlaceholderHash("u")};
}

final class x {
    static final e[] a = {new PlaceholderHash("x")};
}
