package org.ralmevel.projects.gesturegame.screens;

/**
 * Goes back to the level map once the result screen's outgoing transition is over.
 */
class MapNavigationListener extends com.badlogic.gdx.f.a.c.g {
  final LevelResultScreen levelScreen;

  MapNavigationListener(LevelResultScreen levelResultScreen) {
    levelScreen = levelResultScreen;
  }

  @Override
  public void b(com.badlogic.gdx.f.a.f event, float x, float y) {
    super.b(event, x, y);
    levelScreen.transitionOut(new GoToMapRunnable(this));
  }
}
