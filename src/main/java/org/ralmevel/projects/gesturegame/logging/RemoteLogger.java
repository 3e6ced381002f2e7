/*
 * Sends game telemetry (level results, settings, device info, gesture logs and survey answers) to
 * the game server as JSON POSTs and keeps unsent entries in a LogDatabase so they can be sent
 * again. Every send goes through postJson, which queues the request asynchronously. For entries
 * whose "web" field is gesture, settings, survey or level, a network failure stores the JSON under
 * its id; a reply with a result field deletes that id, and a reply without one stores it. The
 * constructor resends everything in the store. getInstance logs an error and returns null until
 * init has run.
 */
package org.ralmevel.projects.gesturegame.logging;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Map;

import org.ralmevel.projects.gesturegame.gamemodel.LevelRecord;
import org.ralmevel.projects.gesturegame.logging.database.LogDatabase;
import org.ralmevel.projects.gesturegame.logging.logobjects.DeviceInfoLog;
import org.ralmevel.projects.gesturegame.logging.logobjects.GestureLog;
import org.ralmevel.projects.gesturegame.logging.logobjects.LevelLog;
import org.ralmevel.projects.gesturegame.logging.logobjects.SettingsLog;
import org.ralmevel.projects.gesturegame.logging.logobjects.SurveyAnswersLog;
import org.ralmevel.projects.gesturegame.audio.VolumeSettings;

public class RemoteLogger {
    static final String logTag = RemoteLogger.class.getSimpleName();
    private static RemoteLogger instance = null;

    private final LogDatabase logStore;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Stamped into level, survey and gesture logs; settings logs use the id passed to
     * sendSettingsLog instead.
     */
    final String androidId;

    private RemoteLogger(LogDatabase db, String androidId) {

        this.logStore = db;
        this.androidId = androidId;
        sendPendingLogs();
    }

    public static RemoteLogger getInstance() {
        final RemoteLogger result;

        if (instance != null) {
            result = instance;
        } else {
            Gdx.app.error(logTag, "ERROR #004: Init before using");
            result = null;
        }

        return result;
    }

    /**
     * Posts one answer; called on its own thread by sendSurveyAnswers.
     */
    private void sendSurveyAnswer(int questionId, SurveyAnswers answer, int levelId, int apkVersion) {
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);

        SurveyAnswersLog data = new SurveyAnswersLog(androidId, questionId, answer, levelId, apkVersion);
        String jsonString = json.toJson(data);

        postJson(jsonString);

    }

    private void postJson(final String json) {

        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        final Request request = new Request.Builder()
                .url("http://projects.example/gesturegame/")
                .post(body)
                .build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Unknown-host errors are not logged but still go on to the retry step below.
                if (!(e instanceof UnknownHostException)) {
                    Gdx.app.error(logTag, "ERROR #001: " + e.toString());
                }

                // Parses the outgoing JSON again to read its web field; only the four listed kinds
                // are kept for resending.
                final JsonValue parse = new JsonReader().parse(json);
                final String web = parse.getString("web");

                if (web.equals("gesture") || web.equals("settings") || web.equals("survey") || web.equals("level")) {
                    retryLog(json);
                }

            }

            @Override
            public void onResponse(Response response) {
                try {


                    // A non-success status becomes an exception and is only logged, so that log is
                    // neither stored nor deleted.
                    if (!response.isSuccessful())
                        throw new IOException("Unexpected code " + response);

                    final String responseText = response.body().string();

                    handleResponse(responseText, json);

                } catch (Exception e) {
                    Gdx.app.error(logTag, "Error #003 " + e.getMessage());
                }
            }
        });
    }

    /**
     * The reply, not the sent JSON, supplies web and id: a reply
     * {"web":"level","id":"abc","result":1} deletes abc from the store, while
     * {"web":"level","id":"abc"} stores the sent JSON under abc.
     */
    private void handleResponse(final String response, final String orgJson) {
        final JsonReader jsonParser = new JsonReader();
        final JsonValue parse = jsonParser.parse(response);


        final String web = parse.getString("web");



        if (web.equals("gesture") || web.equals("settings") || web.equals("survey") || web.equals("level")) {


            try {

                if (parse.has("result")) {
                    String id = parse.getString("id");
                    logStore.delete(id);
                } else {
                    logStore.insert(parse.get("id").asString(), orgJson);
                }


            } catch (Exception e) {
                Gdx.app.error(logTag, "Error #002: " + e.toString());
            }
        }
    }

    public static void init(LogDatabase db, String androidId) {
        // Replaces any earlier instance; its constructor posts every pending log at once.
        instance = new RemoteLogger(db, androidId);
    }

    // stores a log that could not be sent so it is resent later
    final void retryLog(final String json) {


        // Also reached from postJson failures on an OkHttp thread.
        final JsonReader jsonParser = new JsonReader();
        final JsonValue parse = jsonParser.parse(json);
        final String web = parse.getString("web");

        if (web.equals("gesture") || web.equals("settings") || web.equals("survey") || web.equals("level")) {
            final String id = parse.get("id").asString();
            logStore.insert(id, json);

        }


    }

    private void sendPendingLogs() {
        // Each stored entry is posted again and stays stored until a reply with a result field
        // deletes it.
        for (final String post : logStore.readAll()) {
            postJson(post);
        }
    }

    public void sendLevelLog(int levelId, LevelRecord levelRecord, int apkVersion) {
        LevelLog data =
                new LevelLog(levelRecord.getStars(), levelRecord.getScore(), levelRecord.getMaxCombo(), levelId, apkVersion, androidId);
        Json json = new Json();
        // OutputType.json makes libGDX write standard JSON with quoted keys and strings.
        json.setOutputType(JsonWriter.OutputType.json);

        String jsonString = json.toJson(data);

        postJson(jsonString);
    }

    public void sendSettingsLog(VolumeSettings soundSettings, boolean vibration, int apkVersion, String androidId) {
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);

        SettingsLog data = new SettingsLog(apkVersion, androidId, soundSettings, vibration);
        String jsonString = json.toJson(data);

        postJson(jsonString);
    }

    public void sendDeviceInfo(DeviceInfoLog data) {
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        String jsonString = json.toJson(data);

        postJson(jsonString);
    }

    public void sendGestureLog(final GestureLog log) {
        // Each log is serialised and posted on a new thread named with its id; setAndroidId
        // changes the passed log object on that thread.
        new Thread("sendGestureThread" + log.getId()) {
            @Override
            public void run() {
                log.setAndroidId(androidId);

                final Json json = new Json();
                json.setOutputType(JsonWriter.OutputType.json);
                final String jsonString = json.toJson(log);

                postJson(jsonString);
            }
        }.start();
    }

    public void sendSurveyAnswers(SurveyResponses surveyResponses, int levelId, int apkVersion) {
        // Starts one thread per answer, so answers are posted independently and in no fixed order.
        for (Map.Entry<Integer, SurveyAnswers> answers : surveyResponses.getAnswers().entrySet()) {
            final int questionId = answers.getKey();
            final SurveyAnswers answer = answers.getValue();
            new Thread("sendSurveyAnswerThread") {
                @Override
                public void run() {
                    sendSurveyAnswer(questionId, answer, levelId, apkVersion);
                }
            }.start();
        }
    }
}
