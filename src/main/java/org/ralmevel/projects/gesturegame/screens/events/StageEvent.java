package org.ralmevel.projects.gesturegame.screens.events;

/**
 * Parameters of the game screen: the stage to load, its texture and polygon quality, the character
 * and whether the level shows its help texts.
 */
public class StageEvent extends Event {
    private final int level;
    private final int textureQuality;
    private final int polygonQuality;
    private final int character;
    private final boolean help;

    /**
     * Values are stored as given, with no range checks. Every field is final, so an event is only
     * read after it is built.
     */
    public StageEvent(int level, int textureQuality, int polygonQuality, int character, boolean help) {
        this.level = level;
        this.textureQuality = textureQuality;
        this.polygonQuality = polygonQuality;
        this.character = character;
        this.help = help;
    }

    /** The stage index: models under levels/level/ and music/level.mp3. */
    public int getLevel() {
        return level;
    }

    /** The texture quality. */
    public int getTextureQuality() {
        return textureQuality;
    }

    /** The polygon quality. */
    public int getPolygonQuality() {
        return polygonQuality;
    }

    /**
     * Returned as given; no range is checked here.
     */
    public int getCharacter() {
        return character;
    }

    /**
     * True when the level shows its help texts.
     */
    public boolean hasHelp() {
        return help;
    }
}
