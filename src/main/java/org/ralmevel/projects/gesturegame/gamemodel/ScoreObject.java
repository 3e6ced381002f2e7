/*
 * Immutable score entry for a player id and level, ordered so that higher scores sort first.
 */
package org.ralmevel.projects.gesturegame.gamemodel;

public class ScoreObject implements Comparable<ScoreObject>
{
	private final String web = "pushScore";
	
	private final long m_IdFacebook;
	private final int  m_Level;
	private final int  m_Score;
	
	
	public ScoreObject(long idFacebook, int level, int score)
	{
		m_IdFacebook = idFacebook;
		m_Level		 = level;
		m_Score		 = score;
	}
	
    @Override
    public int compareTo(ScoreObject o)
    {
    	// Subtracting this score from the other's gives descending order; a null argument compares
    	// as equal.
    	if(o != null) 
    		return o.getScore() - this.getScore();
    	else
    		return 0;
    }
    
	public long getIdFacebook()
	{
		return m_IdFacebook;
	}

	public int getLevel() 
	{
		return m_Level;
	}

	public int getScore() 
	{
		return m_Score;
	}
}
