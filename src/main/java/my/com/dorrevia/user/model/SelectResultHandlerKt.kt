/*
 * The request code and intent extra keys shared by the selection screens, exposed to Java as
 * SelectResultHandlerKt. SelectResultHandler checks results against SELECT_REQUEST_CODE.
 */
@file:JvmName("SelectResultHandlerKt")

package my.com.dorrevia.user.model

const val SELECT_REQUEST_CODE = 1817

const val SERVICE_KEY = "ServiceKey"

const val SERVICE_ANSWER = "ServiceAnswer"

const val SELECT_QUESTION_KEY = "SelectQuestionKey"

const val SELECT_QUESTION_CODE = "SelectQuestionCode"

const val SELECT_COUNTRY_CODE = "selectCountryCode"

const val SELECT_COUNTRY_NAME = "selectCountryName"
