/*
 * Gson type token that keeps the generic HashMap<Integer, SurveyQuestion> type so question files
 * deserialize into typed entries.
 */
package org.ralmevel.projects.gesturegame.assets;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import org.ralmevel.projects.gesturegame.logging.SurveyQuestion;

class SurveyQuestionMapToken extends TypeToken<HashMap<Integer, SurveyQuestion>> {
    final AssetManagement management;

    SurveyQuestionMapToken(AssetManagement management) {
        this.management = management;
    }
}
