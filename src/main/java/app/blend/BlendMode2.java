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
    SCREEN;

    /** The same mode under the domain's name for the type (BlendMode). */
    public BlendMode2 toBlendMode() {
        return this;
    }
};
