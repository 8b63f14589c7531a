package my.com.dorrevia.common.aliservice.storage

import android.content.Context
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.preferences.AndroidPreferences
import my.com.dorrevia.member.ILoginStorage

/**
 * 存放 维护可以被任何界面获取到的简单数据
 *
 */
class PreferencesTngdCacheSimpleData {
    companion object {
        private const val SP_TNGD_CACHE_SIMPLE_DATA: String = "tngdCacheSimpleData_"

        /**
         * The file name ends with the current account id, so each account reads and writes its own
         * file; the id is looked up again on every call.
         */
        fun getSharedPreferences(context: Context): AndroidPreferences {
            val sharedPreferences =
                context.getSharedPreferences(
                    SP_TNGD_CACHE_SIMPLE_DATA + ILoginStorage::class.java.provider().accountId,
                    Context.MODE_PRIVATE
                )
            return AndroidPreferences(sharedPreferences)
        }

        /**
         * 最后一次离线支付的日期
         *
         */
        const val lastOfflinePaymentTransactionDatetime = "last_offline_payment_transaction_datetime"

    }
}
