/*
 * Runs on the libGDX thread. It turns a downloaded Android bitmap into a scene2d Image and
 * attaches it to the matching Player in the session manager's map.
 */
package org.ralmevel.projects.gesturegame.android;

import android.graphics.Bitmap;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.io.ByteArrayOutputStream;

import org.ralmevel.projects.gesturegame.gamemodel.Player;

class ProfilePictureUpdater implements Runnable {
    final PictureLoadingListener listener;
    final Bitmap bitmap;

    ProfilePictureUpdater(PictureLoadingListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        //save as byte array
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The bitmap is re-encoded as JPEG bytes because Pixmap decodes from encoded image data,
        // not from an Android Bitmap; JPEG keeps no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        byte[] bytes = stream.toByteArray();

        //create texture region from image
        Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
        TextureRegion textureRegion = new TextureRegion(
                new Texture(pixmap),
                0, 0,
                bitmap.getWidth(),
                bitmap.getHeight()
        );
        // The Texture has already taken the pixmap's pixels in its constructor, so the pixmap is
        // released here.
        pixmap.dispose();

        // The Player is found by the userId the picture was requested for. The put afterwards
        // stores the same object under its own id again.
        Player player = listener.request.owner.players.get(listener.request.userId);
        player.setProfilePicture(new Image(textureRegion));
        listener.request.owner.players.put(player.getIdFacebook(), player);
    }
}
