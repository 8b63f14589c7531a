package my.com.dorrevia.payment.tpa.payFail

import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModel

/**
 * View model of the scanned-merchant failure page: the failure it shows, in payfailLivedata.
 */
class SmeFailedViewModel : PaymentCommonFailViewModel()
