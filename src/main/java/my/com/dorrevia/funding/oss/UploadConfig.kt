/*
 * Holds the settings for one upload. From them it derives the upload type, the token request key,
 * size limits in bytes or KB, and the crop aspect. Cropping is enabled only when an ossBean is
 * supplied.
 */
package my.com.dorrevia.funding.oss

import my.com.dorrevia.common.oss.OssBean
import my.com.dorrevia.funding.credits.UploadMetaInfo

class UploadConfig(
    val loanApplicationId: String,
    private val ossOperationType:String? = null,
    val projectId:String? = null,
    /**
     * 图片原文件大小
     * unit：M
     */
    private val maxImageSize:Int = 10,
    /**
     * unit：M
     */
    private val maxPdfSize:Double = 0.5,
    private val maxCompressedImageSize:Double = 0.2,
    val checkSecurePdf:Boolean = false,
    //扩展oss
    val ossBean: OssBean? = null,

    val imageInfo: UploadMetaInfo? = null,
    val pdfInfo: UploadMetaInfo? = null,
    val needUseAmcsMaxSize: Boolean = false
){
    /**
     * Recomputed on each read; a null projectId or any value other than the two constants gives
     * GoCredit.
     */
    val type: UploadType
        get() = when(projectId){
            GO_PINJAM -> UploadType.MicroLending
            MERCHANT_REVIEW -> UploadType.MerchantReview
            else -> UploadType.GoCredit
        }
    fun getUrl():String{
        // A non-empty ossOperationType overrides the key derived from type.
        return if (ossOperationType.isNullOrEmpty()){
            when(type){
                UploadType.MicroLending -> OSS_REQUEST_TOKEN_MICROLENDING
                UploadType.MerchantReview -> OSS_REQUEST_TOKEN_MERCHANT_REVIEW
                else -> OSS_REQUEST_TOKEN_GO_CREDIT
            }
        }else ossOperationType
    }
    /**
     * 图片原文件大小
     * unit： Byte
     */
    fun maxOriginalImageSize() = maxImageSize * 1024 * 1024L

    /**
     * unit： Byte
     */
    fun maxPdfSize() = (maxPdfSize * 1024 * 1024).toLong()
    /**
     * unit： KB
     */
    fun maxSizeOfCompressedImage():Long  = (maxCompressedImageSize * 1024).toLong()

    /**
     * The second part of aspectRatio becomes first in the pair, so "4_3" gives Pair(3, 4); a null
     * ratio, a part count other than two, or a non-integer part all give 1:1.
     */
    fun cropAspect():Pair<Int,Int>{
        val defaultValue = Pair(1, 1)
        val aspect = imageInfo?.aspectRatio ?: return defaultValue
        val parts = aspect.split("_")
        if (parts.size != 2) return defaultValue
        return try {
            Pair(parts[1].toInt(),parts[0].toInt())
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * Requires both the imageInfo crop flag and a non-null ossBean.
     */
    fun enableCrop(): Boolean =  imageInfo?.crop == true && isOssTokenFlow()
    fun isOssTokenFlow(): Boolean = ossBean != null
}
