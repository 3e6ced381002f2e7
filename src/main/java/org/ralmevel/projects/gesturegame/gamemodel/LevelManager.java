package org.ralmevel.projects.gesturegame.gamemodel;

import com.badlogic.gdx.Gdx;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.TreeMap;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.assets.LoadStatus;
import org.ralmevel.projects.gesturegame.audio.AudioManager;
import org.ralmevel.projects.gesturegame.audio.SoundEffect;
import org.ralmevel.projects.gesturegame.gestures.GestureTemplate;
import org.ralmevel.projects.gesturegame.logging.GameSettings;
import org.ralmevel.projects.gesturegame.logging.HighScoreManager;
import org.ralmevel.projects.gesturegame.logging.RemoteLogger;
import org.ralmevel.projects.gesturegame.screens.GameScreen;
import org.ralmevel.projects.gesturegame.screens.ScreenManager;
import org.ralmevel.projects.gesturegame.screens.ScreenType;
import org.ralmevel.projects.gesturegame.screens.events.RunnableEvent;
import org.ralmevel.projects.gesturegame.ui.GestureImage;
import org.ralmevel.projects.gesturegame.ui.GestureResult;

/**
 * Constructing one replaces the shared instance that getInstance returns; getInstance throws until
 * then.
 */
public class LevelManager
{
	private final static String logTag = LevelManager.class.getSimpleName();

	public static LevelManager getInstance()
	{
		if(instance == null)
			throw new RuntimeException();
		else
			return instance;
	}
	private static LevelManager instance = null;
	
	
	/**
	 * The game
	 */
	private final GestureGame game;
	
	
	/**
	 * The final score for each level
	 */
	private final TreeMap<Integer, LevelRecord> achievements;
	
	
	/**
	 * It defines if the level is playable
	 */
	private boolean running = false;
	
	
	/**
	 * Tutorial mode
	 */
	boolean tutorialMode = false;
	
	
	/**
	 * The level session
	 */
	LevelSession session;
	
	
	/**
	 * Class constructor
	 * @param game
	 */
	public LevelManager(GestureGame game)
	{
		this.game = game;
		this.achievements = loadAchievements();

		instance = this;
	}
	
	
	
