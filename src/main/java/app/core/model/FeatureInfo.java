/*
 * Groups aliases of GuideRouteCommand's two enums. Feature's constants are GuideType instances and
 * Mode's are Mode instances, so any code that reads them compares the very same enum objects. Each
 * values() returns the aliased enum's own array.
 */
package app.core.model;

import app.billing.commands.GuideRouteCommand;

/**
 * Former name of GuideRouteCommand's enums, as the playback switch tables read them: Feature is its
 * GuideType and Mode its Mode (the constants and values() hand on to them).
 */
public final class FeatureInfo {

    /**
     * Nine aliases. Each one is the GuideType constant itself, so == checks and switches on them
     * agree with GuideType's.
     */
    public static final class Feature {
        public static final GuideRouteCommand.GuideType BLEMISH = GuideRouteCommand.GuideType.BLEMISH;
        public static final GuideRouteCommand.GuideType CURVES = GuideRouteCommand.GuideType.CURVES;
        public static final GuideRouteCommand.GuideType DOUBLE_EXPOSURE = GuideRouteCommand.GuideType.DOUBLE_EXPOSURE;
        public static final GuideRouteCommand.GuideType BACKGROUND = GuideRouteCommand.GuideType.BACKGROUND;
        public static final GuideRouteCommand.GuideType CHANGE_BACKGROUND = GuideRouteCommand.GuideType.CHANGE_BACKGROUND;
        public static final GuideRouteCommand.GuideType HAIR_RECOLOR = GuideRouteCommand.GuideType.HAIR_RECOLOR;
        public static final GuideRouteCommand.GuideType RESHAPE = GuideRouteCommand.GuideType.RESHAPE;
        public static final GuideRouteCommand.GuideType TUTORIAL = GuideRouteCommand.GuideType.TUTORIAL;
        public static final GuideRouteCommand.GuideType SHARE = GuideRouteCommand.GuideType.SHARE;

        /**
         * Returns every GuideType constant in declaration order, including any not aliased above,
         * as a new array on each call.
         */
        public static GuideRouteCommand.GuideType[] values() {
            return GuideRouteCommand.GuideType.values();
        }
    }

    public static final class Mode {
        public static final GuideRouteCommand.Mode DEFAULT = GuideRouteCommand.Mode.DEFAULT;
        public static final GuideRouteCommand.Mode TUTORIAL = GuideRouteCommand.Mode.TUTORIAL;
        public static final GuideRouteCommand.Mode SHARE = GuideRouteCommand.Mode.SHARE;

        /**
         * Like Feature's values(), this hands on to the enum, so the array holds all of Mode's
         * constants in declaration order.
         */
        public static GuideRouteCommand.Mode[] values() {
            return GuideRouteCommand.Mode.values();
        }
    }
}
