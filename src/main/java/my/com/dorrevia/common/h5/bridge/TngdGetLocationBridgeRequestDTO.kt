/*
 * Request model that the tngdGetLocation params are parsed into; keys that are absent stay null,
 * and null flags count as false.
 */
package my.com.dorrevia.common.h5.bridge

import java.io.Serializable

class TngdGetLocationBridgeRequestDTO: Serializable {
    var dialogCopyWriting: DialogCopyWriting? = null
    var isShowCustomPermissionDialog: Boolean? = null
    var isShowSystemPermissionDialog: Boolean? = null
    var timeout: Long? = null
}
