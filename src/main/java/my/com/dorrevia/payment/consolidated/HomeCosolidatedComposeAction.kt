package my.com.dorrevia.payment.consolidated

/**
 * Marker for clicks the consolidated Compose views send back.
 */
interface HomeCosolidatedComposeAction
