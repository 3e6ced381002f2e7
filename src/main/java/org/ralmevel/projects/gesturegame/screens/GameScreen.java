package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.graphics.a.d_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.actions.GameScreenListener;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.audio.AudioManager;
import org.ralmevel.projects.gesturegame.audio.SoundEffect;
import org.ralmevel.projects.gesturegame.gamemodel.GameController;
import org.ralmevel.projects.gesturegame.gamemodel.GameSession;
import org.ralmevel.projects.gesturegame.gamemodel.stage;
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
public class GameScreen extends BaseScreen implements com.badlogic.gdx.r {

  /**
   * Fields typed with one- or two-letter names are used only through the calls shown here; nothing
   * below assumes more about them.
   */
  private static final String TAG = GameScreen.class.getSimpleName();
  private final f_2 modelBatch;
  private final com.badlogic.gdx.graphics.g camera;
  private final HashMap<RenderLayer, com.badlogic.gdx.graphics.a.h> modelInstances;
  private final SpriteBatch spriteBatch;
  /**
   * Effects leave this list only when complete, and are then returned to particlePool; an effect
   * removed any other way never goes back to the pool.
   */
  private final com.badlogic.gdx.utils.a_2<PooledEffect> activeEffects = new com.badlogic.gdx.utils.a_2<PooledEffect>();
  private final com.badlogic.gdx.f.a.e overlayStage;
  private final com.badlogic.gdx.f.a.b_2 effectStage;
  private final com.badlogic.gdx.q inputMultiplexer;

  private com.badlogic.gdx.graphics.a.g.d shadowListener;
  private com.badlogic.gdx.graphics.a.g.d mainListener;

  private StarRating progressBar;
  private ParticleEffectPool particlePool;
  private com.badlogic.gdx.f.a.b.r hudTable;
  TextActor scoreValueLabel;
  private TextActor movesValueLabel;
  private com.badlogic.gdx.graphics.a.g.a_2 characterAnimation;
  private com.badlogic.gdx.graphics.a.g.a_2 shadowAnimation;
  private com.badlogic.gdx.graphics.a.g.a_2 stageAnimation;
  private FadingMessage helpText1;
  private FadingMessage helpText2;
  private FadingMessage helpText3;
  private com.badlogic.gdx.f.a.e helpGroup;
  private FadingText comboLabel;
  private FadingText countdownLabel;
  private FadingText inARowLabel;
  private FadingText startLabel;
  private stage stage2;
  private com.badlogic.gdx.graphics.a.c_2 stageRenderable;
  DialogPanel pauseDialog;

  /**
   * Set by showResult and lockInput; while true the touch callbacks return false and no gesture is
   * logged.
   */
  boolean inputLocked = false;
  com.badlogic.gdx.f.a.b.d handImage;
  /**
   * Starts null, so the first applyParams always loads a stage; until then stage2, the models and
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
    // initLevelMessages runs before the overlay, HUD and effect groups are added, so the level
    // message tables sit beneath them in the stage's draw order.
    super(game);
    modelInstances = new HashMap<RenderLayer, com.badlogic.gdx.graphics.a.h>();
    modelBatch = new f_2();
    camera = new com.badlogic.gdx.graphics.g();
    spriteBatch = new SpriteBatch();

    initLevelMessages();

    overlayStage = new com.badlogic.gdx.f.a.e();
    stage.b(overlayStage);
    initParticles();
    initHud();
    stage.b(hudTable);
    effectStage = new com.badlogic.gdx.f.a.b_2();
    stage.b(effectStage);

    // The stage is added before this screen, so stage actors such as the pause dialog see touch
    // events first; this screen's touch callbacks only get events the stage does not handle.
    inputMultiplexer = new com.badlogic.gdx.q();
    inputMultiplexer.a(stage);
    inputMultiplexer.a(this);
  }

  private void initStageAnimation() {
    stageAnimation = new com.badlogic.gdx.graphics.a.g.a_2(stage2.getHandAnimation());
    stageAnimation.j = false;
  }

  private void positionCharacter() {
    com.badlogic.gdx.math.a.a_2 transform = new com.badlogic.gdx.math.a.a_2();
    // Only the MODEL instance is touched here, so loadCharacter must have put it into
    // modelInstances first.
    modelInstances.get(RenderLayer.MODEL).e.a(transform);
    modelInstances.get(RenderLayer.MODEL).f.a(stage2.getViewport());
    modelInstances.get(RenderLayer.MODEL).f.a(stage2.getHandSprite().a, stage2.getHandSprite().b, stage2.getHandSprite().c);
    // The SHADOW instance created in createShadow is sized and placed on its own and does not
    // follow these changes.
    modelInstances.get(RenderLayer.MODEL).f.b(1f, 3.5f, 1f);
    modelInstances.get(RenderLayer.MODEL).f.a(0.8f);
    // apply.
    modelInstances.get(RenderLayer.MODEL).a();
  }

  /**
   * Reset score hud.
   */
  private void resetScore() {
    progressBar.resetProgress();
    scoreValueLabel.a("0");
    setMoves(GameController.getInstance().getSession().getMovesLeft());
  }

