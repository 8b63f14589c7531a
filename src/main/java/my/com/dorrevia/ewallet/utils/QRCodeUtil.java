/*
 * Renders strings as QR code bitmaps with ZXing. generateQrCode makes a 300 px code whose light
 * modules stay transparent. generateQrCodeWithLogo makes a white-backed 350 dp code with high
 * error correction, and can centre a logo scaled to a fifth of the code's width on top of it.
 */
package my.com.dorrevia.ewallet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;

public class QRCodeUtil {

    /**
     * 生成二维码
     */
    public static Bitmap generateQrCode(String url) {
        // Any exception, including a failed encode, yields null.
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, 300, 300);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // The array starts at 0, so light modules stay fully transparent in ARGB_8888; only
            // dark modules are set to opaque black.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 生成的二维码图形包含logo
     */
    public static Bitmap generateQrCodeWithLogo(Context context, String url, Bitmap bitmapLogo) {
        try {
            // 350 dp converted to pixels for both sides, for example 1050 px at density 3.
            int width = TngDenstityUtils.dpToPx(context, 350);
            int height = TngDenstityUtils.dpToPx(context, 350);
            //设置参数
            Map<EncodeHintType, Object> map = new HashMap();
            // UTF-8 lets non-ASCII text encode, and level H can recover roughly 30% damaged
            // modules, so part of the code can sit under the logo.
            map.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别
            map.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //生成矩阵
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, map);
            // Every pixel is written, black or white, so unlike generateQrCode this code has an
            // opaque background.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap mBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // Only WriterException is caught; other runtime exceptions reach the caller.
            if (bitmapLogo != null) {
                mBitmap = overlayBitmap(mBitmap, bitmapLogo);
            }
            return mBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a missing or zero-sized backdrop. It returns the backdrop unchanged for a
     * missing or zero-sized logo or a drawing failure, and otherwise a new bitmap with the logo
     * drawn over it.
     */
    private static Bitmap overlayBitmap(Bitmap backBitmap, Bitmap frontBitmap) {
        Bitmap result = null;
        if (backBitmap == null) {
            return null;
        }
        if (frontBitmap == null) {
            return backBitmap;
        }
        int backBitmapWidth = backBitmap.getWidth();
        int backBitmapHeight = backBitmap.getHeight();
        int frontBitmapWidth = frontBitmap.getWidth();
        int frontBitmapHeight = frontBitmap.getHeight();
        if (backBitmapWidth == 0 || backBitmapHeight == 0) {
            return null;
        }
        if (frontBitmapWidth == 0 || frontBitmapHeight == 0) {
            return backBitmap;
        }

        // just resize logi
        float ratio = backBitmapWidth * 1.0f / 5.0f / frontBitmapWidth;
        // create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        Bitmap newBitmap = Bitmap.createBitmap(backBitmapWidth, backBitmapHeight,
                Bitmap.Config.ARGB_8888);
        // The logo becomes a fifth of the backdrop width: a 1050 px code and a 300 px logo give a
        // ratio of 0.7, so 210 px. Scaling about the centre fixes the centre point, so the logo
        // placed at its centred offset stays centred.
        try {
            Canvas cv = new Canvas(newBitmap);
            // draw src into
            cv.drawBitmap(backBitmap, 0, 0, null);
            // 在 0，0坐标开始画入
            // draw dst centered in
            cv.scale(ratio, ratio, backBitmapWidth / 2, backBitmapHeight / 2);
            cv.drawBitmap(frontBitmap, (backBitmapWidth - frontBitmapWidth) / 2,
                    (backBitmapHeight - frontBitmapHeight) / 2, null);

            cv.save();
            // 保存
            cv.restore();
            result = newBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // On a drawing failure the caller still gets the plain code.
            result = backBitmap;
        }
        return result;
    }
}
