package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.actions.RunnableAction;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.screens.events.Event;
import org.ralmevel.projects.gesturegame.screens.events.RunnableEvent;
import org.ralmevel.projects.gesturegame.ui.ProgressBar;

/**
 * Shows a fading background and a progress bar, then runs the callback given through applyParams.
 */
public class LoadingScreen extends BaseScreen {

    private final com.badlogic.gdx.f.a.b.b_2 backgroundImage;
    private final ProgressBar loadingBar;

    private Runnable nextAction;

    public LoadingScreen(GestureGame app) {

        super(app);

        // -------------------------------------------------------------------------------- //
        //
        // Set up the stage
        //
        // -------------------------------------------------------------------------------- //

        com.badlogic.gdx.f.a.b.d backgroundDrawable = new com.badlogic.gdx.f.a.b.d(
                new com.badlogic.gdx.graphics.w(com.badlogic.gdx.h.e.b("interface/sd__LoadingScreen.jpg")));
        // The background keeps its aspect ratio by scaling the height with the width factor: a
        // 1024x768 image on a 2048-wide screen gets height round(2048 / 1024 * 768) = 1536.
        int height = Math.round(com.badlogic.gdx.h.b.b() / backgroundDrawable.m()
                               * backgroundDrawable.n());

        backgroundImage = new com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d>(backgroundDrawable)
                .i(com.badlogic.gdx.h.b.b()).j(height);
        // Positioned by its centre in the middle of the screen, so any height overflow is cropped
        // evenly at top and bottom.
        backgroundImage.a(com.badlogic.gdx.h.b.b() / 2, com.badlogic.gdx.h.b.c() / 2);
        backgroundImage.a_(true);
        stage.b(backgroundImage);

        loadingBar = new ProgressBar("LOADING...",
                new com.badlogic.gdx.graphics.w(com.badlogic.gdx.h.e.b("interface/sd__loadingBar.png")));
        com.badlogic.gdx.f.a.b.b_2<ProgressBar> prgWrapper = new com.badlogic.gdx.f.a.b.b_2<ProgressBar>(loadingBar);
        prgWrapper.a_(true);
        prgWrapper.a(0.0F, 0.0F);
        stage.b(prgWrapper);

    }

    @Override
    public void a() {
        super.a();
        // Alpha is reset to zero on every show so the fade-in replays each time, not only the
        // first time.
        backgroundImage.v().w = 0.0f;
        // The next action runs only after the two-second fade has finished, chained in sequence.
        com.badlogic.gdx.f.a.a.b_2 fadeIn = com.badlogic.gdx.f.a.a.a_2.b(2);
        fadeIn.a(com.badlogic.gdx.math.d.b);
        // nextAction is read here, so applyParams must have been called before this screen is
        // shown; otherwise a null runnable is wrapped.
        backgroundImage.a(com.badlogic.gdx.f.a.a.a_2.a(fadeIn, new RunnableAction(
                nextAction)));



    }

    @Override
    public void a(final float delta) {
        // các câu lệnh xoá bộ đệm màn hình
        com.badlogic.gdx.h.g.glClearColor(1, 1, 1, 1f);
        com.badlogic.gdx.h.g.glClear(16384); // color buffer bit
        com.badlogic.gdx.h.b.a().glEnable(3042); // blending

        // The bar mirrors the asset loading progress every frame.
        loadingBar.setProgress(AssetManagement.getInstance().getProgress());

        stage.a(delta);
        stage.a();
    }

    @Override
    public void applyParams(final Event params) {
        // Any event other than RunnableEvent, including null, is rejected.
        if (!(params instanceof RunnableEvent)) {
            throw new IllegalArgumentException();
        }
        nextAction = ((RunnableEvent) params).getCallback();
    }

    @Override
    public void b(final int width, final int height) {
        ;
    }


    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        ;
    }

}
