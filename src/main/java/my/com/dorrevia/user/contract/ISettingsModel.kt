/*
 * Settings model calls that disable face or auto-enroll with a face2d status, both answering
 * through a callback.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.user.model.ResponseModel

interface ISettingsModel {
    fun disableFace(metaInfo: String?,block: (ResponseModel) -> Unit)
    fun autoEnroll(face2dStatus: String, userId: String, loginId: String, block: (ResponseModel) -> Unit)
}
