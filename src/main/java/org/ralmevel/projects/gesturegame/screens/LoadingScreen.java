/*
 * Splash screen shown while assets load. It fades in a background image over two seconds, then
 * runs the callback supplied through applyParams. Each frame it copies AssetManagement's progress
 * into a progress bar placed at the stage's bottom-left. applyParams has to set the callback
 * before show, because show captures nextAction when it builds the fade sequence.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.actions.RunnableAction;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.screens.events.Event;
import org.ralmevel.projects.gesturegame.screens.events.RunnableEvent;
import org.ralmevel.projects.gesturegame.ui.ProgressBar;

public class LoadingScreen extends BaseScreen {

    private final Container backgroundImage;
    private final ProgressBar loadingBar;

    /**
     * Set from a RunnableEvent in applyParams and read in show when the fade sequence is built, so
     * a later change does not affect a fade that is already running.
     */
    private Runnable nextAction;

    public LoadingScreen(GestureGame app) {

        super(app);

        // -------------------------------------------------------------------------------- //
        //
        // Set up the stage
        //
        // -------------------------------------------------------------------------------- //

        Image backgroundDrawable = new Image(
                new Texture(Gdx.files.internal("interface/sd__LoadingScreen.jpg")));
        // Scales the image to the screen width and keeps its aspect ratio. For example, an
        // 800x1200 image on a 1080-wide screen gets height 1080/800*1200 = 1620.
        int height = Math.round(Gdx.graphics.getWidth() / backgroundDrawable.getWidth()
                               * backgroundDrawable.getHeight());

        backgroundImage = new Container<Image>(backgroundDrawable)
                .width(Gdx.graphics.getWidth()).height(height);
        backgroundImage.setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        backgroundImage.setTransform(true);
        stage.addActor(backgroundImage);

        loadingBar = new ProgressBar("LOADING...",
                new Texture(Gdx.files.internal("interface/sd__loadingBar.png")));
        Container<ProgressBar> prgWrapper = new Container<ProgressBar>(loadingBar);
        prgWrapper.setTransform(true);
        prgWrapper.setPosition(0.0F, 0.0F);
        stage.addActor(prgWrapper);

    }

    @Override
    public void show() {
        super.show();
        // Alpha is reset to zero on every show, so the fade runs again each time the screen
        // appears.
        backgroundImage.getColor().a = 0.0f;
        AlphaAction fadeIn = Actions.fadeIn(2);
        fadeIn.setInterpolation(Interpolation.fade);
        // The callback runs only after the two-second fade ends, whatever the loading progress is
        // at that moment.
        backgroundImage.addAction(Actions.sequence(fadeIn, new RunnableAction(
                nextAction)));



    }

    @Override
    public void render(final float delta) {
        // các câu lệnh xoá bộ đệm màn hình
        Gdx.gl.glClearColor(1, 1, 1, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);

        // Progress is polled every frame, and the value AssetManagement reports is passed straight
        // to the bar.
        loadingBar.setProgress(AssetManagement.getInstance().getProgress());

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void applyParams(final Event params) {
        // Only a RunnableEvent is accepted; any other event type, or null, throws.
        if (!(params instanceof RunnableEvent)) {
            throw new IllegalArgumentException();
        }
        nextAction = ((RunnableEvent) params).getCallback();
    }

    @Override
    public void resize(final int width, final int height) {
        ;
    }


    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        ;
    }

}
