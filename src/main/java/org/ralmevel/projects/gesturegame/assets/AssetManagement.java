/*
 * Singleton that wraps a libgdx AssetManager and holds the game's fonts, level data, gesture
 * templates and survey questions. init queues the shared textures, sounds, music, shapes and
 * language bundles, builds fonts at once and reads the JSON data synchronously; callers then drive
 * the queue with getStatus (one update step per call) or finishLoading, and read results through
 * the get methods. loadStage loads one level's music and model right away and builds a GameSession
 * from them, and unloadLevel later releases every loaded Model. init must run before the getters,
 * before createGestureImageAndLoad and before the level-data accessors, which otherwise hit null
 * fields or unloaded assets.
 */
package org.ralmevel.projects.gesturegame.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.UBJsonReader;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import org.ralmevel.projects.gesturegame.assets.svg.SvgShape;
import org.ralmevel.projects.gesturegame.assets.svg.SvgShapeLoader;
import org.ralmevel.projects.gesturegame.assets.svg.SvgShapeParameter;
import org.ralmevel.projects.gesturegame.assets.svg.SvgTileLoader;
import org.ralmevel.projects.gesturegame.assets.svg.TileLoaderParameter;
import org.ralmevel.projects.gesturegame.assets.svg.TilePaths;
import org.ralmevel.projects.gesturegame.gamemodel.GameSession;
import org.ralmevel.projects.gesturegame.gamemodel.LevelConditions;
import org.ralmevel.projects.gesturegame.gamemodel.LevelTemplate;
import org.ralmevel.projects.gesturegame.gestures.GestureAssetsListener;
import org.ralmevel.projects.gesturegame.gestures.GestureTemplate;
import org.ralmevel.projects.gesturegame.logging.SurveyQuestion;

/**
 * Here the management of all assets is handled, like loading, transfering and unloading.
 * Use loadStage(int level, int sceneId, int colorModel) to load all new assets related to the last level.
 */
public class AssetManagement implements Disposable {
    private final static String TAG = AssetManagement.class.getSimpleName();
    /**
     * Indexed by a character number from a level template or the user's model choice: 0 is Lucy, 1
     * is Robot, 2 is Cat; any other index throws ArrayIndexOutOfBoundsException.
     */
    private final String[] characterNames = {"Lucy", "Robot", "Cat"};
    private final AssetManager m_Manager;
    /**
     * Keyed by FontSize; init generates one font for every enum value, and dispose releases them
     * because the AssetManager does not own them.
     */
    private final HashMap<FontSize, BitmapFont> m_Fonts;
    private final HashMap<FontSize, BitmapFont> m_shadowFonts;
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static AssetManagement m_Instance;
    /**
     * Stays false until init has run, so getStatus reports LOAD without touching the manager
     * before any assets are queued.
     */
    private boolean m_IsInit;
    private GestureAssetsListener m_GestureImageFactory;
    private LevelConditions m_LevelConditions;
    /**
     * Templates grouped by difficulty value; null until init reads gestures/templates.json.
     */
    private HashMap<Integer, Array<GestureTemplate>> m_GestureTemplates;
    /**
     * Survey questions for the chosen language, keyed by integer id; null until init.
     */
    private HashMap<Integer, SurveyQuestion> m_Questions;

    /**
     * Private constructor to avoid multiple instances
     */
    private AssetManagement() {
        // Data fields start null and are only filled by init; the fonts maps start empty.
        m_LevelConditions = null;
        m_GestureTemplates = null;
        m_Questions = null;
        m_Fonts = new HashMap<FontSize, BitmapFont>();
        m_shadowFonts = new HashMap<FontSize, BitmapFont>();
        m_Manager = new AssetManager();
        // A suffix-specific loader: any Texture path ending in ".loc.png" is resolved from local
        // storage instead of the internal assets, which is how createGestureImageAndLoad reads its
        // generated gesture images.
        m_Manager.setLoader(Texture.class, ".loc.png", new TextureLoader(new LocalFileHandleResolver()));
        m_Manager.setLoader(SvgShape.class, new SvgShapeLoader(new InternalFileHandleResolver()));
        m_Manager.setLoader(TilePaths.class, new SvgTileLoader(new InternalFileHandleResolver()));
        // Files ending in ".g3db" are loaded with LevelModelLoader, which reads binary JSON
        // models.
        m_Manager.setLoader(Model.class, ".g3db", new LevelModelLoader(new UBJsonReader(), new InternalFileHandleResolver()));
    }

