package my.com.dorrevia.user.view

/**
 * This is the yyyy-MM-dd form, for example 1990-03-07.
 */
private const val BE_DATE_PATTERN = "yyyy-MM-dd"
/**
 * This is the display form, so the same date shows as 7 Mar 1990.
 */
private const val FE_DATE_PATTERN = "d MMM yyyy"
