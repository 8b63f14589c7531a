/*
 * Mutable holder of translated title, body, optional image id and two optional buttons.
 */
package my.com.dorrevia.funding.visa.dashboard.i18n

import my.com.dorrevia.common.multilingual.I18n

class Content(
    var title: I18n,
    var content: I18n,
    var image: Int? = null,
    var button1: I18n?,
    var button2: I18n?,
)
