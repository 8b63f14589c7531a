/*
 * Supplies the create-form page title and the equal and random tab labels. Hilt injects it once
 * per fragment scope.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.i18n

import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

@FragmentScoped
class CreateFormContainerI18n @Inject constructor() {
    fun pageTitle(): String {
        return translate(
            "money_packet.create.page_title",
            R.string.fund_money_packet_equals_and_random_fragment_title
        )
    }

    /**
     * Takes no parameter, so it does not override Any.equals. It returns the shared equal tab
     * title.
     */
    fun equals(): String {
        return MoneyPacketCommonI18n.equalTitle
    }

    fun random(): String {
        return MoneyPacketCommonI18n.randomTitle
    }
}