    /**
     * Get the associated SVG to a gesture
     */
    private SvgShape getGestureSVG(String gestureName) {
        // Builds the same path loadGestures used as the asset key, e.g. "star" maps to
        // gestures/points/star.svg; AssetManager.get throws if that shape is not loaded yet.
        FileHandle fHandle = Gdx.files.internal("gestures/points/" + gestureName + ".svg");
        return m_Manager.get(fHandle.path());
    }

    /**
     * Returns the AssetManagement instance
     */
    public static AssetManagement getInstance() {
        // Created on first call; every later call returns the same instance and therefore the same
        // AssetManager and fonts.
        if (m_Instance == null) {
            m_Instance = new AssetManagement();
        }
        return m_Instance;
    }

    /**
     * Returns a fresh ModelInstance around the shared loaded Model on each call, and throws
     * NullPointerException carrying the path if the model is not loaded or is not a Model.
     */
    private ModelInstance getModel(String path) {
        if (m_Manager.isLoaded(path) && m_Manager.get(path) instanceof Model) {
            return new ModelInstance(m_Manager.get(Gdx.files.internal(path).toString(), Model.class));
        }
        throw new NullPointerException(path);
    }

    /**
     * Generates a font from Anton.ttf: HUGE gives pixel size 105 and any other size would give 70.
     */
    private BitmapFont initBitmapFont(final FontSize fontSize, FreeTypeFontParameter fontParameter) {
        float fontScale;
        switch (fontSize) {
            case HUGE:
                fontScale = 105F;
                break;
            default:
                fontScale = 70F;
        }

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("Anton.ttf"));
        // The size is written into the caller's parameter object, so a parameter shared across
        // calls ends up holding the size of the last font generated.
        fontParameter.size = (int) fontScale;
        final BitmapFont font = generator.generateFont(fontParameter);

        // Line height is set to 85 for every size; the generator is released right after, while
        // the returned font is kept by the caller and disposed in dispose().
        font.getData().setLineHeight(85f);
        generator.dispose();

