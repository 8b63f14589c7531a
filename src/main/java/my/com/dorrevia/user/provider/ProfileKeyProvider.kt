/*
 * Holds string keys for profile items, a first-launch flag and a member-info query flag.
 */
package my.com.dorrevia.user.provider

const val PROFILE_ITEM_E_REFUND = "profile.item.erefund"

const val IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"

const val PROFILE_ITEM_MP_CHAT_BOT = "profile.item.mp.chat.bot"

const val NEED_QUERY_MEMBER_INFO = "needQueryMemberInfo"
