/*
 * Marker type for insufficient-balance text that adds nothing beyond the top-up pay strings.
 */
package my.com.dorrevia.transportation.common.ui.order.review

import my.com.dorrevia.payment.api.common.ITopupPayI18n

interface IInsufficientBalanceI18n: ITopupPayI18n
