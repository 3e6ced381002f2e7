/*
 * Celebrates one earned star on the level result screen: it pulses star number index + 1, spawns
 * effects centred on that star and plays the success sound.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.math.Vector2;

import org.ralmevel.projects.gesturegame.audio.AudioManager;
import org.ralmevel.projects.gesturegame.audio.SoundEffect;

class ShowSuccessRunnable implements Runnable {
  final LevelResultScreen levelScreen;
  final int index;

  ShowSuccessRunnable(LevelResultScreen levelResultScreen, final int resultIndex) {
    levelScreen = levelResultScreen;
    index = resultIndex;
  }

  @Override
  public void run() {
    levelScreen.ratingBanner.pulseStar(index + 1);
    // Stars are taken as squares as tall as the banner, so x is the banner's x plus half its
    // height plus one height per index; height 100 and index 2 give x + 250. y adds contentGroup's
    // y to the banner's y and half its height.
    levelScreen.spawnEffects(new Vector2(levelScreen.ratingBanner.getX() + levelScreen.ratingBanner.getHeight() / 2f + levelScreen.ratingBanner.getHeight() * index, levelScreen.contentGroup.getY()
        + levelScreen.ratingBanner.getY() + levelScreen.ratingBanner.getHeight() / 2f), 2);
    AudioManager.getInstance().playSound(SoundEffect.SUCCESS);

  }
}
