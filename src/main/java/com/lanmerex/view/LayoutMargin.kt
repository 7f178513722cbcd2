package com.lanmerex.view

/** Margins in pixels for an action bar item. */
data class LayoutMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)
