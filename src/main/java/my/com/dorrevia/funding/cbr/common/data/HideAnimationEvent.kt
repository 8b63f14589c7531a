/*
 * Data-free singleton event asking the UI to hide the animation.
 */
package my.com.dorrevia.funding.cbr.common.data

object HideAnimationEvent : CBRTransferEvent
