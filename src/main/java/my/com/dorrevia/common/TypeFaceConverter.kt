/*
 * Maps a font name from the Inter or PuHuiTi families to its bundled font resource for the UI
 * kit's FontSupport. Every failure is logged and answered with Typeface.DEFAULT, so convert does
 * not return null. Failures include an unknown name, a null result from ResourcesCompat and a load
 * error.
 */
package my.com.dorrevia.common

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.torlador.uikitsdk.view.FontSupport
import my.com.dorrevia.common.multilingual.InterFont
import my.com.dorrevia.common.multilingual.PuHuiTiFont
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.uikit_v2.R

class TypeFaceConverter : FontSupport.Converter {
    override fun convert(context: Context, typeFaceName: String): Typeface? {
        return try {
            ResourcesCompat.getFont(context, when (typeFaceName) {
                InterFont.Regular() -> {
                    R.font.inter_regular
                }
                InterFont.Medium() -> {
                    R.font.inter_medium
                }
                InterFont.Bold() -> {
                    // The Bold name in the Inter family loads the semi-bold font file.
                    R.font.inter_semi_bold
                }
                PuHuiTiFont.Regular() -> {
                    R.font.alibaba_puhuiti_regular
                }
                PuHuiTiFont.Medium() -> {
                    R.font.alibaba_puhuiti_medium
                }
                PuHuiTiFont.Bold() -> {
                    R.font.alibaba_puhuiti_bold
                }
                else -> throw IllegalArgumentException("unknown typeFaceName $typeFaceName")
            })!!
        } catch (e: Exception) {
            LogUtils.e(e, true)
            Typeface.DEFAULT
        }
    }
}
