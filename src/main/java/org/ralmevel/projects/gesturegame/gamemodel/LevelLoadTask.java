/*
 * Runnable that loads a level and then opens the game screen. Tutorial mode is re-read from
 * preferences on each run, and the loaded session's template supplies the stage, quality and
 * character settings.
 */
package org.ralmevel.projects.gesturegame.gamemodel;

import org.ralmevel.projects.gesturegame.screens.ScreenManager;
import org.ralmevel.projects.gesturegame.screens.ScreenType;
import org.ralmevel.projects.gesturegame.screens.params.GameScreenParams;

/**
 * Level Loading Task
 */
class LevelLoadTask implements Runnable
{
	final LevelManager manager;
	final int levelIndex;
	
	LevelLoadTask(LevelManager manager, int levelIndex){
		this.manager = manager;
		this.levelIndex = levelIndex;
	}
	
    @Override
    public void run()
    {
    	// When the tutorial is on, template -1 is loaded instead of the requested level.
    	manager.tutorialMode = manager.isTutorialEnabled();
    	
		if(manager.tutorialMode)
		    manager.loadLevel(-1);
		else
		    manager.loadLevel(levelIndex);
    	  
		ScreenManager.getInstance().showScreenWithParams(ScreenType.GAME, new GameScreenParams(
    			        		manager.session.getTemplate().getStageIndex(), manager.session.getTemplate().getTextureQuality(), 
    			        		manager.session.getTemplate().getPolygonQuality(), manager.session.getTemplate().getCharacter(),  manager.tutorialMode));
    }
}
