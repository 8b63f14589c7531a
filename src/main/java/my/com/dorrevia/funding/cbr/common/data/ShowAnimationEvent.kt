/*
 * Data-free singleton event asking the UI to show the animation.
 */
package my.com.dorrevia.funding.cbr.common.data

object ShowAnimationEvent : CBRTransferEvent