	/**
	 * Loads a level
	 * @param levelId the level template identifier
	 */
	void loadLevel(int levelId)
	{
		//Start level. This will load which gestures are needed and how many
		session = new LevelSession(AssetManagement.getInstance().getLevelTemplate(levelId));
		// An empty gesture map means the id had no entry in the level data.
		if(session.getTemplate().getGestures().size() == 0)
			throw new RuntimeException("Level not defined in json file");
		
		session.prepare();
		
		//Load image assets
		for(GestureTemplate t : session.getGestureTemplates())
			AssetManagement.getInstance().createGestureImageAndLoad(t.getSourceGesture());

		// Busy-waits on the calling thread until every image asset is loaded, so it must not run
		// on the thread that drives loading.
		while(AssetManagement.getInstance().getStatus() != LoadStatus.FINISHED)
			continue;
		
		for(GestureImage image : session.getPendingGestures())
			image.loadGestureImage();
	}
	
	
	/**
	 * Method called when the gesture attempt failed
	 * @param image not null
	 */
	private void onGestureFailed(GestureImage image)
	{
		GameScreen gameScreen = (GameScreen)ScreenManager.getInstance().getScreen(ScreenType.GAME);

		image.shake();
		
		if(GameSettings.getInstance().isVibrationEnabled())
			Gdx.input.vibrate(200);
		
		AudioManager.getInstance().playSound(SoundEffect.FAIL);
		
		if(gameScreen != null)
		{
			// A countdown only starts when a streak was running; the streak is then reset.
			if(session.getInARowCount() > 0)
				gameScreen.startCountdown(session.getBonusScore());
		}
		else
			Gdx.app.error(logTag, "Error #009");
		
		session.setInARowCount(0);
		
		//No attempts. Level over
		if(session.getAttemptsLeft() <= 0)
		{
			session.getCurrentGesture().dismiss(false);
			endLevel(true);
		}
	}
	
	
	/**
	 * Fire when the level is over (win or lose)
	 * @param success true if the level is completed successfully, false otherwise
	 */
	private void showLevelEnd(boolean success)
	{
		// Tutorial levels neither save progress nor cost a life.
		if(tutorialMode)
			TutorialController.getInstance().handleEvent(TutorialEvent.SHOW_HELP_TEXT_3);
		else
		{
			if(success)
				saveProgress();
			else
				consumeLife();
		}
		

		GameScreen gameScreen = (GameScreen)ScreenManager.getInstance().getScreen(ScreenType.GAME);
		if(gameScreen != null)
			gameScreen.showResult(success, session);
		else
			Gdx.app.error(logTag, "Error #005");
		
		RemoteLogger remoteLogger = RemoteLogger.getInstance(); 
		if(remoteLogger != null)
			remoteLogger.sendLevelLog(session.getLevelId(), session.getAchievement(), game.getAppVersion());
	}
	
	
	/**
	 * Method called when the gesture attempt succeeded
	 * @param image not null
	 */
	private void onGestureSucceeded(GestureImage image)
	{
		image.stopActions();
		
		GameScreen gameScreen = (GameScreen)ScreenManager.getInstance().getScreen(ScreenType.GAME);
		if(gameScreen != null)	
			gameScreen.playRandomDance();
		else
			Gdx.app.error(logTag, "Error #008");
		
		image.dismiss(true);
		session.stopCurrentGesture();
		
		// The combo text uses the streak count before recordResult increments it.
		if(session.getInARowCount() > 0 && gameScreen != null && !tutorialMode)
		{
			//Update combo text
			gameScreen.updateInARow(session.getInARowCount());
		}
		
		// The result must be recorded before updateStars so the stars reflect this gesture's
		// points.
		session.recordResult(image);
		boolean starsChanged = session.updateStars();
		
		//Update scores
		if(gameScreen != null)
		{
			gameScreen.updateProgress(session.getTemplate().getStarScore(),session.getAchievement().getScore());	
			gameScreen.animateScore(session.getAchievement().getScore());
		}

		if(starsChanged)
			AudioManager.getInstance().playSound(SoundEffect.SUCCESS);
		
		boolean next = session.nextGesture(game.recognitionController);
		
		//No gestures or attempts left: the level ends
		if(!next || session.getAttemptsLeft() == 0)
			endLevel(true);
	}
	
	
	final boolean isTutorialEnabled(){
		return game.preferences.getBoolean("showTutorial", true);
	}
	
	
	/**
	 * Update the number of moves left
	 */
	private void updateAttemptsUi()
	{
		//When the game start or when a new level is loaded
		if(session.getCurrentGesture() == null)
			session.nextGesture(game.recognitionController);

		GameScreen gameScreen = (GameScreen)ScreenManager.getInstance().getScreen(ScreenType.GAME);
		if(gameScreen != null)
			gameScreen.setMoves(session.getAttemptsLeft());
		else
			Gdx.app.error(logTag, "Error #002");
	}
	
	
	/**
	 * Consume player's life (on level failed)
	 */
	private void consumeLife(){
		LifeManager.getInstance().loseLife();
	}
	
	
	/**
	 * Save level achievement & push the player's total score
	 */
	private void saveProgress(){
		
		recordLevelResult();
		
		try {		
			// A push failure is only logged so the local save still stands.
			HighScoreManager.getInstance().pushScore(session.getLevelId(),
					getInstance().getTotalScore());
		}
		catch (Exception e) {
			Gdx.app.error(logTag, "Error #001");
		}
	}
	
	/**
	 * Record level results to local storage
	 */
	private void recordLevelResult()
	{
		// A new record replaces the stored one only if its score is higher.
		LevelRecord currentRecord = achievements.get(session.getLevelId()), sessionRecord = session.getAchievement();
		LevelRecord newRecord = ((currentRecord == null) ? sessionRecord : 	currentRecord.pickBetter(sessionRecord));
		
		/*
		 * Update scores
		 */
		achievements.put(session.getLevelId(), newRecord);
		
		/*
		 * Unlock next level
		 */
		if(session.getLevelId() != 299 && !achievements.containsKey(session.getLevelId() + 1))
  			achievements.put(session.getLevelId() + 1, new LevelRecord());
		
		this.saveAchievements();
	}
	
