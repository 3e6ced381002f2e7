/*
 * Builds one square highscore entry from a ScoreObject. The first row holds the rank and an
 * optional framed profile picture; the next two rows hold the name and the score. The name is the
 * first name of the player HighScoreManager finds for the entry's Facebook id, or the id itself
 * when none is found. Every size derives from targetWidth, which sets both width and height.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.gamemodel.Player;
import org.ralmevel.projects.gesturegame.gamemodel.ScoreObject;
import org.ralmevel.projects.gesturegame.logging.HighScoreManager;

class HighscoreRow extends Table {
    private static final String TAG = HighscoreRow.class.getSimpleName();

    public HighscoreRow(float targetWidth, int index, ScoreObject so) {

        setTouchable(Touchable.enabled);
        // Height is set before any child because all text and picture sizes are fractions of
        // getHeight; targetWidth 200 gives rank text 80 and name and score text 40.
        setHeight(targetWidth);
        setWidth(targetWidth);
        Player p = HighScoreManager.getInstance().getPlayer(so.getIdFacebook());
        TextActor name = (p != null) ? new TextActor(p.getFirstName(),this.getHeight()*0.2f, true, Align.left) :
                new TextActor(String.valueOf(so.getIdFacebook()),this.getHeight()*0.2f, true, Align.left);

        TextActor score = new TextActor(String.valueOf(so.getScore()),this.getHeight()*0.2f, true, Align.left);

        this.add(new TextActor(String.valueOf(index),this.getHeight()*0.4f, true, Align.left)).fill();
        // The picture column exists only for a player with a picture. With targetWidth 200 the
        // cell is 140 and the face is 119, leaving the border image visible around it.
        if (p != null && p.getProfilePicture() != null) {
            Image picture = p.getProfilePicture();
            picture.setWidth(this.getHeight()*0.7f);
            picture.setHeight(this.getHeight()*0.7f);
            Container wrappedFace = new Container(picture).height(getHeight() * 0.7f * 0.85f).width(getHeight() * .7f * 0.85f);
            Stack itemBorder = new Stack();
                    itemBorder.setFillParent(false);
            itemBorder.addActor(AssetManagement.getInstance().getImage("interface/sd__highscore_itemborder.png"));
            itemBorder.addActor(wrappedFace);
            itemBorder.layout();
            this.add(itemBorder).height(this.getHeight() *0.7f).width(this.getHeight()*0.7f);
        }

        this.row();
        // The empty first cell puts name and score in the second column, under the picture rather
        // than under the rank.
        this.add();
        this.add(name);
        this.row();
        this.add();
        this.add(score);
        this.row();


    }


}
