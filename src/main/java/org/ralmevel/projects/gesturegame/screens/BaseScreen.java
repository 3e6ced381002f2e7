package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.screens.events.Event;
import org.ralmevel.projects.gesturegame.ui.DialogPanel;

/**
 * Common base holding the stage and the application; each screen owns its own stage.
 */
public abstract class BaseScreen implements com.badlogic.gdx.v {

    // -------------------------------------------------------------------------------- //
    //
    // Global UI elements
    //
    // -------------------------------------------------------------------------------- //

    final com.badlogic.gdx.f.a.j stage = new com.badlogic.gdx.f.a.j();
    private DialogPanel noHeartsDialog;

    final GestureGame app;

    BaseScreen(final GestureGame app) {
        this.app = app;
    }

    private void createNoHeartsDialog() {
        noHeartsDialog = new DialogPanel(SurveyStrings.getInstance().getString(
                "MotherScreen_NoHeartsLeft"), SurveyStrings.
                getInstance().getString("MotherScreen_Ok"),
                0x12, new GoToMapRunnable2(
                BaseScreen.this), SurveyStrings.getInstance()
                .getString("MotherScreen_GetMore"),
                new GoToSurveyRunnable(BaseScreen.this));
        stage.b(noHeartsDialog);
    }


    @Override
    public void a() {
        ;
    }

    @SuppressWarnings("WeakerAccess")
    public void onShown() {
        ;
    }

    @SuppressWarnings("WeakerAccess")
    public void showNoHeartsDialog() {
        // The dialog is built lazily on first use and reused after that.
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
    public void d() {
    }

    public com.badlogic.gdx.r getStage() {
        return stage;
    }

}
