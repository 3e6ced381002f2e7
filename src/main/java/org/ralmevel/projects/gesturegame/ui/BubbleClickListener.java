/*
 * Click listener that passes its action to Gdx.app.postRunnable. The action therefore runs on the
 * application's render thread before the next frame, not inside the click callback.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BubbleClickListener extends ClickListener {
    final SpeechBubble bubble;
    final Runnable action;

    BubbleClickListener(SpeechBubble bubble, Runnable action) {
        super();
        this.bubble = bubble;
        this.action = action;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        Gdx.app.postRunnable(action);
    }
}
