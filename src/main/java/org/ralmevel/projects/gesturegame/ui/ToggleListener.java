package org.ralmevel.projects.gesturegame.ui;

class ToggleListener implements com.badlogic.gdx.f.a.d {

    final ToggleButton owner;

    ToggleListener(ToggleButton owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(com.badlogic.gdx.f.a.c_2 event) {
        // Only touch down events toggle; all events are reported as handled by returning true.
        if (event.toString().equals("touchDown")) {
            // Both radii and alphas are reset so whichever sprite is shown next starts the press
            // animation.
            owner.pressRadius = 50;
            owner.releaseRadius = 50;
            owner.onSprite.getColor().w = 0f;
            owner.offSprite.getColor().w = 0f;

            owner.setToggled(!owner.toggled);
        }
        return true;
    }

}
