/*
 * A gesture template whose difficulty, flips, rotation and source name come from Gson-annotated
 * fields. init then attaches raw points and a size and derives an id from those settings. It
 * normalises the points for recognition: rotate, flip, resample, scale, then centre.
 * GestureTemplateRegistry calls init before filing each template by difficulty and id.
 */
package org.ralmevel.projects.gesturegame.gestures;

import com.badlogic.gdx.math.Vector2;
import com.google.gson.annotations.SerializedName;

import java.util.Vector;

import org.ralmevel.projects.gesturegame.recognition.GestureGeometry;

public class GestureTemplate {

    @SerializedName("difficulty")
    private int m_Difficulty;
    private int m_Width;
    private int m_Height;
    /**
     * Holds the caller's list as given by init until processPoints replaces or alters it.
     */
    private Vector<Vector2> m_PointsProcessedRecognizer; // Points go through geometric transformation to make them more easily recognizable

    private String m_Id;

    @SerializedName("flipH")
    private boolean m_FlipHorizontal;
    @SerializedName("flipV")
    private boolean m_FlipVertical;
    @SerializedName("rotation")
    private int m_Rotation;
    @SerializedName("source")
    private String m_SourceGesture;

    /**
     * The order matters: rotation and flips use the original width and height, so they must run
     * before resampling to 64 points, scaling to 250 and moving to the centroid.
     */
    private void processPoints() {

        if (m_Rotation != 0) {
            m_PointsProcessedRecognizer = GestureGeometry.transform(m_PointsProcessedRecognizer, m_Width, m_Height, m_Rotation);
        }

        // flipX and flipY are called for their effect on the list; their results are not kept.
        if (m_FlipHorizontal) {
            GestureGeometry.flipX(m_PointsProcessedRecognizer, m_Width);
        }

        if (m_FlipVertical) {
            GestureGeometry.flipY(m_PointsProcessedRecognizer, m_Height);
        }

        m_PointsProcessedRecognizer = GestureGeometry.resample(m_PointsProcessedRecognizer, 64);
        m_PointsProcessedRecognizer = GestureGeometry.scaleUniform(m_PointsProcessedRecognizer, 250.0F);
        m_PointsProcessedRecognizer = GestureGeometry.translateToCentroid(m_PointsProcessedRecognizer);
    }

    public int getDifficulty() {
        return m_Difficulty;
    }

    public int getHeight() {
        return m_Height;
    }

    public String getId() {
        return m_Id;
    }

    public Vector<Vector2> getPointsProcessedRecognizer() {
        return m_PointsProcessedRecognizer;
    }

    public int getRotation() {
        return m_Rotation;
    }

    public String getSourceGesture() {
        return m_SourceGesture;
    }

    public int getWidth() {
        return m_Width;
    }

    /**
     * The points and size must be set before processPoints runs. The source, difficulty, rotation
     * and flip flags must already be filled, because the id is built from them.
     */
    public void init(Vector<Vector2> points,  int width, int height) {
        this.m_PointsProcessedRecognizer = points;
        this.m_Width = width;
        this.m_Height = height;

        // Example: source "circle", difficulty 2, rotation 90, flipH true, flipV false gives
        // "circle_2_90_true_false". Templates with identical settings get identical ids.
        m_Id = m_SourceGesture + "_" + m_Difficulty + "_" + m_Rotation + "_" + m_FlipHorizontal + "_" + m_FlipVertical;

        processPoints();
    }

    public boolean isFlipHorizontal() {
        return m_FlipHorizontal;
    }

    public boolean isFlipVertical() {
        return m_FlipVertical;
    }
}
