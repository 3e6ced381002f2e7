// Stands in for the eye that reads rendered text: a Robolectric shadow of libGDX's GlyphLayout that
// hands each laid-out text to HostGL, which ties it to the frame-buffer texture it is drawn into.
package org.ralmevel.projects.gesturegame.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(GlyphLayout.class)
public class TextCapture {
    @RealObject
    private GlyphLayout layout;

    @Implementation
    protected void setText(BitmapFont font, CharSequence str, int start, int end, Color color, float targetWidth,
                           int halign, boolean wrap, String truncate) {
        // Keeps only the latest text; an earlier one not yet tied to a texture is lost.
        HostGL.pendingText = str.subSequence(start, end).toString();
        reflector(Original.class, layout).setText(font, str, start, end, color, targetWidth, halign, wrap, truncate);
    }

    @ForType(GlyphLayout.class)
    interface Original {
        @Direct
        void setText(BitmapFont font, CharSequence str, int start, int end, Color color, float targetWidth,
                     int halign, boolean wrap, String truncate);
    }
}
