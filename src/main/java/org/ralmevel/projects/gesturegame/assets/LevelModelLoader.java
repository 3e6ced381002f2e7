/*
 * Extends the stock G3D model loader: after the parent parses a model, each texture reference is
 * pointed at a quality-suffixed file beside the model if one exists, and is otherwise left as
 * parsed. The quality is one static value shared by every instance, so setLevel must run before
 * the load it should affect.
 */
package org.ralmevel.projects.gesturegame.assets;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.model.data.ModelData;
import com.badlogic.gdx.graphics.g3d.model.data.ModelMaterial;
import com.badlogic.gdx.graphics.g3d.model.data.ModelTexture;
import com.badlogic.gdx.utils.BaseJsonReader;

/**
 * Loads ".g3db" models in the texture quality set by setLevel before each load: a texture
 * "name.ext" is replaced by its variant "name_T<level>.ext" where the model's folder holds one.
 */
class LevelModelLoader extends G3dModelLoader {
    /**
     * Static, so a setLevel call changes the suffix for every loader and every later load until it
     * is called again.
     */
    private static int level = 1;

    LevelModelLoader(BaseJsonReader reader, FileHandleResolver resolver) {
        super(reader, resolver);
    }

    static void setLevel(int level) {
        LevelModelLoader.level = level;
    }

    @Override
    public ModelData loadModelData(FileHandle fileHandle, ModelParameters parameters) {
        ModelData data = super.loadModelData(fileHandle, parameters);
        for (ModelMaterial material : data.materials) {
            if (material.textures == null) {
                continue;
            }
            for (ModelTexture texture : material.textures) {
                int dot = texture.fileName.lastIndexOf('.');
                if (dot < 0) {
                    continue;
                }
                // The suffix goes before the last dot. At level 2, "bark.png" becomes
                // "bark_T2.png" and "a.b.png" becomes "a.b_T2.png"; names without a dot were
                // skipped above.
                String variant = texture.fileName.substring(0, dot) + "_T" + level + texture.fileName.substring(dot);
                // sibling resolves against the model file's folder, so a missing variant leaves
                // the original name in place.
                if (fileHandle.sibling(variant).exists()) {
                    texture.fileName = variant;
                }
            }
        }
        return data;
    }
}
