/*
 * Keys for the network layer; RESTFUL_RATE_LIMIT is HTTP status 429 written as a string.
 */
package my.com.dorrevia.common.internal.networksdk.common

const val APISIX_ALTERNATE_FLOW = "paymentAlternateFlow"

const val NETWORK_NEW_FLOW_RMS_KEY = "networkNewFlow"

const val RESTFUL_RATE_LIMIT = "429"
