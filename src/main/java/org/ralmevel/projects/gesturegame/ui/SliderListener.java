package org.ralmevel.projects.gesturegame.ui;

class SliderListener implements com.badlogic.gdx.f.a.d {

    final Slider owner;

    SliderListener(Slider owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(com.badlogic.gdx.f.a.c_2 event) {
        // Hover holds only while the latest event is a touch down or drag; any other event clears
        // it.
        owner.hovered = event.toString().equals("touchDown") || event.toString().equals("touchDragged");
        return true;
    }
}
