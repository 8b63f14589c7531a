/*
 * Checks that FontTextView gets its typeface from the converter registered through
 * initLibUiConfig. The converter records each name it is asked for and returns MONOSPACE only for
 * "FontTextViewTest-Medium", throwing for any other name.
 */
package com.torlador.uikitsdk.view

import android.content.Context
import android.graphics.Typeface
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FontTextViewTest {

    /**
     * This is per test instance, so counts never carry over between tests.
     */
    private val names = mutableListOf<String>()

    private fun init() {
        initLibUiConfig(DefaultLogger(), object : FontSupport.Converter {
            override fun convert(context: Context, typeFaceName: String): Typeface? {
                names += typeFaceName
                // The throw is how an unknown name reaches the default-typeface path.
                return if (typeFaceName == "FontTextViewTest-Medium") Typeface.MONOSPACE else throw IllegalArgumentException(typeFaceName)
            }
        })
    }

    @Test
    fun typefaceNamedInTheConstructorComesFromTheConfiguredConverter() {
        // A name no screen uses: FontSupport caches typefaces per name for the whole process.
        init()
        val context = RuntimeEnvironment.getApplication()
        val view = FontTextView(context, "FontTextViewTest-Medium")
        assertSame(Typeface.MONOSPACE, view.typeface)
    }

    @Test
    fun unknownTypefaceFallsBackToTheDefaultAndIsCached() {
        init()
        val context = RuntimeEnvironment.getApplication()
        val first = FontTextView(context, "No-Such-Font")
        // This second view exists only to hit the cache for the same name.
        FontTextView(context, "No-Such-Font")
        assertSame(Typeface.DEFAULT, first.typeface)
        // The failed name is converted once; the second view reads the cached default.
        assertSame(1, names.count { it == "No-Such-Font" })
    }
}