  /**
   * Play take animation.
   */
  private void playTakeAnimation() {
    stageAnimation.a("Take 001", -1, new AssetLoadListener(this), 1f);
  }

  private void resetLevelHud() {
    // Reset counters
    stage2.getGameState().c();

    // Clear HUD
    countdownLabel.a("0");
    comboLabel.a("0");
    progressBar.clearStars();
    hideMessages();
  }

  /**
   * Clear models.
   */
  private void clearModels() {
    // Only the map is emptied, so the next stage's instances replace the old ones under the same
    // RenderLayer keys.
    modelInstances.clear();
    if (stageRenderable != null) {
      stageRenderable.c();
    }
  }

  final void updateHelp() {
    if (helpGroup != null) {
      helpGroup.a();
    }
  }

  /**
   * Creates the pause dialog.
   */
  final void createPauseDialog() {
    pauseDialog = new DialogPanel(SurveyStrings.getInstance().getString("GameScreen_Pause"),
        SurveyStrings.getInstance().getString("Next"), 18, new ModelResetTask(this),
        SurveyStrings.getInstance().getString("GameScreen_LevelMap"), new ExitToMapTask(this));

    stage.b(pauseDialog);
  }

  /**
   * Handle pause.
   */
  private void handlePause() {
    // With no pause dialog yet, or with one in the state tested by j(), the game is left;
    // otherwise the dialog gets d(true).
    if (pauseDialog == null) {
      leaveGame();
    } else if (pauseDialog.j()) {
      pauseDialog.d(true);
    } else {
      leaveGame();
    }
  }

  /**
   * Leave game.
   */
  private void leaveGame() {
    com.badlogic.gdx.h.a.a(new LazyInitTask(this));
  }

