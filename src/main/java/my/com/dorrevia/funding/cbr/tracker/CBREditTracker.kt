package my.com.dorrevia.funding.cbr.tracker

import javax.inject.Inject

/**
 * Tracker of the cross-border amount edit screen, injected into it by the DI component.
 */
class CBREditTracker @Inject constructor() : AbsCBRTracker()
