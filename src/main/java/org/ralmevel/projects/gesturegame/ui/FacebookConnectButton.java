package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

/**
 * Pulsing Facebook image above two text lines, sized to the given square.
 */
class FacebookConnectButton extends Table {

    private static final String tag = FacebookConnectButton.class.getSimpleName();

    public FacebookConnectButton(float heightWidth) {

        // this needs to receive clicks
        setTouchable(Touchable.enabled);
        // square dimensions sizes
        setHeight(heightWidth);
        setWidth(heightWidth);
        // facebook image. coordinates will be 0,0, so no need to set any
        Image frameImage = AssetManagement.getInstance().getImage("facebookCache/sd_facebook.png");
        // make the image 70% of the button size
        frameImage.setWidth(getHeight() * 0.7f);
        frameImage.setHeight(getHeight() * 0.7f);
        // put into container to set size
        Container imageContainer = new Container<>(frameImage)
                .height(getHeight() * 0.7f * 0.85f)
                .width(getHeight() * 0.7f * 0.85f);
        // border around the image, pulsing in scale forever
        Stack itemBorder = new Stack();
        itemBorder.setFillParent(false);
        itemBorder.addActor(AssetManagement.getInstance().getImage("interface/sd__highscore_itemborder.png"));
        itemBorder.addActor(imageContainer);
        itemBorder.layout();
        itemBorder.setTransform(true);
        // A centred origin makes the pulse scale around the middle.
        itemBorder.setOrigin(itemBorder.getWidth() / 2f, itemBorder.getHeight() / 2f);
        itemBorder.addAction(
                Actions.repeat(-1,
                        Actions.sequence(
                                Actions.scaleTo(1, 0.95f, 0.3f, Interpolation.sine),
                                Actions.scaleTo(0.95f, 1, 0.3f, Interpolation.sine)
                        )
                )
        );
        add(itemBorder).height(getHeight() * 0.7f).width(0.7f * getHeight());
        // next row
        row();
        // label rows below the image
        add(new TextActor("Connect to", getHeight() * 0.2f, true));
        row();
        add(new TextActor("Facebook", getHeight() * 0.2f, true));
        row();
    }
}
