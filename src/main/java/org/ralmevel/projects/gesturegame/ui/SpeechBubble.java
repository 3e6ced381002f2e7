package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.b.b_2;
import com.badlogic.gdx.f.a.b.c_2;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b.q;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

/**
 * Speech bubble with an underlay, an icon, and optional header and body text.
 */
public class SpeechBubble extends q {
    private static final String TAG = SpeechBubble.class.getSimpleName();
    private final q contentTable;
    private final c_2 layout;
    private TextActor headerLabel;
    private TextActor bodyLabel = null;

    private String headerText = "";
    private String bodyText = "";
    private final float textSize;

    public String getHeaderText() {
        return headerText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public SpeechBubble(float uiScale, String body, String header, d icon, Runnable clickFx, boolean vertical) {
        e(uiScale);

        d underlay = null;
        if (vertical)
            underlay = AssetManagement.getInstance().getImage("interface/sd__text_underlay_right.png");
        else
            underlay = AssetManagement.getInstance().getImage("interface/sd__text_underlay.png");

        // Width follows the underlay aspect ratio at the given height.
        d(underlay.m() / underlay.n() * this.n());
        b(new b_2(underlay).i(m()).j(n()));
        // Text is one third of the bubble height.
        this.textSize = this.n() / 3f;


        headerLabel = new TextActor(header, this.textSize, false, 8);
        headerLabel.i(
                this.textSize * headerLabel.m() / headerLabel.n())
                .j(this.textSize).k(m() * 0.02f);
        headerLabel.a_(true);
        this.contentTable = new q();

        contentTable.a_(true);
        contentTable.b(new b_2(icon).i(this.n() * 0.65f * icon.m() / icon.n()).j(this.n() * 0.65f));

        contentTable.d(contentTable.m() / 2, contentTable.n() / 2);

        // An empty body creates no label, and setBodyText then ignores all later calls.
        if (body.length() != 0) {
            bodyLabel = new TextActor(body, this.textSize, false);
            bodyLabel.i(bodyLabel.m()).j(bodyLabel.n());
            bodyLabel.d(bodyLabel.m() / 2, bodyLabel.n() / 2);
            bodyLabel.a_(true);
            contentTable.b(bodyLabel);
        }

        if (!vertical) {
            layout = new c_2();
            layout.b(contentTable);
            layout.b(headerLabel);
            layout.k(m() * 0.02f);
            layout.j(n() * 0.2f);
            layout.i(0);
            d(layout);

        } else {
            layout = new c_2();
            b_2 wrap = new b_2<>(contentTable);
            wrap.e(true);
            wrap.c(16).m(m() * 0.02f);
            layout.b(wrap);
            d(layout);
        }
        a(com.badlogic.gdx.f.a.l.enabled);
        if (clickFx != null)
            a(new BubbleClickListener(this, clickFx));

        // Repeats forever, scaling the content between 1.02/0.98 and 0.98/1.02 every half second.
        contentTable.a(a_2.a(-1,
                a_2.a(
                        a_2.c(1.02f, 0.98f, 0.5f, com.badlogic.gdx.math.d.i),

                        a_2.c(0.98f, 1.02f, 0.5f, com.badlogic.gdx.math.d.i)
                )
        ));


    }

    public void setHeaderText(String text) {
        if (headerLabel != null) {
            this.headerText = text;

            headerLabel = new TextActor(text, this.textSize, false, 8);
            ((com.badlogic.gdx.f.a.b_2) layout.B().a(layout.B().b - 1)).a();
            layout.b(headerLabel);
        }
    }

    public void setBodyText(String text) {
        if (bodyLabel != null) {
            this.bodyText = text;

            bodyLabel = new TextActor(text, this.textSize, false);
            ((com.badlogic.gdx.f.a.b_2) contentTable.B().a(contentTable.B().b - 1)).a();
            contentTable.b(bodyLabel);
        }
    }
}
