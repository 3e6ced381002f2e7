/*
 * Loading states returned by AssetManagement.getStatus while polling.
 */
package org.ralmevel.projects.gesturegame.assets;

public enum LoadStatus {
    LOAD,
    FINISHED
}