  /**
   * Adds particle effects to the given position.
   *
   * @param position
   *          the position
   * @param emitter
   *          one less than the number of effects to spawn
   */
  void emitParticles(Vector2 position, int emitter) {
    // Spawn particles
    for (int i = 0; i <= emitter; i++) {
      // The pool can hand out more than 10 effects; 10 is only how many freed effects it keeps for
      // reuse.
      PooledEffect bubble = particlePool.obtain();
      bubble.setPosition(position.x, position.y);
      activeEffects.a(bubble);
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
    for (PooledEffect effect : activeEffects) {
      effect.draw(spriteBatch, delta);
      if (effect.isComplete()) {
        // The effect is removed from the list and freed in the same pass, so it is never drawn
        // again after it reports complete.
        activeEffects.c(effect, true);
        effect.free();
      }
    }
    spriteBatch.end();
    // Update and draw the stage
    stage.a(Math.min(com.badlogic.gdx.h.b.d(), 1.0f / 30.0f));
    stage.a();
  }

  /**
   * Update the game scene.
   *
   * @param delta
   *          the delta time
   */
  private void updateScene(float delta) {
    // This uses the raw frame time from the graphics module rather than the delta argument; the
    // two are often equal but are not forced to be.
    stage2.getGameState().a(com.badlogic.gdx.h.b.d());

    // Render stage
    modelBatch.a(stage2.getGameState());
    // Every instance in modelInstances, including STAGE, is handed to the batch together with
    // stageRenderable, so each must be set up before the first render.
    modelBatch.a(modelInstances.values(), stageRenderable);

    characterAnimation.a(delta);
    shadowAnimation.a(delta);
    stageAnimation.a(delta);
    modelBatch.b();
  }

  /**
   * Sets the countdown.
   *
   * @param value
   *          the new countdown
   */
  private void setCountdown(int value) {
    countdownLabel.a(String.valueOf(value));
    countdownLabel.M();
  }

  /**
   * Inits the particles.
   */
  private void initParticles() {
    ParticleEffect effect = AssetManagement.getInstance().getParticleEffect("particles/particleEffect.p");
    // Each spawned effect lasts about one unit of duration; the pool starts with 1 free effect and
    // keeps at most 10 freed ones.
    effect.setDuration(1);
    particlePool = new ParticleEffectPool(effect, 1, 10);
  }

  /**
   * Creates the combo labels.
   */
  private void initLevelMessages() {
    com.badlogic.gdx.f.a.b.ah inARowTable = new com.badlogic.gdx.f.a.b.ah();
    inARowTable.v().w = 0.5f;
    // The band covers the bottom third of the screen; on a 1920-pixel-high screen it is 640 pixels
    // tall.
    inARowTable.a(0f, 0f, com.badlogic.gdx.h.b.b(), com.badlogic.gdx.h.b.c() / 3f);

    inARowLabel = new FadingText(SurveyStrings.getInstance().getString("InARow"),
        FadeType.FADE_IN_OUT_SLOW, com.badlogic.gdx.h.b.c() / 8f);
    inARowLabel.c(1);
    inARowTable.b(inARowLabel);

    comboLabel = new FadingText("0", FadeType.FADE_IN_OUT_SLOW, com.badlogic.gdx.h.b.c() / 8f);
    comboLabel.c(1);
    inARowTable.b(comboLabel);

    stage.b(inARowTable);

    countdownLabel = new FadingText("0", FadeType.FADE_IN_OUT, com.badlogic.gdx.h.b.c() / 5f);
    com.badlogic.gdx.f.a.b.b_2<FadingText> container = new com.badlogic.gdx.f.a.b.b_2<FadingText>(countdownLabel);
    container.a(0f, 0f, com.badlogic.gdx.h.b.b(), com.badlogic.gdx.h.b.c() / 3f);
    stage.b(container);

    startLabel = new FadingText(SurveyStrings.getInstance().getString("GameScreen_Start"),
        FadeType.FADE_IN_OUT, com.badlogic.gdx.h.b.c() / 2f);
    startLabel.c(1);
    com.badlogic.gdx.f.a.b.b_2<FadingText> msgContainer = new com.badlogic.gdx.f.a.b.b_2<FadingText>(startLabel);
    msgContainer.a(0f, 0f, com.badlogic.gdx.h.b.b(), com.badlogic.gdx.h.b.c());
    stage.b(msgContainer);
  }

  /**
   * Inits the scoreboard.
   */
  private void initHud() {
    hudTable = new com.badlogic.gdx.f.a.b.r();
    hudTable.d(com.badlogic.gdx.h.b.b());
    hudTable.O();
    hudTable.c(5f, 10f, 10f, 10f);
    hudTable.a(AssetManagement.getInstance().getImage("interface/sd__gamebar.png").z());
    // The bar keeps the image's aspect ratio across the full screen width: an image 100 by 1000 on
    // a 1080-wide screen gives a height of 108.
    float scoreHeight = AssetManagement.getInstance().getImage("interface/sd__gamebar.png").n()
        / AssetManagement.getInstance().getImage("interface/sd__gamebar.png").m() * com.badlogic.gdx.h.b.b();
    // The y value puts the bar against the top edge of the screen.
    hudTable.a(0f, com.badlogic.gdx.h.b.c() - scoreHeight, com.badlogic.gdx.h.b.b(), scoreHeight);
    progressBar = new StarRating((int) (com.badlogic.gdx.h.b.b() * 0.28f), 0, 0);
    hudTable.d(progressBar).a(com.badlogic.gdx.h.b.b() / 3).d().b();
    com.badlogic.gdx.f.a.b.ah movesTable = new com.badlogic.gdx.f.a.b.ah();
    TextActor movesLabel = new TextActor(SurveyStrings.getInstance().getString("GameScreen_Moves"), scoreHeight / 5,
        true, 16);
    TextActor leftLabel = new TextActor(SurveyStrings.getInstance().getString("GameScreen_Left"), scoreHeight / 5,
        true, 16);
    movesTable.b(movesLabel);
    movesTable.b(leftLabel);
    movesTable.M();
    movesTable.c(0f, 0f, 0f, 5f);
    movesValueLabel = new TextActor("0", scoreHeight / 2, true, 16);
    com.badlogic.gdx.f.a.b.c_2 movesStack = new com.badlogic.gdx.f.a.b.c_2();
    movesStack.b(movesTable);
    movesStack.b(movesValueLabel);
    hudTable.d(movesStack).a(com.badlogic.gdx.h.b.b() / 3).c(com.badlogic.gdx.h.b.b() / 5);
    TextActor scoreLabel = new TextActor(SurveyStrings.getInstance().getString("Score"), scoreHeight / 5, true);
    scoreValueLabel = new TextActor("0/0", scoreHeight / 5, true, 1);
    scoreValueLabel.a_(true);
    com.badlogic.gdx.f.a.b.ah scoreTable = new com.badlogic.gdx.f.a.b.ah();
    scoreTable.b(scoreLabel);
    scoreTable.b(scoreValueLabel);
    hudTable.d(scoreTable).a(com.badlogic.gdx.h.b.b() / 4).d().d(com.badlogic.gdx.h.b.b() / 20);
  }

  /**
   * Inits the help texts.
   */
  private void initHelp() {
    helpGroup = new com.badlogic.gdx.f.a.e();
    stage.b(helpGroup);
    helpText1 = new FadingMessage(SurveyStrings
        .getInstance().getString("GameScreen_HelpText1"), -1f, 1f, com.badlogic.gdx.h.b.b() / 2f,
        com.badlogic.gdx.h.b.c() / 4f);
    helpGroup.b(helpText1);
    helpText2 = new FadingMessage(SurveyStrings
        .getInstance().getString("GameScreen_HelpText2"), -1f, 1f, com.badlogic.gdx.h.b.b() / 2f,
        com.badlogic.gdx.h.b.c() / 4f);
    helpGroup.b(helpText2);
    helpText3 = new FadingMessage(SurveyStrings
        .getInstance().getString("GameScreen_HelpText3"), -1f, 0f, com.badlogic.gdx.h.b.b() / 2f,
        com.badlogic.gdx.h.b.c() / 4f);
    helpGroup.b(helpText3);

    handImage = AssetManagement.getInstance().getImage("interface/sd__hand.png");
    handImage.v().w = 0.6f;
    // Width divided by height; a 200 by 100 image gives 2, so a 1080-wide screen makes it 270 by
    // 135.
    final float ratio = handImage.m() / handImage.n();
    handImage.c(com.badlogic.gdx.h.b.b() / 4, com.badlogic.gdx.h.b.b() / 4 / ratio);
    helpGroup.b(handImage);
    // The hand starts hidden; animateHand and hideHand work with it later.
    handImage.a(false);
  }

  /**
   * stageData and stage2 must already be set, and the character must be added before the shadow,
   * since createShadow copies from the MODEL instance.
   */
  private void loadCharacter() {
    // Load main character
    modelInstances.put(RenderLayer.MODEL, new com.badlogic.gdx.graphics.a.h(AssetManagement.getInstance()
            .getCharacterModel(stageData.getCharacter(), stageData.getCondition(), stageData.getVariant())));
    // Load character shadow
    modelInstances.put(RenderLayer.SHADOW, createShadow());

    // The animations wrap the instances just added, so they must be made after both are in the
    // map.
    initAnimations();
    positionCharacter();
  }

  /**
   * Inits the animations.
   */
  private void initAnimations() {
    characterAnimation = new com.badlogic.gdx.graphics.a.g.a_2(modelInstances.get(RenderLayer.MODEL));
    characterAnimation.j = false;
    shadowAnimation = new com.badlogic.gdx.graphics.a.g.a_2(modelInstances.get(RenderLayer.SHADOW));
    shadowAnimation.j = false;
    mainListener = new GameScreenListener(this);
    shadowListener = new GameScreenListener(this);
  }

  /**
   * Creates the shadow model instance.
   *
   * @return the model instance
   */
  private com.badlogic.gdx.graphics.a.h createShadow() {
    // The shadow is built from the model's e value, so the character must already be loaded.
    com.badlogic.gdx.graphics.a.h shadow = new com.badlogic.gdx.graphics.a.h(modelInstances.get(RenderLayer.MODEL).e);
    shadow.f.a(stage2.getHandSprite());
    // This sets the viewport on the character instance, not on the shadow.
    modelInstances.get(RenderLayer.MODEL).f.a(stage2.getViewport());
    shadow.f.a(0.8f);
    shadow.a();
    shadow.f.b(0f, 3.5f, 0f);
    // A y scale of 0.0001 flattens the shadow onto the floor; a zero scale would break the model's
    // matrix.
    shadow.f.c(1f, 0.0001f, 1f);
    shadow.a();

    // Black at 50% alpha.
    d_2 shadowMaterial = new d_2(new com.badlogic.gdx.graphics.a.a.b_2(com.badlogic.gdx.graphics.a.a.b_2.b, 0f, 0f, 0f,
        0.5f));

    for (d_2 material1 : shadow.b) {
      // Shadow material.
      material1.c();
      // Each shadow material is cleared and then filled from the one black half-transparent
      // material, so every part of the shadow draws the same colour.
      material1.a((Iterable) shadowMaterial);
    }

    return shadow;
  }

  @Override
  public void a() {
    // This assumes applyParams has already run; stage2, stageData and the animations are all read
    // here.
    resetScore();
    resetLevelHud();
    // Start the particle effect
    AssetManagement.getInstance().getParticleEffect("particles/particleEffect.p").start();
    // Prepare state
    stage2.getGameState().d();
    // Start take animation
    playTakeAnimation();
    // In spite of its name, this call only starts the idle loop for the character and its shadow.
    createNoHeartsDialog();
    // Start level music
    AudioManager.getInstance().playLevelMusic(stageData.getLevel());
  }

  @Override
  public void a(float delta) {
    // Clear the screen
    com.badlogic.gdx.h.g.glViewport(0, 0, com.badlogic.gdx.h.b.b(), com.badlogic.gdx.h.b.c());
    com.badlogic.gdx.h.g.glClearColor(0.0f, 0.0f, 0.0f, 1f);
    // 16640 is GL_COLOR_BUFFER_BIT (0x4000) combined with GL_DEPTH_BUFFER_BIT (0x100), clearing
    // both buffers each frame.
    com.badlogic.gdx.h.g.glClear(16640);
    // Update and render the scene
    updateScene(delta);
    // Render particles
    drawParticles(delta);
  }

  @Override
  public void applyParams(Event data) {
    // Any event that is not a StageEvent is refused, including null.
    if (!(data instanceof StageEvent)) {
      throw new IllegalArgumentException();
    }
    StageEvent eventData = (StageEvent) data;
    // This is an identity check: passing the same StageEvent object again keeps the loaded stage,
    // models and animations.
    if (eventData != stageData) {
      // Update unique event data
      stageData = eventData;

      // The help overlay is created once and kept for later levels even when they have no help.
      if (stageData.hasHelp() && helpGroup == null) {
        initHelp();
      }
      // Dispose and clear models
      clearModels();
      // Load the stage
      stage2 = AssetManagement.getInstance().loadStage(stageData.getLevel(), stageData.getCondition(),
          stageData.getVariant());
      stageRenderable = new com.badlogic.gdx.graphics.a.c_2();
      stageRenderable.a(stage2.collectImages());

      for (com.badlogic.gdx.graphics.a.b.d hint : stage2.getHintList()) {
        stageRenderable.a(hint);
      }

      stageRenderable.a(stage2.getHelpText());

      // The STAGE slot takes the stage's own hand animation instance, and initStageAnimation
      // animates that same object.
      modelInstances.put(RenderLayer.STAGE, stage2.getHandAnimation());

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
    overlayStage.b(actor);
  }

  /**
   * Show the level result screen.
   *
   * @param success
   *          the success state
   * @param session
   *          the game session
   */
  public void showResult(boolean success, GameSession session) {
    // Input stays locked until unlockInput is called.
    inputLocked = true;
    if (success) {
      characterAnimation.a("Victory", -1, mainListener, 1f);
      shadowAnimation.a("Victory", -1, mainListener, 1f);
    } else {
      characterAnimation.a("Defeated", -1, mainListener, 1f);
      shadowAnimation.a("Defeated", -1, mainListener, 1f);
    }
    if (success) {
      // With a 0.5 s step the four scatter bursts start at 0, 0.5, 1 and 1.5 s, all before the 3 s
      // level end task.
      for (int i = 0; i < 4; i++) {
        effectStage.a(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(0.5f * i),
            new org.ralmevel.projects.gesturegame.actions.RunnableAction(new ScatterTask(this))));
      }
    }
    effectStage.a(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(3f),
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
  public boolean a(char arg0) {
    return false;
  }

  @Override
  public boolean a(int arg0) {
    return false;
  }

  @Override
  public boolean a(int arg0, int arg1) {
    return false;
  }

  @Override
  public boolean a(int arg0, int arg1, int arg2) {
    // Drag and touch-up are ignored until a touch-down has made a gesture log.
    if (inputLocked || game.gestureLog == null) {
      return false;
    } else {
      game.touchTracker.onTouchDragged();
      // Log the additional touch position
      game.gestureLog.addTouchPosition(arg0, arg1, game.clock.getTime());
      return true;
    }
  }

  @Override
  public boolean a(int arg0, int arg1, int arg2, int arg3) {
    // Touches count only when the session has a current gesture to log them against.
    if (inputLocked || GameController.getInstance().getSession().getCurrentGesture() == null) {
      return false;
    } else {
      game.touchTracker.onTouchDown();
      String currentGestureId = GameController.getInstance().getSession().getCurrentGesture().getDefinition().getId();
      float time = game.clock.getTime();
      // Start a new log
      game.gestureLog = new GestureLog(arg0, arg1, time, currentGestureId, stageData.getCondition(),
          stageData.getVariant(), game.getSessionId());
      return true;
    }
  }

  @Override
  public void b() {
  }

  @Override
  public void b(int arg0, int arg1) {
  }

  @Override
  public boolean b(int arg0) {
    return false;
  }

  @Override
  public boolean b(int arg0, int arg1, int arg2, int arg3) {
    if (inputLocked || game.gestureLog == null) {
      return false;
    } else {
      game.gestureLog.startRecognitionTime();
      game.gestureLog.updateDuration();
      game.touchTracker.onTouchUp();
      return true;
    }
  }

  @Override
  public void c() {
  }

  @Override
  public boolean c(int arg0) {
    return false;
  }

  @Override
  public void d() {
    super.d();
    // stage2 is read without a check, so this is only valid after applyParams has loaded a stage.
    stage2.getScreenLayer().b();
  }

  /**
   * Sets the moves.
   *
   * @param moves
   *          the new moves
   */
  public void setMoves(int moves) {
    movesValueLabel.a(String.valueOf(moves));
  }

  /**
   * Plays the idle animation.
   */
  public void createNoHeartsDialog() {
    characterAnimation.a("Idle", -1, null, 1f);
    shadowAnimation.a("Idle", -1, null, 1f);
  }

  /**
   * Start countdown.
   *
   * @param value
   *          the value
   */
  public void startCountdown(int value) {
    comboLabel.N();
    inARowLabel.N();
    setCountdown(value);
  }

  /**
   * Hides the combo and countdown labels.
   */
  public void hideMessages() {
    inARowLabel.N();
    comboLabel.N();
    countdownLabel.N();
  }

  /**
   * Show combo hint.
   *
   * @param value
   *          the number of moves in a row
   */
  public void updateInARow(int value) {
    comboLabel.a(String.valueOf(value));
    // The labels are shown only when inARowLabel is not in the state tested by j(); otherwise only
    // the number changes.
    if (!inARowLabel.j()) {
      inARowLabel.M();
      comboLabel.M();
    }
  }

  public void playRandomDance() {
    final String[] dances = {"Dance", "Gangnam", "Salsa", "Roll", "Samba", "Jumping"};
    // As written, the last entry in dances is never chosen.
    String dance = dances[com.badlogic.gdx.math.ab.a(dances.length - 1)];
    // Any failure starting the dance becomes a RuntimeException, and the original cause is not
    // kept.
    try {
      characterAnimation.a(dance, 1, mainListener, 1f);
      shadowAnimation.a(dance, 1, shadowListener, 1f);
    } catch (Exception ex) {
      throw new RuntimeException("Error while animating the character");
    }
  }

  public void animateScore(int progress) {
    // The label grows to 1.3x over 0.25 s, UpdateLabelTask runs, then it shrinks back to 1x over
    // 0.25 s, so the new value shows at full size.
    scoreValueLabel.a(com.badlogic.gdx.f.a.a.a_2.a(
        com.badlogic.gdx.f.a.a.a_2.c(1.3f, 1.3f, 0.25f, com.badlogic.gdx.math.d.j),
        new org.ralmevel.projects.gesturegame.actions.RunnableAction(new UpdateLabelTask(this, progress)),
        com.badlogic.gdx.f.a.a.a_2.c(1f, 1f, 0.25f, com.badlogic.gdx.math.d.k)));
  }

  public void hideStartMessage() {
    startLabel.M();
  }

  public void lockInput() {
    inputLocked = true;
  }

  public void unlockInput() {
    inputLocked = false;
  }

  public void animateHand() {
    // -1 makes the sequence repeat: pan task, 0.5 s wait, then two 1 s moves. Both moves use
    // height for x and width for y.
    handImage.a(com.badlogic.gdx.f.a.a.a_2.a(-1,
        com.badlogic.gdx.f.a.a.a_2.a(new org.ralmevel.projects.gesturegame.actions.RunnableAction(new CameraPanTask(this)),
            com.badlogic.gdx.f.a.a.a_2.c(0.5f),
            com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.h.b.c() * 0.05f, -com.badlogic.gdx.h.b.b() * 0.1f, 1f,
                com.badlogic.gdx.math.d.o),
            com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.h.b.c() * 0.1f, com.badlogic.gdx.h.b.b() * 0.25f, 1f,
                com.badlogic.gdx.math.d.o))));
  }

  public void hideHand() {
    handImage.a();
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
  public com.badlogic.gdx.r getStage() {
    // The multiplexer is returned so that both the stage and this screen get input.
    return inputMultiplexer;
  }

  public void closePauseDialog() {
    if (pauseDialog != null) {
      pauseDialog.d(false);
    }
    overlayStage.f();
  }

  @Override
  public void onShown() {
    // Each call switches the controller between paused and running before handlePause runs.
    if (GameController.getInstance().isPaused()) {
      GameController.getInstance().resume();
    } else {
      GameController.getInstance().pause();
    }
    handlePause();
  }
}
