package org.ralmevel.projects.gesturegame.logging;

/**
 * One touch sample of a gesture log: position, pressure and time. The first point of a log is
 * absolute, the later ones are deltas to the point before.
 */
public class TouchPoint {
    /**
     * Immutable. In a delta point, x, y and t may be negative.
     */
    private final int x;
    private final int y;
    private final float p;
    /**
     * In delta points, t holds the time since the point before, not an absolute time.
     */
    private final long t;

    public TouchPoint(int x, int y, float p, long t) {
        this.x = x;
        this.y = y;
        this.p = p;
        this.t = t;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public float getP() {
        return p;
    }

    public long getT() {
        return t;
    }
}
