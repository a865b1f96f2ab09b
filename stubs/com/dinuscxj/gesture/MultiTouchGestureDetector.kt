package com.dinuscxj.gesture

/** The multi-touch gesture detector's name (not served) for its stand-in g.f.a.a. */
typealias MultiTouchGestureDetector = g.f.a.a
