/*
 * Shared CleverTap property values for authorisation page events, compiled into a Java facade
 * class fixed by JvmName as AuthoriseTrackerKt.
 */
@file:JvmName("AuthoriseTrackerKt")

package my.com.dorrevia.payment.authorise.monitor

const val CT_AUTHORISE_APP_MODULE = "MiniProgram"
const val CT_AUTHORISE_PAGE_VIEW = "mpAuthorisationView"
const val CT_AUTHORISE_CLICK_TYPE_ICON = "icon"
const val CT_AUTHORISE_CLICK_TYPE_HYPERLINK = "hyperlink"
const val CT_AUTHORISE_CLICK_TYPE_CHECKBOX = "checkbox"
const val CT_AUTHORISE_CLICK_BACK = "mpAuthorisationBackClick"
const val CT_AUTHORISE_CLICK_TNC = "mpAuthorisationTncClick"
const val CT_AUTHORISE_CLICK_CHECKBOX = "mpAuthorisationCheckboxClick"
