package my.com.dorrevia.common.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** A status constant shown as words (the RFID, card and order screens pass a space). */
class StringUtilsTest {

    @Test
    fun anUnderscoredConstantBecomesCamelCaseWords() {
        assertEquals("Ready To Ship", StringUtils.toCamelCase("READY_TO_SHIP", replacement = " "))
    }
}
