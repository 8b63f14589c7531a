/*
 * Declares one file-private page name constant, exposed to Java as PermissionEventKt.
 */
@file:JvmName("PermissionEventKt")

package my.com.dorrevia.ewallet.manager

private const val PAGE_GO_YANG = "goyandLandingPage"
