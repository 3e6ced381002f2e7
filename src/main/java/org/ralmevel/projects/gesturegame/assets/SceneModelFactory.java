/*
 * Builds a GameSession from a loaded 3D scene by reading named nodes out of the ModelInstance: a
 * character placeholder, a camera and its target, skylight, omni and sunlight nodes.
 * createGameModel is the public entry point; it checks its arguments, then calls private helpers
 * that each look nodes up by id and turn their transforms into session values. Most helpers fall
 * back to a default when a node is absent, but camera creation does not. The music is passed
 * through unchanged.
 */
package org.ralmevel.projects.gesturegame.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import org.ralmevel.projects.gesturegame.gamemodel.GameSession;
import org.ralmevel.projects.gesturegame.ui.GridMover;

class SceneModelFactory {
    /**
     * Returns null when either node is absent, because getNode then yields null and reading its
     * translation throws; the light is white and points from the sunlight node towards its target.
     */
    private static DirectionalLight createSunlight(ModelInstance modelInstance) {
        DirectionalLight sunlight = new DirectionalLight();
        try {
            Node sunlightNode = modelInstance.getNode("Sunlight");
            Node targetNode = modelInstance.getNode("Sunlight.Target");
            Vector3 position = sunlightNode.translation;
            sunlight.set(1.0f, 1.0f, 1.0f, targetNode.translation.sub(position).nor());
        } catch (Exception e) {
            sunlight = null;
        }
        return sunlight;
    }

    /**
     * Both arguments are checked before anything else, so a null ModelInstance or Music fails with
     * a NullPointerException naming this class and no session is built.
     */
    public static GameSession createGameModel(int id, ModelInstance modelInstance, Music music) {
        if(modelInstance == null) {
            throw new NullPointerException(SceneModelFactory.class.getSimpleName() +
                    " ModelInstance is Null"); }
        if(music == null) {
            throw new NullPointerException(SceneModelFactory.class.getSimpleName() +
                    " Music is Null"); }
        GameSession session = new GameSession(id);
        // Model
        session.setModelInstance(modelInstance);
        // Character
        session.setCharacterPosition(getCharacterPosition(modelInstance));
        // A missing placeholder node gives a zero vector as the scale, not a unit one.
        session.setCharacterScale(getCharacterScale(modelInstance));
        session.setCharacterRotation(getCharacterRotation(modelInstance));
        // Camera
        session.setCamera(createCamera(modelInstance));
        session.setCameraPosition(getCameraPosition(modelInstance));
        session.setCameraTarget(getCameraTarget(modelInstance));
        // Lighting
        addSkylights(modelInstance, session);
        session.setSpecularAttribute(new ColorAttribute(ColorAttribute.Specular, 0.0f, 0.0f, 0.0f, 0.0f));
        session.setReflectionAttribute(new ColorAttribute(ColorAttribute.Reflection,1.0f, 1.0f, 1.0f, 0));
        session.setDiffuseAttribute(new ColorAttribute(ColorAttribute.Diffuse,1.0f, 1.0f, 1.0f, 1));

        // A null sunlight leaves the session's sunlight untouched rather than setting it to null.
        DirectionalLight sunlight = createSunlight(modelInstance);
        if(sunlight != null) {
            session.setSunlight(sunlight);
        }
        session.setPointLights(createOmniLights(modelInstance));

        // Music
        session.setMusic(music);
        return session;
    }

    // Skylight
    private static void addSkylights(ModelInstance modelInstance, GameSession session) {
        // Each node whose id contains "Skylight" overwrites both attributes, so with several such
        // nodes the last one in iteration order decides the colour.
        for (Node node : modelInstance.nodes) {
            if(node.id.contains("Skylight")) {
                // The node's position is used as a colour, each axis divided by 256 and made
                // positive; for a translation of (128, -64, 32) this gives red 0.5, green 0.125
                // and blue 0.25.
                float red = Math.abs(node.translation.x / 256);
                // The second colour component comes from the translation's z field and the third
                // from y, so the order differs from the field order.
                float green = Math.abs(node.translation.z / 256);
                float blue = Math.abs(node.translation.y / 256);
                session.setSkylightAttribute(new ColorAttribute(ColorAttribute.Ambient, red, green, blue, 0.7f));
                session.setAmbientLightAttribute(new ColorAttribute(ColorAttribute.AmbientLight, red, green, blue, 0.7f));
            }
        }
    }
    // Character
    private static Quaternion getCharacterRotation(ModelInstance modelInstance) {
        Quaternion rotation;
        try {
            // Returns the node's own rotation object rather than a copy; a missing node leads to a
            // caught exception and an identity quaternion.
            rotation = (modelInstance.getNode("CharacterPlaceholder")).rotation;
        } catch (Exception e) {
            rotation = new Quaternion();
        }
        return rotation;
    }
    private static Vector3 getCharacterScale(ModelInstance modelInstance) {
        Vector3 scale;
        try {
            scale = (modelInstance.getNode("CharacterPlaceholder")).scale;
        } catch (Exception e) {
            scale = new Vector3();
        }
        return scale;
    }

    // Omni
    private static Array<PointLight> createOmniLights(ModelInstance modelInstance) {
        // Yields an empty array when no node id contains "Omni"; each match becomes a white point
        // light at the node's translation with intensity 10000.
        Array<PointLight> omniLights = new Array<PointLight>();
        for (Node node : modelInstance.nodes) {
            if(node.id.contains("Omni")) {
                omniLights.add(new PointLight().set(1, 1, 1, node.translation, 10000));
            }
        }
        return omniLights;
    }
    // Camera
    private static Vector3 getCameraPosition(ModelInstance modelInstance) {
        Vector3 position;
        try {
            // As with the other getters, the node's own vector is returned, and a missing node
            // yields a zero vector.
            position = (modelInstance.getNode("Camera001")).translation;
        } catch (Exception e) {
            position = new Vector3();
        }
        return position;
    }
    private static Vector3 getCameraTarget(ModelInstance modelInstance) {
        Vector3 target;
        try {
            target = (modelInstance.getNode("Camera001.Target")).translation;
        } catch (Exception e) {
            target = new Vector3();
        }
        return target;
    }
    private static Vector3 getCharacterPosition(ModelInstance modelInstance) {
        Vector3 position;
        try {
            position = (modelInstance.getNode("CharacterPlaceholder")).translation;
        } catch (Exception e) {
            position = new Vector3();
        }
        return position;
    }
    private static GridMover createCamera(ModelInstance modelInstance) {
        Node cameraNode = modelInstance.getNode("Camera001");
        Node targetNode = modelInstance.getNode("Camera001.Target");
        Vector3 position = cameraNode.translation;
        Vector3 target = targetNode.translation;
        // The viewport matches the current screen size, so this must run after the graphics
        // backend is initialised; the field of view is 45.
        GridMover gridMover = new GridMover(45, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), position,
                target);
        // Near and far planes of 10 and 15000 bound what the camera draws; geometry nearer or
        // farther than these is clipped.
        gridMover.near = 10f;
        gridMover.far = 15000f;
        return gridMover;
    }
}
