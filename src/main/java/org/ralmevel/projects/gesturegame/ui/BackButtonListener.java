package org.ralmevel.projects.gesturegame.ui;

// swaps to the hover image on enter and back on exit
class BackButtonListener extends com.badlogic.gdx.f.a.h {

    final BackButton
            owner;

    BackButtonListener(BackButton owner) {

        this.owner = owner;
    }

    @Override
    public void a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, com.badlogic.gdx.f.a.b_2 fromActor) {

        super.a(event, x, y, pointer, fromActor);
        // The normal image is removed before the hover image is added, so only one of the two is
        // ever a child.
        owner.c(owner.backImage);
        owner.b(owner.hoverImage);
    }

    @Override
    public void b(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, com.badlogic.gdx.f.a.b_2 toActor) {

        super.b(event, x, y, pointer, toActor);
        // This reverses the enter swap. If exit fires without a matching enter, the hover image is
        // not a child and only the normal image is added back.
        owner.c(owner.hoverImage);
        owner.b(owner.backImage);
    }
}
