/*
 * Text the denomination view needs: the amount field's label and bottom hint, and the "Other" tile
 * label.
 */
package my.com.dorrevia.transportation.common.ui.view

import my.com.dorrevia.transportation.common.i18n.TransportationI18n

abstract class TransportationDenomViewI18n : TransportationI18n() {

    // region abstract properties

    abstract val inputBottomHint: String
    abstract val inputLabel: String
    abstract val denominationLabelOther: String

    // endregion
}
