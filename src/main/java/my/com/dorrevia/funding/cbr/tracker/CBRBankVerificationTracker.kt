package my.com.dorrevia.funding.cbr.tracker

import javax.inject.Inject

/**
 * Tracker of the cross-border bank account verification screen, injected into it by the DI component.
 */
class CBRBankVerificationTracker @Inject constructor() : AbsCBRTracker()
