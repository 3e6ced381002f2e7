/*
 * Shows a three-star progress meter: a row of blank stars with a row of filled stars stacked over
 * it. setProgress takes three ascending point thresholds and the current points. It fills each
 * star as a left-to-right slice of the filled texture and pulses a star when its threshold is
 * reached. filledStars counts completed stars, so each earlier star is filled and pulsed once when
 * progress first passes it. resetProgress resets only that counter, and clearStars removes only
 * the filled images.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

public class StarRating extends Stack {

    private static final String TAG = StarRating.class.getSimpleName();
    private final HorizontalGroup starGroup;
    private final float starSize;
    private int filledStars = 0;

    public StarRating(int levelWidth, int startX, int startY) {

        // levelWidth is split into three square star slots.
        this.starSize = (float) levelWidth / 3;
        setBounds(startX, startY, starSize * 3, starSize);

        final HorizontalGroup starRow = new HorizontalGroup();

        final Image emptyStar1 =
                AssetManagement.getInstance().getImage("interface/sd__game_star_blank.png");
        emptyStar1.setSize(starSize, starSize);
        starRow.addActor(new Container<>(emptyStar1).width(starSize).height(starSize));

        final Image emptyStar2 =
                AssetManagement.getInstance().getImage("interface/sd__game_star_blank.png");
        emptyStar2.setSize(starSize, starSize);
        starRow.addActor(new Container<>(emptyStar2).width(starSize).height(starSize));

        final Image emptyStar3 =
                AssetManagement.getInstance().getImage("interface/sd__game_star_blank.png");
        emptyStar3.setSize(starSize, starSize);
        starRow.addActor(new Container<>(emptyStar3).width(starSize).height(starSize));

        addActor(starRow);


        starGroup = new HorizontalGroup();
        addActor(starGroup);
    }

    private void fillStar(final int[] starPointThresholds, final int index, final float progress) {
        final float fillFactor;
        if (index == 0) {
            // Star 0 fills from 0 up to the first threshold. For example, thresholds 10, 20, 30
            // and progress 5 give 0.5.
            fillFactor = progress / starPointThresholds[index];
        } else {
            // Any star is full once progress reaches the last threshold.
            if (progress >= starPointThresholds[2]) {
                fillFactor = 1.0f;
            } else {
                // The fraction of the way from the previous threshold to this one. With thresholds
                // 10, 20, 30 and progress 15, star 1 gets 1 - 5/10 = 0.5.
                fillFactor = 1.0f - ((starPointThresholds[index] - progress) /
                        (starPointThresholds[index] - starPointThresholds[index - 1]));
            }
        }

        Texture starTexture =
                AssetManagement.getInstance().getTexture("interface/sd__game_star_filled.png");

        // The image width and the texture slice use the same fraction, so the star is cut off from
        // the left rather than squashed. For example, 0.5 of a 128-pixel texture shown 100 wide
        // gives a 64-pixel slice drawn 50 wide.
        final int starRegionWidth = (int) ( starSize * fillFactor) ;

        final int regionWidth = (int) (fillFactor * starTexture.getWidth());
        final Image starImage = new Image(
                new TextureRegion(starTexture, 0, 0, regionWidth, starTexture.getHeight()));
        starImage.setSize(starRegionWidth, starSize);
        starImage.setOrigin(starImage.getWidth() / 2.f, starImage.getHeight() / 2.f);

        // Replaces any star already at index, so repeated updates keep one image per star.
        if (starGroup.getChildren().size > index) {
            starGroup.removeActor(starGroup.getChildren().get(index));
        }

        starGroup.addActorAt(index, new Container<>(starImage).width(starRegionWidth).height(starSize));
    }

    private void pulseStar(final int index) {
        // Scales the Container at index up to 1.3 and back again over 1 s.
        final Actor currentStar = starGroup.getChildren().get(index);
        currentStar.addAction(
                Actions.sequence(
                        Actions.scaleTo(1.3f, 1.3f, 0.5f, Interpolation.pow4),
                        Actions.scaleTo(1f, 1f, 0.5f, Interpolation.pow4)
                )
        );
    }

    public void resetProgress() {
        filledStars = 0;
    }

    public void clearStars() {
        starGroup.clear();
    }

    public void setProgress(final int[] starThresholds, final float progress) {
        if (progress <= starThresholds[0]) {
            fillStar(starThresholds, 0, progress);
            // Not guarded by filledStars, so every call that lands exactly on the first threshold
            // pulses star 0 again.
            if (progress == starThresholds[0]) {
                pulseStar(0);
            }
        } else if (progress <= starThresholds[1]) {
            // When progress has just passed the first threshold, star 0 is filled to full before
            // star 1 is drawn.
            if (filledStars == 0) {
                fillStar(starThresholds, 0, starThresholds[0]);
            }
            fillStar(starThresholds, 1, progress);
            // One time animation start star 0
            if (filledStars == 0) {
                pulseStar(0);
                filledStars++;
            }
            if (progress == starThresholds[1]) {
                pulseStar(1);
            }
        } else {
            // Likewise, star 1 is filled to full on the first call past the second threshold.
            if (filledStars == 1) {
                fillStar(starThresholds, 1, starThresholds[1]);
            }
            fillStar(starThresholds, 2, progress);
            // One time animation start star 1
            if (filledStars == 1) {
                pulseStar(1);
                filledStars++;
            }

            if (progress >= starThresholds[2]) {
                // One time animation start star 2
                if (filledStars == 2) {
                    pulseStar(2);
                    filledStars++;
                }
            }
        }
    }
}
