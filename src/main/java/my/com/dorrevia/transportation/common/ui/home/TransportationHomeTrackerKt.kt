/*
 * Target value that onTngCardClick treats as the floating entry.
 */
package my.com.dorrevia.transportation.common.ui.home

internal const val FROM_FLOAT = "floatService"
