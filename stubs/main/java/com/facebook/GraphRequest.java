// Stand-in for the Facebook Android SDK class com.facebook.GraphRequest.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers from the local account in account.json (next to this class): "/me" or "/{id}" (the
 * profile), "/me/friends" (the friends' ids and names) and "/{id}/picture" with redirect=false
 * (the picture url).
 */
public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
            Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.callback = callback;
    }

    /** Like the SDK, the callback runs later on the main thread. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(answer()));
    }

    private GraphResponse answer() {
        AccessToken current = AccessToken.getCurrentAccessToken();
        // Only a token equal to the current one passes here; null or any other token gets code
        // 190, where the SDK leaves that to the server.
        if (accessToken == null || current == null || !accessToken.getToken().equals(current.getToken()))
            return error(190, "Invalid OAuth access token.");
        try {
            JSONObject account = readAccount();
            JSONObject me = account.getJSONObject("me");
            String[] path = graphPath.replaceAll("^/+|/+$", "").split("/+");
            JSONObject node = "me".equals(path[0]) ? me : findPerson(account, path[0]);
            if (node == null)
                return error(803, "(#803) Some of the aliases you requested do not exist: " + path[0]);
            String edge = path.length > 1 ? path[1] : "";
            if (edge.isEmpty())
                return ok(new JSONObject().put("id", node.getString("id"))
                        .putOpt("first_name", node.opt("first_name")).put("name", node.getString("name")));
            if (edge.equals("friends") && node == me) {
                JSONArray data = new JSONArray();
                JSONArray friends = account.getJSONArray("friends");
                for (int i = 0; i < friends.length(); i++) {
                    JSONObject friend = friends.getJSONObject(i);
                    data.put(new JSONObject().put("id", friend.getString("id")).put("name", friend.getString("name")));
                }
                return ok(new JSONObject().put("data", data));
            }
            // Only redirect=false is answered; with redirect on, the real edge returns the image,
            // which here falls to error 2500.
            if (edge.equals("picture") && !parameters.getBoolean("redirect", true))
                return ok(new JSONObject().put("data", new JSONObject().put("url", node.getString("picture"))));
            return error(2500, "Unknown path components: " + graphPath);
        } catch (JSONException | IOException e) {
            // A malformed or unreadable account.json throws instead of becoming a response error.
            throw new IllegalStateException("account.json of the Facebook stand-in is unreadable", e);
        }
    }

    private static JSONObject findPerson(JSONObject account, String id) throws JSONException {
        if (account.getJSONObject("me").getString("id").equals(id))
            return account.getJSONObject("me");
        JSONArray friends = account.getJSONArray("friends");
        for (int i = 0; i < friends.length(); i++)
            if (friends.getJSONObject(i).getString("id").equals(id))
                return friends.getJSONObject(i);
        return null;
    }

    private static JSONObject readAccount() throws IOException, JSONException {
        try (InputStream in = GraphRequest.class.getResourceAsStream("account.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private GraphResponse ok(JSONObject graphObject) {
        return new GraphResponse(graphObject, null);
    }

    private GraphResponse error(int code, String message) {
        return new GraphResponse(null, new FacebookRequestError(code, message));
    }
}
