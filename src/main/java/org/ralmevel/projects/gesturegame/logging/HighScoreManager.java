package org.ralmevel.projects.gesturegame.logging;

import com.google.a.aa;
import com.google.a.t;
import com.google.a.v;
import com.google.a.y;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.ralmevel.projects.gesturegame.gamemodel.Player;
import org.ralmevel.projects.gesturegame.gamemodel.ScoreObject;

public class HighScoreManager {
    static final String logTag = HighScoreManager.class.getSimpleName();
    private final OkHttpClient client = new OkHttpClient();
    private final IFacebookServices facebookServices;
    // level -> scores
    final HashMap<Integer, ArrayList<ScoreObject>> scoresByLevel = new HashMap<>();
    private static HighScoreManager instance;

    private HighScoreManager(IFacebookServices facebookServices) {
        if (facebookServices == null) {
            com.badlogic.gdx.h.a.b(logTag, "Error #001, message: IFacebookServices is null");
        }

        this.facebookServices = facebookServices;
    }

    public static HighScoreManager getInstance() {
        if (instance == null) {
            com.badlogic.gdx.h.a.b(logTag, "Error getM_Instance #001, message: Init before using");
            throw new NullPointerException("HighScoreManager not Init");
        }

        return instance;

    }

    public static void init(IFacebookServices facebookServices) {
        instance = new HighScoreManager(facebookServices);
    }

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

        if (!getFacebookServices().isLoggedIn()) {
            result = PlayerDirectory.getInstance().getPlayer(id);
        } else {
            result = facebookServices.getPlayer(id);
        }

        return result;
    }

    public void pushScore(int level, int points) {
        final Player currentPlayer = facebookServices.getCurrentPlayer();

        if (currentPlayer != null) {
            final ScoreObject score = new ScoreObject(currentPlayer.getIdFacebook(), level, points);
            com.google.a.j gson = new com.google.a.j();
            String json = gson.a(score);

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
                    com.badlogic.gdx.h.a.b(logTag, "Error pushScore #001, message:" + e.toString());

                }

                @Override
                public void onResponse(Response response) {
                    if (!response.isSuccessful()) {
                        com.badlogic.gdx.h.a.b(logTag, "Error pushScore #002");
                    }
                }
            });

        }
    }

    @SuppressWarnings("ConstantConditions")
    public void fetchFriendsScores(final int level, final Runnable postAction) {
        if (!scoresByLevel.containsKey(level)) {

            final y jsonObject = new y();
            jsonObject.a("web", "pullScores");
            jsonObject.a("level", level);

            final t jsonArray = new t();
            try {

                for (final Long id : facebookServices.getFriends().keySet()) {
                    final y friend = new y();
                    friend.a("id", id);
                    jsonArray.a(friend);
                }

                jsonObject.a("friendsIds", jsonArray);


                final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                final Request request = new Request.Builder()
                        .url("http://projects.example/gesturegame/")
                        .post(body)
                        .build();


                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        com.badlogic.gdx.h.a.b(logTag, e.toString());
                    }

                    @Override
                    public void onResponse(Response response) {
                        if (!response.isSuccessful()) {
                            com.badlogic.gdx.h.a.b(logTag, "Error hashScoresOfFriends #001");
                        }

                        try {

                            final ArrayList<ScoreObject> scoresOfLevel = new ArrayList<>();
                            final String json = response.body().string();

                            aa parser = new aa();

                            final y jsonElement = parser.a(json).k();
                            final int resLevel = jsonElement.a("level").e();
                            final t resArray = jsonElement.b("result");

                            for (v aResArray : resArray) {
                                final y friendElem = aResArray.k();
                                final long facebookId = friendElem.a("facebookid").d();
                                final int score = friendElem.a("score").e();
                                final ScoreObject object = new ScoreObject(facebookId, resLevel, score);
                                scoresOfLevel.add(object);
                            }

                            scoresByLevel.put(resLevel, scoresOfLevel);

                            if (postAction != null) {
                                com.badlogic.gdx.h.a.a(postAction);
                            }

                        } catch (Exception e) {
                            com.badlogic.gdx.h.a.b(logTag, "Error hashScoresOfFriends #002, message:" + e.toString());
                        }
                    }
                });
            } catch (NullPointerException e) {
                com.badlogic.gdx.h.a.b(logTag, "Error hashScoresOfFriends #003");
            }
        }
    }

    public IFacebookServices getFacebookServices() {
        return facebookServices;
    }
}
