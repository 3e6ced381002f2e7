package org.ralmevel.projects.gesturegame.assets;

import com.google.gson.reflect.TypeToken;

/**
 * To load Json array from disk.
 */
class IntegerArrayToken extends TypeToken<Integer[]> {
    /**
     * Captures Integer[] for Gson to read the neighbor map as boxed integers.
     */
    final AssetManagement management;

    IntegerArrayToken(AssetManagement management) {
        this.management = management;
    }
}
