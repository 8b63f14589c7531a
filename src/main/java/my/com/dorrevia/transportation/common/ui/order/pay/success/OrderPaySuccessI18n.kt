package my.com.dorrevia.transportation.common.ui.order.pay.success

import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 * Texts of the order payment success page; each flow adds the ones of its product.
 */
open class OrderPaySuccessI18n : TransportationI18nLifecycleObserver()
