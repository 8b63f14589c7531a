@file:JvmName("UploadActivityKt")

package my.com.dorrevia.funding.credits.view

/**
 * Intent extra keys read by UploadActivity; changing a value breaks callers that build the intent
 * by hand.
 */
private const val USE_AMCS_MAX_SIZE_AS_DEFAULT = "useAmcsMaxSize"
private const val PARAM_OSS_OPERATION_TYPE = "ossOperationType"
private const val PARAM_PROJECT_ID = "projectId"
private const val PARAM_GROUP_ID = "groupId"
private const val PARAM_UPLOAD_INFO = "uploadInfo"
private const val PARAM_OSS_BEAN = "ossBean"
/**
 * Native capture sources: camera, gallery and document picker.
 */
private const val CT_TAKE_PHOTO_NATIVE = "takePhotoNative"
private const val CT_GALLERY_NATIVE = "galleryNative"
private const val CT_UPLOAD_DOCUMENT_NATIVE = "uploadDocumentNative"
