/*
 * Graph callback that turns the friends response into Player entries in the session manager's
 * shared map. A request error is only logged, and so is any exception while parsing. In either
 * case the listeners are not notified.
 */
package org.ralmevel.projects.gesturegame.android;

import com.badlogic.gdx.Gdx;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.ralmevel.projects.gesturegame.gamemodel.Player;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds each friend from the Graph response to the player map and requests their picture, then
 * tells the login listeners.
 */
class FriendsCallback implements GraphRequest.Callback {
    final FacebookSessionManager owner;

    FriendsCallback(FacebookSessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(GraphResponse graphResponse) {
        FacebookRequestError fbError = graphResponse.getError();

        if (fbError == null) {
            try {
                JSONObject graphObject = graphResponse.getJSONObject();
                JSONArray playersArray = graphObject.getJSONArray("data");
                for (int i = 0; i < playersArray.length(); i++) {
                    JSONObject item = playersArray.getJSONObject(i);
                    long id = item.getLong("id");
                    String name = item.getString("name");
                    // Only the first space-separated word of the name is kept; e.g. a name "A B C"
                    // becomes "A". An existing entry with the same id is replaced.
                    Player player = new Player(id, name.split(" ")[0], false);
                    owner.players.put(id, player);
                    owner.loadProfilePicture(player.getIdFacebook());
                }
                // Listeners are notified once, after the whole list is in and before any picture
                // has arrived, so they may see friends who have no image yet.
                owner.notifyListeners();
            } catch (Exception e) {
                // An exception part-way through leaves the friends added so far in the map.
                Gdx.app.error(FacebookSessionManager.TAG, "Error #001: " + e.toString());
            }
        } else {
            Gdx.app.error(FacebookSessionManager.TAG, "Error #002: " + graphResponse.getError().toString());
        }
    }
}
