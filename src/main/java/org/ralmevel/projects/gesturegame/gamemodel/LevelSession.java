package org.ralmevel.projects.gesturegame.gamemodel;

import com.badlogic.gdx.math.MathUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import org.ralmevel.projects.gesturegame.recognition.RecognitionController;
import org.ralmevel.projects.gesturegame.gestures.GestureTemplate;
import org.ralmevel.projects.gesturegame.gestures.GestureTemplateRegistry;
import org.ralmevel.projects.gesturegame.screens.GameScreen;
import org.ralmevel.projects.gesturegame.screens.ScreenManager;
import org.ralmevel.projects.gesturegame.screens.ScreenType;
import org.ralmevel.projects.gesturegame.ui.GestureImage;
import org.ralmevel.projects.gesturegame.ui.GestureResult;

public class LevelSession
{
	private final static String logTag = LevelSession.class.getSimpleName();
	
	
	/**
	 * Level Template
	 * It defines the level static rules
	 */
	private final LevelTemplate template;
	
	
	/**
	 * The level achievement
	 */
	private final LevelRecord achievement;
	
	
	/**
	 * All the gestures that has not been completed yet
	 */
	private final Vector<GestureImage> pendingGestures = new Vector<GestureImage>();

	
	/**
	 * All the gestures needed for this level
	 */
	private final HashMap<String, GestureTemplate> gestureTemplates = new HashMap<String, GestureTemplate>();
	
	
	/**
	 * The current gesture
	 */
	private GestureImage currentGesture;
	
	
	/**
	 * The current gesture count in a row
	 */
	private int inARowCount;
	
	
	/**
	 * The current bonus score
	 */
	private int bonusScore;
	
	
	/**
	 * Attempt left to finish the level
	 */
	private int attemptsLeft;
	
	
	public LevelSession(LevelTemplate template)
	{
		this.template = template;
		this.achievement = new LevelRecord();
	}
	
	
	/**
	 * Prepares session for init
	 */
	public void prepare()
	{
		gestureTemplates.clear();
		pendingGestures.clear();
		
		//Iterate over each gesture type used for this level
		for(Map.Entry<Integer, Integer> e : template.getGestures().entrySet())
		{
			int difficulty = e.getKey();
			// The value is a percentage of the gesture total; 10 attempts at 30 gives 3 gestures,
			// truncated.
			float ratio = e.getValue()/100f;
			int element_count;
		
			//Check if we need more attempts
			if(template.getGestureCount() < template.getGestureAttempts())
				element_count = (int)(template.getGestureAttempts() * ratio);
			else
				element_count = (int)(template.getGestureCount() * ratio);
				
			//For each gesture wanted of that type, we get a gesture randomly
			for(int i=0; i<element_count; i++)
			{
				//get random gesture for each gesture that will be used
				GestureTemplate gestureTemplate = GestureTemplateRegistry.getInstance().pickRandomTemplate(difficulty);
				
				if(gestureTemplate == null)
					throw new RuntimeException("Error 001: cannot find gesture template with difficulty " + difficulty  + ".\n Check the gestures.json and levels.json");
				
				// Keyed by template id, so repeated picks share one entry while each still gets
				// its own image.
				gestureTemplates.put(gestureTemplate.getId(), gestureTemplate);
				pendingGestures.add(new GestureImage(gestureTemplate));
			}
		}
		
		//Shuffle gesture lists
		Collections.shuffle(pendingGestures, new Random(System.nanoTime()));
		
		inARowCount = 0;
		attemptsLeft = template.getGestureAttempts();
	}
	
	
	/**
	 * Set the in a row gesture count
	 * @param count the in a row gesture count
	 */
	public void setInARowCount(int count){
		this.inARowCount = count;
	}
	
	
	/**
	 * Process a gesture result (updating achievement score and the gesture in a row count)
	 * @param image the gesture image
	 */
	public void recordResult(GestureImage image)
	{
		int score = 0;    			
		
		if (image.getResult() == GestureResult.OK)
			score = 500;
		else if (image.getResult() == GestureResult.GOOD)
			score = 1000;
		else if (image.getResult() == GestureResult.EXCELLENT)
			score = 2000;	
		
		//If beat the 'in a row' rounds count, double the score
		if(inARowCount > 0) {
			score *= 2;
			bonusScore += score;
		}
		
		inARowCount++;	
		achievement.updateMaxCombo(inARowCount);
		achievement.addScore(score);
	}
	
	
	/**
	 * Get the a random queued gesture and display it
	 * @param recognitionController receives the template of the new gesture
	 * @return true if a gesture still exists for this level false if is the previous one was the last gesture
	 */
	public boolean nextGesture(RecognitionController recognitionController)
	{
		boolean success = false;
		
		if(pendingGestures.size() <= 0)
			currentGesture = null;
		else
		{
			//Get a random gesture
			int randomIndex = MathUtils.random(0, pendingGestures.size() - 1);
			GestureImage gestureImage = pendingGestures.get(randomIndex);
			
			currentGesture = gestureImage;
			
			GameScreen gs = (GameScreen)ScreenManager.getInstance().getScreen(ScreenType.GAME); 
			if(gs != null)
				gs.addOverlayActor(gestureImage);

			// Removed from the queue once shown; it only returns through requeueGesture.
			pendingGestures.remove(gestureImage);
			gestureImage.animateDrop();
			recognitionController.setTemplate(currentGesture.getTemplate());

			success = true;
		}
		
		return success;
	}
	
	
	/**
	 * Removes the current gesture from the stage
	 */
	public void stopCurrentGesture(){
		currentGesture.stopActions();
	}
	
	
	/**
	 * Puts a failed gesture back into the pending queue
	 */
	public void requeueGesture(GestureImage failedImage)
	{
		failedImage.resetPosition();
		pendingGestures.add(failedImage);
		failedImage.stopActions();
	}
	
	
	public Vector<GestureImage> getPendingGestures(){
		return pendingGestures;
	}
	
	
	public int getLevelId(){
		return template.getId();
	}
	
	
	/**
	 * Update stars count depending on player's score (star threshold)
	 * @return true if the stars count changed
	 */
	public boolean updateStars()
	{
		boolean result = false;
		
		//Set the stars from the score thresholds
		int currentStars = achievement.getStars(), threshold[] = template.getStarScore(), score = achievement.getScore();
		
		// Thresholds are checked from lowest upward, so they must be ascending.
		if(score < threshold[0])			achievement.setStars(0);
		else if(score < threshold[1]) 		achievement.setStars(1);
		else if(score < threshold[2]) 		achievement.setStars(2);
		else 								achievement.setStars(3);
		
		// Reports a change in either direction.
		if(achievement.getStars() != currentStars)
			result = true;
		
		return result;
	}
	
	
	public LevelTemplate getTemplate(){
		return template;
	}
	
	
	public GestureImage getCurrentGesture(){
		return currentGesture;
	}
	
	
	public LevelRecord getAchievement(){
		return achievement;
	}
	
	
	public int getInARowCount(){
		return inARowCount;
	}
	
	
	public Collection<GestureTemplate> getGestureTemplates(){
		return gestureTemplates.values();
	}
	
	
	public int getBonusScore(){
		return bonusScore;
	}
	
	
	public void decrementAttempts(){
		attemptsLeft--;
	}
	
	
	public int getAttemptsLeft(){
		return attemptsLeft;
	}
}
