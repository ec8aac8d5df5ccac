package com.garrilix.cdxhj.utils

/**
 * picRes is a drawable id, and color is ARGB hex without '#'.
 */
class ColorOption(val picRes: Int, val color: String, val colorName: String)
