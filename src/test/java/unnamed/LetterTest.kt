/*
 * Checks that Letter.parseBody returns the body's JSON object, and gives null rather than an
 * exception for empty, null or malformed body text.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LetterTest {
    @Test
    fun parseBodyReadsJsonAndGivesNullForEmptyOrBrokenText() {
        assertEquals(7, Letter("e", """{"code":7}""").parseBody()!!.getInt("code"))
        assertNull(Letter("e", "").parseBody())
        assertNull(Letter("e", null).parseBody())
        assertNull(Letter("e", "{broken").parseBody())
    }
}
