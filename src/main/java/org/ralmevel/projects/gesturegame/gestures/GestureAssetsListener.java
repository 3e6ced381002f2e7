/*
 * Callback interface whose one method passes an SvgShape template to the implementer.
 */
package org.ralmevel.projects.gesturegame.gestures;

import org.ralmevel.projects.gesturegame.assets.svg.SvgShape;

public interface GestureAssetsListener {

    void onAssetsLoaded(SvgShape template);
}