	/**
	 * Save achievements
	 */
	private void saveAchievements(){
		// Serialises the whole map as JSON under one key and flushes at once.
		String valueOfAchievements = new Gson().toJson(achievements);
		game.preferences.putString("levelAchievements", valueOfAchievements);
		game.preferences.flush();
	}
	
	/**
	 * Load achievements
	 */
	private TreeMap<Integer,LevelRecord> loadAchievements()
	{
		TreeMap<Integer,LevelRecord> retVal;
		
		if(game.preferences.contains("levelAchievements")) {
			String jsonData = game.preferences.getString("levelAchievements");
			// The type token keeps the generic map type so JSON restores Integer keys and
			// LevelRecord values.
			Type type = new AchievementsTypeToken(this).getType();
			retVal = new Gson().fromJson(jsonData, type);
		}
		else {
			retVal = new TreeMap<Integer, LevelRecord>();
			// A fresh player starts with level 0 unlocked.
			retVal.put(0, new LevelRecord(0,0,0));
		}
		
		return retVal;
	}
	
	/**
	 * Get player total points
	 * @return the final score
	 */
	private int getTotalScore()
	{
    	int result = 0;
    	
    	for(LevelRecord lr : achievements.values())
        	if(lr != null)
    			result+=lr.getScore();
    	
    	return result;
	}
	
	
	/**
	 * Evaluate the level status.
	 */
	public void update(float score, int pointCount)
	{
		//When it is above the threshold we give a single result
		if(pointCount > 5)
		{
			//Adjust UI and hide UI parts
			if(tutorialMode)
			{
				// Tutorial hints change at fixed attempt counts, tied to the tutorial level's
				// attempt total.
				if(session.getAttemptsLeft() == 13)
				{
					TutorialController.getInstance().handleEvent(TutorialEvent.HIDE_HELP_TEXT_1);
					TutorialController.getInstance().handleEvent(TutorialEvent.SHOW_HELP_TEXT_2);
					TutorialController.getInstance().handleEvent(TutorialEvent.SHOW_HAND_ANIMATION);
				}
				else if(session.getAttemptsLeft() == 8)
				{	
					TutorialController.getInstance().handleEvent(TutorialEvent.HIDE_HELP_TEXT_2);
					TutorialController.getInstance().handleEvent(TutorialEvent.HIDE_HAND_ANIMATION);
				}
			}
			
			//Keeping track of session progress
			GameScreen gameScreen = (GameScreen)ScreenManager.getInstance().getScreen(ScreenType.GAME);
			session.decrementAttempts();
			if(gameScreen != null)
				gameScreen.setMoves(session.getAttemptsLeft());
			else
				Gdx.app.error(logTag, "Error #006");
			
			//Evaluate gesture's result
			GestureImage gestureImage = session.getCurrentGesture();
			// No current gesture means nothing to evaluate, but the attempt is still spent.
			if(gestureImage != null)
			{
				gestureImage.setResultFromScore(score);
				
				//Additional actions depending on how good the gesture performance was
				if(gestureImage.getResult() != GestureResult.FAIL)
					onGestureSucceeded(gestureImage);
				else
					onGestureFailed(gestureImage);
			}
		}
	}
	
	/**
	 * Load a level
	 * @param levelId level identifier 
	 */
	public void loadLevelAsync(int levelId)
	{
		Runnable loadTask = new LevelLoadTask(this, levelId);
	    
	    ScreenManager.getInstance().showScreenWithParams(ScreenType.LOADING,  new RunnableEvent(loadTask));
	}
	
