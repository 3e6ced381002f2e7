/*
 * Renders a level's 3D scene (the stage model, the character and a flattened black copy of it as a
 * shadow) under the session camera and a shared lighting environment, then draws pooled particle
 * effects and the scene2d HUD over it each frame. applyParams must run before show, render or
 * hide: given a new StageEvent it loads the stage session, builds the environment, creates the
 * character, shadow and their animation controllers. show then resets the HUD, launches the camera
 * and starts the looping animations and level music. Touches reach the stage first and then this
 * screen, whose touch callbacks open, extend and close a gesture log and drive the recognition
 * controller unless input is locked. Public methods such as updateProgress, updateInARow,
 * startCountdown and showResult update the HUD and character.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.actions.GameScreenListener;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.audio.AudioManager;
import org.ralmevel.projects.gesturegame.audio.SoundEffect;
import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;
import org.ralmevel.projects.gesturegame.gamemodel.GameSession;
import org.ralmevel.projects.gesturegame.gamemodel.LevelSession;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.logging.logobjects.GestureLog;
import org.ralmevel.projects.gesturegame.screens.events.Event;
import org.ralmevel.projects.gesturegame.screens.events.StageEvent;
import org.ralmevel.projects.gesturegame.ui.DialogPanel;
import org.ralmevel.projects.gesturegame.ui.FadeType;
import org.ralmevel.projects.gesturegame.ui.FadingMessage;
import org.ralmevel.projects.gesturegame.ui.FadingText;
import org.ralmevel.projects.gesturegame.ui.GestureImage;
import org.ralmevel.projects.gesturegame.ui.StarRating;
import org.ralmevel.projects.gesturegame.ui.TextActor;

/**
 * Screen that shows the dancing character, the HUD and the help overlays of a
 * level.
 */
public class GameScreen extends BaseScreen implements InputProcessor {

  private static final String TAG = GameScreen.class.getSimpleName();
  private final ModelBatch modelBatch;
  private final FPSLogger fpsLogger;
  /**
   * One model instance per render layer; applyParams fills STAGE, and loadCharacter fills MODEL
   * and SHADOW. updateScene renders every value each frame, so a layer left in the map keeps
   * drawing.
   */
  private final HashMap<RenderLayer, ModelInstance> modelInstances;
  private final SpriteBatch spriteBatch;
  /**
   * Effects taken from particlePool stay here until isComplete, when drawParticles removes them
   * and frees them back to the pool.
   */
  private final Array<PooledEffect> activeEffects = new Array<PooledEffect>();
  /**
   * Holds the GestureImage actors added through addOverlayActor; closePauseDialog clears all of
   * them.
   */
  private final Group overlayGroup;
  /**
   * Never drawn as content; showResult uses it only to run delayed action sequences on the stage
   * clock.
   */
  private final Actor effectActor;
  private final InputMultiplexer inputMultiplexer;

  private AnimationController.AnimationListener shadowListener;
  /**
   * mainListener drives the victory and defeat animations of both controllers and the character's
   * dance; shadowListener is used only for the shadow's dance.
   */
  private AnimationController.AnimationListener mainListener;

  private StarRating progressBar;
  private ParticleEffectPool particlePool;
  private Table hudTable;
  TextActor scoreValueLabel;
  private TextActor movesValueLabel;
  private AnimationController characterAnimation;
  private AnimationController shadowAnimation;
  private AnimationController stageAnimation;
  private FadingMessage helpText1;
  private FadingMessage helpText2;
  private FadingMessage helpText3;
  private Group helpGroup;
  private FadingText comboLabel;
  private FadingText countdownLabel;
  private FadingText inARowLabel;
  private FadingText startLabel;
  private GameSession gameSession;
  private Environment environment;
  DialogPanel pauseDialog;

