package my.com.dorrevia.uikit_v2.checkbox.model

/**
 * Zero interval for checkbox clicks, one second for text clicks, in seconds.
 */
private const val defaultCheckboxClickIntervalSecond = 0F
private const val defaultTextClickIntervalSecond = 1F
