package org.ralmevel.projects.gesturegame.assets.svg;

import com.badlogic.gdx.assets.AssetLoaderParameters;

/**
 * Mandatory definition for receiving parameters.
 */
public class TileLoaderParameter extends AssetLoaderParameters<TilePaths> {}
