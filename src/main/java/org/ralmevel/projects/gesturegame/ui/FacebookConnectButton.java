package org.ralmevel.projects.gesturegame.ui;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

/**
 * Pulsing Facebook image above two text lines, sized to the given square.
 */
class FacebookConnectButton extends com.badlogic.gdx.f.a.b.r {

    private static final String tag = HighscoreRow.class.getSimpleName();

    public FacebookConnectButton(float heightWidth) {

        // this needs to receive clicks
        a(com.badlogic.gdx.f.a.l.enabled);
        // square dimensions sizes
        e(heightWidth);
        d(heightWidth);
        // facebook image. coordinates will be 0,0, so no need to set any
        com.badlogic.gdx.f.a.b.d frameImage = AssetManagement.getInstance().getImage("facebookCache/sd_facebook.png");
        // make the image 70% of the button size
        frameImage.d(n() * 0.7f);
        frameImage.e(n() * 0.7f);
        // put into container to set size
        com.badlogic.gdx.f.a.b.b_2 imageContainer = new com.badlogic.gdx.f.a.b.b_2<>(frameImage)
                .j(n() * 0.7f * 0.85f)
                .i(n() * 0.7f * 0.85f);
        // border around the image, pulsing in scale forever
        com.badlogic.gdx.f.a.b.q itemBorder = new com.badlogic.gdx.f.a.b.q();
        itemBorder.e(false);
        itemBorder.b(AssetManagement.getInstance().getImage("interface/sd__highscore_itemborder.png"));
        itemBorder.b(imageContainer);
        itemBorder.E();
        itemBorder.a_(true);
        // A centred origin makes the pulse scale around the middle.
        itemBorder.d(itemBorder.m() / 2f, itemBorder.n() / 2f);
        itemBorder.a(
                com.badlogic.gdx.f.a.a.a_2.a(-1,
                        com.badlogic.gdx.f.a.a.a_2.a(
                                com.badlogic.gdx.f.a.a.a_2.c(1, 0.95f, 0.3f, com.badlogic.gdx.math.d.o),
                                com.badlogic.gdx.f.a.a.a_2.c(0.95f, 1, 0.3f, com.badlogic.gdx.math.d.o)
                        )
                )
        );
        d(itemBorder).b(n() * 0.7f).a(0.7f * n());
        // next row
        N();
        // label rows below the image
        d(new TextActor("Connect to", n() * 0.2f, true));
        N();
        d(new TextActor("Facebook", n() * 0.2f, true));
        N();
    }
}
