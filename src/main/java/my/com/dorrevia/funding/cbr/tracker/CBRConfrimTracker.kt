package my.com.dorrevia.funding.cbr.tracker

import javax.inject.Inject

/**
 * Tracker of the cross-border transfer confirm screen, injected into it by the DI component.
 */
class CBRConfrimTracker @Inject constructor() : AbsCBRTracker()
