/*
 * Click listener for the level result screen: after ClickListener's own click handling it starts
 * the screen's outgoing transition, handing it a GoToMapRunnable that then opens the map.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MapNavigationListener extends ClickListener {
  final LevelResultScreen levelScreen;

  MapNavigationListener(LevelResultScreen levelResultScreen) {
    levelScreen = levelResultScreen;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    super.clicked(event, x, y);
    levelScreen.transitionOut(new GoToMapRunnable(this));
  }
}
