/*
 * Holds level templates in a HashMap keyed by integer id; a lookup for an absent id returns null.
 */
package org.ralmevel.projects.gesturegame.gamemodel;

import java.util.HashMap;

public class LevelConditions
{
	private final HashMap<Integer,LevelTemplate> m_LevelTemplate;
	
	
	public LevelConditions()
	{
		m_LevelTemplate = new HashMap<Integer,LevelTemplate>();
	}
	
	public LevelTemplate getLevelTemplate(Integer id)
	{
		return m_LevelTemplate.get( id );
	}
	
	public int getLevelTemplatesCount()
	{
		return m_LevelTemplate.size();
	}
}
