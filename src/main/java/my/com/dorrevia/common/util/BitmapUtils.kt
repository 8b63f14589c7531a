/*
 * Converts between bitmaps, views, drawables, Base64 strings, byte arrays, assets and content
 * URIs, and writes bitmaps to files, to the device gallery and to FileProvider URIs. It also
 * builds QR code bitmaps with ZXing, crops away their padding, can stamp a centered logo on them,
 * and composes one QR code into a fixed-layout share card through CustomCanvasDrawing. Every
 * member sits on one stateless object, and calls share nothing but the constants. Most methods
 * catch exceptions, log them through LogUtils and return null or false rather than throwing, so
 * callers must check the results.
 */
package my.com.dorrevia.common.util

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Layout
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.torlador.uikitsdk.view.FontSupport
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.model.canvas.CanvasMultiLineOption
import my.com.dorrevia.common.model.canvas.CanvasRectOption
import my.com.dorrevia.common.model.canvas.CanvasTextOption
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.CustomCanvasDrawing
import my.com.dorrevia.ewallet.library.ui.R as uiR
import my.com.dorrevia.ewallet.library.utils.FileUtils
import my.com.dorrevia.ewallet.library.utils.IOUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

object BitmapUtils {

    // region variable constants
    private const val numZero = 0
    /**
     * Bytes per kilobyte; compressedImageBitmapSize divides the compressed length by this with
     * integer division.
     */
    private const val byteSize = 1024
    /**
     * Size limit in whole kilobytes for compressedImageBitmapSize: its loop stops once length/1024
     * is 32 or less, so anything under 33 KB passes.
     */
    private const val byteMinSize = 32
    /**
     * Side length of the QR code on the share card, passed through drawing.dpToPx before
     * generateQrBitmap is asked for that size.
     */
    const val DOWNLOAD_QR_SIZE = 160
    /**
     * Translation key passed to translate together with the string resource fallback for the hint
     * text at the bottom of the share card.
     */
    private const val DUIT_NOW_P2P_DOWN_LOAD_HINT = "fund.duitnow.p2p.download.hint"

