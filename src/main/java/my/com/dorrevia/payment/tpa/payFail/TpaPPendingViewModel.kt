package my.com.dorrevia.payment.tpa.payFail

import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModel

/**
 * View model of the TPA PPU pending page: the failure it shows, in payfailLivedata.
 */
class TpaPPendingViewModel : PaymentCommonFailViewModel()
