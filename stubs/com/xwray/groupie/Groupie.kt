package com.xwray.groupie

/** Groupie's names (not served) for the stand-in's classes under the names the items use (g.r.a). */
typealias ExpandableGroup = g.r.a.b
typealias GroupieViewHolder = g.r.a.g_2
