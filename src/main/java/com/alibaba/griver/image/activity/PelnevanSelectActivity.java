/*
 * Lets the user pick images or videos and returns them to the caller as a JSON string. onCreate
 * reads a maximum count and a media type from the launching intent and opens the system photo
 * picker in single or multiple mode. If that throws, it falls back to an ACTION_OPEN_DOCUMENT
 * chooser whose result comes back through onActivityResult. Both paths hand a URI list to
 * onMediasSelected, which copies each item into a cache folder on an IO executor and builds one
 * JSON object per item. returnResult then sets the result and finishes on the UI executor. The
 * mediaType field is set in onCreate before anything is launched, and the chooser builder and the
 * background loop both read it.
 */
package com.alibaba.griver.image.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.utils.LanguageUtils;
import com.alibaba.griver.image.photo.utils.ImageHelper;
import com.alipay.multimedia.adjuster.api.APMSandboxProcessor;
import com.alipay.multimedia.adjuster.api.data.APMSaveReq;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PelnevanSelectActivity extends ComponentActivity {

    private static final String TAG = "PelnevanSelectActivity";

    /**
     * Result extra key; its value is the JSON array string built in onMediasSelected, one object
     * per selected item, in selection order.
     */
    public static final String KEY_RESULT_SELECTED_MEDIAS = "key_result_medias";

    /**
     * Read with a default of 1 and capped at 100 in onCreate; any value of 1 or less selects
     * single-pick mode.
     */
    public static final String INTENT_KEY_MAX_SIZE = "select_max_size";
    public static final String INTENT_KEY_SELECT_TYPE = "select_media_type";
    public static final String SELECT_TYPE_VIDEO = "media_type_video";
    public static final String SELECT_TYPE_IMAGE = "media_type_image";

    /**
     * Only ever "image" or "video" after onCreate; the background loop in onMediasSelected skips
     * URIs when it holds anything else.
     */
    public String mediaType = "image";

    // 提供一个工具方法，用于从文件名中提取扩展名
    public static String getExtension(String fileName) {
        if (fileName != null && !fileName.isEmpty()) {
            // lastIndexOf picks the final suffix, so "clip.final.mp4" yields "mp4"; dotIndex > 0
            // rejects both names without a dot and names like ".mp4" whose only dot is first.
            int dotIndex = fileName.lastIndexOf(".");
            if (dotIndex > 0) {
                return fileName.substring(dotIndex + 1);
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 202 is the request code used by the chooser fallback in onCreate; other request codes
        // are ignored here.
        if (requestCode == 202) {
            GriverLogger.d(TAG, "select media downgrade to intent result.");
            if (resultCode == RESULT_OK && data != null) {
                // With EXTRA_ALLOW_MULTIPLE the picks arrive as ClipData, while a single pick may
                // arrive only through getData, so both are checked.
                ClipData clipData = data.getClipData();
                if (clipData != null && clipData.getItemCount() > 0) {
                    ArrayList<Uri> uri = new ArrayList<>();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        if (item != null && item.getUri() != null) {
                            uri.add(item.getUri());
                        }
                    }
                    // If every ClipData item lacks a URI the list is empty, and onMediasSelected
                    // treats that the same as a cancel.
                    onMediasSelected(uri);
                } else if (data.getData() != null){
                    ArrayList<Uri> uri = new ArrayList<>();
                    uri.add(data.getData());
                    onMediasSelected(uri);
                } else {
                    onMediasSelected(null);
                }
            } else {
                // 选择取消或失败
                onMediasSelected(null);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app language so a configuration change does not reset the locale while the
        // picker is open.
        LanguageUtils.updateAppLanguage(this);
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int maxSize = intent.getIntExtra(INTENT_KEY_MAX_SIZE, 1);
        // For example, a requested 250 becomes 100, and a missing extra stays 1, so single mode is
        // used.
        maxSize = Math.min(maxSize, 100);
        String selectType = intent.getStringExtra(INTENT_KEY_SELECT_TYPE);

        // The image constant is matched exactly but the video constant case-insensitively; an
        // unknown or missing type falls back to image.
        if (SELECT_TYPE_IMAGE.equals(selectType)) {
            mediaType = "image";
        } else if (SELECT_TYPE_VIDEO.equalsIgnoreCase(selectType)) {
            mediaType = "video";
        } else {
            mediaType = "image";
        }
        // Any Throwable from registering the contract, building the request or launching it sends
        // control to the chooser fallback at the catch.
        try {
            ActivityResultLauncher<PickVisualMediaRequest> launcher;
            if (maxSize > 1) {
                GriverLogger.d(TAG, "select media intent multi.");
                // 多选模式，并限制选择
                launcher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(maxSize),
                        mediaUris -> {
                            GriverLogger.d(TAG, "select media intent multi result."
                                    + "select empty ?" + (mediaUris == null));
                            // The multi-pick contract returns an empty list on cancel, which
                            // onMediasSelected turns into RESULT_CANCELED.
                            onMediasSelected(mediaUris);
                        });
            } else {
                // 单选模式
                GriverLogger.d(TAG, "select media intent one.");
                launcher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), mediaUri -> {
                    GriverLogger.d(TAG, "select media intent one result."
                            + "select empty ?" + (mediaUri == null));
                    // The single-pick result is wrapped in a list so both modes share
                    // onMediasSelected; a null URI means cancel and leaves the list empty.
                    ArrayList<Uri> uris = new ArrayList<>();
                    if (mediaUri != null) {
                        uris.add(mediaUri);
                    }
                    onMediasSelected(uris);
                });
            }

            ActivityResultContracts.PickVisualMedia.VisualMediaType visualMediaType;
            // The picker filter follows the same mediaType that decides, later, whether image or
            // video info is collected.
            if ("video".equals(mediaType)) {
                visualMediaType = ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE;
            } else {
                visualMediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            }

            PickVisualMediaRequest pickVisualMediaRequest = new PickVisualMediaRequest.Builder()
                    .setMediaType(visualMediaType).build();
            GriverLogger.d(TAG, "select media intent launch.");
            launcher.launch(pickVisualMediaRequest);
        } catch (Throwable e) {
            GriverLogger.d(TAG, e.getMessage());
            GriverLogger.d(TAG, "select media intent launch,downgrade to intent.");
            // Reuses the same maxSize > 1 test, so the fallback allows multiple picks exactly when
            // the photo picker would have.
            startActivityForResult(buildChooserIntent(maxSize > 1), 202);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final void fillVideoInfo(Uri uri, JSONObject item) {
        if (uri == null || item == null) {
            return;
        }
        int width = 0;
        int height = 0;
        int duration = 0;
        MediaMetadataRetriever retriever = null;
        try {
            String uriStr = uri.toString();
            String displayName = queryDisplayName(uriStr, GriverEnv.getApplicationContext());
            String nameWithTimestamp = TextUtils.isEmpty(displayName) ? ""
                    + System.currentTimeMillis() : System.currentTimeMillis()
                    + "." + getExtension(displayName);
            String savePath = getTempDirectory() + File.separator + "pelnevan" + File.separator + "tmp" + File.separator;
            String destPath = APMSandboxProcessor.copyContentUriFile(new APMSaveReq.Builder(
                    uriStr, ImageHelper.getBizType())
                    .savePath(savePath + nameWithTimestamp)
                    .context(GriverEnv.getApplicationContext()).build());

            if (!TextUtils.isEmpty(destPath)) {
                File file = new File(destPath);
                if (file.exists()) {
                    item.put("size", file.length());
                    item.put("videoPath", "file://" + destPath);
                }
            }

            // Metadata is read from the copied file rather than the content URI; any exception
            // from here on leaves the remaining values at zero.
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(destPath);
            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            width = !TextUtils.isEmpty(widthStr) ? Integer.parseInt(widthStr) : 0;
            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            height = !TextUtils.isEmpty(heightStr) ? Integer.parseInt(heightStr) : 0;
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // METADATA_KEY_DURATION is in milliseconds; a non-numeric value throws
            // NumberFormatException, which the catch absorbs.
            duration = !TextUtils.isEmpty(durationStr) ? Integer.parseInt(durationStr) : 0;
        } catch (Exception e) {
            GriverLogger.d(TAG, "genVideoInfo failed.");
        } finally {
            item.put("width", width);
            item.put("height", height);
            item.put("duration", duration);
            if (retriever != null) {
                try {
                    // MediaMetadataRetriever is closeable from API 29 (Q); older releases free it
                    // with release().
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        retriever.close();
                    } else {
                        retriever.release();
                    }
                } catch (IOException e) {
                    GriverLogger.d(TAG, e.getMessage());
                }
            }
        }
    }

    public final Intent buildChooserIntent(boolean multi) {
        // The ACTION_OPEN_DOCUMENT picker is wrapped in a system chooser via EXTRA_INTENT, and its
        // result is read in onActivityResult under request code 202.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);

        Intent pickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        pickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multi) {
            pickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if ("video".equals(mediaType)) {
            // The MIME filter mirrors mediaType, so the fallback offers the same kind of media as
            // the photo picker.
            pickerIntent.setType("video/*");
        } else {
            pickerIntent.setType("image/*");
        }

        chooserIntent.putExtra(Intent.EXTRA_INTENT, pickerIntent);
        return chooserIntent;
    }

    @SuppressLint("NewApi")
    public final void onMediasSelected(List<Uri> selectMedia) {
        // Null or empty input, meaning a cancel, a failure or no usable URIs, finishes right away
        // on the calling thread with RESULT_CANCELED.
        if (selectMedia == null || selectMedia.isEmpty()) {
            GriverLogger.d(TAG, "select image result null or empty.");
            setResult(RESULT_CANCELED);
            finish();
        } else {
            GriverLogger.d(TAG, "select image result, size=" + selectMedia.size());
            // Copying and metadata reads do file I/O, so they run on the IO executor; the list is
            // read there after this method returns.
            GriverExecutors.getExecutor(ExecutorType.IO).execute(new Runnable() {
                @Override
                public void run() {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < selectMedia.size(); i++) {
                        Uri uri = selectMedia.get(i);
                        if (uri != null) {
                            if ("image".equals(mediaType)) {
                                JSONObject itemJson = new JSONObject();
                                fillImageInfo(uri, itemJson);
                                // An object is appended even if copying failed, so the array
                                // length matches the number of non-null URIs and the result is
                                // RESULT_OK.
                                jsonArray.add(itemJson);
                            } else if ("video".equalsIgnoreCase(mediaType)) {
                                JSONObject itemVideo = new JSONObject();
                                fillVideoInfo(uri, itemVideo);
                                jsonArray.add(itemVideo);
                            }
                        }
                    }
                    returnResult(jsonArray);
                }
            });
        }
    }

    // 在 UI 线程回传结果并关闭页面
    public final void returnResult(final JSONArray jsonArray) {
        // setResult and finish run through the UI executor because returnResult is called from the
        // IO thread.
        GriverExecutors.getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                // onMediasSelected always passes a non-null array; the null branch only applies to
                // other callers.
                if (jsonArray != null) {
                    Intent data = new Intent();
                    data.putExtra(KEY_RESULT_SELECTED_MEDIAS, jsonArray.toJSONString());
                    setResult(RESULT_OK, data);
                } else {
                    setResult(RESULT_CANCELED);
                }

                finish();
            }
        });
    }

    @SuppressLint("Range")
    public final String queryDisplayName(String s, Context context) {
        if (s == null) {
            return null;
        }
        String chara = null;
        String[] displayNameColumn = new String[]{
                MediaStore.Files.FileColumns.DISPLAY_NAME
        };
        Cursor cursor = context.getContentResolver().query(
                Uri.parse(s),
                displayNameColumn,
                null,
                null,
                null
        );
        if (cursor != null) {
            // The moveToFirst result is ignored; on an empty cursor, or if getColumnIndex returns
            // -1, getString throws and the catch leaves chara null.
            cursor.moveToFirst();
            try {
                chara = cursor.getString(cursor.getColumnIndex(displayNameColumn[0]));
            } catch (Exception e) {
                GriverLogger.e(TAG, "cursor.getString exception " + e.getMessage());
            }

            try {
                cursor.close();
            } catch (Exception e) {
                GriverLogger.e(TAG, "cursor.close exception " + e.getMessage());
            }
        }
        return chara;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final void fillImageInfo(Uri uri, JSONObject item) {
        if (uri == null || item == null) {
            return;
        }
        try {
            String displayName = queryDisplayName(uri.toString(), GriverEnv.getApplicationContext());
            String nameWithTimestamp = TextUtils.isEmpty(displayName) ? ""
                    + System.currentTimeMillis() : System.currentTimeMillis()
                    + "." + getExtension(displayName);
            String savePath = getTempDirectory() + File.separator + "pelnevan" + File.separator + "tmp" + File.separator;
            String destPath = APMSandboxProcessor.copyContentUriFile(new APMSaveReq.Builder(
                    uri.toString(), ImageHelper.getBizType())
                    .savePath(savePath + nameWithTimestamp)
                    .context(GriverEnv.getApplicationContext()).build());
            if (!TextUtils.isEmpty(destPath)) {
                File file = new File(destPath);
                if (file.exists()) {
                    item.put("photoSize", file.length());
                    item.put("photoPath", "file://" + destPath);
                }
            }
        } catch (Exception e) {
            GriverLogger.d(TAG, "genImageInfo failed.\n" + e.getMessage());
        }
    }

    // 获取缓存目录，如果外部存储可用则使用外部存储，否则使用内部存储
    public final String getTempDirectory() {
        // Returns the external cache path when available, otherwise the internal cache; callers
        // append "pelnevan/tmp/" to it.
        String path;
        // getExternalCacheDir returns null when shared storage is not currently available, which
        // is the case that selects the internal cache.
        File externalCacheDir = GriverEnv.getApplicationContext().getExternalCacheDir();
        if (externalCacheDir != null) {
            // 外部存储可用，使用外部存储
            path = externalCacheDir.getAbsolutePath();
        } else {
            // 外部存储不可用，使用内部存储
            path = GriverEnv.getApplicationContext().getCacheDir().getAbsolutePath();
            GriverLogger.w(TAG, "External cache directory is not available, using internal cache directory instead.");
        }
        return path;
    }
}
