/*
 * Top-level constants for card navigation: the intent extra keys that CardNavigator writes, plus
 * BACK_TO_CARD_LIST. JvmName exposes them to Java as CardNavigatorKt.
 */
@file:JvmName("CardNavigatorKt")

package my.com.dorrevia.transportation.card

public const val BACK_TO_CARD_LIST: Int = 10001
public const val EXTRA_FROM_DEEPLINK: String = "fromDeeplink"
public const val EXTRA_FROM: String = "from"
public const val EXTRA_REFERRAL_CODE: String = "referralCode"
public const val EXTRA_CARD_PRODUCT_INFORMATION: String = "cardProductInformation"
public const val EXTRA_CARD_ORDER_REVIEW: String = "cardOrderReview"
public const val EXTRA_CARD_ORDER_CHECK_OUT: String = "cardOrderCheckOut"
public const val EXTRA_CARD_ORDER_FROM_EDIT: String = "cardOrderFromEdit"
