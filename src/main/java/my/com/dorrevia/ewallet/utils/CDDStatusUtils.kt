/*
 * Turns an eKYC consult result into one of three CDD states and stores a per-user edit CDD dialog
 * flag. Only a COMPLETED result with CDD profile editing enabled in CddConfig gets past NON. After
 * that, having both occupation and business nature decides between uploading them and asking for
 * edits.
 */
package my.com.dorrevia.ewallet.utils

import android.content.Context
import android.text.TextUtils

import com.iap.ac.android.gradient.config.CddConfig
import com.iap.ac.android.gradient.cdd.CddUploader

import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result.EkycConsultOrderResult

class CDDStatusUtils {
    enum class CDDStatusEnum{
        //无状态
        NON,
        //编辑cdd
        EDIT_CDD,
        //编辑完成
        COMPLETED_CDD;
    }

    companion object {
        /**
         * ekyc CDD 逻辑
         */

        fun ekycCDDStatus(result: EkycConsultOrderResult, context: Context, userId: String): CDDStatusEnum {

            // TextUtils.equals also treats a null status as not completed, and both NON paths
            // leave the stored flag untouched.
            return if (!TextUtils.equals(result.status, "COMPLETED")) {
                CDDStatusEnum.NON
            } else {
                //是否可以编辑
                val cddEdit = CddConfig.getCddEditProfile()
                if (!cddEdit) {
                    return CDDStatusEnum.NON
                }
                val userInfo = result.userInfo
                // Both fields must be non-empty; for example, an occupation with an empty business
                // nature stores true and yields EDIT_CDD.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.occupationType) && !TextUtils.isEmpty(result.userInfo.natureOfBusiness)) {
                    StorageHelper.putBoolean(context, "edit_cdd_dialog" + userId, false)
                    val occupationType = result.userInfo.occupationType
                    val natureOfBusiness = result.userInfo.natureOfBusiness
                    CddUploader.uploadCddForUserInfo(true, occupationType, natureOfBusiness)
                    CDDStatusEnum.COMPLETED_CDD
                } else {
                    StorageHelper.putBoolean(context, "edit_cdd_dialog" + userId, true)
                    CDDStatusEnum.EDIT_CDD
                }
            }
        }
    }
}
