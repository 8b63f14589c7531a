/*
 * Groups the dialog texts for a permission prompt and a location-service prompt; both stay null
 * until set.
 */
package my.com.dorrevia.common.h5.bridge

import java.io.Serializable

class DialogCopyWriting : Serializable {
    var permissionDialog: DialogLocationCopyWriting? = null
    var locationServiceDialog: DialogLocationCopyWriting? = null
}
