package my.com.dorrevia.common.view.contingency

/**
 * What the single-image page reports: its showing and the taps on its close button and links.
 * Each hook does nothing unless a page's tracker overrides it.
 */
abstract class CommonISingleImgPageTracker {
    open fun onCreateTracker() {}

    open fun onCloseBtnClicked() {}

    open fun onWebFormClicked() {}

    open fun onTncClicked() {}
}