  /**
   * Set by showResult and lockInput and cleared only by unlockInput; while true, touchDown,
   * touchDragged and touchUp return false and do nothing.
   */
  boolean inputLocked = false;
  /**
   * Created by initHelp, so it stays null unless some loaded stage has help.
   */
  Image handImage;
  /**
   * Starts null, so the first applyParams always loads a stage; until then gameSession, the models and
   * the animations are null.
   */
  private StageEvent stageData = null;

  /**
   * Instantiates a new game screen.
   *
   * @param game
   *          the game instance
   */
  public GameScreen(GestureGame game) {
    // The stage that the actors below are added to comes from BaseScreen.
    super(game);
    modelInstances = new HashMap<RenderLayer, ModelInstance>();
    modelBatch = new ModelBatch();
    fpsLogger = new FPSLogger();
    spriteBatch = new SpriteBatch();

    // Scene2d draws actors in the order they are added, so the level messages added here draw
    // beneath the overlay group, the HUD and the effect actor that follow.
    initLevelMessages();

    overlayGroup = new Group();
    stage.addActor(overlayGroup);
    initParticles();
    initHud();
    stage.addActor(hudTable);
    effectActor = new Actor();
    stage.addActor(effectActor);

    inputMultiplexer = new InputMultiplexer();
    // The stage is offered each input event first, so a touch a UI actor handles (such as a pause
    // dialog button) never reaches the gesture callbacks of this screen.
    inputMultiplexer.addProcessor(stage);
    inputMultiplexer.addProcessor(this);
  }

  private void initStageAnimation() {
    stageAnimation = new AnimationController(gameSession.getModelInstance());
    // With this false, requesting the animation already playing carries over its current time
    // instead of starting it again from the beginning.
    stageAnimation.allowSameAnimation = false;
  }

  private void positionCharacter() {
    com.badlogic.gdx.math.collision.BoundingBox bounds = new com.badlogic.gdx.math.collision.BoundingBox();
    modelInstances.get(RenderLayer.MODEL).model.calculateBoundingBox(bounds);
    // The order matters: rotate first, trn then writes the session position straight into the
    // translation, translate adds (1, 3.5, 1) along the rotated local axes, and scl shrinks the
    // model to 80%.
    modelInstances.get(RenderLayer.MODEL).transform.rotate(gameSession.getCharacterRotation());
    modelInstances.get(RenderLayer.MODEL).transform.trn(gameSession.getCharacterPosition().x, gameSession.getCharacterPosition().y, gameSession.getCharacterPosition().z);
    modelInstances.get(RenderLayer.MODEL).transform.translate(1f, 3.5f, 1f);
    modelInstances.get(RenderLayer.MODEL).transform.scl(0.8f);
    // apply.
    modelInstances.get(RenderLayer.MODEL).calculateTransforms();
  }

  /**
   * Reset score hud.
   */
  private void resetScore() {
    progressBar.resetProgress();
    // The label is reset to "0" here, while initHud starts it as "0/0".
    scoreValueLabel.setText("0");
    // The moves counter is read from the current LevelManager session, so that session must exist
    // when show runs.
    setMoves(LevelManager.getInstance().getSession().getAttemptsLeft());
  }

  /**
   * Play take animation.
   */
  private void playTakeAnimation() {
    // Loop count -1 repeats the stage's "Take 001" animation forever; StageAnimationListener
    // receives its callbacks.
    stageAnimation.animate("Take 001", -1, new StageAnimationListener(this), 1f);
  }

  private void resetLevelHud() {
    // Reset counters
    gameSession.getCamera().reset();

    // Clear HUD
    countdownLabel.setText("0");
    // Both labels get "0" as text only; hideMessages then plays their pulse together with
    // inARowLabel.
    comboLabel.setText("0");
    progressBar.clearStars();
    hideMessages();
  }

  /**
   * Clear models.
   */
  private void clearModels() {
    // Only the map and the environment's attributes and lights are cleared here; applyParams
    // refills both right after.
    modelInstances.clear();
    if (environment != null) {
      environment.clear();
    }
  }

