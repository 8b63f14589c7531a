/*
 * Maps the three IFonts weights to Inter font names. Bold returns the SemiBold face.
 */
package my.com.dorrevia.common.multilingual

import my.com.dorrevia.common.multilingual.listener.IFonts

object InterFont : IFonts {
    override fun Bold(): String {
        return  "Inter-SemiBold"
    }

    override fun Medium(): String {
        return  "Inter-Medium"
    }

    override fun Regular(): String {
        return  "Inter-Regular"
    }

}
