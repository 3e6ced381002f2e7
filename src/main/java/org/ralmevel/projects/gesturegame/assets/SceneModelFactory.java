package org.ralmevel.projects.gesturegame.assets;

import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.graphics.a.a.b_2;
import com.badlogic.gdx.graphics.a.b.d;
import com.badlogic.gdx.graphics.a.d.c_2;
import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.math.ak;
import com.badlogic.gdx.utils.a_2;
import org.ralmevel.projects.gesturegame.gamemodel.GameSession;
import org.ralmevel.projects.gesturegame.ui.GridMover;

class SceneModelFactory {
    private static com.badlogic.gdx.graphics.a.b.c_2 createSunlight(h modelInstance) {
        com.badlogic.gdx.graphics.a.b.c_2 sunlight = new com.badlogic.gdx.graphics.a.b.c_2();
        try {
            c_2 sunlightNode = modelInstance.b("Sunlight");
            c_2 targetNode = modelInstance.b("Sunlight.Target");
            ak position = sunlightNode.d;
            // The direction is target minus light position, normalised; a missing node makes the
            // lookup or subtraction throw and the method return null.
            sunlight.a(1.0f, 1.0f, 1.0f, targetNode.d.c(position).b());
        } catch (Exception e) {
            sunlight = null;
        }
        return sunlight;
    }

    public static GameSession createGameModel(int id, h modelInstance, com.badlogic.gdx.b.a_2 music) {
        // Both arguments are checked before any session state is built.
        if(modelInstance == null) {
            throw new NullPointerException(SceneModelFactory.class.getSimpleName() +
                    " ModelInstance is Null"); }
        if(music == null) {
            throw new NullPointerException(SceneModelFactory.class.getSimpleName() +
                    " Music is Null"); }
        GameSession session = new GameSession(id);
        // Model
        session.setHandAnimation(modelInstance);
        // Character
        session.setHandSprite(getCharacterPosition(modelInstance));
        session.setThirdSprite(getCharacterRotation(modelInstance));
        session.setViewport(getCharacterOffset(modelInstance));
        // Camera
        session.setCamera(createCamera(modelInstance));
        session.setSecondSprite(getCameraPosition(modelInstance));
        session.setFirstSprite(getCameraTarget(modelInstance));
        // Lighting
        addSkylights(modelInstance, session);
        session.setBottomLeftImage(new b_2(b_2.c, 0.0f, 0.0f, 0.0f, 0.0f));
        session.setBottomRightImage(new b_2(b_2.f,1.0f, 1.0f, 1.0f, 0));
        session.setTopRightImage(new b_2(b_2.b,1.0f, 1.0f, 1.0f, 1));

        // A null sunlight leaves the session's help text untouched rather than setting it to null.
        com.badlogic.gdx.graphics.a.b.c_2 sunlight = createSunlight(modelInstance);
        if(sunlight != null) {
            session.setHelpText(sunlight);
        }
        session.setCenterImage(createOmniLights(modelInstance));

        // Music
        session.setMusic(music);
        return session;
    }

    // Skylight
    private static void addSkylights(h modelInstance, GameSession session) {
        // Every node whose name contains "Skylight" overwrites the two attributes, so only the
        // last matching node in iteration order takes effect.
        for (c_2 node : modelInstance.c) {
            if(node.a.contains("Skylight")) {
                // Each channel of the node's translation is divided by 256 and made non-negative
                // to form a colour component, e.g. a translation x of -128 gives 0.5.
                float abs = Math.abs(node.d.a / 256);
                // The second colour component comes from the translation's c field and the third
                // from b, so the order differs from the field order.
                float abs1 = Math.abs(node.d.c / 256);
                float abs2 = Math.abs(node.d.b / 256);
                session.setSkylightAttribute(new b_2(b_2.d, abs, abs1, abs2, 0.7f));
                session.setTopLeftImage(new b_2(b_2.g, abs, abs1, abs2, 0.7f));
            }
        }
    }
    // Character
    private static ag getCharacterOffset(h modelInstance) {
        ag offset;
        try {
            // Any failure looking up the placeholder falls back to a fresh default value, so the
            // session never receives null here.
            offset = (modelInstance.b("CharacterPlaceholder")).e;
        } catch (Exception e) {
            offset = new ag();
        }
        return offset;
    }
    private static ak getCharacterRotation(h modelInstance) {
        ak rotation;
        try {
            rotation = (modelInstance.b("CharacterPlaceholder")).f;
        } catch (Exception e) {
            rotation = new ak();
        }
        return rotation;
    }

    // Omni
    private static a_2<d> createOmniLights(h modelInstance) {
        a_2<d> omniLights = new a_2<d>();
        for (c_2 node : modelInstance.c) {
            if(node.a.contains("Omni")) {
                // Each node whose name contains "Omni" adds one white light at the node's
                // translation with the value 10000; with no match the list stays empty.
                omniLights.a(new d().a(1, 1, 1, node.d, 10000));
            }
        }
        return omniLights;
    }
    // Camera
    private static ak getCameraPosition(h modelInstance) {
        ak position;
        try {
            position = (modelInstance.b("Camera001")).d;
        } catch (Exception e) {
            position = new ak();
        }
        return position;
    }
    private static ak getCameraTarget(h modelInstance) {
        ak target;
        try {
            target = (modelInstance.b("Camera001.Target")).d;
        } catch (Exception e) {
            target = new ak();
        }
        return target;
    }
    private static ak getCharacterPosition(h modelInstance) {
        ak position;
        try {
            position = (modelInstance.b("CharacterPlaceholder")).d;
        } catch (Exception e) {
            position = new ak();
        }
        return position;
    }
    private static GridMover createCamera(h modelInstance) {
        // Unlike the getters, a missing camera node is not caught here, so the failure propagates
        // out of createGameModel.
        c_2 cameraNode = modelInstance.b("Camera001");
        c_2 targetNode = modelInstance.b("Camera001.Target");
        ak position = cameraNode.d;
        ak target = targetNode.d;
        GridMover gridMover = new GridMover(45, com.badlogic.gdx.h.b.b(), com.badlogic.gdx.h.b.c(), position,
                target);
        // The near and far clip values bound the visible depth range of the scene.
        gridMover.nearClip = 10f;
        gridMover.farClip = 15000f;
        return gridMover;
    }
}
