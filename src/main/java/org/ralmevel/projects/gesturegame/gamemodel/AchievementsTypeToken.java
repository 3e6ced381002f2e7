/*
 * Gson type token capturing TreeMap<Integer, LevelRecord> so stored level records deserialize into
 * that generic map type.
 */
package org.ralmevel.projects.gesturegame.gamemodel;

import com.google.gson.reflect.TypeToken;

import java.util.TreeMap;

/**
 * Type token for the achievements map
 *
 */
class AchievementsTypeToken extends TypeToken<TreeMap<Integer,LevelRecord>>
{
	final LevelManager manager;
	
	AchievementsTypeToken(LevelManager manager){
		super();
		this.manager = manager;
	}
}
