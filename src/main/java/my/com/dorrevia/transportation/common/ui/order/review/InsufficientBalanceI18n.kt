/*
 * Supplies insufficient-balance text by forwarding every top-up pay string to an ITopupPayI18n. By
 * default that is the instance Hummingbird provides, and a caller may pass another one in its
 * place.
 */
package my.com.dorrevia.transportation.common.ui.order.review

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.payment.api.common.ITopupPayI18n

@StabilityInferred(parameters = 0)
class InsufficientBalanceI18n(private val commonTopupPayI18n: ITopupPayI18n =
  Hummingbird.provide(ITopupPayI18n::class.java)):
  IInsufficientBalanceI18n, ITopupPayI18n by commonTopupPayI18n
