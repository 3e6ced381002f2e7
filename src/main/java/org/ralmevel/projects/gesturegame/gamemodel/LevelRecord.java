/*
 * Holds one level's best combo, star count and score; the score accumulates via addScore, and the
 * combo only rises.
 */
package org.ralmevel.projects.gesturegame.gamemodel;

public class LevelRecord
{
	private int maxCombo;
	private int stars;
	private int score;
	
	public LevelRecord()
	{
		this.maxCombo = 0;
		this.stars = 0;
		this.score = 0;
	}
	
	public LevelRecord(int maxCombo, int stars, int score)
	{
		this.maxCombo = maxCombo;
		this.stars = stars;
		this.score = score;
	}
	
	public int getMaxCombo()
	{
		return maxCombo;
	}
	
	/**
	 * Ties keep this record, so an equal score never replaces it.
	 */
	public LevelRecord pickBetter(LevelRecord other)
	{
		if(this.score >= other.getScore())
			return this;
		else
			return other;
	}

	public void addScore(int points)
	{
		score += points;		
	}

	public int getStars()
	{
		return stars;
	}

	public void setStars(int stars)
	{
		this.stars = stars;
	}

	public int getScore()
	{
		return score;
	}

	public void updateMaxCombo(int maxCombo)
	{
		if(maxCombo > this.maxCombo)
			this.maxCombo = maxCombo;
	}
}
