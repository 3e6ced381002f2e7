package org.ralmevel.projects.gesturegame.gamemodel;

import java.util.TreeMap;

/**
 * Type token for the achievements map
 *
 */
class AchievementsTypeToken extends com.google.a.c.a_2<TreeMap<Integer,LevelRecord>>
{
	final LevelManager manager;
	
	AchievementsTypeToken(LevelManager manager){
		super();
		this.manager = manager;
	}
}
