/*
 * Builds a square settings button, a fifth of the screen width, that rests partly off the
 * bottom-right corner and pulses in place forever. slideIn and slideOut move it between that rest
 * spot and a spot just past the corner, each over one second with a fast-then-slow ease. Each
 * first snaps to its own starting point, so they can be called in either order.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

public class SettingsButton extends Container<Image> {
    public static final String TAG = SettingsButton.class.getSimpleName();
    private final float posX;
    private final float posY;

    public SettingsButton(){
        float buttonSize = Gdx.graphics.getWidth() * 0.2f;
        setActor(AssetManagement.getInstance().getImage("interface/sd__settingsbutton_normal.png"));

        setWidth(buttonSize);
        setHeight(buttonSize);
        // put the button on the bottom right of the screen
        posX = Gdx.graphics.getWidth() - buttonSize * 0.75f;
        // At rest, a quarter of the button hangs past the right and bottom edges: a 1000-wide
        // screen gives size 200 and position (850, -50).
        posY = -buttonSize * 0.25f;
        setPosition(posX, posY);
        // set the origin to center
        setOrigin(buttonSize / 2, buttonSize / 2);

        // Transform is needed for the scale pulse to be drawn; with the origin centred, it
        // squashes about the middle, 1.02 by 0.98 then 0.98 by 1.02, one second each.
        setTransform(true);
        setTouchable(Touchable.enabled);
        // add a slight pulsing animation
        addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.02f, 0.98f, 1f, Interpolation.sine), Actions.scaleTo(0.98f, 1.02f, 1f, Interpolation.sine))));
    }


    public void slideIn() {
        // Starts fully off screen past the bottom-right corner.
        setPosition(Gdx.graphics.getWidth(), -getHeight());
        // slide to destination start
        MoveToAction moveAction = Actions.moveTo(posX, posY);
        moveAction.setInterpolation(Interpolation.pow4Out);
        moveAction.setDuration(1f);
        addAction(moveAction);
    }

    public void slideOut() {
        // Snaps to the rest spot first so the slide always begins from there.
        setPosition(posX, posY);
        MoveToAction moveAction = Actions.moveTo(Gdx.graphics.getWidth(), -getHeight());
        moveAction.setInterpolation(Interpolation.pow4Out);
        moveAction.setDuration(1f);
        addAction(moveAction);
    }
}
