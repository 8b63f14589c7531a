/*
 * Permission-dialog choices for one request, built by LocationRequestInfo.toPermissionRequest.
 */
package my.com.dorrevia.plugin_service_provider.common.model

data class PermissionRequest(
    val isShowSystemPermissionDialog: Boolean,
    val isShowCustomPermissionDialog: Boolean,
    val isFirstTimeRequest: Boolean
)
