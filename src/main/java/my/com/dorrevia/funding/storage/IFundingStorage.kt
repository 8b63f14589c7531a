/*
 * Declares funding settings such as GoCredit status and upselling date, with clear and save calls.
 */
package my.com.dorrevia.funding.storage

import my.com.dorrevia.common.component.ISingleton

interface IFundingStorage : ISingleton {
    var goCreditStatus: String

    var lastUpsellingDate: String

    var isBizTraderOptIn: Boolean

    var transferGoPlusLearnMoreClosed: Boolean

    fun clear()

    fun save()
}
