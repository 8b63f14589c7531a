/*
 * Builds system picker Intents for images and documents, with static methods callable from Java;
 * getUploadDocumentIntent maps extensions to MIME types through getMimeType in AttachFileMimeType.
 */
package my.com.dorrevia.funding.microlending.upload.utils

import android.content.Intent
import android.provider.MediaStore

class AttachFileIntentProvider {

    companion object {

        @JvmStatic
        fun getGalleryIntent(needCrop: Boolean): Intent {
            val intent: Intent
            // With needCrop the document picker opens on openable images, without it ACTION_PICK
            // browses the MediaStore external image collection.
            if (needCrop) {
                intent = Intent("android.intent.action.OPEN_DOCUMENT")
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
            } else {
                intent = Intent(Intent.ACTION_PICK)
                intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*"
                )
            }
            return intent
        }

        @JvmStatic
        fun getGalleryOther(): Intent {
            val readInputImage = Intent(Intent.ACTION_GET_CONTENT)
            readInputImage.type = "image/*"
            return readInputImage
        }

        @JvmStatic
        fun getUploadDocumentIntent(
            types: List<String>? = arrayListOf(
                "pdf",
                "png",
                "jpg"
            )
        ): Intent {
            val readInputImage = Intent(Intent.ACTION_OPEN_DOCUMENT)
            if (types != null && types.isNotEmpty()) {
                if (types.size == 1) {
                    readInputImage.type = getMimeType(types.first())
                } else {
                    // 扩展名无对应类型时跳过
                    val mimeTypes = types.mapNotNull { getMimeType(it) }
                    readInputImage.putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        mimeTypes.toTypedArray()
                    )
                    readInputImage.type = "*/*"
                }
            } else {
                readInputImage.type = "*/*"
            }
            // CATEGORY_OPENABLE limits results to Uris that can be opened as streams.
            readInputImage.addCategory(Intent.CATEGORY_OPENABLE)
            return readInputImage
        }
    }

}
