package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Task that scatters particles on a game screen.
 */
class ScatterTask implements Runnable
{

	/**
	 * The screen which should have its particles scattered.
	 */
	final GameScreen screen;

	/**
	 * Construct a particle scattering task.
	 * 
	 * @param screen
	 *            The screen which should have its particles scattered.
	 */
	ScatterTask(GameScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void run()
	{
		// Emit a few particles in a random location.
		screen.emitParticles(new Vector2(MathUtils
				.random(Gdx.graphics.getWidth() * 0.2f,
						Gdx.graphics.getWidth() * 0.8f), MathUtils
				.random(Gdx.graphics.getHeight() * 0.2f,
						Gdx.graphics.getHeight() * 0.8f)), 1);
	}
}
