/*
 * Holds popup condition strings and a flag for skipping errors, with no logic of its own.
 */
package my.com.dorrevia.common.aliservice.amcs

class DeviceScanConsentPopupConfig(val conditions: Array<String>, val skipError: Boolean)
