package org.ralmevel.projects.gesturegame.screens;

import java.util.HashMap;
import java.util.List;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.m;
import com.badlogic.gdx.f.a.b.b_2;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.l;
import com.badlogic.gdx.graphics.w;
import com.badlogic.gdx.graphics.y;
import com.badlogic.gdx.h;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.logging.SurveyQuestion;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.screens.events.Event;
import org.ralmevel.projects.gesturegame.screens.events.LogModelEvent;
import org.ralmevel.projects.gesturegame.ui.BackButton;
import org.ralmevel.projects.gesturegame.ui.GestureButton;
import org.ralmevel.projects.gesturegame.ui.Slider;

public class SurveyScreen extends BaseScreen {

    private final static String logTag = SurveyScreen.class.getSimpleName();

    private final HashMap<Integer, b_2<Slider>> questionViews = new HashMap<Integer, b_2<Slider>>();

    LogModelEvent survey = null;

    private final b_2<GestureButton> nextButton;


    private final b_2<d> background;
    private final b_2<d> stripePanel;

    private final b_2<d> topBar, bottomBar;
    private final float topBarTargetY, bottomBarTargetY, topBarHiddenY, bottomBarHiddenY;


    /**
     * Builds every actor once, laid out from the screen size (h.b.b() is the width, h.b.c() the
     * height); applyParams later re-adds them to the stage on every entry.
     */
    SurveyScreen(GestureGame app) {
        super(app);

        nextButton = new b_2<GestureButton>(new GestureButton(SurveyStrings.getInstance().getString("Next"), null, 1000, true, true));

        nextButton.a_(true);
        nextButton.a(0, 0);


        // set up background
        String assetName = "interface/sd__LoadingScreen.jpg";
        w bg = AssetManagement.getInstance().getTexture(assetName);
        bg.setFilter(y.Linear, y.Linear);

        b_2<d> backgroundContainer = new b_2<d>(new d(bg)).i(h.b.b());
        // Height keeps the texture's aspect ratio at full screen width, e.g. a 1024x512 texture on
        // a 1080-wide screen gives 540.
        float imageHeight = (float) bg.getHeight() / bg.getWidth() * h.b.b();

        background = backgroundContainer.j(imageHeight);
        background.a(h.b.b() / 2f, h.b.c() / 2f);

        // setup the stripe panel
        d image = AssetManagement.getInstance().getImage("interface/sd__extstripepanel.png");

        imageHeight = image.n() / image.m() * h.b.b();

        stripePanel = new b_2<d>(image).i(h.b.b()).j(imageHeight);
        stripePanel.a(h.b.b() / 2f, h.b.c() / 1.9f);

        // setup the top bar
        image = AssetManagement.getInstance().getImage("interface/sd__top_bar.png");
        float imageRatio = image.n() / image.m();

        topBar = new b_2<d>(image).i(h.b.b()).j(h.b.b() * imageRatio);
        topBar.a(h.b.b() / 2f, h.b.c() - h.b.b() * imageRatio / 2f);
        topBar.a(l.disabled);

        // setup the bottom bar
        d bottomImage = AssetManagement.getInstance().getImage("interface/sd__bottom_bar.png");
        float bottomRatio = bottomImage.n() / bottomImage.m();

        bottomBar = new b_2<d>(bottomImage).i(h.b.b()).j(h.b.b() * bottomRatio);
        bottomBar.a(h.b.b() / 2f, h.b.b() * bottomRatio / 2);
        bottomBar.a(l.disabled);

        topBarTargetY = h.b.c() - (h.b.b() * imageRatio) / 2;
        bottomBarTargetY = h.b.b() * bottomRatio / 2;
        // Hidden positions sit one image height beyond the target, so the bars start off screen
        // and slide in.
        topBarHiddenY = topBar.l() + image.n();
        bottomBarHiddenY = bottomBar.l() - bottomImage.n();

        // back button
        BackButton backButton = new BackButton();
        backButton.a(new NextButtonListener(this));

        // setup question slider 1
        Slider slider = new Slider(0.5f, h.b.b() * 0.83f, "0", "MIN", "MAX", 3.0f);
        slider.setActive(true);
        slider.a(new SurveyAnswerListener(this));
        b_2<Slider> sliderView = new b_2<Slider>(slider);
        sliderView.a(h.b.b() / 2f, h.b.c() * 0.7f);
        // Keys 0 to 2 must match the question index passed to setQuestion by applyParams.
        questionViews.put(0, sliderView);

        // setup question slider 2
        Slider slider2 = new Slider(0.5f, h.b.b() * 0.83f, "0", "MIN", "MAX", 3.0f);
        slider2.setActive(true);
        slider2.a(new SurveyAnswerListener2(this));
        b_2<Slider> sliderView2 = new b_2<Slider>(slider2);
        sliderView2.a(h.b.b() / 2f, h.b.c() * 0.5f);
        questionViews.put(1, sliderView2);

        // setup question slider 3
        Slider slider3 = new Slider(0.5f, h.b.b() * 0.83f, "0", "MIN", "MAX", 3.0f);
        slider3.setActive(true);
        slider3.a(new SurveyAnswerListener3(this));
        b_2<Slider> sliderView3 = new b_2<Slider>(slider3);
        sliderView3.a(h.b.b() / 2f, h.b.c() * 0.3f);
        questionViews.put(2, sliderView3);
    }