        return font;
    }

    /**
     * Reads gestures/templates.json through Gson, using a TypeToken subclass to keep the generic
     * element type, and groups the templates by difficulty.
     */
    private HashMap<Integer, Array<GestureTemplate>> loadGestureTemplates() {
        Gson json = new Gson();
        FileHandle fileJSON = Gdx.files.internal("gestures/templates.json");
        Collection<GestureTemplate> templatesCollection = json.fromJson(fileJSON.readString(), new GestureTemplateListToken(this).getType());
        HashMap<Integer, Array<GestureTemplate>> map = new HashMap<Integer, Array<GestureTemplate>>();

        // Null entries are skipped; e.g. templates with difficulties 1, 1 and 2 give {1: [first,
        // second], 2: [third]}, each list keeping file order.
        for (GestureTemplate template : templatesCollection) {
            if (template != null) {
                if (map.get(template.getDifficulty()) == null) {
                    map.put(template.getDifficulty(), new Array<GestureTemplate>());
                }
                map.get(template.getDifficulty()).add(template);
            }
        }
        return map;
    }

    /**
     * Loads all gestures defined in the gestures folder from the FileHandle.
     */
    private void loadGestures() {
        // Queues every .svg file under gestures/points, naming each shape after its file name
        // without extension so getGestureSVGs and getGestureSVG can find it by name.
        for (FileHandle file : Gdx.files.internal("gestures/points/").list("svg")) {
            final SvgShapeParameter param = new SvgShapeParameter();
            param.name = file.nameWithoutExtension();
            m_Manager.load(file.path(), SvgShape.class, param);
        }
    }

    private void loadLanguage(String path) {
        m_Manager.load(Gdx.files.internal(path).path(), I18NBundle.class);
    }

    /**
     * Read directly with Gson rather than through the manager, so the result is available as soon
     * as this returns.
     */
    private LevelConditions loadLevelTemplates() {
        FileHandle file = Gdx.files.internal("levels/levels.json");
        return new Gson().fromJson(file.readString(), LevelConditions.class);
    }

    private void loadMapPath() {
        FileHandle fileSVG = Gdx.files.internal("map/mapPath.svg");
        // Queued with an explicit TileLoaderParameter for the SvgTileLoader registered in the
        // constructor.
        m_Manager.load(fileSVG.path(), TilePaths.class, new TileLoaderParameter());
    }

    private void loadMapPath(String filename) {
        // Same TilePaths loader, queued without a parameter; init calls both overloads for
        // map/mapPath.svg.
        m_Manager.load(Gdx.files.internal(filename).toString(), TilePaths.class);
    }

    private void loadModel(int level, String path) {
        // LevelModelLoader.setLevel is static, so it is set immediately before each Model is
        // queued; getCharacterModel and loadStage follow the same order.
        LevelModelLoader.setLevel(level);
        m_Manager.load(Gdx.files.internal(path).toString(), Model.class);
    }

    private void loadMusic(String path) {
        m_Manager.load(Gdx.files.internal(path).path(), Music.class);
    }

    /**
     * Queues a polygon region for loading
     *
     * @param svgPath path to the polygon shape file
     */
    private void loadPolygonRegion(String svgPath) {
        // The path is used as given, without resolving through Gdx.files, and the manager's
        // default PolygonRegion loader handles the .psh file.
        m_Manager.load(svgPath, PolygonRegion.class);
    }

    private HashMap<Integer, SurveyQuestion> loadQuestions(String language) {
        Gson json = new Gson();
        // The language code picks the file, e.g. "de" reads Questions/questions_de.json; the map
        // is built with Gson and a TypeToken for the generic key and value types.
        FileHandle file = Gdx.files.internal("Questions/questions_" + language + ".json");
        return json.fromJson(file.readString(), new SurveyQuestionMapToken(this).getType());
    }

    private void loadSound(String path) {
        m_Manager.load(Gdx.files.internal(path).path(), Sound.class);
    }

    /**
     * Textures are queued with linear min and mag filtering and no mipmaps.
     */
    private void loadTexture(String pTexturePath) {
        final TextureParameter param = new TextureParameter();

        param.minFilter = TextureFilter.Linear;
        param.magFilter = TextureFilter.Linear;
        param.genMipMaps = false;
        m_Manager.load(Gdx.files.internal(pTexturePath).path(), Texture.class, param);
    }

    /**
     * Needs the gesture SVGs loaded and init's listener set: the listener receives the shape, then
     * the matching "GestureImages/<name>.loc.png" is queued and resolved from local storage by the
     * suffix loader.
     */
    public void createGestureImageAndLoad(String pName) {
        SvgShape svg = getGestureSVG(pName);
        m_GestureImageFactory.onAssetsLoaded(svg);
        loadTexture("GestureImages/" + svg.getName() + ".loc.png");
    }

    @Override
    public void dispose() {
        // Disposing the manager releases every asset it loaded; the fonts were generated outside
        // it and are released separately.
        m_Manager.dispose();
        for (BitmapFont font : m_Fonts.values()) {
            font.dispose();
        }
        for (BitmapFont font : m_shadowFonts.values()) {
            font.dispose();
        }
    }

    /**
     * Tell the AssetManagement to finish loading assets.
     */
    public void finishLoading() {
        // Blocks until every queued asset is loaded.
        m_Manager.finishLoading();
    }

    /**
     * Gets the image of the current character
     *
     * @param level current level of the player
     * @return Image of the character
     */
    public Image getCharacterImage(int level) {
        // The level's character index picks the preview, e.g. character 2 gives
        // interface/Cat_Preview.png, which init queues; null is returned if that texture is not
        // loaded.
        int character = m_LevelConditions.getLevelTemplate(level).getCharacter();
        String path = "interface/" + characterNames[character] + "_Preview.png";
        return getImage(path);
    }

    public Model getCharacterModel(int modelChoiceOfUser, int level, int player) {
        // Level is incremented before it reaches LevelModelLoader; e.g. choice 1, level 0, player
        // 0 loads character/Robot_P1.g3db with level 1.
        level++;

        String path = "character/" + characterNames[modelChoiceOfUser] + "_P" + (player + 1) + ".g3db";
        String real_path = Gdx.files.internal(path).toString();
        // The model is loaded synchronously; a failure is only logged, so the get below then
        // throws if the model never loaded.
        try {
            LevelModelLoader.setLevel(level);
            m_Manager.load(real_path, Model.class);
            m_Manager.finishLoading();
        } catch (Exception e) {
            Gdx.app.error(TAG, "Error #001: " + e.toString());
        }
        return m_Manager.get(real_path, Model.class);
    }

    /**
     * Gets the font of the given size.
     *
     * @return Font or null
     */
    public BitmapFont getFont(FontSize size) {
        // Returns null only for a size that is missing from the map, which after init cannot
        // happen because every FontSize is generated.
        return m_Fonts.containsKey(size) ? m_Fonts.get(size) : null;
    }

    /**
     * @return Name and SVG of the gesture
     */
    public HashMap<String, Vector<Vector2>> getGestureSVGs() {
        // Collects every loaded SvgShape keyed by its name; two shapes with the same name leave
        // only the later one in the map.
        final HashMap<String, Vector<Vector2>> map = new HashMap<String, Vector<Vector2>>();
        final Array<SvgShape> arr = new Array<SvgShape>();

        m_Manager.getAll(SvgShape.class, arr);
        for (SvgShape gestureShape : arr) {
            map.put(gestureShape.getName(), gestureShape.getPoints());
        }

        return map;
    }


    public HashMap<Integer, Array<GestureTemplate>> getGestureTemplates() {
        // Null until init has run.
        return m_GestureTemplates;
    }

    /**
     * Returns an Image
     *
     * @param filename path to image starting from ./assets
     * @return Image if found image, null otherwise
     */
    public Image getImage(String filename) {
        // Wraps the shared texture in a new Image on each call, so disposing the Image's texture
        // would affect every other user of it.
        if (m_Manager.isLoaded(filename) && m_Manager.get(filename) instanceof Texture) {
            return new Image((Texture) m_Manager.get(filename));
        }
        return null;
    }

    /**
     * @param language 2 letter identifier for the language which to load, e.g. "en", "de"
     * @return Text bundle
     */
    public I18NBundle getLanguage(String language) {
        // The code selects the bundle init queued, e.g. "de" gives language/Bundle_de;
        // AssetManager.get throws for a bundle that was not loaded.
        final String path = Gdx.files.internal("language/Bundle_" + language).path();

        return m_Manager.get(path, I18NBundle.class);
    }

    public Array<Integer> getLevelButtonPathNeighbors() {
        Gson json = new Gson();
        FileHandle file = Gdx.files.internal("map/nearestNeighborsMap.json");
        // Read from disk with Gson on every call instead of being cached or managed by the
        // AssetManager.
        Integer[] levelMapTemplateArray = json.fromJson(file.readString(), new IntegerArrayToken(this).getType());
        return new Array<Integer>(levelMapTemplateArray);
    }

    /**
     * Returns reference to a LevelTemplate holding information for the specified id.
     *
     * @param pIdx specified index
     * @return a LevelTemplate that was specified by the user
     */
    public LevelTemplate getLevelTemplate(Integer pIdx) {
        // Throws NullPointerException when called before init, since the level conditions are only
        // read there.
        return m_LevelConditions.getLevelTemplate(pIdx);
    }

    public int getLevelTemplatesCount() {
        return m_LevelConditions.getLevelTemplatesCount();
    }

    /**
     * @return Path of the levelMap of the game, throws error if not found
     */
    public TilePaths getMapPathSVG() {
        // Throws NullPointerException with the path when the map path is not loaded or has another
        // type.
        if (m_Manager.isLoaded("map/mapPath.svg") && m_Manager.get("map/mapPath.svg") instanceof TilePaths) {
            return m_Manager.get("map/mapPath.svg", TilePaths.class);
        }
        throw new NullPointerException("map/mapPath.svg");
    }

    /**
     * @param filename Path to music, starting from ./assets
     * @return Music specified, throws error if not found
     */
    public Music getMusic(String filename) {
        // Unlike the texture and sound getters, a missing or mistyped entry throws a
        // NullPointerException without a message.
        if (m_Manager.isLoaded(filename) && m_Manager.get(filename) instanceof Music) {
            return m_Manager.get(filename, Music.class);
        }
        throw new NullPointerException();
    }

    /**
     * @param fileName Path to particleEffect, starting from ./assets
     * @return ParticleEffect
     */
    public ParticleEffect getParticleEffect(String fileName) {
        if (m_Manager.isLoaded(fileName) && m_Manager.get(fileName) instanceof ParticleEffect) {
            // Returns the shared effect itself, null if absent.
            return m_Manager.get(fileName, ParticleEffect.class);
        }
        return null;
    }

    /**
     * @param fName Path to polygon shape, starting from ./asset
     * @return PolygonRegion
     */
    public PolygonRegion getPolygonRegion(String fName) {
        // Returns null when the region is not loaded or the path holds another type.
        return m_Manager.isLoaded(fName) && m_Manager.get(fName) instanceof PolygonRegion ? m_Manager.get(fName, PolygonRegion.class) : null;
    }

    /**
     * @return loading progress from 0.0f to 1.0f, 1.0f is finished
     */
    public float getProgress() {
        // Reflects only assets queued in the manager; the fonts and JSON data read in init are not
        // counted.
        return m_Manager.getProgress();
    }

    public HashMap<Integer, SurveyQuestion> getQuestions() {
        // Null until init has run.
        return m_Questions;
    }

    public BitmapFont getShadowFont(FontSize size) {
        // Same rule as getFont, for the fonts with the dark offset shadow.
        return m_shadowFonts.containsKey(size) ? m_shadowFonts.get(size) : null;
    }

    /**
     * @param filename Path to sound, starting from ./app/assets
     * @return Sound specified, null if not found
     */
    public Sound getSound(String filename) {
        if (m_Manager.isLoaded(filename) && m_Manager.get(filename) instanceof Sound) {
            // Returns null when the sound is not loaded or the path holds another type.
            return m_Manager.get(filename, Sound.class);
        }
        return null;
    }

    /**
     * @return Returns current status, FINISHED if loaded, LOAD otherwise
     */
    public LoadStatus getStatus() {
        // Each call after init advances loading by one AssetManager.update step, so the caller
        // must keep polling, e.g. once per frame, until FINISHED.
        return !m_IsInit
                ? LoadStatus.LOAD
                : m_Manager.update()
                ? LoadStatus.FINISHED
                : LoadStatus.LOAD;
    }

    /**
     * @param filename Path to image starting from ./assets
     * @return Texture if found image, null otherwise
     */
    public Texture getTexture(String filename) {
        if (m_Manager.isLoaded(filename) && m_Manager.get(filename) instanceof Texture) {
            // Returns the shared texture, null when missing or of another type.
            return m_Manager.get(filename, Texture.class);
        }
        return null;
    }

    /**
     * Initialize everything to start loading Assets. Call this before every call like loadModel(), loadSound(), etc.
     * Then you can start loading with finishLoading() or update() and track them with getProgress()
     *
     * @param listener receives the gesture shapes to build the gesture images
     */
    public void init(GestureAssetsListener listener) {
        m_IsInit = false;
        // Loads anything still queued so the new batch starts from an empty queue.
        m_Manager.finishLoading();
        m_GestureImageFactory = listener;
        m_IsInit = true;

        loadGestures();
        loadMapPath();

        // Title Screen
        loadTexture("interface/sd__map_star_left.png");
        loadTexture("interface/sd__map_star_left_gray.png");
        loadTexture("interface/sd__map_star_middle.png");
        loadTexture("interface/sd__map_star_middle_gray.png");
        loadTexture("interface/sd__map_star_right.png");
        loadTexture("interface/sd__map_star_right_gray.png");
        loadTexture("interface/sd__star_gray.png");
        loadTexture("interface/sd__shine.png");
        loadTexture("interface/sd__button_touch.png");
        loadTexture("interface/sd__button_image.png");
        loadTexture("interface/sd__button_disabled.png");
        loadTexture("interface/sd__start_icon.png");
        loadTexture("interface/sd__TitleScreen.jpg");

        loadTexture("interface/sd__facebook_icon.png");
        loadTexture("interface/sd__logo.png");

        // MapScreen
        loadTexture("interface/sd__map_breadcrumb_shiny.png");
        loadTexture("interface/sd__map_breadcrumb_normal.png");
        loadTexture("interface/sd__loadingBar.png");
        loadTexture("interface/sd__loadingBar_Text.png");
        loadTexture("interface/sd__settingsbutton_normal.png");
        loadTexture("interface/sd__star.png");

        // Level Selection Screen
        loadTexture("interface/sd__black.png");
        loadTexture("interface/sd__hand.png");

        loadTexture("interface/sd__top_bar.png");

        loadTexture("interface/sd__bottom_bar.png");

        loadTexture("interface/sd__radiobutton_deactivated.png");

        loadTexture("interface/sd__radiobutton_activated.png");

        loadTexture("interface/sd__extstripepanel.png");

        // checkbox
        loadTexture("interface/sd__checkbox_enabled.png");
        loadTexture("interface/sd__checkbox_disabled.png");
        loadTexture("interface/sd__checkbox_bg.png");

        // Back
        loadTexture("interface/sd__back_icon.png");

        // Highscore
        loadTexture("interface/sd__highscorepanel.png");

        // LevelButtons
        loadTexture("interface/sd__map_bluebubble.png");
        loadTexture("interface/sd__map_glossibubble.png");
        loadTexture("interface/sd__map_breadcrumb_normal.png");
        loadTexture("interface/sd__map_breadcrumb_shiny.png");

        // Tutorial
        loadTexture("interface/sd__riffledBackground.png");

        // Settings
        loadPolygonRegion("interface/sd__slider_polygon.psh");
        loadTexture("interface/sd__slider_bar.png");
        loadTexture("interface/sd__sliderbutton_enabled.png");
        loadTexture("interface/sd__sliderbutton_hover.png");

        // Loading Screen
        loadTexture("interface/sd__LoadingScreen.jpg");

        // Multi use Shape
        loadTexture("interface/sd__text_underlay.png");

        // Multi use Shape
        loadTexture("interface/sd__text_underlay_right.png");

        // Back Button
        loadTexture("interface/sd__back.png");
        loadTexture("interface/sd__back_hover.png");

        // Ranking Bar Picture
        loadTexture("interface/sd__gamebar.png");

        // Ranking Filled and unfilled Stars
        loadTexture("interface/sd__game_star_filled.png");
        loadTexture("interface/sd__game_star_blank.png");

        loadTexture("map/island0.png");
        loadTexture("map/island1.png");
        loadTexture("map/island2.png");
        loadTexture("map/island3.png");
        loadTexture("map/island4.png");

        loadTexture("interface/sd__info.png");

        loadTexture("interface/sd__cloud1.png");
        loadTexture("interface/sd__cloud2.png");
        loadTexture("map/water.jpg");
        loadTexture("interface/sd__levelMap_player_border.png");

        loadTexture("map/alpha-white-gradient.png");

        loadTexture("interface/sd__heart.png");
        loadTexture("interface/sd__highscore_itemborder.png");

        // LevelMap portrait hardcoded
        loadTexture("interface/Robot_Preview.png");
        loadTexture("interface/Lucy_Preview.png");
        loadTexture("interface/Cat_Preview.png");

        loadTexture("interface/sd__spinner_l_up.png");
        loadTexture("interface/sd__spinner_l_down.png");
        loadTexture("interface/sd__spinner_r_up.png");
        loadTexture("interface/sd__spinner_r_down.png");

        loadTexture("interface/sd__spinner_field.png");
        loadTexture("facebookCache/sd_facebook.png");

        // Queues facebookCache/0.png through facebookCache/18.png.
        for (int i = 0; i < 19; ++i) {
            loadTexture("facebookCache/" + i + ".png");
        }

        loadSound("sound/wow.mp3");
        loadSound("sound/success.mp3");
        loadSound("sound/fail.mp3");
        loadSound("sound/gameOver.mp3");
        loadSound("sound/applause.mp3");

        loadMusic("sound/bgmusicnextlevel.mp3");
        loadMusic("sound/bgloose.mp3");

        loadPolygonRegion("interface/sd__button_polygon.psh");
        loadPolygonRegion("interface/sd__back_polygon.psh");

        loadMapPath("map/mapPath.svg");
        loadLanguage("language/Bundle");
        loadLanguage("language/Bundle_de");
        loadLanguage("language/Bundle_en");

        // Params for standard font
        final FreeTypeFontParameter lightShadowText = new FreeTypeFontParameter();
        lightShadowText.shadowColor = new Color(255, 255, 255, 0);
        lightShadowText.shadowOffsetX = 0;
        lightShadowText.shadowOffsetY = 0;
        lightShadowText.magFilter = TextureFilter.Linear;
        lightShadowText.minFilter = TextureFilter.Linear;

        // params for shadow font
        final FreeTypeFontParameter darkShadowText = new FreeTypeFontParameter();
        darkShadowText.shadowColor = new Color(0, 0, 0, 0.7f);
        darkShadowText.shadowOffsetX = 6;
        darkShadowText.shadowOffsetY = 6;
        darkShadowText.magFilter = TextureFilter.Linear;
        darkShadowText.minFilter = TextureFilter.Linear;

        // Both loops reuse one parameter object per style, and initBitmapFont overwrites its size
        // for each FontSize entry.
        for (FontSize fontSize : FontSize.values()) {
            m_Fonts.put(fontSize, initBitmapFont(fontSize, lightShadowText));
        }

        for (FontSize fontSize : FontSize.values()) {
            m_shadowFonts.put(fontSize, initBitmapFont(fontSize, darkShadowText));
        }

        m_Manager.load(Gdx.files.internal("particles/particleEffect.p").path(), ParticleEffect.class);

        // These are read synchronously, so they are ready when init returns, before any queued
        // asset finishes.
        m_LevelConditions = loadLevelTemplates();
        m_GestureTemplates = loadGestureTemplates();

        final Locale lang = Locale.getDefault();
        // Questions default to "en"; only a default locale whose display language is "Deutsch"
        // switches them to "de".
        String question_locale = lang.getDisplayLanguage().equals("English") ? "en" : "en";

        if (lang.getDisplayLanguage().equals("Deutsch")) {
            question_locale = "de";
        }

        m_Questions = loadQuestions(question_locale);
    }

    /**
     * Loads the given level with all its associated assets.
     * After you used the assets, call unloadLevel() to release space
     *
     * @param level      level to load
     * @param sceneId    scene of level to load
     * @param colorModel model variant of the level to load
     * @return the game session of the loaded level
     */
    public GameSession loadStage(int level, int sceneId, int colorModel) {
        // e.g. level 3, sceneId 0, colorModel 0 loads music/3.mp3 and levels/3/levelP1.g3db, with
        // LevelModelLoader set to level 1.
        colorModel++;
        final String soundPath = "music/" + level + ".mp3";
        final String modelPath = "levels/" + level + "/levelP" + colorModel + ".g3db";

        loadMusic(soundPath);
        loadModel(sceneId + 1, modelPath);
        // Waiting for just these two assets makes getModel and getMusic below find them loaded;
        // without it both would throw NullPointerException.
        m_Manager.finishLoadingAsset(soundPath);
        m_Manager.finishLoadingAsset(modelPath);
        return SceneModelFactory.createGameModel(level, getModel(modelPath), getMusic(soundPath));
    }

    /**
     * Unloads all loaded models
     */
    public void unloadLevel() {
        // Unloads every Model in the manager, including character models loaded by
        // getCharacterModel, not only the stage model.
        final Array<Model> models = new Array<Model>();
        m_Manager.getAll(Model.class, models);
        for (Model model : models) {
            String filename = m_Manager.getAssetFileName(model);
            m_Manager.unload(filename);
        }
    }
}
