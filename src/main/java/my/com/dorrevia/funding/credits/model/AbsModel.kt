/*
 * Parcelable sealed set of upload states: success carries bucket, OSS filename and object key;
 * loading carries a progress percentage; failure carries an UploadError, message and code.
 */
package my.com.dorrevia.funding.credits.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AbsModel : Parcelable {

    @Parcelize
    class UploadSuccessModel(val bucketName: String, val ossFilename: String, val objectKey: String) :
        AbsModel()

    @Parcelize
    class LoadingModel(val progress: Int) :
        AbsModel()

    @Parcelize
    class UploadFailureModel(
        val error: UploadError,
        val errorMessage: String = "Unknown Error",
        val errorCode: String = ""
    ) : AbsModel()
}
