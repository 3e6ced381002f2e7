/*
 * Load parameter whose name becomes the name of the resulting SvgShape.
 */
package org.ralmevel.projects.gesturegame.assets.svg;

import com.badlogic.gdx.assets.AssetLoaderParameters;

public class SvgShapeParameter extends AssetLoaderParameters<SvgShape> {
    public String name;
}
