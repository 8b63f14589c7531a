/*
 * Holds a money amount as a cent string, a dollar string and a Long cent count. Setting either
 * string converts it through TngMoneyUtils into the other, then recomputes cent from the cent
 * string. The constructor string is read as dollars by default, or as cents when isDollar is
 * false. The Long constructor passes cents.
 */
package my.com.dorrevia.funding.model

import java.io.Serializable

import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils

@Deprecated("Consider use TngAmount instead")
class Amount @JvmOverloads constructor(balance: String?, isDollar: Boolean = true) : Serializable {
    private var _balanceInCent: String? = null
    var balanceInCent: String?
        get() {
            return _balanceInCent
        }
        set(value) {
            _balanceInCent = value
            _balanceInDollar = TngMoneyUtils.convertCentToDollar(value)
            // cent always comes from the cent string, whichever setter ran, so both paths parse
            // the same form.
            cent = TypeConversionUtils.stringToLong(balanceInCent)
        }

    private var _balanceInDollar: String? = null
    var balanceInDollar: String?
        get() {
            return _balanceInDollar
        }
        set(value) {
            _balanceInDollar = value
            _balanceInCent = TngMoneyUtils.convertDollarToCent(value)
            cent = TypeConversionUtils.stringToLong(balanceInCent)
        }

    var cent = 0L
        private set

    constructor(balanceInCent: Long) : this(balanceInCent.toString(), false)

    /**
     * The backing fields and cent are declared above this block, so their initial values are set
     * first and the setters called here are not overwritten.
     */
    init {
        if (isDollar) {
            this.balanceInDollar = balance
        } else {
            this.balanceInCent = balance
        }
    }
}
