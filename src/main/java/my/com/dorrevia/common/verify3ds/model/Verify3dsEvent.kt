package my.com.dorrevia.common.verify3ds.model

/**
 * @args : event for 3ds verify
 * @isCancel: jump 3ds success or cancel
 */
class Verify3dsEvent(val isCancel: Boolean)
