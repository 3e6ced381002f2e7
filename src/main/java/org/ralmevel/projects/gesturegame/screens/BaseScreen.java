/*
 * Common base for the game's scene2d screens. Each subclass draws into the shared stage, and the
 * screen manager routes input to that stage through getInputProcessor. Lifecycle callbacks default
 * to empty, and applyParams ignores its event unless a subclass overrides it to take parameters
 * before being shown. The out-of-hearts dialog is built on first request and reused afterwards;
 * its two buttons either return to the map or open the survey screen.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.screens.events.Event;
import org.ralmevel.projects.gesturegame.ui.DialogPanel;

public abstract class BaseScreen implements Screen {

    // -------------------------------------------------------------------------------- //
    //
    // Global UI elements
    //
    // -------------------------------------------------------------------------------- //

    final Stage stage = new Stage();
    /**
     * Null until showNoHeartsDialog first runs; after that it stays on the stage, so later calls
     * only fade it in again.
     */
    private DialogPanel noHeartsDialog;

    /**
     * Subclasses read preferences through this. It may be null, because ScreenManager constructs
     * the loading screen with null.
     */
    final GestureGame app;

    BaseScreen(final GestureGame app) {
        this.app = app;
    }

    private void createNoHeartsDialog() {
        // The first button (Ok) goes to the map and the second (GetMore) opens the survey.
        // showNoHeartsDialog calls this only while the field is null, so the panel is added to the
        // stage once.
        noHeartsDialog = new DialogPanel(SurveyStrings.getInstance().getString(
                "MotherScreen_NoHeartsLeft"), SurveyStrings.
                getInstance().getString("MotherScreen_Ok"),
                18, new DialogGoToMapRunnable(
                BaseScreen.this), SurveyStrings.getInstance()
                .getString("MotherScreen_GetMore"),
                new GoToSurveyRunnable(BaseScreen.this));
        stage.addActor(noHeartsDialog);
    }


    @Override
    public void show() {
        ;
    }

    @SuppressWarnings("WeakerAccess")
    public void onBackPressed() {
        ;
    }

    @SuppressWarnings("WeakerAccess")
    public void showNoHeartsDialog() {
        if (noHeartsDialog == null) {
            createNoHeartsDialog();
        }
        noHeartsDialog.fadeIn();
    }

    /**
     * Default-Implementation: Do nothing
     */
    public void applyParams(final Event params) {

    }

    @Override
    public void hide() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    /**
     * ScreenManager puts this stage into its input multiplexer on each switch, so the stage
     * receives touches only while its screen is current.
     */
    public InputProcessor getInputProcessor() {
        return stage;
    }

}
