/*
 * Class with no members, so instances carry no data beyond their type.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.event

class OnUserSecAuthUpdateEvent
