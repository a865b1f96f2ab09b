package app.blend;

/**
 * BlendModeSwitchMap looks these up by ordinal(); NORMAL gets no case entry there.
 */
public enum BlendMode2 {
    NORMAL,
    ADD,
    LIGHTEN,
    DARKEN,
    MULTIPLY,
    OVERLAY,
    SCREEN
};
