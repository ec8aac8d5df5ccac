package com.garrilix.cdxhj.utils

/**
 * ColorPalette passes a drawable id as index, and color is ARGB hex without '#'.
 */
class ColorOption(val index: Int, val color: String, val colorName: String)
