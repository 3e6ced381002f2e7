/*
 * Builds the scrolling level map as one scene2d group sized to the whole world, stacking water,
 * island pages, a breadcrumb trail, the player badge, numbered level bubbles, star markers,
 * drifting clouds and a bottom fade in that draw order. Every position comes from the map path
 * SVG, whose normalised points are scaled by the group width and lifted by rowHeight per repeated
 * section, so the first levels sit highest. update() refreshes the stars, plays the advance
 * animation when LevelManager's last level has moved on, and swaps in a logged-in profile picture.
 * Small Runnable classes run the timed steps through the package-visible breadcrumbs and
 * levelButtons.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

import org.ralmevel.projects.gesturegame.actions.RunnableAction;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.assets.svg.TilePaths;
import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;
import org.ralmevel.projects.gesturegame.gamemodel.LevelRecord;
import org.ralmevel.projects.gesturegame.logging.HighScoreManager;
import org.ralmevel.projects.gesturegame.logging.PlayerDirectory;

public class LevelMapGroup extends Group {
    /**
     * Log tag, also used by LevelClickListener when the map screen cannot be found.
     */
    static final String TAG = LevelMapGroup.class.getSimpleName();

    /**
     * Breadcrumb actors in creation order; index k holds the one made at path counter k + columns
     * + 1, and BreadcrumbFadeAction fades them by this index.
     */
    final Array<StarCrossFade> breadcrumbs = new Array<>();
    /**
     * Star markers keyed by level index, all drawn inside pathGroup.
     */
    private final HashMap<Integer, MapStars> levelMarkers = new HashMap<>();
    /**
     * Level bubbles keyed by zero-based level index; LevelPinAction and getCurrentLevelPosition
     * look them up here.
     */
    final HashMap<Integer, MapBubbleButton> levelButtons = new HashMap<>();
    /**
     * Border and profile picture layered together so they move as one actor.
     */
    private final Stack playerStack = new Stack();
    /**
     * Kept so updateProfilePicture can swap its drawable without rebuilding the stack.
     */
    private Image playerPicture;
    /**
     * Sets the water tiles per row in addWater, and also how many leading path points get no
     * breadcrumb (columns + 1).
     */
    private final int columns = 4;

    /**
     * Layer added after the bubbles that holds the star markers.
     */
    private final Group pathGroup = new Group();
    private final TilePaths mapPathSvg;
    private final float tileSize;
    private final float nodeSize;
    private final float markerSize;
    /**
     * Index of the last completed level as of the previous advance animation; animateToNextLevel
     * compares it with LevelManager to decide whether to play.
     */
    private int lastLevelIndex;
    private final float rowHeight;
    /**
     * Per-level path counter values: addBreadcrumbs compares the counter against them, and
     * animateToNextLevel subtracts columns to turn them into breadcrumbs indexes.
     */
    private final Array<Integer> pathNeighbors;

    public LevelMapGroup() {
        mapPathSvg = AssetManagement.getInstance().getMapPathSVG();
        // Each island page is a square two screens wide, and the group is one page tall per page
        // count, e.g. a 720-wide screen gives 1440-unit pages and three pages give a 4320-unit
        // map.
        tileSize = Gdx.graphics.getWidth() * 2;

        // Set size of group
        setSize(tileSize,  (LevelManager.getInstance().getPageCount())* tileSize);
        nodeSize = Gdx.graphics.getHeight() * 0.05f;
        // Width that keeps the blue bubble texture's aspect at height nodeSize: a 100 by 120
        // texture with nodeSize 60 gives 60 / 1.2 = 50.
        markerSize = nodeSize / ((float)AssetManagement.getInstance().getTexture("interface/sd__map_bluebubble.png").getHeight() / (float)AssetManagement.getInstance().getTexture("interface/sd__map_bluebubble.png").getWidth());
        // Starts one below the current level, the same value animateToNextLevel computes, so no
        // advance animation plays unless LevelManager's last level changes after construction.
        lastLevelIndex = LevelManager.getInstance().getLastLevel() - 1;
        // Vertical distance between repeated sections of the path, five pages.
        rowHeight = tileSize * 5;
        // Must be loaded before addBreadcrumbs, which reads it.
        pathNeighbors = AssetManagement.getInstance().getLevelButtonPathNeighbors();

        // Order matters: addPlayer needs the sizes set above, and each added actor draws over the
        // earlier ones, so bubbles cover the breadcrumbs and badge while clouds and the fade
        // overlay cover everything.
        addWater();
        addIslands();
        addBreadcrumbs();
        addPlayer();
        // addPlayer only fills and places the stack; adding it here puts the badge beneath the
        // level bubbles.
        addActor(playerStack);
        addLevelButtons();
        addLevelMarkers();
        addClouds();
        addFadeOverlay();
    }

    // Add a marker for every level with an achievement
    private void addLevelMarkers() {
        // This layer is added after the bubbles, so disabling touch on it lets clicks fall through
        // to the bubbles underneath.
        pathGroup.setTouchable(Touchable.disabled);
        pathGroup.setBounds(0, 0, getWidth(), getHeight());
        addActor(pathGroup);
        // One marker per level that has an achievement record; records added later get theirs in
        // updateLevelMarkers.
        for (Map.Entry<Integer, LevelRecord> entry : LevelManager.getInstance().getAchievements().entrySet()) {
            MapStars mapStars = createLevelMarker(entry.getKey());
            levelMarkers.put(entry.getKey(), mapStars);
            pathGroup.addActor(mapStars);
        }
    }

    /**
     * Lays one island per page from the top down, cycling through five images: with three 1440
     * pages and height 4320, page 0 sits at y 2880 and page 2 at y 0.
     */
    private void addIslands() {
        int pageCount = LevelManager.getInstance().getPageCount();
        for (int i = 0; i < pageCount; i++) {
            Image island = AssetManagement.getInstance().getImage("map/island" + String.valueOf(i % 5) + ".png");
            island.setSize(tileSize, tileSize);
            island.setPosition(0, getHeight() - (i * tileSize) - tileSize);
            addActor(island);
        }
    }

    private void addClouds() {
        // The drift vector below is shared by every cloud and normalised to unit length with
        // positive x, so all clouds move the same way at travelDistance units per second.
        int tileCount = mapPathSvg.getTiles().size();
        // create a random drift vector always left to right
        Vector2 drift = new Vector2(MathUtils.random(0.2f, 0.7f), MathUtils.random(-0.5f, 0.5f)).nor();
        // Cloud heights are picked between these limits, 30% and 50% of the screen height.
        float biggestCloud = Gdx.graphics.getHeight() * 0.5f;
        float smallestCloud = Gdx.graphics.getHeight() * 0.3f;
        // create as many clouds as number of nodes on SVG
        for (int i = 0; i < tileCount; i++) {
            // alternate between the two cloud images
            Image cloud;
            if(i % 2 == 0){
                cloud = AssetManagement.getInstance().getImage("interface/sd__cloud1.png");
            }else{
                cloud = AssetManagement.getInstance().getImage("interface/sd__cloud2.png");
            }
            cloud.getColor().a = 0.95f;
            // random travel distance
            float travelDistance = MathUtils.random(10f, 50f);
            // Aspect is taken from the image's own size before it is resized.
            float ratio = cloud.getWidth() / cloud.getHeight();
            float cloudHeight = MathUtils.random(smallestCloud, biggestCloud);
            cloud.setSize(cloudHeight * ratio, cloudHeight);

            // place the cloud somewhere on the map
            cloud.setPosition(MathUtils.random(getWidth()), MathUtils.random(getHeight()));
            cloud.setTouchable(Touchable.disabled);
            // Each cloud then loops forever (repeat count -1): one second of drift, then
            // CloudDriftAction wraps it back to the left once it has passed the right edge.
            addActor(cloud);
            // add the looping cloud drift
            cloud.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveBy(drift.x * travelDistance, drift.y * travelDistance, 1f), new RunnableAction(new CloudDriftAction(this, cloud)))));
        }
    }

    /**
     * The badge is 10% of the screen width wide, and the picture inside is 80% of that.
     */
    private void addPlayer() {
        float playerSize = Gdx.graphics.getWidth() * 0.1f;
        float playerSizeInner = playerSize * 0.8f;
        playerPicture = PlayerDirectory.getInstance().getFakeStats().getProfilePicture();

        Image profilePictureBorder = AssetManagement.getInstance().getImage("interface/sd__levelMap_player_border.png");
        Container<Image> borderImg = new Container<>(profilePictureBorder);
        float ratio = profilePictureBorder.getHeight() / profilePictureBorder.getWidth();
        borderImg.width(playerSize);
        borderImg.height(playerSize * ratio);
        playerStack.addActor(borderImg);

        Container<Image> image = new Container<>(playerPicture);
        image.width(playerSizeInner);
        image.height(playerSizeInner);
        // This equals playerSize * (ratio - 1), raising the picture by the border's extra height
        // over a square: playerSize 100 and ratio 1.3 give 130 - 80 - 20 = 30.
        image.padBottom((playerSize * ratio - playerSizeInner - (playerSize - playerSizeInner)));
        playerStack.addActor(image);
        // The stack size must be set before getPlayerPosition, which centres using its width.
        playerStack.setSize(playerSize, playerSize * ratio);

        Vector2 markerPosition = getPlayerPosition();
        playerStack.setPosition((int) markerPosition.x, (int) markerPosition.y);
    }

    /**
     * Centres the badge over the current level's node and drops it by 0.4 nodeSize; since it reads
     * getLastLevel itself, after an advance it points at the newly reached level.
     */
    private Vector2 getPlayerPosition() {
        Vector2 markerPosition = getLevelPosition(LevelManager.getInstance().getLastLevel());
        return new Vector2((int)markerPosition.x + (markerSize - playerStack.getWidth()) / 2, markerPosition.y - nodeSize * 0.4f);
    }

    private void addWater() {
        Table water = new Table();
        water.setSize(getWidth(), getHeight());

        // This local shadows the field: water tiles are a quarter of the map width, and since the
        // row loop compares against a float, a 1440 by 4320 map gets 4320 / 360 = 12 rows of 4.
        float tileSize = getWidth() / columns;

        // For every block in water texture add a water texture
        for(int i = 0; i < (getHeight() / tileSize); i++){
            for(int j = 0; j < columns; j++){
                water.add(AssetManagement.getInstance().getImage("map/water.jpg")).width(tileSize).height(tileSize);
            }
            water.row();
        }
        addActor(water);
        // Scaling by 1.2 about the centre makes the sheet reach past the group edges, so the small
        // sway below keeps the map covered.
        water.setOrigin(water.getWidth() / 2, water.getHeight() / 2);
        water.setTransform(true);
        water.setScale(1.2f);
        float maxTransY = Gdx.graphics.getHeight() * 0.008f;
        float maxTrans = Gdx.graphics.getWidth() * 0.02f;
        // Both sequences end where they start (-m, +2m, -m over 12 s and +y, -2y, +2y, -2y, +y
        // over 10 s), so each repeat of the parallel, which lasts the longer 12 s, leaves no net
        // drift.
        water.addAction(Actions.repeat(-1, Actions.parallel(
                // sideways motion
                Actions.sequence(
                        Actions.moveBy(-maxTrans, 0, 4f, Interpolation.sine),
                        Actions.moveBy(maxTrans * 2, 0, 4f, Interpolation.sine),
                        Actions.moveBy(-maxTrans, 0, 4f, Interpolation.sine)
                        ),
                // front-back motion
                Actions.sequence(
                        Actions.moveBy(0, maxTransY, 2f, Interpolation.sine),
                        Actions.moveBy(0, -maxTransY * 2, 2f, Interpolation.sine),
                        Actions.moveBy(0, maxTransY * 2, 2f, Interpolation.sine),
                        Actions.moveBy(0, -maxTransY * 2, 2f, Interpolation.sine),
                        Actions.moveBy(0, maxTransY, 2f, Interpolation.sine))
        )));
    }
    private void addBreadcrumbs() {
        float ratio = ((float) AssetManagement.getInstance().getTexture("interface/sd__map_breadcrumb_shiny.png").getHeight() / (float) AssetManagement.getInstance().getTexture("interface/sd__map_breadcrumb_shiny.png").getWidth());
        float breadCrumbW = Gdx.graphics.getWidth() * 0.08f;
        float breadCrumbH = breadCrumbW * ratio;

        // Get which entry to highlight
        int totalEntryCount = AssetManagement.getInstance().getLevelTemplatesCount();
        int patternLength = mapPathSvg.getTiles().size();
        // The section count is how many whole times the path's tile count fits into the template
        // count; leftover templates get no section.
        int patternDuplicateCount = totalEntryCount / patternLength;
        // Path counter value after which the trail in the current section is still unlit.
        int fadeCut = pathNeighbors.get(LevelManager.getInstance().getLastLevel() % patternLength);
        // The counter runs through every path point of every section without resetting, so it acts
        // as a global point index.
        int breadcrumbCounter = 0;
        // for every duplicate line (e.g for every 4 level sections)
        for(int i = 0; i < patternDuplicateCount; i++){
            for(Vector2 vec : mapPathSvg.getPath()){
                // skip the first breadcrumbs of the path
                if(breadcrumbCounter > columns) {
                    // find where the level resets
                    int maxCurrentIndex = LevelManager.getInstance().getLastLevel() / patternLength;
                    // A breadcrumb is unlit only past fadeCut and only in the current section or
                    // later: with 10 tiles and last level 13, maxCurrentIndex is 1, so section 0
                    // is all shiny.
                    StarCrossFade breadCrumb;
                    // breadcrumbs after the last level are not shiny yet
                    if(breadcrumbCounter > fadeCut && i >= maxCurrentIndex){
                        // breadcrumb starts as normal and can fade to shiny
                        breadCrumb = new StarCrossFade(AssetManagement.getInstance().getImage("interface/sd__map_breadcrumb_normal.png"), AssetManagement.getInstance().getImage("interface/sd__map_breadcrumb_shiny.png"), breadCrumbW, breadCrumbH);
                    }else{
                        // breadcrumb is shiny already
                        breadCrumb = new StarCrossFade(AssetManagement.getInstance().getImage("interface/sd__map_breadcrumb_shiny.png"), null, breadCrumbW, breadCrumbH);
                    }
                    breadCrumb.setSize(breadCrumbW, breadCrumbH);
                    // index of the last line
                    int multiplesLeft = AssetManagement.getInstance().getLevelTemplatesCount() / mapPathSvg.getTiles().size() -1;
                    // Section i is lifted by rowHeight * (sections - 1 - i), so section 0 is
                    // highest; with 3 sections, section 0 rises 2 * rowHeight and section 2 stays
                    // at 0. Path points are scaled by the width on both axes and centred on the
                    // breadcrumb.
                    breadCrumb.setPosition((int) (vec.x * getWidth() - breadCrumb.getWidth() / 2), (int) (vec.y * getWidth() + (rowHeight * multiplesLeft - rowHeight * i) - breadCrumb.getHeight() / 2));
                    breadCrumb.setOrigin(breadCrumb.getWidth() / 2, breadCrumb.getHeight() / 2);
                    // Added in counter order, which is what lets animateToNextLevel address them
                    // by index.
                    breadcrumbs.add(breadCrumb);
                    addActor(breadCrumb);
                }
                breadcrumbCounter++;
            }
        }
    }

    private void addLevelButtons() {
        // Check how many lines will have to be drawn
        int buildLines = AssetManagement.getInstance().getLevelTemplatesCount() / mapPathSvg.getTiles().size();
        // draw for every line
        for(int i = 0; i < buildLines; i++){
            // Tile position within the current section.
            int index = 0;
            for(Vector2 vec : mapPathSvg.getTiles()){
                // Build list from top to bottom
                int levelIndex = (buildLines - i -1) * mapPathSvg.getTiles().size() + index;
                // Line i holds section buildLines - i - 1 and is lifted by rowHeight * i, so the
                // first levels land at the top: with 3 lines of 10 tiles, i = 0 builds levels 20
                // to 29 at offset 0 and i = 2 builds 0 to 9 at 2 * rowHeight, matching
                // getLevelPosition.
                MapBubbleButton button = createLevelButton(levelIndex);
                // Width markerSize keeps the bubble texture's aspect at height nodeSize.
                button.setSize(markerSize, nodeSize);
                button.setPosition((int) (vec.x * getWidth() - button.getWidth() / 2), (int) (vec.y * getWidth()) - nodeSize + rowHeight * i - button.getHeight() / 2);
                button.setOrigin(button.getWidth() / 2, button.getHeight() / 2);

                // Check if level is not done -> locked
                if(levelIndex > LevelManager.getInstance().getLastLevel())
                    button.setDisabled(true);

                // if it is the last level mark it as active
                if(LevelManager.getInstance().getLastLevel() == levelIndex)
                    button.setPulsing(true);

                // Keyed by the zero-based index, while the bubble's label shows index + 1.
                levelButtons.put(levelIndex, button);
                addActor(button);
                index++;
            }
        }
    }

    /**
     * Added last and non-touchable, so the white gradient covers the bottom of the map, 30% of a
     * page tall, without catching clicks.
     */
    private void addFadeOverlay() {
        float fadeHeight = tileSize * 0.3f;
        Image fadeOverlay = AssetManagement.getInstance().getImage("map/alpha-white-gradient.png");
        fadeOverlay.setTouchable(Touchable.disabled);
        fadeOverlay.setSize(getWidth(), fadeHeight);
        fadeOverlay.setPosition(0, 0);
        addActor(fadeOverlay);
    }

    /**
     * Plays once per rise of the last completed level: lights the breadcrumbs between the two
     * levels one by one, then shrinks the next bubble (0.5 s), highlights it through
     * LevelPinAction, bounces it back (1 s), waits a second, and opens its intro through
     * LevelEnterAction.
     */
    private void animateToNextLevel() {
        int levelIndex = LevelManager.getInstance().getLastLevel() - 1;
        // check that index is new and valid
        if(levelIndex != lastLevelIndex && levelIndex > -1){
            // Input stays off for the whole sequence; LevelEnterAction turns it back on at the
            // end.
            setTouchable(Touchable.disabled);
            // Advances by one step, matching the single level animated here.
            lastLevelIndex++;
            // do the FadeOut sequence for the breadcrumb sequence
            int startIndex = pathNeighbors.get(levelIndex) - columns;
            // Clamped so that levels whose counter minus columns is negative start at the first
            // breadcrumb.
            if(startIndex < 0)
                startIndex = 0;
            // The breadcrumb range comes from the two counters minus columns: values 7 and 11 give
            // indexes 3 to 6, fading at 0, 0.5, 1 and 1.5 s, with totalFadeTime 2 s.
            int breadcrumbFadeStart = startIndex;
            int breadcrumbFadeEnd = pathNeighbors.get(levelIndex + 1) - columns;
            float totalFadeTime = 0.5f * (breadcrumbFadeEnd - breadcrumbFadeStart);
            for(int i = breadcrumbFadeStart; i < breadcrumbFadeEnd; i++){
                breadcrumbs.get(i).addAction(Actions.sequence(Actions.delay((i - breadcrumbFadeStart) * 0.5f), new RunnableAction(new BreadcrumbFadeAction(this, i))));
            }
            // animate the next level button
            levelButtons.get(levelIndex + 1).addAction(Actions.sequence(
                    Actions.delay(totalFadeTime),
                    Actions.scaleTo(0, 0, 0.5f, Interpolation.exp10In),
                    new RunnableAction(new LevelPinAction(this, levelIndex)),
                    Actions.scaleTo(1, 1, 1f, Interpolation.bounceOut),
                    Actions.delay(1f),
                    new RunnableAction(new LevelEnterAction(this, levelIndex))));
            // getPlayerPosition already reads the new last level, so the badge glides for 2 s to
            // the next bubble, starting when the breadcrumbs finish.
            Vector2 markerPosition = getPlayerPosition();
            playerStack.addAction(Actions.sequence(Actions.delay(totalFadeTime), Actions.moveTo((int) markerPosition.x, (int) markerPosition.y, 2f, Interpolation.linear)));
        }
    }

    /**
     * Stars are refreshed first, then the advance animation is checked, then the picture; each
     * step reads LevelManager or the login service afresh, so it can be called again after each
     * level.
     */
    public void update() {
        updateLevelMarkers();
        animateToNextLevel();
        updateProfilePicture();
    }

    // For all other levels of achievement just show stars earned
    private void updateLevelMarkers() {
        // for every marker update the stars
        for (Map.Entry<Integer, LevelRecord> entry : LevelManager.getInstance().getAchievements().entrySet()) {
            int stars = entry.getValue().getStars();
            MapStars mapStars = levelMarkers.get(entry.getKey());
            // A record without a marker gets one created at the session's level id and stored
            // under that id; it then shows this record's stars.
            if(mapStars == null) {
                int lastLevel = LevelManager.getInstance().getSession().getLevelId();
                mapStars = createLevelMarker(lastLevel);
                levelMarkers.put(lastLevel, mapStars);
                pathGroup.addActor(mapStars);
            }
            mapStars.showStars(stars);
        }
    }

    /**
     * Only the drawable changes, so the picture keeps the size and padding set in addPlayer;
     * without a login, the picture from getFakeStats stays.
     */
    private void updateProfilePicture() {
        // update the profile picture if it is available
        if(HighScoreManager.getInstance().getFacebookServices().isLoggedIn()){
            // get profile picture
            playerPicture.setDrawable(HighScoreManager.getInstance().getFacebookServices().getCurrentPlayer().getProfilePicture().getDrawable());
        }
    }

    // create the map marker
    private MapStars createLevelMarker(int level) {
        // don't award any stars if it is not a done level
        int stars = level < LevelManager.getInstance().getLastLevel() && LevelManager.getInstance().getAchievements().get(level) != null ? LevelManager.getInstance().getAchievements().get(level).getStars() : 0;
        MapStars map = new MapStars(markerSize, stars, false);
        Vector2 position = getLevelPosition(level);
        // The marker is shifted by half the width difference from the node position and placed
        // nodeSize plus its own height below it.
        map.setPosition((int) position.x + (map.getWidth() - markerSize) / 2, (int) position.y - nodeSize - map.getHeight());
        return map;
    }

    /**
     * Position of a level's node: the tile is level modulo the tile count, and the section (level
     * / tile count) sets the lift, e.g. with 10 tiles and 3 sections, level 13 uses tile 3 and is
     * lifted rowHeight * (2 - 1).
     */
    private Vector2 getLevelPosition(int level) {
        // place marker on the breadcrumb for that tile
        Vector2 currentTile = mapPathSvg.getTiles().get(level % (mapPathSvg.getTiles().size()));
        // calculate the position from bottom (0) to top (tileSize * LevelManager.getInstance().getPageCount())

        // based on size of different replications add rows accordingly
        int bufferCount = AssetManagement.getInstance().getLevelTemplatesCount() / mapPathSvg.getTiles().size() - 1;
        float xPos = currentTile.x * getWidth() - markerSize / 2;
        float yPos = currentTile.y * getWidth() + (rowHeight * (bufferCount - level / mapPathSvg.getTiles().size())) - nodeSize / 2;
        return new Vector2(xPos, yPos);
    }

    /**
     * The third argument is true for the current and earlier levels; every bubble gets a
     * LevelClickListener, which checks lives and opens its level.
     */
    private MapBubbleButton createLevelButton(int level){
        // create the bubble button
        MapBubbleButton bubbleButton = new MapBubbleButton(String.valueOf(level + 1), 1f, level <= LevelManager.getInstance().getLastLevel());
        bubbleButton.addListener(new LevelClickListener(this, level));
        return bubbleButton;
    }

    /**
     * Returns the current level bubble's x, and its y measured down from the top of the map rather
     * than up from the bottom.
     */
    public Vector2 getCurrentLevelPosition(){
        int activeLevel = LevelManager.getInstance().getLastLevel();
        MapBubbleButton activeBubble = levelButtons.get(activeLevel);
        return new Vector2(activeBubble.getX(), getHeight() - activeBubble.getY());
    }
}
