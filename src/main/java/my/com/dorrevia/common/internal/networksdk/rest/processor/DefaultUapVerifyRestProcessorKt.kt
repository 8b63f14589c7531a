/*
 * Holds the extendInfo key read when deciding whether a response needs verification.
 */
@file:JvmName("DefaultUapVerifyRestProcessorKt")
@file:JvmMultifileClass

package my.com.dorrevia.common.internal.networksdk.rest.processor

const val DEFAULT_UAP_VERIFY_REST_PROCESSOR_KEY_STATUS = "statusCode"
