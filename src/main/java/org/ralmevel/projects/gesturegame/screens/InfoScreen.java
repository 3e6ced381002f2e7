package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.b.b_2;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.l;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.graphics.y;
import com.badlogic.gdx.h;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.ui.GestureButton;
import org.ralmevel.projects.gesturegame.ui.TextSprite2;

public class InfoScreen extends BaseScreen {
    @SuppressWarnings("unused")
    private static final String TAG = InfoScreen.class.getSimpleName();
    private final com.badlogic.gdx.f.a.b.d rootGroup = new com.badlogic.gdx.f.a.b.d();
    final com.badlogic.gdx.f.a.b.b_2 dimOverlay;
    private final com.badlogic.gdx.f.a.b.b_2 topStripe;
    private final com.badlogic.gdx.f.a.b.b_2 bottomStripe;
    private final b_2 background;
    private final b_2 backButton;

    public InfoScreen(GestureGame game) {
        super(game);
        // Full-screen root layer centred on the screen; it is added to the stage first so every
        // other actor draws above it.
        b_2 rootTable = new b_2(rootGroup)
                .i(h.b.b())
                .j(h.b.c());
        rootTable.a(h.b.b() / 2.0f,
                h.b.c() / 2.0f);
        rootTable.a_(true);
        // Semi-transparent black overlay covering the whole screen.
        p pixmap = new p(h.b.b(), h.b.c(), com.badlogic.gdx.graphics.r.RGBA8888);
        pixmap.a(new com.badlogic.gdx.graphics.b_2(0, 0, 0, 0.5f));
        pixmap.a(0, 0, h.b.b(), h.b.c());
        // The pixmap is copied into a GPU texture, so it can be disposed straight away; the
        // texture itself stays alive for the overlay.
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        d dimImage = new d(texture);
        dimOverlay = new b_2(dimImage)
                .i(h.b.b())
                .j(h.b.c());
        dimOverlay.a(h.b.b() / 2.0f,
                h.b.c() / 2.0f);
        dimOverlay.a_(true);

        AssetManagement amgr = AssetManagement.getInstance();
        Texture tex;
        tex = amgr.getTexture("interface/sd__extstripepanel.png");
        // Height-to-width ratio of the stripe art, so the stripe keeps its aspect at full screen
        // width.
        float texKeepRatio = (tex.getHeight() / ((float) tex.getWidth()));
        tex.setFilter(y.Linear, y.Linear);
        d image = new d(tex);
        topStripe = new b_2(image)
                .i(h.b.b())
                .j(h.b.b() * texKeepRatio);
        topStripe.a(h.b.b() / 2.0f,
                h.b.c() * 1.25f);
        topStripe.a_(true);

        d image2 = new d(tex);
        bottomStripe = new b_2(image2)
                .i(h.b.b())
                .j(h.b.b() * texKeepRatio);
        bottomStripe.a(h.b.b() / 2.0f,
                h.b.c() * -0.25f);
        bottomStripe.a_(true);

        image = amgr.getImage("interface/sd__riffledBackground.png");
        // Same aspect-ratio rule for the background: its height follows from screen width times
        // the image's height over width.
        texKeepRatio = image.n() / image.m();
        final float bottomHeight = h.b.b() * texKeepRatio;
        background = new b_2(image)
                .i(h.b.b())
                .j(bottomHeight);
        background.a(h.b.b() / 2.0f,
                h.b.c() * 0.55f);
        background.a_(true);

        GestureButton backButton = new GestureButton(SurveyStrings.getInstance().getString("Back"), null, 1000, true, true);
        this.backButton = new b_2(backButton);
        this.backButton.a_(true);
        this.backButton.a(0.0f, h.b.c() * 0.0f);
        backButton.a(new BackToMapListener(this));


        // Text is laid out at full screen width; the flipped region below turns the rendered
        // texture the right way up.
        TextSprite2 text = new TextSprite2(SurveyStrings.getInstance().getString("InfoScreen_Text"), 3.0f, true, true, h.b.b(), 1);
        // Flip the rendered text texture vertically.
        TextureRegion flippedRegion = new TextureRegion(text.getTexture());
        flippedRegion.flip(false, true);
        d textImage = new d(flippedRegion);
        textImage.c((float) text.getWidth(),
                (float) text.getHeight());
        e scrollPane = new e(new b_2(textImage));
        scrollPane.c(true);
        scrollPane.a(0.0f, h.b.c() * 0.5f);
        scrollPane.E();
        scrollPane.b(true, false);

        com.badlogic.gdx.f.a.b.r textTable = new com.badlogic.gdx.f.a.b.r();
        // Fixed pixel offset for the text table, independent of screen size.
        textTable.a(0.0f, 123.0f);
        textTable.d(scrollPane).a().c();
        // The text area takes the background's height, so the scroll pane lines up with the
        // background panel.
        textTable.c(h.b.b(), bottomHeight);

        // Stage order sets draw order: dim overlay, then background, text, stripes, and the back
        // button last so it stays on top.
        stage.b(rootTable);
        stage.b(dimOverlay);
        stage.b(background);
        stage.b(textTable);
        stage.b(topStripe);
        stage.b(bottomStripe);

        // The decorative actors are made non-touchable so taps pass through to the text and the
        // back button.
        this.dimOverlay.a(l.disabled);
        background.a(l.disabled);
        topStripe.a(l.disabled);
        stage.b(this.backButton);
    }

