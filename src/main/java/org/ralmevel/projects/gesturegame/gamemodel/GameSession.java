package org.ralmevel.projects.gesturegame.gamemodel;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import org.ralmevel.projects.gesturegame.ui.GridMover;

/**
 * Holds the objects for one level; this class only stores them and hands them back, dispose()
 * releases nothing, so whatever the fields hold is released elsewhere.
 */
public class GameSession implements Disposable {

    private Attribute centerImage;
    private Attribute topLeftImage;
    private Attribute topRightImage;
    private Attribute bottomLeftImage;
    private Attribute bottomRightImage;
    private Attribute bottomImage;
    private GridMover gameState;
    private DirectionalLight helpText;
    private ModelInstance handAnimation;
    private Vector3 firstSprite;
    private Vector3 secondSprite;
    private Vector3 handSprite;
    private Vector3 thirdSprite;
    private Quaternion viewport;
    private Music screenLayer;
    /**
     * Set once in the constructor and never read by any method here.
     */
    private final int levelIndex;
    private Array<PointLight> hintList;
    private Array<Object> items;

    public GameSession(int levelIndex) {
        this.levelIndex = levelIndex;
        // Both lists start empty rather than null, so getHintList() never returns null unless
        // setHintList(null) is called.
        hintList = new Array<PointLight>();
        items = new Array<Object>();
    }

    private Attribute getBottomImage() {
        return bottomImage;
    }

    private Attribute getBottomRightImage() {
        return bottomRightImage;
    }

    private Attribute getBottomLeftImage() {
        return bottomLeftImage;
    }

    private Attribute getTopLeftImage() {
        return topLeftImage;
    }

    private Attribute getTopRightImage() {
        return topRightImage;
    }


    @Override
    public void dispose() {

    }

    public GridMover getGameState() {
        return gameState;
    }


    public void setScreenLayer(Music screenLayer) {
        this.screenLayer = screenLayer;
    }

    public void setCenterImage(Attribute centerImage) {
        this.centerImage = centerImage;
    }

    public void setHelpText(DirectionalLight helpText) {
        this.helpText = helpText;
    }

    public void setHandAnimation(ModelInstance handAnimation) {
        this.handAnimation = handAnimation;
    }

    public void setViewport(Quaternion viewport) {
        this.viewport = viewport;
    }

    public void setHandSprite(Vector3 handSprite) {
        this.handSprite = handSprite;
    }

    public Array<PointLight> getHintList() {
        return hintList;
    }

    /**
     * The sky colour is kept in the bottom image slot, which collectImages hands on with the others.
     */
    public void setSkylightAttribute(Attribute skylight) {
        this.bottomImage = skylight;
    }

    public void setHintList(Array<PointLight> hintList) {
        this.hintList = hintList;
    }


    public void setGameState(GridMover gameState) {
        this.gameState = gameState;
    }

    public void setBottomRightImage(Attribute bottomRightImage) {
        this.bottomRightImage = bottomRightImage;
    }

    public void setFirstSprite(Vector3 firstSprite) {
        this.firstSprite = firstSprite;
    }

    public void setBottomLeftImage(Attribute bottomLeftImage) {
        this.bottomLeftImage = bottomLeftImage;
    }

    public void setSecondSprite(Vector3 secondSprite) {
        this.secondSprite = secondSprite;
    }

    public ModelInstance getHandAnimation() {
        return handAnimation;
    }

    private Attribute getCenterImage() {
        return centerImage;
    }

    public void setTopRightImage(Attribute topRightImage) {
        this.topRightImage = topRightImage;
    }

    public void setThirdSprite(Vector3 thirdSprite) {
        this.thirdSprite = thirdSprite;
    }

    public DirectionalLight getHelpText() {
        return helpText;
    }

    public Vector3 getHandSprite() {
        return handSprite;
    }

    public void setTopLeftImage(Attribute topLeftImage) {
        this.topLeftImage = topLeftImage;
    }

    public Music getScreenLayer() {
        return screenLayer;
    }

    public Quaternion getViewport() {
        return viewport;
    }

    /**
     * Returns a new array each call, so callers may change it without touching this session.
     */
    public Array<Attribute> collectImages() {
        // Order is top-left, center, top-right, bottom-left, bottom-right, bottom; unset slots are
        // skipped, so indexes shift when one is missing and the result is empty when none are set.
        Array<Attribute> images = new Array<Attribute>();
        Attribute topLeftImage = this.getTopLeftImage();
        if (topLeftImage != null) {
            images.add(topLeftImage);
        }
        Attribute centerImage = this.getCenterImage();
        if (centerImage != null) {
            images.add(centerImage);
        }
        Attribute topRightImage = this.getTopRightImage();
        if (topRightImage != null) {
            images.add(topRightImage);
        }
        Attribute bottomLeftImage = this.getBottomLeftImage();
        if (bottomLeftImage != null) {
            images.add(bottomLeftImage);
        }
        Attribute bottomRightImage = this.getBottomRightImage();
        if (bottomRightImage != null) {
            images.add(bottomRightImage);
        }
        Attribute bottomImage = this.getBottomImage();
        if (bottomImage != null){
            images.add(bottomImage);
        }
        return images;
    }
}
