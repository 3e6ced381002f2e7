/*
 * Keeps friends' high scores per level in memory and talks to the game server over HTTP, posting
 * the current player's score and fetching friends' scores as JSON. init must run before
 * getInstance, and each init call replaces the previous instance. OkHttp queues both requests
 * asynchronously, so replies are handled on a background thread. Fetched scores go into the
 * concurrent per-level map, and an optional callback is handed to the libGDX render thread. Player
 * lookups use the Facebook services when logged in and the local PlayerDirectory otherwise.
 */
package org.ralmevel.projects.gesturegame.logging;

import com.badlogic.gdx.Gdx;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import org.ralmevel.projects.gesturegame.gamemodel.Player;
import org.ralmevel.projects.gesturegame.gamemodel.ScoreObject;

public class HighScoreManager {
    static final String logTag = HighScoreManager.class.getSimpleName();
    private final OkHttpClient client = new OkHttpClient();
    private final IFacebookServices facebookServices;
    // level -> scores
    final ConcurrentHashMap<Integer, ArrayList<ScoreObject>> scoresByLevel = new ConcurrentHashMap<>();
    private static HighScoreManager instance;

    private HighScoreManager(IFacebookServices facebookServices) {
        // A null services object is logged and then stored as is.
        if (facebookServices == null) {
            Gdx.app.error(logTag, "Error #001, message: IFacebookServices is null");
        }

        this.facebookServices = facebookServices;
    }

    public static HighScoreManager getInstance() {
        if (instance == null) {
            Gdx.app.error(logTag, "Error getM_Instance #001, message: Init before using");
            throw new NullPointerException("HighScoreManager not Init");
        }

        return instance;

    }

    public static void init(IFacebookServices facebookServices) {
        instance = new HighScoreManager(facebookServices);
    }

    /**
     * Sorts the cached list in place by ScoreObject's natural order on every call and returns that
     * same list, not a copy; an unfetched level gives a new empty list that is not cached.
     */
    public ArrayList<ScoreObject> getScores(int level) {
        final ArrayList<ScoreObject> scores;

        if (scoresByLevel.containsKey(level)) {
            scores = scoresByLevel.get(level);
            Collections.sort(scores);
        } else {
            scores = new ArrayList<>();
        }

        return scores;
    }

    public Player getPlayer(Long id) {
        final Player result;

        // When not logged in, ids resolve against the fixed local directory, which turns unknown
        // ids into an ERROR placeholder.
        if (!getFacebookServices().isLoggedIn()) {
            result = PlayerDirectory.getInstance().getPlayer(id);
        } else {
            result = facebookServices.getPlayer(id);
        }

        return result;
    }

    public void pushScore(int level, int points) {
        final Player currentPlayer = facebookServices.getCurrentPlayer();

        // Without a current player nothing is sent; otherwise the score goes out keyed by the
        // player's Facebook id.
        if (currentPlayer != null) {
            final ScoreObject score = new ScoreObject(currentPlayer.getIdFacebook(), level, points);
            Gson gson = new Gson();
            String json = gson.toJson(score);

            RequestBody body;
            Request request;

            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            request = new Request.Builder()
                    .url("http://projects.example/gesturegame/")
                    .post(body)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // Failures and unsuccessful replies are only logged; the score is neither
                    // retried nor kept locally.
                    Gdx.app.error(logTag, "Error pushScore #001, message:" + e.toString());

                }

                @Override
                public void onResponse(Response response) {
                    if (!response.isSuccessful()) {
                        Gdx.app.error(logTag, "Error pushScore #002");
                    }
                }
            });

        }
    }

    @SuppressWarnings("ConstantConditions")
    public void fetchFriendsScores(final int level, final Runnable postAction) {
        if (!scoresByLevel.containsKey(level)) {

            final JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("web", "pullScores");
            jsonObject.addProperty("level", level);

            final JsonArray jsonArray = new JsonArray();
            try {

                // A null friends map throws NullPointerException here; the catch below logs it and
                // no request is sent.
                for (final Long id : facebookServices.getFriends().keySet()) {
                    final JsonObject friend = new JsonObject();
                    friend.addProperty("id", id);
                    jsonArray.add(friend);
                }

                jsonObject.add("friendsIds", jsonArray);


                final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                final Request request = new Request.Builder()
                        .url("http://projects.example/gesturegame/")
                        .post(body)
                        .build();


                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        Gdx.app.error(logTag, e.toString());
                    }

                    @Override
                    public void onResponse(Response response) {
                        // An unsuccessful status is only logged; the body is still parsed, and a
                        // body without the expected fields ends in the catch below.
                        if (!response.isSuccessful()) {
                            Gdx.app.error(logTag, "Error hashScoresOfFriends #001");
                        }

                        try {

                            final ArrayList<ScoreObject> scoresOfLevel = new ArrayList<>();
                            final String json = response.body().string();

                            // The reply is expected to hold an integer level and a result array of
                            // objects with facebookid and score; the list is stored under the
                            // level the server returns, not the requested one.
                            final JsonObject jsonElement = JsonParser.parseString(json).getAsJsonObject();
                            final int resLevel = jsonElement.get("level").getAsInt();
                            final JsonArray resArray = jsonElement.getAsJsonArray("result");

                            for (JsonElement aResArray : resArray) {
                                final JsonObject friendElem = aResArray.getAsJsonObject();
                                final long facebookId = friendElem.get("facebookid").getAsLong();
                                final int score = friendElem.get("score").getAsInt();
                                final ScoreObject object = new ScoreObject(facebookId, resLevel, score);
                                scoresOfLevel.add(object);
                            }

                            scoresByLevel.put(resLevel, scoresOfLevel);

                            if (postAction != null) {
                                // postRunnable runs the action on the libGDX render thread, after
                                // the scores are stored.
                                Gdx.app.postRunnable(postAction);
                            }

                        } catch (Exception e) {
                            Gdx.app.error(logTag, "Error hashScoresOfFriends #002, message:" + e.toString());
                        }
                    }
                });
            } catch (NullPointerException e) {
                Gdx.app.error(logTag, "Error hashScoresOfFriends #003");
            }
        }
    }

    public IFacebookServices getFacebookServices() {
        return facebookServices;
    }
}
