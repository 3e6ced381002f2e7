package org.ralmevel.projects.gesturegame.gamemodel;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

/**
 * This class represents players. 
 * The main player data has IDs of which the most important is
 * the Facebook ID.
 */
public class Player
{
	private final static String TAG = Player.class.getSimpleName();
	
	private final String m_FirstName;
	private final long 	 m_IdFacebook;
	
	/**
	 * Stays null unless the constructor was asked to load it or a setter supplies one.
	 */
	private Image     m_ProfilePicture = null;
	
	/**
	 * Constructor for a player
	 * 
	 * @param idFacebook The player's ID on Facebook.
	 * @param firstName	 The first name of the player
	 * @param loadAvatarImage true to load the cached profile picture
	 */
	public Player(long idFacebook, String firstName, boolean loadAvatarImage)
	{
		m_IdFacebook = idFacebook;
		m_FirstName   = firstName;
		
		//The profile picture is only loaded on request
		if(loadAvatarImage)
		{
			// The cache file name is the numeric id plus the png extension.
			String path = "facebookCache/" + String.valueOf(m_IdFacebook) + ".png";
			m_ProfilePicture = AssetManagement.getInstance().getImage(path);

		}
	}
	
	public String getFirstName() 
	{
		return m_FirstName;
	}
	
	public long getIdFacebook() 
	{
		return m_IdFacebook;
	}
	
	public Image getProfilePicture()
	{
		return m_ProfilePicture;
	}

	public void setProfilePicture(Image profilePicture)
	{
		m_ProfilePicture = profilePicture;
	}
}
