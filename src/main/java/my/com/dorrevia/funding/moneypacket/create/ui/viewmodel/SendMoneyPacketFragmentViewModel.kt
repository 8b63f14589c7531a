package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

/**
 * Private to this file, so it can only be used within it.
 */
private const val MMF_CONTINGENCY_ERROR = "AE13112168000903"
