/*
 * Level rules: stage and rendering settings, gesture count and attempts, and a map from gesture
 * difficulty to percentage of gestures.
 */
package org.ralmevel.projects.gesturegame.gamemodel;

import java.util.HashMap;

public class LevelTemplate 
{
	private final static String TAG = LevelTemplate.class.getSimpleName();
	
	private int m_Id;
	private int m_StageIndex;
	private int m_TextureQuality;
	private int m_PolygonQuality;
	private int m_Character;
	private int m_GestureCount;
	private int m_GestureAttempts;
	private int[] m_StarScore;
	private HashMap<Integer,Integer> m_Gestures;
	
	public LevelTemplate(){}
	
	
	public int getCharacter() {
		return m_Character;
	}

	public int getGestureAttempts() {
		return m_GestureAttempts;
	}

	public int getGestureCount() {
		return m_GestureCount;
	}

	public HashMap<Integer, Integer> getGestures() {
		return m_Gestures;
	}

	public int getId() {
		return m_Id;
	}

	public int getPolygonQuality() {
		return m_PolygonQuality;
	}

	public int getStageIndex() {
		return m_StageIndex;
	}

	/**
	 * Recomputes the three star thresholds into the stored array on each call, as 60%, 80% and 90%
	 * of attempts times 2000; for example, 10 attempts gives a maximum of 20000, so the thresholds
	 * are 12000, 16000 and 18000. The array must already exist with at least three slots.
	 */
	public int[] getStarScore() {
		//Convert the % gesture count to numerical points count
		int maxPoints = m_GestureAttempts*2000;
		
		m_StarScore[0] = (int)(0.60f*maxPoints);
		m_StarScore[1] = (int)(0.80f*maxPoints);
		m_StarScore[2] = (int)(0.90f*maxPoints);
		
		return m_StarScore;
	}

	public int getTextureQuality() {
		return m_TextureQuality;
	}
}
