/*
 * Holds the scene state for one level: lighting attributes, a sun and point lights, the model
 * instance, a GridMover camera, the character's position, rotation and scale, and music. State is
 * filled in and read back through plain setters and getters that store and return the same object
 * references. The six lighting attribute slots can only be written from outside. collectAttributes
 * is the only way they are read back, gathering the slots that are set into a new Array. The level
 * index is fixed at construction.
 */
package org.ralmevel.projects.gesturegame.gamemodel;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import org.ralmevel.projects.gesturegame.ui.GridMover;

public class GameSession implements Disposable {

    /**
     * Lighting attribute slots: only their setters are public, and the private getters below are
     * called only from collectAttributes.
     */
    private Attribute centerAttribute;
    private Attribute ambientLightAttribute;
    private Attribute diffuseAttribute;
    private Attribute specularAttribute;
    private Attribute reflectionAttribute;
    private Attribute skylightAttribute;
    private GridMover camera;
    private DirectionalLight sunlight;
    private ModelInstance modelInstance;
    /**
     * Vectors and the quaternion are kept as the very objects passed in, so a caller that later
     * mutates them changes the session's state too.
     */
    private Vector3 cameraTarget;
    private Vector3 cameraPosition;
    private Vector3 characterPosition;
    private Vector3 characterScale;
    private Quaternion characterRotation;
    private Music music;
    /**
     * Final and set once in the constructor.
     */
    private final int levelIndex;
    /**
     * Replaced wholesale by setPointLights; the getter hands out this same Array, so adding to it
     * adds to the session's lights.
     */
    private Array<PointLight> pointLights;
    private Array<Object> items;

    public GameSession(int levelIndex) {
        this.levelIndex = levelIndex;
        // Both lists start empty rather than null, so getPointLights() never returns null unless
        // setPointLights(null) is called.
        pointLights = new Array<PointLight>();
        items = new Array<Object>();
    }

    /**
     * Private accessors for the attribute slots; used only by collectAttributes.
     */
    private Attribute getSkylightAttribute() {
        return skylightAttribute;
    }

    private Attribute getReflectionAttribute() {
        return reflectionAttribute;
    }

    private Attribute getSpecularAttribute() {
        return specularAttribute;
    }

    private Attribute getAmbientLightAttribute() {
        return ambientLightAttribute;
    }

    private Attribute getDiffuseAttribute() {
        return diffuseAttribute;
    }


    @Override
    public void dispose() {

    }

    public GridMover getCamera() {
        return camera;
    }


    public void setMusic(Music music) {
        this.music = music;
    }

    public void setCenterAttribute(Attribute centerAttribute) {
        this.centerAttribute = centerAttribute;
    }

    public void setSunlight(DirectionalLight sunlight) {
        this.sunlight = sunlight;
    }

    public void setModelInstance(ModelInstance modelInstance) {
        this.modelInstance = modelInstance;
    }

    public void setCharacterRotation(Quaternion characterRotation) {
        this.characterRotation = characterRotation;
    }

    public void setCharacterPosition(Vector3 characterPosition) {
        this.characterPosition = characterPosition;
    }

    /**
     * Returns the live list, not a copy.
     */
    public Array<PointLight> getPointLights() {
        return pointLights;
    }

    /**
     * The sky colour is kept in the skylight slot, which collectAttributes hands on with the others.
     */
    public void setSkylightAttribute(Attribute skylight) {
        this.skylightAttribute = skylight;
    }

    /**
     * Replaces the list reference outright; passing null makes getPointLights return null.
     */
    public void setPointLights(Array<PointLight> pointLights) {
        this.pointLights = pointLights;
    }


    public void setCamera(GridMover camera) {
        this.camera = camera;
    }

    public void setReflectionAttribute(Attribute reflectionAttribute) {
        this.reflectionAttribute = reflectionAttribute;
    }

    /**
     * Stored by reference.
     */
    public void setCameraTarget(Vector3 cameraTarget) {
        this.cameraTarget = cameraTarget;
    }

    public void setSpecularAttribute(Attribute specularAttribute) {
        this.specularAttribute = specularAttribute;
    }

    public void setCameraPosition(Vector3 cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public ModelInstance getModelInstance() {
        return modelInstance;
    }

    private Attribute getCenterAttribute() {
        return centerAttribute;
    }

    public void setDiffuseAttribute(Attribute diffuseAttribute) {
        this.diffuseAttribute = diffuseAttribute;
    }

    public void setCharacterScale(Vector3 characterScale) {
        this.characterScale = characterScale;
    }

    public DirectionalLight getSunlight() {
        return sunlight;
    }

    public Vector3 getCharacterPosition() {
        return characterPosition;
    }

    public void setAmbientLightAttribute(Attribute ambientLightAttribute) {
        this.ambientLightAttribute = ambientLightAttribute;
    }

    public Music getMusic() {
        return music;
    }

    public Quaternion getCharacterRotation() {
        return characterRotation;
    }

    /**
     * Builds a fresh Array on each call, so callers may add to or remove from it without touching
     * the session, though the Attribute objects inside are shared. Example: with only ambient
     * light and skylight set, the result is [ambient, skylight], size 2.
     */
    public Array<Attribute> collectAttributes() {
        // Order is ambient light, center, diffuse, specular, reflection, skylight; unset slots are
        // skipped, so indexes shift when one is missing and the result is empty when none are set.
        Array<Attribute> attributes = new Array<Attribute>();
        Attribute ambientLightAttribute = this.getAmbientLightAttribute();
        if (ambientLightAttribute != null) {
            attributes.add(ambientLightAttribute);
        }
        Attribute centerAttribute = this.getCenterAttribute();
        if (centerAttribute != null) {
            attributes.add(centerAttribute);
        }
        Attribute diffuseAttribute = this.getDiffuseAttribute();
        if (diffuseAttribute != null) {
            attributes.add(diffuseAttribute);
        }
        Attribute specularAttribute = this.getSpecularAttribute();
        if (specularAttribute != null) {
            attributes.add(specularAttribute);
        }
        Attribute reflectionAttribute = this.getReflectionAttribute();
        if (reflectionAttribute != null) {
            attributes.add(reflectionAttribute);
        }
        // Checked last, so when it is set the skylight is always the final element.
        Attribute skylightAttribute = this.getSkylightAttribute();
        if (skylightAttribute != null){
            attributes.add(skylightAttribute);
        }
        return attributes;
    }
}