	/**
	 * Retry failed gesture
	 * @param image
	 */
	public void retryGesture(GestureImage image)
	{
		image.dismiss(false);
		// Requeue before nextGesture so the failed gesture can be drawn again, possibly right
		// away.
		session.requeueGesture(image);
		session.nextGesture(game.recognitionController);
		
		if(session.getInARowCount() > 0)
		{
			GameScreen gs = (GameScreen)ScreenManager.getInstance().getScreen(ScreenType.GAME);
			if(gs != null)
				gs.startCountdown(session.getBonusScore());
			else
				Gdx.app.error(logTag, "Error #010");
			session.setInARowCount(0);
		}
	}
	
	/**
	 * Restart level
	 */
	public void restartLevel()
	{
		loadLevelAsync(session.getLevelId());
	}
	
	
	/**
	 * Enable the game update
	 */
	public void start()
	{
		running = true;
		
		if(tutorialMode)
			TutorialController.getInstance().handleEvent(TutorialEvent.SHOW_HELP_TEXT_1);   
		

		updateAttemptsUi();

		GameScreen gameScreen = (GameScreen)ScreenManager.getInstance().getScreen(ScreenType.GAME);
		if(gameScreen != null) {
			
			gameScreen.hideStartMessage(); 
			gameScreen.unlockInput();
		}
		else
			Gdx.app.error(logTag, "Error #007");
		
	}
	
	
	/**
	 * Disable tutorial
	 */
	public void disableTutorial()
	{
		game.preferences.putBoolean("showTutorial", false);
		game.preferences.flush();
		
		tutorialMode = false;
	}
	
	
	/**
	 * Get current level session
	 * @return level session
	 */
	public LevelSession getSession(){
		return session;
	}
	
	
	public TreeMap<Integer, LevelRecord> getAchievements(){
		
		return achievements;
	}
	
	
	public int getTotalStars(){
		
		int result = 0;
		
    	for(LevelRecord lr: achievements.values()) 
    		if(lr != null)
        		result += lr.getStars();

    	return result;
	}
	
	/**
	 * Disable the game update
	 */
	public void pause()
	{
		running = false;	
		
		// Before start picks the first gesture, the session has none to stop.
		if(session != null && session.getCurrentGesture() != null)
			session.getCurrentGesture().clearChildActions();
		
		GameScreen gameScreen = (GameScreen)ScreenManager.getInstance().getScreen(ScreenType.GAME);
		if(gameScreen != null)
			gameScreen.lockInput();
		else
			Gdx.app.error(logTag, "Error #003");
	}
	
	
	/**
	 * Enable the game update
	 */
	public void resume()
	{
		running = true;
		
		if(session != null)
		{
			GestureImage image = session.getCurrentGesture();
			if(image != null) image.playAnimation();
		}
		
		updateAttemptsUi();
		
		GameScreen gameScreen = (GameScreen)ScreenManager.getInstance().getScreen(ScreenType.GAME);
		if(gameScreen != null)
			gameScreen.unlockInput();
		else
			Gdx.app.error(logTag, "Error #004");
	}
	
    public int getLastLevel(){
    	
    	// Highest key in the map, which is the highest unlocked level; throws if the map is empty.
    	return achievements.lastKey();
    }
	
	/**
	 * Number of level pages, 20 levels per page
	 */
	public int getPageCount()
	{
		// Division truncates, so 45 templates give 2 pages and a partial page is dropped.
		return (int) (AssetManagement.getInstance().getLevelTemplatesCount() / 20f);
	}
	
	public boolean isRunning(){
		
		return running;
	}
	
	public boolean isTutorial(){
		return tutorialMode;
	}
	
	/**
	 * Stops the level and, if requested, shows the level result
	 * @param success true to show the level result
	 */
	public void endLevel(boolean success)
	{
		running = false;
		
		// Reaching the end counts as success only with at least one star; passing false skips the
		// result screen entirely.
		if(success)
		{
			int starsCount = session.getAchievement().getStars();
			showLevelEnd(starsCount > 0);
		}
		
		if(session.getCurrentGesture() != null)
			session.getCurrentGesture().dismiss(false);
		
		GameScreen gameScreen = (GameScreen)ScreenManager.getInstance().getScreen(ScreenType.GAME);
		if(gameScreen != null)
			gameScreen.hideMessages();
	}

}
