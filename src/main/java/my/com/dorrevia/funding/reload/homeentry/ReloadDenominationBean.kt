/*
 * Holds one denomination tile's state: its amount, whether it is the free-entry "other" tile, and
 * the selection and enabled flags that the adapter changes in place.
 */
package my.com.dorrevia.funding.reload.homeentry

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ReloadDenominationBean(
    val denomination: Int,
    val isOther: Boolean = false,
    var isSelect: Boolean = false,
    var isEnable: Boolean=true
) {
    companion object {

        @JvmStatic
        fun newNormalInstance(denomination: Int): ReloadDenominationBean {
            return ReloadDenominationBean(denomination)
        }

        @JvmStatic
        fun newOtherInstance(): ReloadDenominationBean {
            return ReloadDenominationBean(0, true)
        }
    }
}