  final void removeHelp() {
    if (helpGroup != null) {
      helpGroup.remove();
    }
  }

  /**
   * Creates the pause dialog.
   */
  final void createPauseDialog() {
    // "Next" runs ResumeLevelTask and the level map button runs ExitToMapTask; each call builds a
    // new dialog and adds it to the stage.
    pauseDialog = new DialogPanel(SurveyStrings.getInstance().getString("GameScreen_Pause"),
        SurveyStrings.getInstance().getString("Next"), 18, new ResumeLevelTask(this),
        SurveyStrings.getInstance().getString("GameScreen_LevelMap"), new ExitToMapTask(this));

    stage.addActor(pauseDialog);
  }

  /**
   * Handle pause.
   */
  private void handlePause() {
    // A visible pause dialog is closed with hide(true); with no dialog yet, or a hidden one,
    // showPauseDialog opens it.
    if (pauseDialog == null) {
      showPauseDialog();
    } else if (pauseDialog.isVisible()) {
      pauseDialog.hide(true);
    } else {
      showPauseDialog();
    }
  }

  /**
   * Show the pause dialog.
   */
  private void showPauseDialog() {
    // The dialog is shown through Gdx.app.postRunnable, so it appears on the render thread before
    // a later frame, not within this call.
    Gdx.app.postRunnable(new ShowPauseDialogTask(this));
  }

  /**
   * Adds particle effects to the given position.
   *
   * @param position
   *          the position
   * @param count
   *          one less than the number of effects to spawn
   */
  void emitParticles(Vector2 position, int count) {
    // Spawn particles
    for (int i = 0; i <= count; i++) {
      PooledEffect bubble = particlePool.obtain();
      bubble.setPosition(position.x, position.y);
      activeEffects.add(bubble);
    }
  }

