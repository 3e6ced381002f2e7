/*
 * Image-loader listener for profile pictures. On a successful load it posts a
 * ProfilePictureUpdater to the libGDX thread, where textures can be created; other events keep
 * SimpleImageLoadingListener's empty handlers.
 */
package org.ralmevel.projects.gesturegame.android;

import android.graphics.Bitmap;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PictureLoadingListener extends SimpleImageLoadingListener {
    final PictureRequestCallback request;

    PictureLoadingListener(PictureRequestCallback request) {
        this.request = request;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
        Gdx.app.postRunnable(new ProfilePictureUpdater(this, loadedImage));
    }
}
