package org.ralmevel.projects.gesturegame.ui;

// Class for handling the fading of breadcrumbs after completing a level
class BreadcrumbFadeAction implements Runnable {
    final LevelMapGroup levelMap;
    final int breadcrumbIndex;

    BreadcrumbFadeAction(LevelMapGroup levelMapGroup, int i) {
        levelMap = levelMapGroup;
        breadcrumbIndex = i;
    }

    @Override
    public void run() {
        // The index stored here is a position in the breadcrumb list, not a level number.
        levelMap.breadcrumbs.get(breadcrumbIndex).crossFade(0.5f);
    }
}
