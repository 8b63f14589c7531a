/*
 * Holds the lookup keys that CardOrderSummaryI18n pairs with string resources. Being internal,
 * they are visible only within this module, and the JvmName fixes the generated class name that
 * Java callers see.
 */
@file:JvmName("CardOrderSummaryI18nKt")

package my.com.dorrevia.transportation.card.ui.order.summary

internal const val TNG_CARD_ORDER_SUMMARY_PAGE_TITLE = "tngcard.order.summary.title"

internal const val TNG_CARD_ORDER_SUMMARY_AMOUNT_PAID_LABEL = "tngcard.order.summary.amount_paid.label"

internal const val TNG_CARD_ORDER_SUMMARY_ORDER_ID_LABEL = "tngcard.order.summary.order_id.label"

internal const val TNG_CARD_ORDER_SUMMARY_PAID_ON_LABEL = "tngcard.order.summary.paid_on.label"

internal const val TNG_CARD_ORDER_SUMMARY_DELIVERY_INFORMATION_TITLE = "tngcard.order.summary.delivery_information.title"

internal const val TNG_CARD_ORDER_SUMMARY_DELIVERY_FEE_LABEL = "tngcard.order.summary.delivery_fee.label"

internal const val EV2_CARD_ORDER_TRACKING_TITLE = "ev2.card.order.tracking.title"

/**
 * Only getTrackingBannerTitleDynamic uses this key, and it treats the text as a template for the
 * delivery value.
 */
internal const val EV2_CARD_ORDER_TRACKING_TITLE_DYNAMIC = "ev2.card.order.tracking.title.dynamic"

internal const val EV2_CARD_ORDER_TRACKING_CONTENT = "ev2.card.order.tracking.content"

internal const val EV2_CARD_ORDER_TRACKING_CTA = "ev2.card.order.tracking.cta"