  /**
   * Draw particles.
   *
   * @param delta
   *          the delta time
   */
  private void drawParticles(float delta) {
    spriteBatch.begin();
    // Walking backwards lets finished effects be removed by identity without skipping the next
    // element.
    for (int i = activeEffects.size - 1; i >= 0; i--) {
      PooledEffect effect = activeEffects.get(i);
      effect.draw(spriteBatch, delta);
      if (effect.isComplete()) {
        activeEffects.removeValue(effect, true);
        // Freed effects go back to particlePool for reuse by emitParticles.
        effect.free();
      }
    }
    spriteBatch.end();
    // Update and draw the stage
    stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1.0f / 30.0f));
    stage.draw();
  }

  /**
   * Update the game scene.
   *
   * @param delta
   *          the delta time
   */
  private void updateScene(float delta) {
    // The camera is advanced before modelBatch.begin so the batch uses this frame's view.
    gameSession.getCamera().update(Gdx.graphics.getDeltaTime());

    // Render stage
    modelBatch.begin(gameSession.getCamera());
    // Every instance in modelInstances, including STAGE, is handed to the batch together with
    // environment, so each must be set up before the first render.
    modelBatch.render(modelInstances.values(), environment);

    // The character, shadow and stage controllers are all advanced once per frame with the same
    // delta, keeping the shadow in step with the character.
    characterAnimation.update(delta);
    shadowAnimation.update(delta);
    stageAnimation.update(delta);
    modelBatch.end();
  }

  /**
   * Sets the countdown.
   *
   * @param value
   *          the new countdown
   */
  private void setCountdown(int value) {
    countdownLabel.setText(String.valueOf(value));
    // Plays the label's entrance so each new value is shown with its fade.
    countdownLabel.playEntrance();
  }

  /**
   * Inits the particles.
   */
  private void initParticles() {
    ParticleEffect effect = AssetManagement.getInstance().getParticleEffect("particles/particleEffect.p");
    // Each template effect runs for a duration of 1, so pooled copies complete and are freed by
    // drawParticles.
    effect.setDuration(1);
    // Starts with 1 pooled effect; at most 10 freed effects are kept for reuse, while obtain can
    // still hand out more.
    particlePool = new ParticleEffectPool(effect, 1, 10);
  }

  /**
   * Creates the combo labels.
   */
  private void initLevelMessages() {
    VerticalGroup inARowTable = new VerticalGroup();
    // Half alpha on the group dims the "in a row" text and the combo number together.
    inARowTable.getColor().a = 0.5f;
    // The combo text sits in the bottom third of the screen, and its font size is an eighth of the
    // screen height.
    inARowTable.setBounds(0f, 0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 3f);

    inARowLabel = new FadingText(SurveyStrings.getInstance().getString("InARow"),
        FadeType.FADE_IN_OUT_SLOW, Gdx.graphics.getHeight() / 8f);
    inARowLabel.align(Align.center);
    inARowTable.addActor(inARowLabel);

    comboLabel = new FadingText("0", FadeType.FADE_IN_OUT_SLOW, Gdx.graphics.getHeight() / 8f);
    comboLabel.align(Align.center);
    inARowTable.addActor(comboLabel);

    stage.addActor(inARowTable);

    // The countdown uses a font one fifth of the screen height inside a container covering the
    // bottom third.
    countdownLabel = new FadingText("0", FadeType.FADE_IN_OUT, Gdx.graphics.getHeight() / 5f);
    Container<FadingText> container = new Container<FadingText>(countdownLabel);
    container.setBounds(0f, 0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 3f);
    stage.addActor(container);

    // The start message font is half the screen height, centred in a container spanning the whole
    // screen.
    startLabel = new FadingText(SurveyStrings.getInstance().getString("GameScreen_Start"),
        FadeType.FADE_IN_OUT, Gdx.graphics.getHeight() / 2f);
    startLabel.align(Align.center);
    Container<FadingText> msgContainer = new Container<FadingText>(startLabel);
    msgContainer.setBounds(0f, 0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    stage.addActor(msgContainer);
  }

  /**
   * Inits the scoreboard.
   */
  private void initHud() {
    hudTable = new Table();
    hudTable.setWidth(Gdx.graphics.getWidth());
    hudTable.top();
    hudTable.pad(5f, 10f, 10f, 10f);
    hudTable.setBackground(AssetManagement.getInstance().getImage("interface/sd__gamebar.png").getDrawable());
    // Scales the bar image's height/width ratio to the screen width so the HUD keeps the image's
    // proportions; a 1000x100 image on a 1080-pixel-wide screen gives 108.
    float scoreHeight = AssetManagement.getInstance().getImage("interface/sd__gamebar.png").getHeight()
        / AssetManagement.getInstance().getImage("interface/sd__gamebar.png").getWidth() * Gdx.graphics.getWidth();
    // The table is placed at the top edge: its y is the screen height minus the bar height.
    hudTable.setBounds(0f, Gdx.graphics.getHeight() - scoreHeight, Gdx.graphics.getWidth(), scoreHeight);
    // The star bar is 28% of the screen wide inside a cell a third of the screen wide.
    progressBar = new StarRating((int) (Gdx.graphics.getWidth() * 0.28f), 0, 0);
    hudTable.add(progressBar).width(Gdx.graphics.getWidth() / 3).expandX().left();
    VerticalGroup movesTable = new VerticalGroup();
    TextActor movesLabel = new TextActor(SurveyStrings.getInstance().getString("GameScreen_Moves"), scoreHeight / 5,
        true, Align.right);
    TextActor leftLabel = new TextActor(SurveyStrings.getInstance().getString("GameScreen_Left"), scoreHeight / 5,
        true, Align.right);
    movesTable.addActor(movesLabel);
    movesTable.addActor(leftLabel);
    movesTable.right();
    movesTable.pad(0f, 0f, 0f, 5f);
    // The moves number is twice the height of its labels (half the bar versus a fifth).
    movesValueLabel = new TextActor("0", scoreHeight / 2, true, Align.right);
    HorizontalGroup movesStack = new HorizontalGroup();
    movesStack.addActor(movesTable);
    movesStack.addActor(movesValueLabel);
    hudTable.add(movesStack).width(Gdx.graphics.getWidth() / 3).padLeft(Gdx.graphics.getWidth() / 5);
    TextActor scoreLabel = new TextActor(SurveyStrings.getInstance().getString("Score"), scoreHeight / 5, true);
    scoreValueLabel = new TextActor("0/0", scoreHeight / 5, true, Align.center);
    // Transform is turned on so the scale actions from animateScore change how the score label is
    // drawn.
    scoreValueLabel.setTransform(true);
    VerticalGroup scoreTable = new VerticalGroup();
    scoreTable.addActor(scoreLabel);
    scoreTable.addActor(scoreValueLabel);
    hudTable.add(scoreTable).width(Gdx.graphics.getWidth() / 4).expandX().padRight(Gdx.graphics.getWidth() / 20);
  }

  /**
   * Inits the help texts.
   */
  private void initHelp() {
    helpGroup = new Group();
    // Help actors go in their own group so removeHelp can take them all off the stage at once.
    stage.addActor(helpGroup);
    helpText1 = new FadingMessage(SurveyStrings
        .getInstance().getString("GameScreen_HelpText1"), -1f, 1f, Gdx.graphics.getWidth() / 2f,
        Gdx.graphics.getHeight() / 4f);
    helpGroup.addActor(helpText1);
    helpText2 = new FadingMessage(SurveyStrings
        .getInstance().getString("GameScreen_HelpText2"), -1f, 1f, Gdx.graphics.getWidth() / 2f,
        Gdx.graphics.getHeight() / 4f);
    helpGroup.addActor(helpText2);
    helpText3 = new FadingMessage(SurveyStrings
        .getInstance().getString("GameScreen_HelpText3"), -1f, 0f, Gdx.graphics.getWidth() / 2f,
        Gdx.graphics.getHeight() / 4f);
    helpGroup.addActor(helpText3);

    handImage = AssetManagement.getInstance().getImage("interface/sd__hand.png");
    // The hand is semi-transparent, a quarter of the screen wide with its image's aspect ratio
    // kept, and hidden until something makes it visible.
    handImage.getColor().a = 0.6f;
    final float ratio = handImage.getWidth() / handImage.getHeight();
    handImage.setSize(Gdx.graphics.getWidth() / 4, Gdx.graphics.getWidth() / 4 / ratio);
    helpGroup.addActor(handImage);
    handImage.setVisible(false);
  }

  /**
   * stageData and gameSession must already be set, and the character must be added before the shadow,
   * since createShadow copies from the MODEL instance.
   */
  private void loadCharacter() {
    // Load main character
    modelInstances.put(RenderLayer.MODEL, new ModelInstance(AssetManagement.getInstance()
            .getCharacterModel(stageData.getCharacter(), stageData.getTextureQuality(), stageData.getPolygonQuality())));
    // Load character shadow
    modelInstances.put(RenderLayer.SHADOW, createShadow());

    // Controllers must be created before positionCharacter and before show plays any animation on
    // them.
    initAnimations();
    positionCharacter();
  }

  /**
   * Inits the animations.
   */
  private void initAnimations() {
    characterAnimation = new AnimationController(modelInstances.get(RenderLayer.MODEL));
    // Both controllers keep a repeated request for the playing animation from restarting it.
    characterAnimation.allowSameAnimation = false;
    shadowAnimation = new AnimationController(modelInstances.get(RenderLayer.SHADOW));
    shadowAnimation.allowSameAnimation = false;
    mainListener = new GameScreenListener(this);
    shadowListener = new GameScreenListener(this);
  }

  /**
   * Creates the shadow model instance.
   *
   * @return the model instance
   */
  private ModelInstance createShadow() {
    // The shadow is built from the MODEL instance's model, so the character must already be loaded.
    ModelInstance shadow = new ModelInstance(modelInstances.get(RenderLayer.MODEL).model);
    // Placed like the character (position, rotation, 80% scale), then raised 3.5 along its local y
    // and squashed to 0.0001 of its height so it is drawn as a nearly flat copy.
    shadow.transform.trn(gameSession.getCharacterPosition());
    shadow.transform.rotate(gameSession.getCharacterRotation());
    shadow.transform.scl(0.8f);
    shadow.calculateTransforms();
    shadow.transform.translate(0f, 3.5f, 0f);
    shadow.transform.scale(1f, 0.0001f, 1f);
    shadow.calculateTransforms();

    // Black diffuse color with alpha 0.5 for every shadow material.
    Material shadowMaterial = new Material(new ColorAttribute(ColorAttribute.Diffuse, 0f, 0f, 0f,
        0.5f));

    for (Material material : shadow.materials) {
      // Shadow material.
      material.clear();
      material.set(shadowMaterial);
    }

    return shadow;
  }

  @Override
  public void show() {
    // This assumes applyParams has already run; gameSession, stageData and the animations are all read
    // here.
    resetScore();
    resetLevelHud();
    // Start the particle effect
    AssetManagement.getInstance().getParticleEffect("particles/particleEffect.p").start();
    // Prepare state
    gameSession.getCamera().launch();
    // Start take animation
    playTakeAnimation();
    // Start the idle loop for the character and its shadow.
    playIdleAnimation();
    // Start level music
    AudioManager.getInstance().playLevelMusic(stageData.getLevel());
  }

  @Override
  public void render(float delta) {
    // Clear the screen
    Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1f);
    // Both buffers are cleared each frame.
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
    // Update and render the scene
    updateScene(delta);
    // Render particles
    drawParticles(delta);
  }

  @Override
  public void applyParams(Event data) {
    if (!(data instanceof StageEvent)) {
      // Any event other than a StageEvent is rejected.
      throw new IllegalArgumentException();
    }
    StageEvent eventData = (StageEvent) data;
    // The check is by identity: passing the same event object again skips reloading, so models and
    // animation state are kept.
    if (eventData != stageData) {
      // Update unique event data
      stageData = eventData;

      // Help actors are created once, for the first stage that has help, and reused after that.
      if (stageData.hasHelp() && helpGroup == null) {
        initHelp();
      }
      // Dispose and clear models
      clearModels();
      // Load the stage
      gameSession = AssetManagement.getInstance().loadStage(stageData.getLevel(), stageData.getTextureQuality(),
          stageData.getPolygonQuality());
      environment = new Environment();
      // The environment gets the session's attributes, each of its point lights and its sunlight,
      // and is shared by all rendered instances.
      environment.set(gameSession.collectAttributes());

      for (PointLight pointLight : gameSession.getPointLights()) {
        environment.add(pointLight);
      }

      environment.add(gameSession.getSunlight());

      // The STAGE slot takes the stage's own model instance, and initStageAnimation
      // animates that same object.
      modelInstances.put(RenderLayer.STAGE, gameSession.getModelInstance());

      // Load character.
      loadCharacter();

      // Initialize stage animation
      initStageAnimation();
    }
  }

  /**
   * Adds an actor to the overlay stage.
   *
   * @param actor
   *          the actor
   */
  public void addOverlayActor(GestureImage actor) {
    overlayGroup.addActor(actor);
  }

  /**
   * Show the level result screen.
   *
   * @param success
   *          the success state
   * @param session
   *          the game session
   */
  public void showResult(boolean success, LevelSession session) {
    // Input is locked first so no new gesture starts while the result plays.
    inputLocked = true;
    if (success) {
      // Loop count -1 repeats the victory or defeat animation until something else is played, with
      // mainListener on both controllers.
      characterAnimation.animate("Victory", -1, mainListener, 1f);
      shadowAnimation.animate("Victory", -1, mainListener, 1f);
    } else {
      characterAnimation.animate("Defeated", -1, mainListener, 1f);
      shadowAnimation.animate("Defeated", -1, mainListener, 1f);
    }
    if (success) {
      // On success four scatter tasks run at 0, 0.5, 1.0 and 1.5 s.
      for (int i = 0; i < 4; i++) {
        effectActor.addAction(Actions.sequence(Actions.delay(0.5f * i),
            new org.ralmevel.projects.gesturegame.actions.RunnableAction(new ScatterTask(this))));
      }
    }
    // The level end task runs 3 s after this call whatever the outcome.
    effectActor.addAction(Actions.sequence(Actions.delay(3f),
        new org.ralmevel.projects.gesturegame.actions.RunnableAction(new LevelEndTask(this, success, session))));
    AudioManager.getInstance().stopMusic();
    if (success) {
      AudioManager.getInstance().playSound(SoundEffect.APPLAUSE);
    } else {
      AudioManager.getInstance().playSound(SoundEffect.GAME_OVER);
    }
  }

  /**
   * Updates the score bar.
   *
   * @param points
   *          the points per star
   * @param progress
   *          the total progress
   */
  public void updateProgress(int[] points, float progress) {
    progressBar.setProgress(points, progress);
  }

  /* ********************************* Callbacks ************************************ */

  @Override
  public boolean keyTyped(char character) {
    return false;
  }

  @Override
  public boolean keyDown(int keycode) {
    return false;
  }

  @Override
  public boolean mouseMoved(int screenX, int screenY) {
    return false;
  }

  @Override
  public boolean touchDragged(int screenX, int screenY, int pointer) {
    // A drag counts only after touchDown has created a gesture log.
    if (inputLocked || app.gestureLog == null) {
      return false;
    } else {
      app.recognitionController.move();
      // Log the additional touch position
      app.gestureLog.addTouchPosition(screenX, screenY, app.pressure.getValue());
      return true;
    }
  }

  @Override
  public boolean touchDown(int screenX, int screenY, int pointer, int button) {
    // Touches are ignored when there is no current gesture to draw.
    if (inputLocked || LevelManager.getInstance().getSession().getCurrentGesture() == null) {
      return false;
    } else {
      app.recognitionController.start();
      String currentGestureId = LevelManager.getInstance().getSession().getCurrentGesture().getTemplate().getId();
      float pressure = app.pressure.getValue();
      // Start a new log
      app.gestureLog = new GestureLog(screenX, screenY, pressure, currentGestureId, stageData.getTextureQuality(),
          stageData.getPolygonQuality(), app.getAppVersion());
      return true;
    }
  }

  @Override
  public void pause() {
  }

  @Override
  public void resize(int width, int height) {
  }

  @Override
  public boolean keyUp(int keycode) {
    return false;
  }

  @Override
  public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    if (inputLocked || app.gestureLog == null) {
      return false;
    } else {
      // Recognition time is started and the duration updated before stopping the recognition
      // controller.
      app.gestureLog.startRecognitionTime();
      app.gestureLog.updateDuration();
      app.recognitionController.stop();
      return true;
    }
  }

  @Override
  public void resume() {
  }

  @Override
  public boolean scrolled(float amountX, float amountY) {
    return false;
  }

  @Override
  public void hide() {
    super.hide();
    // gameSession is read without a check, so this is only valid after applyParams has loaded a stage.
    gameSession.getMusic().stop();
  }

  /**
   * Sets the moves.
   *
   * @param moves
   *          the new moves
   */
  public void setMoves(int moves) {
    movesValueLabel.setText(String.valueOf(moves));
  }

  /**
   * Plays the idle animation.
   */
  public void playIdleAnimation() {
    // Idle loops forever with no listener, on the character and the shadow alike.
    characterAnimation.animate("Idle", -1, null, 1f);
    shadowAnimation.animate("Idle", -1, null, 1f);
  }

  /**
   * Start countdown.
   *
   * @param value
   *          the value
   */
  public void startCountdown(int value) {
    // Both combo texts pulse before the countdown's new value is set and plays its entrance.
    comboLabel.playPulse();
    inARowLabel.playPulse();
    setCountdown(value);
  }

  /**
   * Hides the combo and countdown labels.
   */
  public void hideMessages() {
    inARowLabel.playPulse();
    comboLabel.playPulse();
    countdownLabel.playPulse();
  }

  /**
   * Show combo hint.
   *
   * @param value
   *          the number of moves in a row
   */
  public void updateInARow(int value) {
    comboLabel.setText(String.valueOf(value));
    // The labels are shown only when inARowLabel is not visible; otherwise only the number
    // changes.
    if (!inARowLabel.isVisible()) {
      inARowLabel.playEntrance();
      comboLabel.playEntrance();
    }
  }

  public void playRandomDance() {
    final String[] dances = {"Dance", "Gangnam", "Salsa", "Roll", "Samba", "Jumping"};
    // MathUtils.random(int) is inclusive, so the index covers all six dances from 0 to 5.
    String dance = dances[MathUtils.random(dances.length - 1)];
    try {
      // Each dance plays once (loop count 1), with listeners on both controllers so the end of the
      // dance is reported.
      characterAnimation.animate(dance, 1, mainListener, 1f);
      shadowAnimation.animate(dance, 1, shadowListener, 1f);
    } catch (Exception ex) {
      throw new RuntimeException("Error while animating the character");
    }
  }

  public void animateScore(int progress) {
    // The label grows to 1.3 in 0.25 s, UpdateLabelTask sets the new progress at full size, and it
    // shrinks back to 1 in 0.25 s.
    scoreValueLabel.addAction(Actions.sequence(
        Actions.scaleTo(1.3f, 1.3f, 0.25f, Interpolation.pow4In),
        new org.ralmevel.projects.gesturegame.actions.RunnableAction(new UpdateLabelTask(this, progress)),
        Actions.scaleTo(1f, 1f, 0.25f, Interpolation.pow4Out)));
  }

  public void hideStartMessage() {
    startLabel.playEntrance();
  }

  public void lockInput() {
    inputLocked = true;
  }

  public void unlockInput() {
    inputLocked = false;
  }

  public void animateHand() {
    // -1 makes the sequence repeat: place-hand task, 0.5 s wait, then two 1 s moves. Both moves use
    // height for x and width for y.
    handImage.addAction(Actions.repeat(-1,
        Actions.sequence(new org.ralmevel.projects.gesturegame.actions.RunnableAction(new PlaceHandTask(this)),
            Actions.delay(0.5f),
            Actions.moveBy(Gdx.graphics.getHeight() * 0.05f, -Gdx.graphics.getWidth() * 0.1f, 1f,
                Interpolation.sine),
            Actions.moveBy(Gdx.graphics.getHeight() * 0.1f, Gdx.graphics.getWidth() * 0.25f, 1f,
                Interpolation.sine))));
  }

  public void hideHand() {
    // Removes the hand from the stage; its repeating action is no longer run afterwards.
    handImage.remove();
  }

  public FadingMessage getHelpText1() {
    return helpText1;
  }

  public FadingMessage getHelpText2() {
    return helpText2;
  }

  public FadingMessage getHelpText3() {
    return helpText3;
  }

  @Override
  public InputProcessor getInputProcessor() {
    return inputMultiplexer;
  }

  public void closePauseDialog() {
    if (pauseDialog != null) {
      pauseDialog.hide(false);
    }
    // Overlay gesture images are cleared whether or not a dialog exists.
    overlayGroup.clear();
  }

  @Override
  public void onBackPressed() {
    // Toggles the level between running and paused, then toggles the pause dialog to match.
    if (!LevelManager.getInstance().isRunning()) {
      LevelManager.getInstance().resume();
    } else {
      LevelManager.getInstance().pause();
    }
    handlePause();
  }
}
