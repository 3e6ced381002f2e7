/*
 * Gson type token that keeps the generic Collection<GestureTemplate> type so templates.json
 * deserializes into typed template objects.
 */
package org.ralmevel.projects.gesturegame.assets;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

import org.ralmevel.projects.gesturegame.gestures.GestureTemplate;

class GestureTemplateListToken extends TypeToken<Collection<GestureTemplate>> {
    final AssetManagement management;

    GestureTemplateListToken(AssetManagement management) {
        this.management = management;
    }
}
