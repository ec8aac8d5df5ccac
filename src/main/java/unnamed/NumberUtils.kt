/*
 * Trims the text and parses it as an Int. " 42 " gives 42, while null, "4.5" or a value beyond
 * Int's range give 0.
 */
package unnamed

object NumberUtils {
    /** The whole number in the text; 0 when there is none. */
    @JvmStatic
    fun parse(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0
}
