/*
 * Models a security list row that shows a radio button, with a required title and its own checked
 * flag.
 */
package my.com.dorrevia.user.model.secauth

import my.com.dorrevia.common.multilingual.I18n

class SecAuthRadioItem(key: SecAuthItem.Key,
                       titleI18n: I18n,
                       descriptionI18n: I18n? = null,
                       visible: Boolean = true,
                       var isChecked: Boolean = false)
    : SecAuthItem(key, titleI18n, visible, descriptionI18n) {
    /**
     * Makes the adapter inflate the radio layout and bind isChecked to the RadioButton.
     */
    override val itemType: Int
        get() {
            return TYPE_RADIO
        }
}
