package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.f.a.b.b_2;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b.q;
import com.badlogic.gdx.f.a.b.r;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.gamemodel.Player;
import org.ralmevel.projects.gesturegame.gamemodel.ScoreObject;
import org.ralmevel.projects.gesturegame.logging.HighScoreManager;

/**
 * Table row showing rank, optional profile picture, name and score.
 */
class HighscoreRow extends r {
    private static final String TAG = HighscoreRow.class.getSimpleName();

    public HighscoreRow(float targetWidth, int index, ScoreObject so) {

        a(com.badlogic.gdx.f.a.l.enabled);
        e(targetWidth);
        d(targetWidth);
        // Without a known player the row shows the raw id and no picture.
        Player p = HighScoreManager.getInstance().getPlayer(so.getIdFacebook());
        TextActor name = (p != null) ? new TextActor(p.getFistName(),this.n()*0.2f, true, 8) :
                new TextActor(String.valueOf(so.getIdFacebook()),this.n()*0.2f, true, 8);

        TextActor score = new TextActor(String.valueOf(so.getScore()),this.n()*0.2f, true, 8);

        // Size units are relative to the row height: the rank uses 0.4, the name and score 0.2.
        this.d(new TextActor(String.valueOf(index),this.n()*0.4f, true, 8)).a();
        if (p != null) {
            d picture = p.getProfilePicture();
            picture.d(this.n()*0.7f);
            picture.e(this.n()*0.7f);
            // Face is shrunk to 85% of its frame so the border image shows around it.
            b_2 wrappedFace = new b_2(picture).j(n() * 0.7f * 0.85f).i(n() * .7f * 0.85f);
            q narrow = new q();
                    narrow.e(false);
            narrow.b(AssetManagement.getInstance().getImage("interface/sd__highscore_itemborder.png"));
            narrow.b(wrappedFace);
            narrow.E();
            this.d(narrow).b(this.n() *0.7f).a(this.n()*0.7f);
        }

        this.N();
        this.M();
        this.d(name);
        this.N();
        this.M();
        this.d(score);
        this.N();


    }


}
