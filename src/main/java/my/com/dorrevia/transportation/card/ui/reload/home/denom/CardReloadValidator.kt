/*
 * Checks a reload amount for emptiness, a minimum, a per-reload maximum and a card balance
 * ceiling. Each check is an inner validator whose validate returns itself on failure or null on
 * pass. The checks run in a fixed order, and the first failure decides the message shown on the
 * input.
 */
package my.com.dorrevia.transportation.card.ui.reload.home.denom

import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.transportation.common.ui.view.Validator
import java.math.BigDecimal

internal sealed class CardReloadValidator(private val i18n: CardReloadDenomViewI18n) : Validator() {
    override fun getErrorMessage(): String = i18n.inputBottomHint

    /**
     * The card check here uses a zero balance, so only the amount itself is tested against 1500.
     */
    override fun errorValidators(amount: Int): MutableList<Validator> {
        return mutableListOf(
            Empty(amount),
            Min(amount),
            MaxCard(amount, BigDecimal.ZERO),
            MaxReloadAmount(amount)
        )
    }

    private fun reloadErrorValidator(amount: Int, balanceCard: BigDecimal): List<Validator> {
        return listOf(Empty(amount), Min(amount), MaxCard(amount, balanceCard), MaxReloadAmount(amount))
    }

    override fun emptyValidator(amount: Int): Validator = Empty(amount)

    /**
     * Returns true on the first failing check and reports that check's message; otherwise it calls
     * onError with false and the minimum hint. Example: amount 600 with balance 1000 fails MaxCard
     * (1600 > 1500) before MaxReloadAmount runs. With balance 0, the same amount fails
     * MaxReloadAmount instead.
     */
    fun validateReloadAmountError(amount: Int, input: TNGDInput, balanceCard: BigDecimal): Boolean {
        reloadErrorValidator(amount, balanceCard).forEach {
            if (it.validate() != null) {
                onError(input, true, it.getErrorMessage())
                return@validateReloadAmountError true
            }
        }
        emptyValidator(amount).onError(input, false, i18n.inputBottomHint)
        return false
    }

    inner class MaxReloadAmount(private val amount: Int) : CardReloadValidator(i18n) {
        override fun validate(): Validator? {
            return if (BigDecimal.valueOf(amount.toLong()).compareTo(BigDecimal.valueOf(500)) > 0) {
                this
            } else {
                null
            }
        }

        override fun getErrorMessage(): String = i18n.getAmountMessageMaxReload()
    }

    inner class MaxCard(private val amount: Int, private val balanceCard: BigDecimal) : CardReloadValidator(i18n) {
        override fun validate(): Validator? {
            val amountDec = BigDecimal.valueOf(amount.toLong()).add(balanceCard)
            return if (amountDec.compareTo(BigDecimal.valueOf(1500)) > 0) {
                this
            } else {
                null
            }
        }

        override fun getErrorMessage(): String = i18n.getAmountMessageMaxCard()
    }

    /**
     * Min and Empty keep the inherited getErrorMessage, so both report the minimum hint. Empty
     * runs first, so an amount of 0 never reaches Min.
     */
    inner class Min(private val amount: Int) : CardReloadValidator(i18n) {
        override fun validate(): Validator? {
            return if (amount < 10) {
                this
            } else {
                null
            }
        }
    }

    inner class Empty(private val amount: Int) : CardReloadValidator(i18n) {
        override fun validate(): Validator? {
            return if (amount == 0) {
                this
            } else {
                null
            }
        }
    }
}
