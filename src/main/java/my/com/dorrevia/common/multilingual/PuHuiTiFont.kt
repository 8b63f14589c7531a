/*
 * Returns fixed font names for the bold, medium and regular weights through the IFonts interface.
 */
package my.com.dorrevia.common.multilingual

import my.com.dorrevia.common.multilingual.listener.IFonts

object PuHuiTiFont: IFonts {
    override fun Bold(): String ="Alibaba-PuHuiTi-Bold"
    override fun Medium(): String ="Alibaba-PuHuiTi-Medium"
    override fun Regular(): String ="Alibaba-PuHuiTi-Regular"
}
