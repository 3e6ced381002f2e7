/*
 * Shows up to three slider questions between animated top and bottom bars. The constructor builds
 * and lays out every actor once from the screen size. applyParams must come before the screen is
 * shown: it stores the LogModelEvent, resets the sliders, chooses questions and the next button's
 * listener from the event, and rebuilds the stage. SurveyAnswerListener records answers and calls
 * updateNextButton, which enables the next button once no slider is active. show slides the bars
 * and button in, and animateOutThen slides the bars out before it runs a task.
 */
package org.ralmevel.projects.gesturegame.screens;

import java.util.HashMap;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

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

    /**
     * Tag for the error that setQuestion logs.
     */
    private final static String logTag = SurveyScreen.class.getSimpleName();

    /**
     * Maps slots 0 to 2 to their slider containers; setQuestion looks up by slot, and
     * updateNextButton and applyParams walk all of them.
     */
    private final HashMap<Integer, Container<Slider>> questionViews = new HashMap<Integer, Container<Slider>>();

    /**
     * Null until the first applyParams; the answer and button listeners read the logger and model
     * from it.
     */
    LogModelEvent survey = null;

    private final Container<GestureButton> nextButton;


    private final Container<Image> background;
    private final Container<Image> stripePanel;

    private final Container<Image> topBar, bottomBar;
    /**
     * Fixed at construction. Each target is the bar's resting y and each hidden value is that y
     * pushed off screen. show moves the bars from hidden to target, and animateOutThen moves them
     * back.
     */
    private final float topBarTargetY, bottomBarTargetY, topBarHiddenY, bottomBarHiddenY;


    /**
     * Builds every actor once, laid out from the screen size; applyParams later re-adds them to the
     * stage on every entry.
     */
    SurveyScreen(GestureGame app) {
        super(app);

        nextButton = new Container<GestureButton>(new GestureButton(SurveyStrings.getInstance().getString("Next"), null, 1000, true, true));

        nextButton.setTransform(true);
        nextButton.setPosition(0, 0);


        // set up background
        String assetName = "interface/sd__LoadingScreen.jpg";
        Texture bg = AssetManagement.getInstance().getTexture(assetName);
        bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        Container<Image> backgroundContainer = new Container<Image>(new Image(bg)).width(Gdx.graphics.getWidth());
        // The cast keeps the division from being integer division. A 1024×768 texture on a
        // 1080-wide screen gives 768/1024·1080 = 810.
        float imageHeight = (float) bg.getHeight() / bg.getWidth() * Gdx.graphics.getWidth();

        background = backgroundContainer.height(imageHeight);
        background.setPosition(Gdx.graphics.getWidth() / 2f, Gdx.graphics.getHeight() / 2f);

        // setup the stripe panel
        Image image = AssetManagement.getInstance().getImage("interface/sd__extstripepanel.png");

        // The stripe panel uses the same width-fitted aspect scaling, but on the Image's float
        // size.
        imageHeight = image.getHeight() / image.getWidth() * Gdx.graphics.getWidth();

        stripePanel = new Container<Image>(image).width(Gdx.graphics.getWidth()).height(imageHeight);
        stripePanel.setPosition(Gdx.graphics.getWidth() / 2f, Gdx.graphics.getHeight() / 1.9f);

        // setup the top bar
        image = AssetManagement.getInstance().getImage("interface/sd__top_bar.png");
        float imageRatio = image.getHeight() / image.getWidth();

        topBar = new Container<Image>(image).width(Gdx.graphics.getWidth()).height(Gdx.graphics.getWidth() * imageRatio);
        // The y is the screen height minus half the scaled bar height. With width 1080 and ratio
        // 0.2 the bar is 216 tall and y = height − 108, the same value as topBarTargetY.
        topBar.setPosition(Gdx.graphics.getWidth() / 2f, Gdx.graphics.getHeight() - Gdx.graphics.getWidth() * imageRatio / 2f);
        topBar.setTouchable(Touchable.disabled);

        // setup the bottom bar
        Image bottomImage = AssetManagement.getInstance().getImage("interface/sd__bottom_bar.png");
        float bottomRatio = bottomImage.getHeight() / bottomImage.getWidth();

        bottomBar = new Container<Image>(bottomImage).width(Gdx.graphics.getWidth()).height(Gdx.graphics.getWidth() * bottomRatio);
        bottomBar.setPosition(Gdx.graphics.getWidth() / 2f, Gdx.graphics.getWidth() * bottomRatio / 2);
        bottomBar.setTouchable(Touchable.disabled);

        topBarTargetY = Gdx.graphics.getHeight() - (Gdx.graphics.getWidth() * imageRatio) / 2;
        bottomBarTargetY = Gdx.graphics.getWidth() * bottomRatio / 2;
        // Hidden positions move each bar by its image's height as read here, up for the top bar
        // and down for the bottom bar.
        topBarHiddenY = topBar.getY() + image.getHeight();
        bottomBarHiddenY = bottomBar.getY() - bottomImage.getHeight();

        // back button
        BackButton backButton = new BackButton();
        backButton.addListener(new SurveyBackListener(this));

        // setup question slider 1
        Slider slider = new Slider(0.5f, Gdx.graphics.getWidth() * 0.83f, "0", "MIN", "MAX", 3.0f);
        slider.setActive(true);
        slider.addChangeListener(new SurveyAnswerListener(this));
        Container<Slider> sliderView = new Container<Slider>(slider);
        sliderView.setPosition(Gdx.graphics.getWidth() / 2f, Gdx.graphics.getHeight() * 0.7f);
        questionViews.put(0, sliderView);

        // setup question slider 2
        Slider slider2 = new Slider(0.5f, Gdx.graphics.getWidth() * 0.83f, "0", "MIN", "MAX", 3.0f);
        slider2.setActive(true);
        slider2.addChangeListener(new SurveyAnswerListener(this));
        Container<Slider> sliderView2 = new Container<Slider>(slider2);
        sliderView2.setPosition(Gdx.graphics.getWidth() / 2f, Gdx.graphics.getHeight() * 0.5f);
        questionViews.put(1, sliderView2);

        // setup question slider 3
        Slider slider3 = new Slider(0.5f, Gdx.graphics.getWidth() * 0.83f, "0", "MIN", "MAX", 3.0f);
        slider3.setActive(true);
        slider3.addChangeListener(new SurveyAnswerListener(this));
        Container<Slider> sliderView3 = new Container<Slider>(slider3);
        sliderView3.setPosition(Gdx.graphics.getWidth() / 2f, Gdx.graphics.getHeight() * 0.3f);
        questionViews.put(2, sliderView3);
    }

    private void setQuestion(int index, SurveyQuestion question) {
        Container<Slider> sliderActor = questionViews.get(index);
        // Half the questions, chosen at random, get a slider whose direction is inverted.
        int invert = 0;
        // randomly invert the slider direction
        if (Math.random() < 0.5) {
            invert = 1;
        }
        // A missing slot or a question with empty text leaves the slider as it is and logs an
        // error.
        if (sliderActor != null && question.getText().length() != 0) {
            Slider slider = sliderActor.getActor();
            // The question id becomes the slider index that SurveyAnswerListener sends with each
            // answer.
            slider.setIndex(question.getId());
            slider.setTitle(question.getText(), 2.5f);
            slider.setMinText(question.getMin());
            slider.setMaxText(question.getMax());
            if (invert != 0) {
                slider.setInverted(true);
            }
        } else {
            Gdx.app.error(logTag, "ERROR #001: setQuestion failed");
        }
    }


    void animateOutThen(Runnable task) {
        // Both bars accelerate off screen over 0.25 s with pow4In.
        MoveToAction moveAction = Actions.moveTo(topBar.getX(), topBarHiddenY);
        moveAction.setInterpolation(Interpolation.pow4In);
        moveAction.setDuration(0.25f);
        topBar.addAction(moveAction);

        moveAction = Actions.moveTo(bottomBar.getX(), bottomBarHiddenY);
        moveAction.setInterpolation(Interpolation.pow4In);
        moveAction.setDuration(0.25f);
        // Only the bottom bar's sequence carries the task. It starts when that move ends, and the
        // two moves have the same duration, and DelayedRunAction then posts it to the next frame.
        DelayedRunAction action = new DelayedRunAction(this, task);
        SequenceAction sequence = new SequenceAction(moveAction, action);

        bottomBar.addAction(sequence);
    }

    private void setTitle(String titleString) {
        // the survey screen has no title to update
    }

    void updateNextButton() {
        // The button is enabled only when no slider reports itself active. The method never
        // disables it; applyParams does that on each entry.
        boolean allSet = true;
        for (Container<Slider> sliderActor : questionViews.values()) {
            if (sliderActor.getActor().isActive())
                allSet = false;
        }
        if (allSet) {
            nextButton.getActor().setEnabled(true);
        }
    }

    @Override
    public void show() {
        super.show();

        float next;

        // The button jumps 300 px below its resting y, then moves back to it over 1 s while fading
        // in.
        next = nextButton.getY();
        nextButton.setPosition(0, nextButton.getY() - 300);
        MoveToAction move = Actions.moveTo(0, next);
        move.setInterpolation(Interpolation.pow4Out);
        move.setDuration(1);
        nextButton.addAction(Actions.parallel(Actions.fadeIn(1), move));

        // Alpha is set to 0 first so the 0.25 s fade is visible on every show.
        stripePanel.getColor().a = 0;
        stripePanel.addAction(Actions.fadeIn(0.25f));

        // Each bar snaps to its hidden y and eases to its target over 1 s with pow4Out.
        topBar.setPosition(topBar.getX(), topBarHiddenY);

        MoveToAction moveAction = Actions.moveTo(topBar.getX(), topBarTargetY);
        moveAction.setInterpolation(Interpolation.pow4Out);
        moveAction.setDuration(1.f);
        topBar.addAction(moveAction);

        bottomBar.setPosition(bottomBar.getX(), bottomBarHiddenY);
        moveAction = Actions.moveTo(bottomBar.getX(), bottomBarTargetY);
        moveAction.setInterpolation(Interpolation.pow4Out);
        moveAction.setDuration(1.f);
        bottomBar.addAction(moveAction);


    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1.0f, 0.0f, 1.0f, 0.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // stage.act() with no argument takes its frame time from Gdx.graphics rather than from the
        // delta passed here.
        stage.act();
        stage.draw();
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

    @Override
    public void applyParams(Event params) {
        // Only a LogModelEvent is accepted; any other event, or null, throws.
        if (!(params instanceof LogModelEvent)) {
            throw new IllegalArgumentException();
        }

        survey = (LogModelEvent) params;

        // Listeners from an earlier entry are cleared so only the one added below is attached, and
        // the button stays disabled until the sliders are answered.
        nextButton.getActor().setEnabled(false);
        nextButton.getActor().clearListeners();
        for (Container<Slider> view : questionViews.values()) {
            view.getActor().reset();
        }

        List<SurveyQuestion> questions;

        // A survey with a game model shows the full question list and finishes through
        // SurveyFinishListener.
        if (survey.hasModel()) {
            setTitle(SurveyStrings.getInstance().getString("SurveyScreen_Survey"));
            nextButton.getActor().addListener(new SurveyFinishListener(this));
            questions = SurveyStrings.getInstance().getQuestions();
        } else if (survey.getLogger().isComplete()) {
            setTitle(SurveyStrings.getInstance().getString("SurveyScreen_Survey") + " II");
            nextButton.getActor().addListener(new SurveySkipListener(this));
            questions = survey.getLogger().getUnansweredQuestions();
        } else {
            setTitle(SurveyStrings.getInstance().getString("SurveyScreen_Survey") + " I");
            nextButton.getActor().addListener(new SurveyRetryListener(this));
            questions = survey.getLogger().getUnansweredQuestions();
        }

        // At most three questions are set. With five questions the first three fill slots 0 to 2;
        // with two, only slots 0 and 1 are set.
        int i = 0;
        while (i < 3 && i < questions.size()) {
            setQuestion(i, questions.get(i));
            i++;
        }


        // The stage is emptied and refilled on each entry, in drawing order: background, stripe
        // panel, button, bars, then the sliders on top.
        stage.clear();
        stage.addActor(background);
        stage.addActor(stripePanel);
        stage.addActor(nextButton);
        stage.addActor(topBar);
        stage.addActor(bottomBar);

        for (Container<Slider> view : questionViews.values()) {
            stage.addActor(view);
        }
    }

}
