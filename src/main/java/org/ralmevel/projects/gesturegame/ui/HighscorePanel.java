package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.gamemodel.ScoreObject;
import org.ralmevel.projects.gesturegame.logging.HighScoreManager;
import org.ralmevel.projects.gesturegame.logging.LoginListener;
import org.ralmevel.projects.gesturegame.logging.PlayerDirectory;

/**
 * Ribbon-backed table showing friend scores when connected, otherwise a connect button and fake
 * rows.
 */
public class HighscorePanel extends Table {

    private static final String tag = HighscorePanel.class.getSimpleName();
    // type of highscore this is
    final int gameType;
    // listener interface
    final LoginListener scoreListener;

    public HighscorePanel(int gameType) {

        this.gameType = gameType;
        setTouchable(Touchable.enabled);
        // horizontal size is screen width
        setWidth(Gdx.graphics.getWidth());
        // background ribbon image
        Image background = AssetManagement.getInstance().getImage("interface/sd__highscorepanel.png");
        // scale the vertical size by its aspect ratio
        setHeight(background.getHeight() / background.getWidth() * getWidth());
        // use the ribbon image as this panel's background
        setBackground(background.getDrawable());
        scoreListener = new HighscoreListener(this);
        // there are two alternatives: either the Highscore Manager retrieved some scores or not
        // if it has some scores, we simply populate the actors
        if (HighScoreManager.getInstance().getFacebookServices().isLoggedIn()) {

            // With no cached scores, nothing is drawn until the fetch callback calls
            // populateScores.
            if (HighScoreManager.getInstance().getScores(gameType).size() == 0) {

                // no scores yet: fetch friend scores and populate once they arrive
                HighScoreManager.getInstance().fetchFriendsScores(gameType, new ScreenUpdateRunnable(this));
            }
            else populateScores();
        }
        // not connected: at least we can show a facebook connect button
        else populateScores();
    }

    final void populateScores() {

        // clear actors
        clearChildren();
        // create actor that stores all the rows
        Table content = new Table();
        content.add().width(Gdx.graphics.getWidth() * 0.1f);
        // how many scores are we actually rendering?
        ArrayList<ScoreObject>
                scores;
        // if we're connected with Facebook, show the fetched scores
        if (HighScoreManager.getInstance().getFacebookServices().isLoggedIn()) {

            scores = HighScoreManager.getInstance().getScores(gameType);
            // The panel is left empty, with no connect button and no rows, when connected but
            // still without scores.
            if (scores.size() == 0) return;
        }
        // if we're not connected, show the connect button, then create fake scores
        else {

            FacebookConnectButton fbConnectButton = new FacebookConnectButton(getHeight() * 0.4f);
            fbConnectButton.addListener(new FacebookLoginClickListener(this));
            content.add(fbConnectButton);
            scores = PlayerDirectory.getInstance().createFakeScores(gameType);
        }
        // we know what scores to render, so we can start doing that now
        int
                i = 1;
        // iterates through scores, one row per score ranked from 1
        for (ScoreObject score : scores) {

            HighscoreRow
                    row = new HighscoreRow(getHeight() * 0.4f, i, score);
            // match size of row/cell
            content.add(row).width(row.getWidth()).height(row.getHeight());
            i++;
        }
        // create scroller for content
        ScrollPane contentScroller = new ScrollPane(content);
        contentScroller.layout();
        contentScroller.setTransform(true);
        // Scrolling is horizontal only (the rows sit in one table row), with the pane filling the panel cell.
        contentScroller.setScrollingDisabled(false, true);
        add(contentScroller).fill().expand();
    }
}
