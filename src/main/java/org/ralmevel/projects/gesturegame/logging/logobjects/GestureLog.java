/*
 * Records one touch gesture as it is drawn: the full constructor stores the first touch as an
 * absolute point, and each addTouchPosition call appends a point holding only the change from the
 * previous touch. Alongside the points it keeps context such as frame rate, volume, vibrator
 * presence and an optional Facebook id, and it times the gesture and its recognition with
 * getCurrentTime. startRecognitionTime must run before stopRecognitionTime, and updateDuration
 * gives the time since the first touch.
 */
package org.ralmevel.projects.gesturegame.logging.logobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Array;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.ralmevel.projects.gesturegame.audio.AudioManager;
import org.ralmevel.projects.gesturegame.logging.HighScoreManager;
import org.ralmevel.projects.gesturegame.logging.TouchPoint;

/**
 * Gesture log object.
 *
 */
public class GestureLog {
    private static final String TAG = GestureLog.class.getSimpleName();

    private String id;

    private String associatedGestureName;
    private int version;
    private int textureQuality;
    private int polygonQuality;
    private String web;
    private double recognizerScore;
    private long duration;
    private Array<TouchPoint> points;

    private boolean vibration;
    private int fps;
    private float deviceVolume;
    private int apkVersion;
    private String androidId;
    private long facebookId;

    private long startTouchTime;
    private long startRecognitionTime;
    private int recognitionTime;

    private TouchPoint previousPointAbsolute;

    /**
     * Leaves points and previousPointAbsolute null; addTouchPosition needs the full constructor to
     * have run.
     */
    public GestureLog() {
    }

    public GestureLog(int x, int y, float pressure, String associatedGestureName,
                      int textureQuality, int polygonQuality, int apkVersion) {

        this.apkVersion = apkVersion;
        web = "gesture";
        version = 3;

        this.startTouchTime = getCurrentTime();
        this.associatedGestureName = associatedGestureName;
        points = new Array<TouchPoint>();
        // The current frame rate is stored as the fps field.
        fps = Gdx.graphics.getFramesPerSecond();
        id = UUID.randomUUID().toString();
        deviceVolume = AudioManager.getInstance().getVolumeIndex();
        vibration = Gdx.input.isPeripheralAvailable(Input.Peripheral.Vibrator);

        this.polygonQuality = polygonQuality;
        this.textureQuality = textureQuality;

        if (HighScoreManager.getInstance().getFacebookServices().isLoggedIn()) {
            facebookId = HighScoreManager.getInstance().getFacebookServices().getCurrentPlayer().getIdFacebook();
        } else {
            // -1 marks a player who is not logged in to Facebook.
            facebookId = -1;
        }

        // add a point to the log
        previousPointAbsolute = new TouchPoint(x, y, pressure, startTouchTime);
        points.add(previousPointAbsolute);
    }

    private long getCurrentTime() {
        // Epoch milliseconds shifted by the zone's raw offset, which excludes daylight saving; at
        // UTC+1 this adds 3600000. The shift cancels in the difference between two calls, so
        // durations stay plain elapsed milliseconds.
        return new Date().getTime() + Calendar.getInstance().get(Calendar.ZONE_OFFSET);
    }

    public void addTouchPosition(long x, long y, float pressure) {
        // Stores deltas: with the previous touch at (100, 200) with pressure 0.5, and this one at
        // (110, 195) with pressure 0.6 16 ms later, the point kept is (10, -5, 0.1, 16).
        // Rebuilding the path means summing the deltas onto the first, absolute point.
        TouchPoint tp = new TouchPoint(
                (int) (x - previousPointAbsolute.getX()),
                (int) (y - previousPointAbsolute.getY()),
                pressure - previousPointAbsolute.getP(),
                getCurrentTime() - previousPointAbsolute.getT()
        );

        // The absolute copy becomes the base for the next delta; getCurrentTime is read again
        // here, so its time can be a millisecond later than the one used above.
        previousPointAbsolute = new TouchPoint((int) x, (int) y, pressure, getCurrentTime());

        // add the point to the currently collected gesture points
        points.add(tp);
    }

    public String getAssociatedGestureName() {
        return associatedGestureName;
    }

    public long getDuration() {
        return duration;
    }

    public int getFps() {
        return fps;
    }

    public String getId() {
        return id;
    }

    public Array<TouchPoint> getPoints() {
        return points;
    }

    public int getRecognitionTime() {
        return recognitionTime;
    }

    public double getRecognizerScore() {
        return recognizerScore;
    }

    public int getVersion() {
        return version;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setRecognizerScore(double score) {
        this.recognizerScore = score;
    }

    public void startRecognitionTime() {
        startRecognitionTime = getCurrentTime();
    }

    public void stopRecognitionTime() {
        recognitionTime = (int) (getCurrentTime() - startRecognitionTime);
    }

    public void updateDuration() {
        duration = getCurrentTime() - startTouchTime;
    }
}
