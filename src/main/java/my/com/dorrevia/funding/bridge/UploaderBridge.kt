package my.com.dorrevia.funding.bridge

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.funding.credits.UploadInfo
import my.com.dorrevia.funding.credits.UploadMetaInfo
import my.com.dorrevia.funding.credits.model.AbsModel

/**
 * Every uploader response carries a "status" value from UploaderBridge.Status.
 */
internal fun createCancelResponse(): JSONObject {
    val result = JSONObject()
    result["status"] = UploaderBridge.Status.Cancel.value
    return result
}

fun createSuccessResponse(model: AbsModel.UploadSuccessModel): JSONObject {
    val result = JSONObject()
    result["status"] = UploaderBridge.Status.Success.value
    result["filename"] = model.ossFilename
    // filePath and objectKey both hold the object key.
    result["filePath"] = model.objectKey
    result["bucketName"] = model.bucketName
    result["objectKey"] = model.objectKey
    return result
}

/**
 * An empty message or code is left out rather than sent blank. For example,
 * createFailResponse(null) holds only status.
 */
fun createFailResponse(msg: String? = "", errorCode: String = ""): JSONObject {
    val result = JSONObject()
    result["status"] = UploaderBridge.Status.Fail.value
    if (!msg.isNullOrEmpty()) {
        result["errorMessage"] = msg
    }
    if (errorCode.isNotEmpty()) {
        result["errorCode"] = errorCode
    }
    return result
}

internal fun convertRequestToUploadInfo(request: UploaderBridge.Param): List<UploadInfo> {
    val array = ArrayList<UploadInfo>()
    // With no sourceType, all three types are offered in the order camera, gallery, document.
    // Unknown type names are skipped.
    for (sourceType in (request.sourceType ?: listOf("camera", "gallery", "document"))) {
        when (sourceType) {
            "camera", "gallery" -> {
                // Camera and gallery share one config object, taken from the request and filled in
                // place. The default max size is 10.0.
                val imageConfig = request.image ?: UploadMetaInfo(10.0)
                imageConfig.maxSize = imageConfig.maxSize ?: 10.0
                array.add(UploadInfo(sourceType, imageConfig))
            }
            "document" -> {
                // Each missing document field is filled on its own: max size 0.5, file type "pdf",
                // securePdfOnly false.
                val documentConfig = request.document ?: UploadMetaInfo(0.5, "pdf", false)
                documentConfig.maxSize = documentConfig.maxSize ?: 0.5
                documentConfig.fileType = documentConfig.fileType ?: "pdf"
                documentConfig.securePdfOnly = documentConfig.securePdfOnly ?: false
                array.add(UploadInfo(sourceType, documentConfig))
            }
        }
    }
    return array
}
