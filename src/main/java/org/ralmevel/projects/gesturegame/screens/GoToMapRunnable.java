/*
 * Opens the map screen through ScreenManager when run; MapNavigationListener passes it to
 * LevelResultScreen.transitionOut.
 */
package org.ralmevel.projects.gesturegame.screens;

class GoToMapRunnable implements Runnable {
  final MapNavigationListener listener;

  GoToMapRunnable(MapNavigationListener mapNavigationListener) {
    listener = mapNavigationListener;
  }

  @Override
  public void run() {
    ScreenManager.getInstance().showScreen(ScreenType.MAP);
  }
}
