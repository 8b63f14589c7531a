/*
 * A concrete CardReloadValidator with no added behavior, used by the denomination view manager.
 */
package my.com.dorrevia.transportation.card.ui.reload.home.denom

internal class CardReloadDenominationValidator(i18n: CardReloadDenomViewI18n) : CardReloadValidator(i18n)
