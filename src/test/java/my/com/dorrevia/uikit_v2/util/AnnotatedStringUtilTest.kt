package my.com.dorrevia.uikit_v2.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AnnotatedStringUtilTest {

    private val copy = "Visit our Help Center to find out more."

    @Test
    fun aLinkBlockMarksItsRangeWithItsIndexAndUrl() {
        val text = generateAnnotatedString(
            "$copy\$\$\$10,11:::https://help.example:::#0064FF:::0:::0",
            TextStyle.Default,
        )
        assertEquals(copy, text.text)
        val link = text.getStringAnnotations(12, 12).single()
        assertEquals("0", link.tag)
        assertEquals("https://help.example", link.item)
        assertEquals(10, link.start)
        assertEquals(21, link.end)
        assertEquals(Color(0xFF0064FF), text.spanStyles.single().item.color)
    }

    @Test
    fun aBlockWithoutUrlCarriesTheLinkedTextAndTheCallersFlagsWin() {
        val text = generateAnnotatedString(
            "$copy\$\$\$0,5::::::#0064FF:::0:::0",
            TextStyle.Default,
            linkColor = Color.Red,
            underlined = true,
            bold = true,
        )
        assertEquals("Visit", text.getStringAnnotations(0, 0).single().item)
        val style = text.spanStyles.single().item
        assertEquals(Color.Red, style.color)
        assertEquals(FontWeight.Bold, style.fontWeight)
        assertEquals(TextDecoration.Underline, style.textDecoration)
    }

    @Test
    fun malformedOrOutOfRangeBlocksAreSkippedAndDoNotTakeAnIndex() {
        val text = generateAnnotatedString(
            "$copy\$\$\$x,4:::a\$\$\$500,3:::b\$\$\$22,6:::c",
            TextStyle.Default,
        )
        val annotations = text.getStringAnnotations(0, copy.length)
        assertEquals(1, annotations.size)
        assertEquals("0", annotations.single().tag)
        assertEquals("c", annotations.single().item)
    }

    @Test
    fun plainCopyHasNoLinks() {
        val text = generateAnnotatedString(copy, TextStyle.Default)
        assertEquals(copy, text.text)
        assertTrue(text.getStringAnnotations(0, copy.length).isEmpty())
    }
}
