/*
 * One serializable proxy entry from the proxy enquiry, with derived checks on its status,
 * institution and allowed actions.
 */
package my.com.dorrevia.funding.transfer.rpc

import java.io.Serializable

class UserNadEnqDTO : Serializable {
	var allowedActionType: List<String>? = null
	var proxyFinInstId: String? = null
	var proxyId: String? = null
	var proxyName: String? = null
	var proxyStatus: String? = null
	var proxyType: String? = null
	var proxyValue: String? = null
	var regnId: String? = null
	var tngdMobileNumberFlag = false

	/**
	 * True only when proxyStatus is ACTV and proxyFinInstId is TNGDMYNB; a null in either field
	 * gives false.
	 */
	val isMobileValideWithDuitnow: Boolean
		get() = ACTION_ACTIVATE == proxyStatus && TNGDMYNB == proxyFinInstId

	/**
	 * True when allowedActionType is null or contains NEWR or PORT; for example, a list holding
	 * only VIEW gives false.
	 */
	val isNotDuitnowUser: Boolean
		get() = allowedActionType?.let { it.contains(ACTION_REGISTER) || it.contains(
			ACTION_TRANSFER_BANK) } ?: true

	companion object {
		const val ACTION_VIEW = "VIEW"
		const val ACTION_REGISTER = "NEWR"
		const val ACTION_SUSPEND = "SUSP"
		const val ACTION_ACTIVATE = "ACTV"
		const val ACTION_DEREGISTER = "DEAC"
		const val ACTION_TRANSFER_BANK = "PORT"
		const val TNGDMYNB = "TNGDMYNB"
		const val PROXYNAME_TNGD = "Tngd Wallet" // tngd proxyName
	}
}
