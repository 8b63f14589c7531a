/*
 * Defines what a chatbot photo-upload client receives: the raw photo, the uploaded object's
 * details with a base64 preview, or an error message.
 */
package my.com.dorrevia.common.view.chatbot.upload

interface IChatbotUploadCallback {
    // ai chatbot图片上传回调

    // 照片原始数据回调，可用于页面展示
    fun onPhotoOver(data: ByteArray)

    // 上传成功，如果需要向用户展示可以使用base64字符串
    fun onUploadSuccess(
        fileSize: Long = 0,
        objectKey: String = "",
        ossFileName: String = "",
        bucketName: String = "",
        base64FileStr: String = ""
    )

    // 上传失败
    fun onUploadError(message: String? = "")
}
