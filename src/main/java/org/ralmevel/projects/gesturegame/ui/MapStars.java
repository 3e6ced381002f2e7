/*
 * Builds a row of three star images, left, middle and right. Each star is a third of the given
 * width, and its height follows its texture's aspect ratio. Each star sits in a Stack, optionally
 * over a gray copy that is never hidden, so showing a star covers its gray placeholder. The
 * colored stars start hidden, then the first count of them are shown; pulseStar shows more of them
 * and animates one.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

public class MapStars extends HorizontalGroup {

    /**
     * Colored star images from left to right, in the same order as the three Stack children, so
     * index i here and child i are the same star.
     */
    private final Image[] stars = new Image[3];

    public MapStars(final float width, final int count, final boolean gray) {

        stars[0] = new Image(AssetManagement.getInstance().getTexture("interface/sd__map_star_left.png"));
        // Texture height over width. For example, a 120 by 60 texture gives 0.5, so with width 300
        // the star is 100 by 50.
        float starLeftRatio = (float) AssetManagement.getInstance().getTexture("interface/sd__map_star_left.png").getHeight() /
                AssetManagement.getInstance().getTexture("interface/sd__map_star_left.png").getWidth();

        final Stack star1 = new Stack();
        // Added first so that the gray star lies under the colored one in the Stack.
        if (gray) {
            star1.addActor(new Container<Image>(new Image(AssetManagement.getInstance().getTexture("interface/sd__map_star_left_gray.png")))
                    .width(width / 3).height((width / 3) * starLeftRatio));
        }
        star1.addActor(new Container<>(stars[0]).size(width / 3, width / 3 * starLeftRatio));

        addActor(star1);

        /*
        middle star
         */
        stars[1] = new Image(AssetManagement.getInstance().getTexture("interface/sd__map_star_middle.png"));
        float starMiddleRatio =
                (float) AssetManagement.getInstance().getTexture("interface/sd__map_star_middle.png").getHeight() /
                        AssetManagement.getInstance().getTexture("interface/sd__map_star_middle.png").getWidth();

        final Stack star2 = new Stack();
        if (gray) {
            star2.addActor(new Container<Image>(new Image(AssetManagement.getInstance().getTexture("interface/sd__map_star_middle_gray.png")))
                    .width(width / 3).height((width / 3) * starMiddleRatio));
        }
        star2.addActor(new Container<>(stars[1]).size(width / 3, width / 3 * starMiddleRatio));

        addActor(star2);

        /*
        right star
         */
        stars[2] = new Image(AssetManagement.getInstance().getTexture("interface/sd__map_star_right.png"));
        float starRightRatio = (float) AssetManagement.getInstance().getTexture("interface/sd__map_star_right.png").getHeight() /
                AssetManagement.getInstance().getTexture("interface/sd__map_star_right.png").getWidth();

        final Stack star3 = new Stack();
        if (gray) {
            star3.addActor(new Container<Image>(new Image(AssetManagement.getInstance().getTexture("interface/sd__map_star_right_gray.png")))
                    .width(width / 3).height((width / 3) * starRightRatio));
        }
        star3.addActor(new Container<>(stars[2]).size(width / 3, width / 3 * starRightRatio));

        addActor(star3);

        // The row is width by width / 3, as tall as a square star, whatever the star ratios are.
        setSize(width, width / 3);

        // showStars only turns stars on, so everything is hidden first to make count the exact
        // number shown.
        hideStars();
        showStars(count);
    }

    private void hideStars() {
        stars[0].setVisible(false);
        stars[1].setVisible(false);
        stars[2].setVisible(false);
    }

    /**
     * Shows the first count stars and pulses the last of them.
     */
    public void pulseStar(final int count) {
        showStars(count);
        // Children are the three Stacks, so count must be 1 to 3 or get fails. With the default
        // origin the Stack scales from its lower-left corner.
        getChildren().get(count - 1).addAction(Actions.sequence(
                Actions.scaleTo(1.3f, 1.3f, 0.5f, Interpolation.pow4),
                Actions.scaleTo(1f, 1f, 0.5f, Interpolation.pow4)));
    }

    /**
     * Leaves the given space below the row in a vertical layout.
     */
    public MapStars withSpacing(final float spacing) {
        padBottom(spacing);
        return this;
    }

    public void showStars(final int count) {
        // Counts above 3 show all three stars and counts of 0 or less show none. Stars already
        // shown are never hidden here.
        if (count > 0) {
            stars[0].setVisible(true);
        }
        if (count > 1) {
            stars[1].setVisible(true);
        }
        if (count > 2) {
            stars[2].setVisible(true);
        }
    }
}
