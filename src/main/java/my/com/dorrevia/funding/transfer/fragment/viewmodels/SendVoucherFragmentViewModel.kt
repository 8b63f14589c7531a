package my.com.dorrevia.funding.transfer.fragment.viewmodels

/**
 * File-private keys; they are visible only inside this file.
 */
private const val SUCCESS = "SUCCESS"
private const val VERIFICATION = "VERIFICATION"
private const val HAS_ANIMATE = "hasAnimate"
