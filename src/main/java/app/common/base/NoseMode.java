package app.common.base;

public enum NoseMode {
    SIZE,
    WIDTH,
    NARROWLY,
    RAISE,
    TIP
}
