package my.com.dorrevia.payment.consolidated

/**
 * Marker for what the consolidated page is asked to do (banners shown, popups, toasts, close).
 */
interface HomeConsolidatedAction
