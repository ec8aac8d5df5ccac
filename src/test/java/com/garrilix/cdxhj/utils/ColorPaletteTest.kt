/*
 * Checks that ColorPalette.getByIndex returns the stored drawable and color for a known index, and
 * that out-of-range indices such as 8 and -1 return the very same entry object as index 0.
 */
package com.garrilix.cdxhj.utils

import com.garrilix.cdxhj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ColorPaletteTest {
    @Test
    fun knownIndexGivesItsEntryAndUnknownFallsBackToEntryZero() {
        val red = ColorPalette.getByIndex(3)
        assertEquals(R.drawable.pic_scs, red.picRes)
        assertEquals("FFA1051B", red.color)
        assertSame(ColorPalette.getByIndex(0), ColorPalette.getByIndex(8))
        assertSame(ColorPalette.getByIndex(0), ColorPalette.getByIndex(-1))
    }
}