    /**
     * 将图标转化成字符串
     *
     * @param bitmap 图标
     */
    @JvmStatic
    fun convertIconToString(bitmap: Bitmap): String? { // convert bitmap to
        // byte
        var result: String? = null
        // PNG is lossless and ignores the quality argument, and Base64.DEFAULT inserts line
        // breaks; bitmapToBase64 uses lossy JPEG with NO_WRAP instead, so the two give different
        // strings for the same bitmap.
        var baos: ByteArrayOutputStream? = null
        try {
            baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos) // 参数100表示不压缩
            val bytes: ByteArray = baos.toByteArray()
            result = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Exception) {
            LogUtils.e(e)
        } finally {
            // The stream is closed on both paths; after any exception result stays null.
            IOUtils.closeStream(baos)
        }
        return result
    }

    /**
     * 将字符串转成图标
     */
    @JvmStatic
    fun convertStringToIcon(st: String?): Bitmap? { // convert String to icon bitmap
        var bitmap: Bitmap? = null
        try {
            // Any decode failure, malformed Base64 included, is swallowed without logging and
            // yields null; decodeByteArray itself returns null when the bytes are not a supported
            // image.
            val output: ByteArray = Base64.decode(st, Base64.DEFAULT)
            bitmap = BitmapFactory
                    .decodeByteArray(output, 0, output.size)
        } catch (e: Exception) {
        }
        return bitmap
    }

    /**
     * 一个view 转换成bitmap
     *
     * @param width  设置宽度
     * @param height 设置高度
     */
    @JvmStatic
    @JvmOverloads
    @NonNull
    fun createBitmapFromView(@NonNull view: View, width: Int = 0, height: Int = 0): Bitmap {
        // The view is re-measured with EXACTLY specs from TngDensityUtil.dp2px only when both
        // sizes are positive. Otherwise its existing measured size is used, so it must already
        // have been measured to a non-zero size, or createBitmap below throws
        // IllegalArgumentException.
        if (width > 0 && height > 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(TngDensityUtil.dp2px(width), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(TngDensityUtil.dp2px(height), View.MeasureSpec.EXACTLY))
        }
        // Laying out at the origin makes view.draw paint into the bitmap from (0,0) at the
        // measured size.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The background drawable goes onto the canvas first, and view.draw then renders the view
        // over it.
        val bgDrawable = view.background
        bgDrawable?.draw(canvas)
        view.draw(canvas)
        return bitmap
    }

    /**
     * drawable转换bitmap
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable hands back its own backing bitmap rather than a copy, so recycling or
        // changing the result also affects the drawable.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // Other drawables are rasterised at their intrinsic size. A drawable that reports -1, such
        // as a plain color, makes createBitmap throw, so callers need one with positive intrinsic
        // dimensions.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 获取assets下的图片
     *
     * @param mContext 上下文环境
     */
    @JvmStatic
    fun getImageFromAssetsFile(fileName: String?, mContext: Context?): Bitmap? {
        // A null context or a null or empty name returns null without touching assets; a missing
        // file or an undecodable image is logged and also gives null.
        if (mContext == null || TextUtils.isEmpty(fileName)) {
            return null
        }
        val am = mContext.resources.assets
        var image: Bitmap? = null
        var `is`: InputStream? = null
        try {
            // checkNotNull cannot fail here, because the emptiness check above already excluded
            // null.
            `is` = am.open(checkNotNull(fileName))
            image = BitmapFactory.decodeStream(`is`)
        } catch (e: Exception) {
            LogUtils.e(e)
        } finally {
            IOUtils.closeStream(`is`)
        }
        return image
    }

    /**
     * 在二维码中间添加Logo图案
     * 将二维码图片放大,然后将logo绘制上去
     */
    private fun qrCodeAddLogoBitmap(src: Bitmap?, logo: Bitmap?): Bitmap? {
        // 获取图片的宽高
        if (null == src) {
            return null
        }
        if (null != logo) {
            val srcWidth = src.width
            val srcHeight = src.height
            val logoWidth = logo.width
            val logoHeight = logo.height
            // A zero-sized QR returns null, while a zero-sized logo returns the QR untouched; a
            // null logo skips this block and also returns src unchanged.
            if (srcWidth == numZero || srcHeight == numZero) {
                return null
            }

            if (logoWidth == numZero || logoHeight == numZero) {
                return src
            }

            // logo大小为二维码整体大小的1/5
            val scaleFactor = srcWidth * 1.0f / 5 / logoWidth
            // Draws straight onto src, so src must be mutable. Scaling around the center shrinks
            // or grows the logo, drawn centered at its own size, into a centered square one fifth
            // of the QR width. For a 500 px QR and a 50 px logo the scale is 2: the logo placed at
            // 225..275 maps to 200..300, 100 px wide. Height uses the same factor, so the logo
            // keeps its aspect ratio.
            val canvas = Canvas(src)
            canvas.scale(scaleFactor, scaleFactor, (srcWidth / 2).toFloat(), (srcHeight / 2).toFloat())
            canvas.drawBitmap(logo, ((srcWidth - logoWidth) / 2).toFloat(), ((srcHeight - logoHeight) / 2).toFloat(), null)
        }

        return src
    }

    // endregion

    // region save files
    @JvmStatic
    @JvmOverloads
    fun save(src: Bitmap, file: File, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, quality: Int = 100, recycle: Boolean = true): Boolean {
        // Empty or recycled bitmaps are rejected before the file system is touched.
        if (0 == src.width || 0 == src.height) {
            return false
        }
        if (src.isRecycled) {
            return false
        }
        // An existing file is deleted first, and the call fails if that delete fails. The parent
        // directory must then exist as a directory or be creatable.
        if (file.exists() and !file.delete()) {
            return false
        }
        val dir = file.parentFile
        if (!(dir != null && if (dir.exists()) dir.isDirectory else dir.mkdirs())) {
            return false
        }
        var os: BufferedOutputStream? = null
        var ret = false
        try {
            file.createNewFile()
            os = BufferedOutputStream(FileOutputStream(file))
            // ret is compress's own success flag. When recycle is true the bitmap is recycled even
            // if compress returned false, so callers passing recycle=true must not use src
            // afterwards.
            ret = src.compress(format, quality, os)
            if (recycle && !src.isRecycled) {
                src.recycle()
            }
        } catch (e: IOException) {
            LogUtils.e(e)
        } finally {
            // Closing is done on its own, so a close failure is only logged and does not change
            // ret.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    LogUtils.e(e)
                }
            }
        }

        return ret
    }

    /**
     * Writes the image under DCIM/<package name>/ and returns whether that write succeeded.
     * Because context follows defaulted parameters, Kotlin callers who skip format or quality must
     * pass context by name.
     */
    @JvmStatic
    @JvmOverloads
    fun save2Album(src: Bitmap, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, quality: Int = 100, context: Context, recycle: Boolean = true): Boolean {
        val mimeTypeStr = if (Bitmap.CompressFormat.JPEG == format) {
            "JPG"
        } else {
            format.name
        }
        // The name is the current epoch millis, the quality and an extension: JPEG gives
        // "<millis>_100.JPG", and other formats use the enum name, such as "<millis>_100.PNG".
        val fileName = System.currentTimeMillis().toString() + "_" + quality + "." + mimeTypeStr

        // Before Android 10 the file is written straight to public storage, which needs
        // WRITE_EXTERNAL_STORAGE; without that permission the method returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                   return false
                }
                val externalPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                val file = File(externalPath, context.packageName + "/" + fileName)
                // save handles recycling as well; when it fails, no scan is requested.
                if (!save(src, file, format, quality, recycle)) {
                    return false
                }

                // The media scan runs asynchronously. true is returned before the callback logs
                // completion, so the gallery may not list the image yet.
                MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null) { path, uri ->
                    LogUtils.d("file " + path + " scan completed: " + uri)
                }
            } catch (ex: Exception) {
                LogUtils.e(ex)
                return false
            }

            return true
        }

        // From Android 10 on, a MediaStore row is inserted first with IS_PENDING=1, so other apps
        // do not see the image while it is being written.
        val values = ContentValues()
        val uri: Uri? = try {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            // MediaStore takes only a concrete image type ("image/*" is refused on insert).
            values.put(MediaStore.MediaColumns.MIME_TYPE, if (Bitmap.CompressFormat.JPEG == format) "image/jpeg" else "image/" + format.name.lowercase())
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + context.packageName)
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            // Uses the primary external volume when it is mounted, otherwise the internal volume.
            val externalUri = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_INTERNAL)
            }

            fun takeUri(uri: Uri): Boolean {
                return when (uri.scheme) {
                    "content" -> true
                    else -> {
                        LogUtils.e(IllegalArgumentException("illegal uri: $uri"), true)
                        false
                    }
                }
            }

            context.contentResolver.insert(externalUri, values)?.takeIf { takeUri(it) }
        } catch (e: Exception) {
            LogUtils.e(e)
            null
        }
        // null here covers both a failed insert and a rejected scheme.
        if (uri == null) return false
        return try {
            (context.contentResolver.openOutputStream(uri) ?: throw IOException("no output stream for $uri")).use {
                src.compress(format, quality, it)
                // values is cleared so that the update changes only IS_PENDING, which publishes
                // the finished image; the other columns were already set at insert.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                context.contentResolver.update(uri, values, null, null)
            }
            true
        } catch (ex: Exception) {
            // On any failure after the insert, the pending row is deleted so that no empty entry
            // is left in the gallery.
            context.contentResolver.delete(uri, null, null)
            LogUtils.e(ex)
            false
        }
    }

    /**
     * Creates missing parent directories, decodes the Base64 text and writes the raw bytes over
     * the file. Decoding happens before the file is opened, so malformed input is logged and
     * leaves the file untouched. Nothing is returned, so callers cannot tell success from failure.
     */
    fun base64ToFile(file: File, data: String?) {
        var bos: BufferedOutputStream? = null
        try {
            val dir = file.getParentFile()
            if (dir != null) {
                dir.mkdirs()
            }
            val bfile = Base64.decode(data, Base64.DEFAULT)
            bos = BufferedOutputStream(FileOutputStream(file))
            bos.write(bfile)
        } catch (e: Exception) {
            LogUtils.e(e)
        } finally {
            IOUtils.closeStream(bos)
        }
    }

    fun bitmapToBase64(bitmap: Bitmap?): String? {
        var result: String? = null
        if (null == bitmap) {
            return null
        }
        var baos: ByteArrayOutputStream? = null
        try {
            baos = ByteArrayOutputStream()
            // 质量压缩到原来的100%  ,如果不压缩是100，表示压缩率为0  不可省略
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos) //把压缩后的数据存放到baos中
            // flush and close do nothing harmful on a ByteArrayOutputStream, and toByteArray still
            // works after close.
            baos.flush()
            baos.close()
            val bitmapBytes = baos.toByteArray()
            // JPEG at quality 100 with NO_WRAP gives a single-line string; transparency is lost
            // because JPEG has no alpha channel.
            result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP)
        } catch (e: IOException) {
            LogUtils.e(e)
        } finally {
            IOUtils.closeStream(baos)
        }
        return result
    }

    fun byteArrayToBitmap(byteArray: ByteArray): Bitmap? {
        try {
            // Returns null both for bytes that are not a decodable image and on exceptions.
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality until the data is 32 KB or less in whole
     * kilobytes, then decodes it into a new bitmap; the input bitmap is not changed.
     */
    fun compressedImageBitmapSize(bitmap: Bitmap): Bitmap? {
        var bitmap1: Bitmap? = null
        var baos: ByteArrayOutputStream? = null
        var isBm: ByteArrayInputStream? = null
        try {
            baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            var quality = 100
            //循环判断如果压缩后图片是否大于32kb
            while (baos.toByteArray().size / byteSize > byteMinSize && quality >= 0) { // 如果图片>32KB,缩小质量

                //重置baos即清空baos
                baos.reset()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                quality -= 10  // 每次都减少10
            }
            LogUtils.i("EditInfoActivity--- KBKBbytes.length=  " + baos.toByteArray().size / byteSize + "KB")
            isBm = ByteArrayInputStream(baos.toByteArray())
            // Decoding gives a fresh bitmap that carries the JPEG artifacts; it is null if
            // anything failed.
            bitmap1 = BitmapFactory.decodeStream(isBm, null, null)
        } catch (e: Exception) {
            LogUtils.e(e)
        } finally {
            IOUtils.closeStream(baos)
            IOUtils.closeStream(isBm)
        }
        return bitmap1
    }

    fun convertDrawableToBitmap(context: Context, customDisplayMetrics: DisplayMetrics, drawablePath: Int): Bitmap? {
        return try {
            // Loads the resource at the density of the given metrics and creates the bitmap with
            // the same metrics, so the two densities match. Returns null when the drawable is null
            // or anything throws; createShareQrImage answers that by decoding the resource
            // directly.
            val drawable = context.resources.getDrawableForDensity(drawablePath, customDisplayMetrics.densityDpi, null)
                    ?: return null
            val bitmap = Bitmap.createBitmap(customDisplayMetrics, drawable.intrinsicWidth, drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } catch (e: Exception) {
            LogUtils.e(e)
            null
        }
    }

    // region QR code

    /**
     * 创建二维码图片(有logo)
     *
     * @param widthPix  图片宽度
     * @param heightPix 图片高度
     * @param content   内容
     * @param logoBm    二维码中心的Logo图标
     */
    fun createLogoWithQrCodeImageBitmap(widthPix: Int, heightPix: Int, content: String, logoBm: Bitmap?,
                                        customDisplayMetrics: DisplayMetrics? = null, bitmapColor: Int = Color.BLACK): Bitmap? {
        try {
            // Any exception during generation or logo drawing is logged and yields null.
            val mBitmap = generateQrBitmap(content, widthPix, heightPix, customDisplayMetrics, bitmapColor) ?: return null
            // The copy is a mutable ARGB_8888 bitmap. This is needed because the pixel-array
            // bitmap from generateQrBitmap is immutable, and qrCodeAddLogoBitmap draws on it with
            // a Canvas.
            val bmp2 = mBitmap.copy(Bitmap.Config.ARGB_8888, true)
            return if (null != logoBm) {
                qrCodeAddLogoBitmap(bmp2, logoBm)
            } else {
                bmp2
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return null
    }

    /**
     * Composes a fixed-layout card, 375 by 580 in CustomCanvasDrawing units, with a logo panel, an
     * optional name, a colored QR frame, the QR code and an icon with hint text. Drawing order
     * matters because each call paints over what came before.
     */
    fun createShareQrImage(context: Context, qrUrl: String, name: String?): Bitmap {
        val shareWidth = 375
        val canvasHeight = 580
        val drawing = CustomCanvasDrawing(context, 0, 0f, 0f,
                0f, 0f, shareWidth, canvasHeight)
        // draw background
        drawing.drawByBitmapWidthAndHeight(ContextCompat.getColor(context, R.color.tngd_FFFFFF))
        // draw logo background
        val logoOption = CanvasRectOption(ContextCompat.getColor(context, R.color.tngd_ECF3FF),
                16, 24, 16, 24, 8, 8)
        drawing.drawRectByBitmapWidthAndHeight(logoOption)
        // draw logo text
        val logoTextOption = CanvasTextOption(ContextCompat.getColor(context, R.color.tngd_282828),
                FontSupport.getTypeFace(context, context.getString(uiR.string.font_type_rb_Medium))!!)
        // The !! on FontSupport.getTypeFace throws NullPointerException if the typeface cannot be
        // loaded, here and in the two text blocks below.
        drawing.drawTextInCenterX(context.getString(R.string.Touch_eWallet), logoTextOption, 105)

        // draw logo icon
        var logoBitmap = convertDrawableToBitmap(context, drawing.displayMetrics, R.mipmap.fund_app_icon_square)
        // Falls back to BitmapFactory.decodeResource when the density-specific conversion fails.
        // checkNotNull throws IllegalStateException if both fail, since decodeResource returns
        // null for resources that are not bitmaps, such as vector drawables.
        if (logoBitmap == null) {
            logoBitmap = BitmapFactory.decodeResource(drawing.resources, R.mipmap.fund_app_icon_square)
        }
        drawing.drawImageInMiddleX(checkNotNull(logoBitmap), 49)

        // draw box background
        val boxShadowOption = CanvasRectOption(ContextCompat.getColor(context, R.color.tngd_0064FF),
                32, 140, 32, 32, 8, 8, 2)
        // The colored shadow rect is drawn before the white box rect, so the box covers it and
        // only the edge where their values differ stays visible.
        drawing.drawRectByBitmapWidthAndHeight(boxShadowOption)
        val boxOption = CanvasRectOption(ContextCompat.getColor(context, R.color.tngd_FFFFFF),
                32, 140, 32, 34, 8, 8)
        drawing.drawRectByBitmapWidthAndHeight(boxOption)

        // draw name
        if (name != null) {
            // Only runs for a non-null name. The name is centered, capped at two lines and
            // ellipsised at the end within width 278.
            val nameOption = CanvasTextOption(ContextCompat.getColor(context, R.color.tngd_282828),
                    FontSupport.getTypeFace(context, context.getString(uiR.string.font_type_rb_Medium))!!)
            drawing.drawText(name, nameOption, 172, canvasMultiLineOption = CanvasMultiLineOption(
                    alignment = Layout.Alignment.ALIGN_CENTER, ellipsize = TextUtils.TruncateAt.END,
                    maxLines = 2, width = 278))
        }
        // draw qr code frame
        val payShadowOption = CanvasRectOption(ContextCompat.getColor(context, R.color.tngd_ED3067),
                88, 232, 88, 126, 8, 8)
        // Same layering as above: the colored frame rect first, the white inner rect over it, and
        // then the QR code on top.
        drawing.drawRectByBitmapWidthAndHeight(payShadowOption)
        val payOption = CanvasRectOption(ContextCompat.getColor(context, R.color.tngd_FFFFFF),
                96, 240, 96, 164, 8, 8)
        drawing.drawRectByBitmapWidthAndHeight(payOption)

        // draw qr code
        val qrBitmap = createLogoWithQrCodeImageBitmap(drawing.dpToPx(DOWNLOAD_QR_SIZE).toInt(), drawing.dpToPx(DOWNLOAD_QR_SIZE).toInt(),
                qrUrl, null, drawing.displayMetrics,
                ContextCompat.getColor(context, R.color.tngd_ED3067))

        // The QR code is drawn in the frame color with no logo. If generation returned null, the
        // card is still returned, just without a code.
        qrBitmap?.let {
            drawing.drawImageInMiddleX(it, 250)
        }

        // draw duit now icon
        var duitNowBitMap = convertDrawableToBitmap(context, drawing.displayMetrics, R.drawable.fund_duitnow_national_qr)
        // Same fallback as for the logo icon, with the same IllegalStateException when both paths
        // fail.
        if (duitNowBitMap == null) {
            duitNowBitMap = BitmapFactory.decodeResource(drawing.resources, R.drawable.fund_duitnow_national_qr)
        }
        drawing.drawImageInMiddleX(checkNotNull(duitNowBitMap), 434)

        // draw duit now text
        val duitNowTextOption = CanvasTextOption(ContextCompat.getColor(context, R.color.tngd_787878),
                FontSupport.getTypeFace(context, context.getString(uiR.string.font_type_rb_Medium))!!, 12)
        val duitNotText = translate(DUIT_NOW_P2P_DOWN_LOAD_HINT, context.getString(R.string.fund_duitnow_p2p_download_hint))
        drawing.drawText(duitNotText, duitNowTextOption, 490, canvasMultiLineOption = CanvasMultiLineOption(
                alignment = Layout.Alignment.ALIGN_CENTER,
                width = 260))

        // done() returns the composed card bitmap.
        return drawing.done()
    }

    /**
     * 生成二维码 Bitmap
     * 此处可将空白的外边去掉
     *
     * @param content   内容
     * @param widthPix  宽度值
     * @param heightPix 高度值
     */
    fun generateQrBitmap(content: String, widthPix: Int, heightPix: Int,
                         customDisplayMetrics: DisplayMetrics? = null, bitmapColor: Int = Color.BLACK): Bitmap? {
        try {
            // 配置参数
            val hints = HashMap<EncodeHintType, Any?>()
            // UTF-8 lets non-ASCII content be encoded. Level H gives the most error correction, so
            // the code still scans with a logo over its center.
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            // 容错级别
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            // 设置空白边距的宽度
            hints[EncodeHintType.MARGIN] = 0 // default is 4

            // 图像数据转换，使用了矩阵转换
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints)

            // 先确定二维码的有效区域，去掉四周白色的空白部分
            var left = widthPix
            // MARGIN 0 removes the quiet zone, but ZXing still scales modules by a whole multiple
            // and centers the symbol, padding the rest with white. This scan finds the bounding
            // box of the dark modules so that the padding can be cut away.
            var top = heightPix
            var right = 0
            var bottom = 0

            for (y in 0 until heightPix) {
                for (x in 0 until widthPix) {
                    if (bitMatrix.get(x, y)) {
                        left = Math.min(left, x)
                        top = Math.min(top, y)
                        right = Math.max(right, x)
                        bottom = Math.max(bottom, y)
                    }
                }
            }

            // 计算有效区域的宽度和高度
            val cropWidth = right - left + 1
            // The result can be smaller than requested. A 21-module symbol asked for at 100 px
            // uses a multiple of 4: an 84 px symbol with 8 px padding on each side, giving left=8
            // and right=91, so cropWidth=84.
            val cropHeight = bottom - top + 1

            // 根据有效区域生成像素
            val newWidth = cropWidth
            val newHeight = cropHeight
            // Dark modules get bitmapColor and all others opaque white, so the bitmap has no
            // transparent pixels.
            val pixels = IntArray(newWidth * newHeight) // 通过像素点来绘制二维码图片
            for (y in 0 until newHeight) {
                for (x in 0 until newWidth) {
                    if (bitMatrix.get(x + left, y + top)) {
                        pixels[y * newWidth + x] = bitmapColor
                    } else {
                        pixels[y * newWidth + x] = 0xffffffff.toInt()
                    }
                }
            }

            // With metrics, the bitmap takes their density so that it matches the share card
            // canvas; in both branches the bitmap is immutable.
            val mBitmap = if (null != customDisplayMetrics) {
                Bitmap.createBitmap(customDisplayMetrics, pixels, 0, newWidth, newWidth, newHeight,
                        Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(pixels, 0, newWidth, newWidth, newHeight,
                        Bitmap.Config.ARGB_8888)
            }
            return mBitmap
        } catch (e: Exception) {
            // Encoding failures, such as content too long for a QR code at level H, are logged and
            // return null.
            LogUtils.e(e)
            return null
        }

    }

    // endregion

    /**
     * 获取本地图片的任意一张图片
     *
     * @param file
     * @return 返回一张图片
     */
    fun getBitmapFromUri(file: File?, mContext: Context): Bitmap? {
        var bitmap: Bitmap? = null
        if (file == null) {
            return null
        }
        try {

            //将本地照片转换为想要的URI
            val uri = Uri.fromFile(file)
            bitmap = MediaStore.Images.Media.getBitmap(mContext.contentResolver, uri)
            LogUtils.i("返回图片$bitmap")
        } catch (e: Exception) {
            LogUtils.e(e)
        }

        return bitmap

    }

    // endregion

    fun saveBitmapLocally(context: Context, bmp: Bitmap, fileDirectory: File, imageName: String, extension: String = "png"): Uri? {
        // Writes imageName.extension into the given directory through FileUtils.saveImageFile,
        // then exposes the file through FileProvider with the authority applicationId +
        // ".fileprovider". getUriForFile throws if that authority is not declared or the directory
        // is outside the provider's configured paths; any exception is logged and null is
        // returned.
        return try {
            val file = File(fileDirectory, "$imageName.${extension}")
            FileUtils.saveImageFile(bmp, file)
            FileProvider.getUriForFile(context, ClientHelper.tngBuildConfig.applicationId + ".fileprovider", file)
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
            null
        }
    }

    /**
     * 获取本地图片的任意一张图片
     *
     * @param uri
     * @return 返回一张图片
     */
    fun getBitmapFromUri(uri: Uri?, mContext: Context): Bitmap? {
        // Works like the File overload but takes any URI the content resolver can open; a null URI
        // or a failed decode returns null.
        var bitmap: Bitmap? = null
        if (uri == null) {
            return null
        }
        try {
            bitmap = MediaStore.Images.Media.getBitmap(mContext.contentResolver, uri)
            LogUtils.i("返回图片$bitmap")
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return bitmap
    }

}
