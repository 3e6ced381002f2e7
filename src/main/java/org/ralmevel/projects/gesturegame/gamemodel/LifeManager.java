package org.ralmevel.projects.gesturegame.gamemodel;

import com.badlogic.gdx.Preferences;

import java.util.Calendar;
import java.util.Date;

import org.ralmevel.projects.gesturegame.GestureGame;

public class LifeManager
{
    private static LifeManager  instance;
	private final static String logTag = GestureGame.class.getSimpleName();
    private       boolean       lifeJustLost;
    
    private int  				lives;
    private Date nextLifeTime;
    
    private final String newLifeTimeKey = "newLifeTime";
    private final String lifeCountKey	= "lifeCount";
    private final Preferences preferences;
    
	/**
	 * Class constructor
	 */
	public LifeManager(Preferences preferences)
	{
		this.preferences = preferences;
		this.lifeJustLost = false;
		
		loadState();
		refreshLives();
		
		instance = this;
	}
	
	
	public static LifeManager getInstance()
	{
		if(instance == null) throw new RuntimeException();
		else				 return instance;
	}
	
	/**
	 * Load player's life count
	 */
	private void loadState()
	{
		// Five lives is the default and the cap used throughout.
		this.lives = preferences.getInteger(lifeCountKey, 5);
		
		// With no stored time, the next life defaults to thirty minutes from now.
		Date defaultNextLifeTime = new Date(Calendar.getInstance().getTimeInMillis()+(1000*60*30));
	    long time 	  = preferences.getLong(newLifeTimeKey, defaultNextLifeTime.getTime());
	    
	    this.nextLifeTime = new Date(time);
	}
	
	
	private void saveState()
	{
		preferences.putInteger(lifeCountKey, lives);
		preferences.putLong(newLifeTimeKey, nextLifeTime.getTime());
		preferences.flush();
	}
	
	
	/**
	 * Create next scheduled life
	 */
	private void scheduleNextLife() 
	{
		long nowInMs = Calendar.getInstance().getTimeInMillis();
		nextLifeTime = new Date(nowInMs + (1000*60*30));
		
		saveState();
	}

	
	/**
	 * Retrieve player's life count
	 * @return of lives the player has available
	 */
	public int getLives(){
		return lives;
	}

	
	/**
	 * Refresh player's lives
	 */
	public void regenerateLives()
	{
		Date current  = new Date(Calendar.getInstance().getTimeInMillis());
		// Minutes past the due time; being due already counts as one life, then one more per
		// further 30 minutes, so 65 minutes late gives 3.
		int timeDiff = (int)((current.getTime() - nextLifeTime.getTime()) / 60000f);

		int livesGained = timeDiff/30+1;
		
		if(lives + livesGained < 5)
			lives += livesGained;
		else
			lives = 5;
		
		saveState();
	}
	
	
	/**
	 * Lose a single life
	 */
	public void loseLife()
	{
		// At zero lives nothing changes and no timer is reset.
		if(lives != 0){
			
			lives--;
			
			saveState();
			
			// Always true after a decrement from at most 5, so every loss restarts the 30-minute
			// timer.
			if(lives < 5)
				scheduleNextLife();
			
			lifeJustLost = true;
		}
	}
	
	
	/**
	 * Retrieve approximation of next life acquisition
	 * @return the remaining time until refresh
	 */
	public Date getTimeUntilNextLife()
	{
		long nowInMs = Calendar.getInstance().getTimeInMillis();
		// Returns a duration wrapped in a Date; negative once the life is overdue.
		return new Date(nextLifeTime.getTime() - nowInMs);
	}
	
	
	/**
	 * Regenerate lives when the next life is due
	 * @return true if lives were regenerated or a life was just lost
	 */
	public boolean refreshLives()
	{
		boolean result=false;
		
		if(lives < 5)
		{
			long nowInMs = Calendar.getInstance().getTimeInMillis();
			
			if(new Date(nowInMs).after(nextLifeTime))
			{
				regenerateLives();
				// Regeneration is followed by a new timer even if lives reached the cap.
				scheduleNextLife();
				result=true;
			}
			else if(lifeJustLost)
			{
				lifeJustLost = false;
				result=true;
			}
		}
		return result;
		
	}
}