    @Override
    public void show() {
        super.show();

        BaseScreen mapScreen = ScreenManager.getInstance().getScreen(ScreenType.MAP);
        if (mapScreen != null && mapScreen instanceof MapScreen) {
            // The no-hearts dialog comes from the map screen and is attached only when that screen
            // exists and is a MapScreen.
            this.rootGroup.a(((MapScreen) mapScreen).createNoHeartsDialog());
        }

        // Remember the resting Y, start 300 units below it, then after a 2 second delay slide back
        // up over 2 seconds.
        float targetY = this.backButton.l();
        this.backButton.a(0.0f, this.backButton.l() - 300.0f);
        f moveAction3 = a_2.a(0.0f, targetY);
        moveAction3.a(com.badlogic.gdx.math.d.k);
        moveAction3.e(2.0f);
        this.backButton.a(a_2.b(a_2.b(2.0f), moveAction3));
        // The background starts fully transparent and its fade-in action runs after a 0.25 second
        // delay.
        this.background.v().w = 0.0f;

        com.badlogic.gdx.f.a.a_2 seq = a_2.a(a_2.c(0.25f), a_2.b(0.25f));
        background.a(seq);

        targetY = this.topStripe.l();
        // The top stripe starts 300 units above its resting Y and slides down into place.
        this.topStripe.c(this.topStripe.l() + 300.0f);
        moveAction3 = a_2.a(this.topStripe.k(), targetY);
        moveAction3.a(com.badlogic.gdx.math.d.k);
        moveAction3.e(1.0f);
        this.topStripe.v().w = 0.0f;
        this.topStripe.a(a_2.b(a_2.b(0.25f), moveAction3));

        targetY = this.bottomStripe.l();
        // The bottom stripe starts 300 units below its resting Y; the target X is read from the
        // top stripe, which has the same centred X.
        this.bottomStripe.c(this.bottomStripe.l() - 300.0f);
        moveAction3 = a_2.a(this.topStripe.k(), targetY);
        moveAction3.a(com.badlogic.gdx.math.d.k);
        moveAction3.e(1.0f);
        this.bottomStripe.v().w = 0.0f;
        this.bottomStripe.a(a_2.b(a_2.b(0.25f), moveAction3));
    }

    @Override
    public void render(float v) {
        stage.b();
        // The clear colour is set after the stage update and before drawing.
        h.h.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        stage.a();
    }

    @Override
    public void hide() {

    }

    @Override
    public void resize(int i, int i1) {

    }

    @Override
    public void pause() {
    }

    @Override
    public void onShown() {
        ScreenManager.getInstance().showScreen(ScreenType.MAP);
    }
}
