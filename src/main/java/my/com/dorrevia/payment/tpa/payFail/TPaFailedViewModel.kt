package my.com.dorrevia.payment.tpa.payFail

import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModel

/**
 * View model of the TPA PPU failure page: the failure it shows, in payfailLivedata.
 */
class TPaFailedViewModel : PaymentCommonFailViewModel()
