/*
 * Texts for one dialog: title, description and two button labels, each an empty string by default.
 */
package my.com.dorrevia.common.h5.bridge

import java.io.Serializable

class DialogLocationCopyWriting : Serializable {
    var title = ""
    var desc = ""
    var negativeCta = ""
    var settingCta = ""
}
