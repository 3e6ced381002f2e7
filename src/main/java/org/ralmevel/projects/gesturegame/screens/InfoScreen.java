/*
 * Builds an information overlay drawn over a snapshot of the map screen. It has a full-screen dim
 * layer, a background panel with a vertically scrolling block of rendered text, two decorative
 * stripes and a back button. The constructor creates and stacks all actors once. show() puts the
 * map screen's transition snapshot into the bottom image and replays entry animations that slide
 * the stripes and button in from 300 units away. BackToMapListener reads the package-visible
 * dimOverlay directly to fade it before switching to the map.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.ui.GestureButton;
import org.ralmevel.projects.gesturegame.ui.RenderedTextSprite;

public class InfoScreen extends BaseScreen {
    @SuppressWarnings("unused")
    private static final String TAG = InfoScreen.class.getSimpleName();
    /**
     * Bottom-most actor; it has no drawable until show() gives it the map screen's snapshot.
     */
    private final Image rootImage = new Image();
    final Container dimOverlay;
    private final Container topStripe;
    private final Container bottomStripe;
    private final Container background;
    private final Container backButton;

    public InfoScreen(GestureGame game) {
        super(game);
        // Full-screen container for rootImage. Like the other containers, it is placed at half the
        // screen size, e.g. (540, 960) on a 1080x1920 display.
        Container rootTable = new Container(rootImage)
                .width(Gdx.graphics.getWidth())
                .height(Gdx.graphics.getHeight());
        rootTable.setPosition(Gdx.graphics.getWidth() / 2.0f,
                Gdx.graphics.getHeight() / 2.0f);
        rootTable.setTransform(true);
        // Semi-transparent black overlay covering the whole screen.
        Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
        pixmap.setColor(new Color(0, 0, 0, 0.5f));
        pixmap.fillRectangle(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The pixmap's pixels are uploaded into the texture, so the pixmap can be disposed right
        // after; the texture stays in use by dimImage.
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        Image dimImage = new Image(texture);
        dimOverlay = new Container(dimImage)
                .width(Gdx.graphics.getWidth())
                .height(Gdx.graphics.getHeight());
        dimOverlay.setPosition(Gdx.graphics.getWidth() / 2.0f,
                Gdx.graphics.getHeight() / 2.0f);
        dimOverlay.setTransform(true);

        AssetManagement amgr = AssetManagement.getInstance();
        Texture tex;
        tex = amgr.getTexture("interface/sd__extstripepanel.png");
        // Height-to-width ratio, computed in float so integer division cannot truncate it to 0.
        // Each stripe is screen-wide and width × ratio tall, e.g. 1080 wide × 0.1 gives 108.
        float texKeepRatio = (tex.getHeight() / ((float) tex.getWidth()));
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image image = new Image(tex);
        topStripe = new Container(image)
                .width(Gdx.graphics.getWidth())
                .height(Gdx.graphics.getWidth() * texKeepRatio);
        // Resting position at 1.25 × screen height; show() reads this Y as the target of the
        // stripe's slide-in.
        topStripe.setPosition(Gdx.graphics.getWidth() / 2.0f,
                Gdx.graphics.getHeight() * 1.25f);
        topStripe.setTransform(true);

        // A second Image over the same texture, because a scene2d actor can have only one parent
        // container.
        Image image2 = new Image(tex);
        bottomStripe = new Container(image2)
                .width(Gdx.graphics.getWidth())
                .height(Gdx.graphics.getWidth() * texKeepRatio);
        bottomStripe.setPosition(Gdx.graphics.getWidth() / 2.0f,
                Gdx.graphics.getHeight() * -0.25f);
        bottomStripe.setTransform(true);

        image = amgr.getImage("interface/sd__riffledBackground.png");
        // Image sizes are already floats, so this ratio needs no cast. bottomHeight is reused
        // below as the height of the text table.
        texKeepRatio = image.getHeight() / image.getWidth();
        final float bottomHeight = Gdx.graphics.getWidth() * texKeepRatio;
        background = new Container(image)
                .width(Gdx.graphics.getWidth())
                .height(bottomHeight);
        background.setPosition(Gdx.graphics.getWidth() / 2.0f,
                Gdx.graphics.getHeight() * 0.55f);
        background.setTransform(true);

        GestureButton backButton = new GestureButton(SurveyStrings.getInstance().getString("Back"), null, 1000, true, true);
        this.backButton = new Container(backButton);
        this.backButton.setTransform(true);
        // Height × 0 is 0, so the button rests at the origin; show() slides it up to this Y.
        this.backButton.setPosition(0.0f, Gdx.graphics.getHeight() * 0.0f);
        backButton.addListener(new BackToMapListener(this));


        RenderedTextSprite text = new RenderedTextSprite(SurveyStrings.getInstance().getString("InfoScreen_Text"), 3.0f, true, true, Gdx.graphics.getWidth(), 1);
        // Flip the rendered text texture vertically.
        TextureRegion flippedRegion = new TextureRegion(text.getTexture());
        flippedRegion.flip(false, true);
        Image textImage = new Image(flippedRegion);
        textImage.setSize(text.getWidth(),
                text.getHeight());
        // The text image is wrapped in a Container inside the ScrollPane. With X scrolling
        // disabled below, only vertical scrolling remains for text taller than the viewport.
        ScrollPane scrollPane = new ScrollPane(new Container(textImage));
        scrollPane.setTransform(true);
        scrollPane.setPosition(0.0f, Gdx.graphics.getHeight() * 0.5f);
        scrollPane.layout();
        scrollPane.setScrollingDisabled(true, false);

        Table textTable = new Table();
        textTable.setPosition(0.0f, 123.0f);
        textTable.add(scrollPane).fill().expand();
        // The table is sized to the screen width and the background's height; with
        // fill().expand(), the scroll pane takes that whole area.
        textTable.setSize(Gdx.graphics.getWidth(), bottomHeight);

        // Actors draw in the order added: the snapshot is at the back, then the dim layer,
        // background, text and stripes. The back button, added last, draws on top.
        stage.addActor(rootTable);
        stage.addActor(dimOverlay);
        stage.addActor(background);
        stage.addActor(textTable);
        stage.addActor(topStripe);
        stage.addActor(bottomStripe);

        // Hit detection skips non-touchable actors, so the overlay, background and stripes don't
        // take touches meant for the scroll pane and the button.
        this.dimOverlay.setTouchable(Touchable.disabled);
        background.setTouchable(Touchable.disabled);
        topStripe.setTouchable(Touchable.disabled);
        bottomStripe.setTouchable(Touchable.disabled);
        stage.addActor(this.backButton);
    }

    @Override
    public void show() {
        super.show();

        BaseScreen mapScreen = ScreenManager.getInstance().getScreen(ScreenType.MAP);
        if (mapScreen != null && mapScreen instanceof MapScreen) {
            // The map screen's transition snapshot is shown only when that screen exists and is a
            // MapScreen.
            this.rootImage.setDrawable(((MapScreen) mapScreen).getTransitionSnapshot());
        }

        // Remember the resting Y, start 300 units below it, then slide back up over 2 seconds
        // while it fades in.
        float targetY = this.backButton.getY();
        // X is forced to 0, matching the constructor's position, so only Y is animated.
        this.backButton.setPosition(0.0f, this.backButton.getY() - 300.0f);
        MoveToAction moveAction = Actions.moveTo(0.0f, targetY);
        moveAction.setInterpolation(Interpolation.pow4Out);
        moveAction.setDuration(2.0f);
        this.backButton.addAction(Actions.parallel(Actions.fadeIn(2.0f), moveAction));
        // The background starts at zero alpha so its delayed fade-in is visible: a 0.25 s pause,
        // then a 0.25 s fade to full opacity.
        this.background.getColor().a = 0.0f;

        Action seq = Actions.sequence(Actions.delay(0.25f), Actions.fadeIn(0.25f));
        background.addAction(seq);

        targetY = this.topStripe.getY();
        // The top stripe enters from 300 units above its resting Y over 1 s with pow4Out easing,
        // while fading in during the first 0.25 s.
        this.topStripe.setY(this.topStripe.getY() + 300.0f);
        moveAction = Actions.moveTo(this.topStripe.getX(), targetY);
        moveAction.setInterpolation(Interpolation.pow4Out);
        moveAction.setDuration(1.0f);
        this.topStripe.getColor().a = 0.0f;
        this.topStripe.addAction(Actions.parallel(Actions.fadeIn(0.25f), moveAction));

        targetY = this.bottomStripe.getY();
        this.bottomStripe.setY(this.bottomStripe.getY() - 300.0f);
        // The bottom stripe mirrors this from 300 units below. Its X target comes from the top
        // stripe, which the constructor placed at the same half-width X.
        moveAction = Actions.moveTo(this.topStripe.getX(), targetY);
        moveAction.setInterpolation(Interpolation.pow4Out);
        moveAction.setDuration(1.0f);
        this.bottomStripe.getColor().a = 0.0f;
        this.bottomStripe.addAction(Actions.parallel(Actions.fadeIn(0.25f), moveAction));
    }

    @Override
    public void render(float delta) {
        // Stage.act() with no argument advances actions by the frame time read from Gdx.graphics,
        // not by delta.
        stage.act();
        // The clear colour is set and the screen cleared after the stage update and before drawing.
        Gdx.gl20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void hide() {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
    }

    @Override
    public void onBackPressed() {
        // The system back key switches to the map at once, without the dim fade that the on-screen
        // back button plays.
        ScreenManager.getInstance().showScreen(ScreenType.MAP);
    }
}
