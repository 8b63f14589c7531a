/*
 * Converts bitmaps to and from Base64 strings with Android's Base64, loads bitmaps from assets or
 * files, and recompresses a bitmap as JPEG until it fits a size limit. Most failures are caught
 * and turned into a null result.
 */
package my.com.dorrevia.ewallet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Util class for bitmap converting
 */

@SuppressWarnings({"unused", "WeakerAccess", "TryFinallyCanBeTryWithResources"})
public class BitmapUtils {
    private static final int KB_SIZE = 1024;
    private static final int MAX_SIZE_KB = 32;
    private static final int MIN_QUALITY = 0;

    // PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT adds line breaks to
    // the output, unlike NO_WRAP in toJpegBase64. A null bitmap throws inside the try and gives
    // null.
    public static String toPngBase64(Bitmap bitmap) {
        String base64 = null;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] bytes = out.toByteArray();
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            // failures leave the result null
        } finally {
            try {
                // 关闭流
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    // Invalid Base64 throws and gives null here, and BitmapFactory itself returns null for bytes
    // it cannot decode.
    public static Bitmap decodeBase64ToBitmap(String base64Str) {
        Bitmap bitmap;
        try {
            byte[] base64Bytes = Base64.decode(base64Str, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(base64Bytes, 0, base64Bytes.length);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }


    // path is relative to the app's assets. A null context or an empty path returns null without
    // opening anything.
    public static Bitmap loadAssetBitmap(String path, Context context) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = null;
        InputStream ins = null;
        try {
            ins = context.getResources().getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(ins);
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    LogUtils.logException(e);
                }
            }
        }

        return bitmap;
    }


    public static Bitmap loadBitmapFromFile(File file, Context context) {
        if (file != null) {
            Uri uri = Uri.fromFile(file);// 将照片转为uri

            Bitmap bitmap = null;
            try {
                // A null context also fails inside this try and so returns null.
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);// 将uri转为bitmap对象

                LogUtils.info("返回图片" + bitmap);
            } catch (Exception e) {
                // failures return null
                bitmap = null;
            }

            return bitmap;
        } else {
            return null;
        }
    }

    // NO_WRAP keeps the output on one line. toByteArray still works after close because closing a
    // ByteArrayOutputStream has no effect, so the second close in finally is harmless too.
    public static String toJpegBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = null;
        String base64 = null;
        try {
            if (null != bitmap) {
                out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.flush();
                out.close();

                byte[] imgBytes = out.toByteArray();
                base64 = Base64.encodeToString(imgBytes, Base64.NO_WRAP);
            }

        } catch (IOException iox) {
            LogUtils.logException(iox);
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException io) {
                    io.printStackTrace();
                }
            }
        }

        return base64;
    }

    // Dimensions stay the same; only JPEG quality drops, in steps of 10.
    public static Bitmap compressToSizeLimit(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);    //质量压缩100，不压缩
        // Integer division truncates, so 33700 bytes counts as 32 KB and stops the loop, while
        // 40000 bytes counts as 39 KB and continues. The first pass inside the loop repeats
        // quality 100, and after quality 0 options becomes -10, which ends the loop even if the
        // size still exceeds the limit.
        while (baos.toByteArray().length / KB_SIZE > MAX_SIZE_KB && options >= MIN_QUALITY) {    //循环判断压缩后图片是否超过限制大小
            baos.reset();
            //按当前质量options重新压缩，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        LogUtils.info("EditInfoActivity--- KBKBbytes.length=  " + baos.toByteArray().length / KB_SIZE + "KB");
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        Bitmap newBitmap = BitmapFactory.decodeStream(bais, null, null);
        return newBitmap;
    }
}
