/*
 * Marker type for cross-border transfer UI events; the show and hide loading and animation objects
 * implement it.
 */
package my.com.dorrevia.funding.cbr.common.data

interface CBRTransferEvent
