/*
 * Key-name constants that match the literal keys BalanceTimeSp reads and writes in
 * "user_balance_file".
 */
@file:JvmName("BalanceTimeSpKt")

package my.com.dorrevia.funding.balance

// user_balance_file.xml
private const val SP_NAME = "user_balance_file"

const val SP_KEY_EYE_STATUS = "key_eye_status"
const val SP_KEY_EYE_ON_LAST_TIME = "key_eye_on_last_time" // 眼睛 On 状态过期
const val SP_KEY_COMBINE_BALANCE = "key_combine_balance"
const val SP_KEY_WALLET_BALANCE = "key_wallet_balance"
const val SP_KEY_CB_COMBINE_BALANCE = "key_cb_combine_balance"