    /**
     * Fills slider index from the question; a missing slider or an empty question text only logs
     * an error and leaves the slider as it was.
     */
    private void setQuestion(int index, SurveyQuestion question) {
        b_2<Slider> sliderActor = questionViews.get(index);
        int invert = 0;
        // randomly invert the slider direction
        if (Math.random() < 0.5) {
            invert = 1;
        }
        if (sliderActor != null && question.getText().length() != 0) {
            Slider slider = sliderActor.F();
            slider.setIndex(question.getId());
            slider.setTitle(question.getText(), 2.5f);
            slider.setMinText(question.getMin());
            slider.setMaxText(question.getMax());
            if (invert != 0) {
                slider.setInverted(true);
            }
        } else {
            h.a.b(logTag, "ERROR #001: setQuestion failed");
        }
    }


    /**
     * Slides both bars off screen in 0.25 s; the task runs only after the bottom bar's move
     * finishes, because it is queued in the same sequence.
     */
    void animateOutThen(Runnable task) {
        f moveAction = a_2.a(topBar.k(), topBarHiddenY);
        moveAction.a(com.badlogic.gdx.math.d.j);
        moveAction.e(0.25f);
        topBar.a(moveAction);

        moveAction = a_2.a(bottomBar.k(), bottomBarHiddenY);
        moveAction.a(com.badlogic.gdx.math.d.j);
        moveAction.e(0.25f);
        DelayedRunAction action = new DelayedRunAction(this, task);
        m sequence = new m(moveAction, action);

        bottomBar.a(sequence);
    }

    private void setTitle(String titleString) {
        // the survey screen has no title to update
    }

    /**
     * Enables the next button once no slider reports itself active; the button is never disabled
     * again here, only in applyParams.
     */
    void createNoHeartsDialog() {
        boolean allSet = true;
        for (b_2<Slider> sliderActor : questionViews.values()) {
            if (sliderActor.F().isActive())
                allSet = false;
        }
        if (allSet) {
            nextButton.F().setEnabled(true);
        }
    }

    @Override
    public void show() {
        super.show();

        float next, forward;

        // The next button is dropped 300 units below its place and, after a 1 s delay, moves back
        // up over 1 s.
        next = nextButton.l();
        nextButton.a(0, nextButton.l() - 300);
        forward = 0;
        f move = a_2.a(forward, next);
        move.a(com.badlogic.gdx.math.d.k);
        move.e(1);
        nextButton.a(a_2.b(a_2.b(1), move));

        // Stripe panel alpha is set to zero before the 0.25 s action so it starts invisible.
        stripePanel.v().w = 0;
        stripePanel.a(a_2.b(0.25f));

        // Bars are reset to the hidden position before animating, so a repeat show replays the
        // slide-in from the same start.
        topBar.a(topBar.k(), topBarHiddenY);

        f moveAction = a_2.a(topBar.k(), topBarTargetY);
        moveAction.a(com.badlogic.gdx.math.d.k);
        moveAction.e(1.f);
        topBar.a(moveAction);

        bottomBar.a(bottomBar.k(), bottomBarHiddenY);
        moveAction = a_2.a(bottomBar.k(), bottomBarTargetY);
        moveAction.a(com.badlogic.gdx.math.d.k);
        moveAction.e(1.f);
        bottomBar.a(moveAction);


    }

    @Override
    public void render(float delta) {
        h.g.glClearColor(1.0f, 0.0f, 1.0f, 0.0f);
        h.g.glClear(16384);
        stage.b();
        stage.a();
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resize(int width, int height) {
    }

    /**
     * Anything but a LogModelEvent throws IllegalArgumentException; the screen state is only
     * touched after this check.
     */
    @Override
    public void applyParams(Event params) {
        if (!(params instanceof LogModelEvent)) {
            throw new IllegalArgumentException();
        }

        survey = (LogModelEvent) params;

        // Reset of the button and sliders happens before the mode is chosen, so leftover answers
        // and enabled state from an earlier visit do not carry over.
        nextButton.F().setEnabled(false);
        nextButton.F().e();
        for (b_2<Slider> view : questionViews.values()) {
            view.F().reset();
        }

        List<SurveyQuestion> questions;

        // Mode picks the next button's listener: with a model it finishes the survey, a follow-up
        // skips to the map, otherwise it retries this screen.
        if (survey.hasModel()) {
            setTitle(SurveyStrings.getInstance().getString("SurveyScreen_Survey"));
            nextButton.F().a(new SurveyFinishListener(this));
            questions = SurveyStrings.getInstance().getQuestions();
        } else if (survey.getLogger().isFollowUp()) {
            setTitle(SurveyStrings.getInstance().getString("SurveyScreen_Survey") + " II");
            nextButton.F().a(new SurveySkipListener(this));
            questions = survey.getLogger().getQuestions();
        } else {
            setTitle(SurveyStrings.getInstance().getString("SurveyScreen_Survey") + " I");
            nextButton.F().a(new SurveyRetryListener(this));
            questions = survey.getLogger().getQuestions();
        }

        int i = 0;
        // At most three questions are shown; with fewer, the remaining sliders keep their reset
        // state.
        while (i < 3 && i < questions.size()) {
            setQuestion(i, questions.get(i));
            i++;
        }


        // Stage is cleared and refilled in draw order: background first, bars above the panel and
        // button, sliders last on top.
        stage.d();
        stage.b(background);
        stage.b(stripePanel);
        stage.b(nextButton);
        stage.b(topBar);
        stage.b(bottomBar);

        for (b_2<Slider> view : questionViews.values()) {
            stage.b(view);
        }
    }

}
