/*
 * Second step of fetching a profile picture. It reads the picture URL from the Graph response and
 * asks the shared ImageLoader to download it. The callback travels through PictureLoadingListener
 * to ProfilePictureUpdater, carrying the owner and userId with it. Graph errors and JSON errors
 * are logged, and the player gets no picture.
 */
package org.ralmevel.projects.gesturegame.android;

import com.badlogic.gdx.Gdx;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

class PictureRequestCallback implements GraphRequest.Callback {
    final FacebookSessionManager owner;
    final Long userId;

    PictureRequestCallback(FacebookSessionManager owner, Long userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onCompleted(GraphResponse graphResponse) {
        FacebookRequestError fbError = graphResponse.getError();
        if (fbError == null) {
            String url = null;
            try {
                JSONObject graphObject = graphResponse.getJSONObject();
                graphObject = graphObject.getJSONObject("data");
                // The response looks like {"data": {"url": ...}} because loadProfilePicture sets
                // redirect=false; a missing key throws JSONException.
                url = (String) graphObject.get("url");
                ImageLoader.getInstance().loadImage(url, new PictureLoadingListener(this));
            } catch (JSONException e) {
                Gdx.app.error(FacebookSessionManager.TAG, "Error #006: " + e.toString() + " / / " + graphResponse.toString());
                e.printStackTrace();
            }
        } else {
            Gdx.app.error(FacebookSessionManager.TAG, "Error #005: " + graphResponse.getError().toString());
        }
    }
}
