/*
 * Storage key constants and a default upselling date, visible to Java through IFundingStorageKt.
 */
@file:JvmName("IFundingStorageKt")

package my.com.dorrevia.funding.storage

import java.time.LocalDate

val DefaultLastUpsellingDate: LocalDate = LocalDate.of(2000, 1, 1)
const val LAST_UPSELLING_DATE = "lastUpsellingDrawerShownDate"
const val GO_CREDIT_STATUS = "goKreditStatus"
