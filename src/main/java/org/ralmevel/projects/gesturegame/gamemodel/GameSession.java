package org.ralmevel.projects.gesturegame.gamemodel;

import com.badlogic.gdx.graphics.a.a_2;
import com.badlogic.gdx.graphics.a.b.c_2;
import com.badlogic.gdx.graphics.a.b.d;
import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.math.ak;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import org.ralmevel.projects.gesturegame.ui.GridMover;

/**
 * Holds the objects for one level; this class only stores them and hands them back, dispose()
 * releases nothing, so whatever the fields hold is released elsewhere.
 */
public class GameSession implements Disposable {

    private a_2 centerImage;
    private a_2 topLeftImage;
    private a_2 topRightImage;
    private a_2 bottomLeftImage;
    private a_2 bottomRightImage;
    private a_2 bottomImage;
    private GridMover gameState;
    private c_2 helpText;
    private h handAnimation;
    private ak firstSprite;
    private ak secondSprite;
    private ak handSprite;
    private ak thirdSprite;
    private ag viewport;
    private com.badlogic.gdx.b.a_2 screenLayer;
    /**
     * Set once in the constructor and never read by any method here.
     */
    private final int levelIndex;
    private Array<d> hintList;
    private Array<Object> items;

    public GameSession(int levelIndex) {
        this.levelIndex = levelIndex;
        // Both lists start empty rather than null, so getHintList() never returns null unless
        // setHintList(null) is called.
        hintList = new Array<d>();
        items = new Array<Object>();
    }

    private a_2 getBottomImage() {
        return bottomImage;
    }

    private a_2 getBottomRightImage() {
        return bottomRightImage;
    }

    private a_2 getBottomLeftImage() {
        return bottomLeftImage;
    }

    private a_2 getTopLeftImage() {
        return topLeftImage;
    }

    private a_2 getTopRightImage() {
        return topRightImage;
    }


    @Override
    public void dispose() {

    }

    public GridMover getGameState() {
        return gameState;
    }


    public void setScreenLayer(com.badlogic.gdx.b.a_2 screenLayer) {
        this.screenLayer = screenLayer;
    }

    public void setCenterImage(a_2 centerImage) {
        this.centerImage = centerImage;
    }

    public void setHelpText(c_2 helpText) {
        this.helpText = helpText;
    }

    public void setHandAnimation(h handAnimation) {
        this.handAnimation = handAnimation;
    }

    public void setViewport(ag viewport) {
        this.viewport = viewport;
    }

    public void setHandSprite(ak handSprite) {
        this.handSprite = handSprite;
    }

    public Array<d> getHintList() {
        return hintList;
    }

    public void setHintList(Array<d> hintList) {
        this.hintList = hintList;
    }


    public void setGameState(GridMover gameState) {
        this.gameState = gameState;
    }

    public void setBottomRightImage(a_2 bottomRightImage) {
        this.bottomRightImage = bottomRightImage;
    }

    public void setFirstSprite(ak firstSprite) {
        this.firstSprite = firstSprite;
    }

    public void setBottomLeftImage(a_2 bottomLeftImage) {
        this.bottomLeftImage = bottomLeftImage;
    }

    public void setSecondSprite(ak secondSprite) {
        this.secondSprite = secondSprite;
    }

    public h getHandAnimation() {
        return handAnimation;
    }

    private a_2 getCenterImage() {
        return centerImage;
    }

    public void setTopRightImage(a_2 topRightImage) {
        this.topRightImage = topRightImage;
    }

    public void setThirdSprite(ak thirdSprite) {
        this.thirdSprite = thirdSprite;
    }

    public c_2 getHelpText() {
        return helpText;
    }

    public ak getHandSprite() {
        return handSprite;
    }

    public void setTopLeftImage(a_2 topLeftImage) {
        this.topLeftImage = topLeftImage;
    }

    public com.badlogic.gdx.b.a_2 getScreenLayer() {
        return screenLayer;
    }

    public ag getViewport() {
        return viewport;
    }

    /**
     * Returns a new array each call, so callers may change it without touching this session.
     */
    public Array<a_2> collectImages() {
        // Order is top-left, center, top-right, bottom-left, bottom-right, bottom; unset slots are
        // skipped, so indexes shift when one is missing and the result is empty when none are set.
        Array<a_2> images = new Array<a_2>();
        a_2 topLeftImage = this.getTopLeftImage();
        if (topLeftImage != null) {
            images.add(topLeftImage);
        }
        a_2 centerImage = this.getCenterImage();
        if (centerImage != null) {
            images.add(centerImage);
        }
        a_2 topRightImage = this.getTopRightImage();
        if (topRightImage != null) {
            images.add(topRightImage);
        }
        a_2 bottomLeftImage = this.getBottomLeftImage();
        if (bottomLeftImage != null) {
            images.add(bottomLeftImage);
        }
        a_2 bottomRightImage = this.getBottomRightImage();
        if (bottomRightImage != null) {
            images.add(bottomRightImage);
        }
        a_2 bottomImage = this.getBottomImage();
        if (bottomImage != null){
            images.add(bottomImage);
        }
        return images;
    }
}
