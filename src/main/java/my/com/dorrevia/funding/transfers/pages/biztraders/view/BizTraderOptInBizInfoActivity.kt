package my.com.dorrevia.funding.transfers.pages.biztraders.view

/**
 * User action values for the submit and skip choices on this page.
 */
private val USER_ACTION_SUBMIT = "submit"

private val USER_ACTION_SKIP = "skip"

private val BIZ_INDUSTRY_POPUP = "BIZ_INDUSTRY_POPUP"
