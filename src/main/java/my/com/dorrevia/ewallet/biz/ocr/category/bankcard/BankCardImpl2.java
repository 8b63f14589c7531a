/*
 * Runs a bank-card OCR scan screen. It builds the view, starts the XMedia engine with four model
 * assets and a region of interest taken from the finder rectangle, and pushes each camera frame to
 * the engine's image receiver. The first non-empty OCR result is posted to the main thread, which
 * hides the scanning controls, shows a scaled thumbnail and the recognised text, and stops the
 * engine. createView must run before startScan, because computeRoi reads the context and
 * finderView fields that createView sets. The confirm button sends the possibly edited text to
 * CaptureActivityHandler, and a text watcher groups the digits into blocks of four.
 */
package my.com.dorrevia.ewallet.biz.ocr.category.bankcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.WorkerThread;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.ant.phone.xmedia.XMediaEngine;
import com.ant.phone.xmedia.params.XMediaOcrResult;
import com.ant.phone.xmedia.params.XMediaResponse;
import com.ant.phone.xmedia.params.XMediaResult;
import com.ant.phone.xmedia.receiver.ImageReceiver;

import java.util.HashMap;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.biz.ocr.category.IOcrScan;
import my.com.dorrevia.ewallet.biz.ocr.decode.CaptureActivityHandler;
import my.com.dorrevia.ewallet.biz.ocr.utils.FileUtils;
import my.com.dorrevia.ewallet.biz.ocr.utils.ScreenUtils;
import my.com.dorrevia.ewallet.biz.ocr.view.ScannerFinderView;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;

public class BankCardImpl2 implements IOcrScan {

    private static final String TAG = "BankCardImpl2";

    private Context context;

    private Button takePictureButton;

    private Switch scanFrameSwitch;

    private ScannerFinderView finderView;

    private ImageView previewImage;

    private EditText resultText;

    private CommentBottomButten confirmButton;

    private LinearLayout maskLayout;

    private LinearLayout resultContainer;

    private LinearLayout resultLayout;

    /**
     * Bound to the main looper so the view changes run on the UI thread, even though the engine
     * callback posts from another thread.
     */
    private Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that do not carry an XMediaOcrResult leave the UI unchanged, but they still
            // reach the stopRunning call below.
            if (msg != null && msg.obj instanceof XMediaOcrResult) {
                XMediaOcrResult ocrResult = (XMediaOcrResult) msg.obj;
                Bitmap bitmap = null;
                // With no usable thumbnail the bitmap stays null, so previewImage is cleared while
                // the text is still shown.
                if (ocrResult.argb != null && ocrResult.thumbnailHeight > 0 && ocrResult.thumbnailWidth > 0) {
                    try {
                        // The stride equals thumbnailWidth, which treats argb as tightly packed
                        // rows with no padding.
                        bitmap = Bitmap.createBitmap(ocrResult.argb, 0,
                                ocrResult.thumbnailWidth, ocrResult.thumbnailWidth, ocrResult.thumbnailHeight, Bitmap.Config.ARGB_8888);
                        // Scales the thumbnail to the finder width while keeping its aspect. For
                        // example, a 300-wide thumbnail and a 900-wide finder give a ratio of 3.0,
                        // so a 300x190 image becomes 900x570.
                        float ratio = finderView.getRect().width() * 1.0f / bitmap.getWidth();
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * ratio), (int) (bitmap.getHeight() * ratio), true);
                    } catch (Throwable throwable) {
                        Log.e(TAG, "create bitmap exp happen.e=" + throwable);
                    }
                }
                // Switches from scanning mode to result mode: the mask and result panel are shown,
                // and the finder, switch and shutter button are hidden.
                maskLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.VISIBLE);
                finderView.setVisibility(View.GONE);
                scanFrameSwitch.setVisibility(View.GONE);
                takePictureButton.setVisibility(View.GONE);
                previewImage.setImageBitmap(bitmap);
                String ocrResultString = ocrResult.ocrResult;
                resultText.setText(ocrResultString);
            }
            // Every message that reaches this handler stops the engine, so only one result is
            // shown per start.
            XMediaEngine.getInstance().stopRunning();
        }
    };

    @Override
    public void startScan(Context context) {
        // Needs createView to have run first, because computeRoi uses the stored context and
        // finderView rather than this parameter.
        initOcrEngine(context);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public int getScanType() {
        return 0;
    }

    /**
     * Does nothing. Frames reach the engine through onFrame instead.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }

    @Override
    public View createView(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_ocr_scanner, null);
        finderView = (ScannerFinderView) contentView.findViewById(R.id.qr_code_view_finder);
        previewImage = (ImageView) contentView.findViewById(R.id.suoImage);
        resultText = (EditText) contentView.findViewById(R.id.suoText);
        // Attached before any result arrives, so the setText in resultHandler also goes through
        // the card-number formatting.
        resultText.addTextChangedListener(new CardNumberTextWatcher());
        takePictureButton = (Button) contentView.findViewById(R.id.btnTakePicture);
        scanFrameSwitch = (Switch) contentView.findViewById(R.id.switchScanFrame);
        confirmButton = (CommentBottomButten) contentView.findViewById(R.id.btnConfirm);
        confirmButton.setClickable(true);
        confirmButton.setFocusable(true);
        confirmButton.setEnabled(true);

        maskLayout = (LinearLayout) contentView.findViewById(R.id.mengban);
        maskLayout.setVisibility(View.GONE);
        resultLayout = (LinearLayout) contentView.findViewById(R.id.ll_result);
        resultLayout.setVisibility(View.GONE);

        resultContainer = (LinearLayout) contentView.findViewById(R.id.resultContent);
        ViewGroup.LayoutParams params = resultContainer.getLayoutParams();
        // Changes the existing layout params in place so that the result area matches the finder
        // width.
        params.width = finderView.getRect().width();

        takePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to block repeated shots. Nothing in this class enables it again.
                takePictureButton.setEnabled(false);
                Message.obtain(CaptureActivityHandler.getInstance(), R.id.take_shot).sendToTarget();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text as currently edited, including the spaces inserted by
                // CardNumberTextWatcher.
                Message msg = Message.obtain(CaptureActivityHandler.getInstance(), R.id.decode_succeeded, resultText.getText().toString());
                msg.sendToTarget();
            }
        });
        return contentView;
    }

    @WorkerThread
    @Override
    public void onFrame(byte[] data, int width, int height) {
        // Called on a worker thread, so the engine is fed off the UI thread.
        feedFrame(data, width, height);
    }

    @Override
    public void stopScan() {
        XMediaEngine.getInstance().stopRunning();
    }

    public void feedFrame(byte[] data, int width, int height) {
        // The cast assumes the engine's receiver is an ImageReceiver. Any other type throws
        // ClassCastException.
        ImageReceiver imageReceiver = (ImageReceiver) XMediaEngine.getInstance().getReceiver();
        // 帧数据：宽、高、YUV 数据、旋转角度
        imageReceiver.onYuvFrame(new Object[]{width, height, data, 90});
        // Posted for every frame whatever the outcome, because recognition results arrive later
        // through the engine callback, not from this call.
        Message msg = Message.obtain(CaptureActivityHandler.getInstance(), R.id.decode_failed);
        msg.sendToTarget();
    }

    private void initOcrEngine(Context context) {
        // With no context the engine is never initialised or started, and nothing signals the
        // failure.
        if (context == null) {
            return;
        }
        // The first asset becomes model_path. The other three are passed together as extraModels.
        String detModelPath = FileUtils.getAssetFilePath(context, "ocr/bankcard", "1_ocr_dct_bk.xnntflite");
        String recModelPath = FileUtils.getAssetFilePath(context, "ocr/bankcard", "2_ocr_rec_bk_tf.tflite");
        String recModeLstmPath = FileUtils.getAssetFilePath(context, "ocr/bankcard", "3_ocr_rec_bk_lstm.model");
        String recLexionPath = FileUtils.getAssetFilePath(context, "ocr/bankcard", "4_lexion.txt");

        HashMap<String, Object> engineParams = new HashMap<>();
        String[] extraModels = new String[]{recModelPath, recModeLstmPath, recLexionPath};
        int[] extraModelTypes = new int[]{1};
        // Mode 16 must match both the mode passed to startRunning and the mMode check in the
        // callback. Otherwise every response is rejected.
        engineParams.put("mode", 16);
        engineParams.put("model_path", detModelPath);
        engineParams.put("model_path_type", 1);
        engineParams.put("extraModels", extraModels);
        engineParams.put("extraModelTypes", extraModelTypes);
        engineParams.put("model_id", "");
        XMediaEngine.getInstance().init("bankcard", "", engineParams);

        HashMap<String, Object> requestParams = new HashMap<>();
        // The ROI must be computed after the view exists, because it depends on the finder
        // rectangle.
        float[] roi = computeRoi();
        requestParams.put("roi", roi);
        XMediaEngine.getInstance().startRunning(16, new XMediaEngine.XMediaCallback() {
            // Returns true only for a response in mode 16 with no error code whose first result is
            // a non-empty OCR result. Only that case reaches resultHandler.
            @Override
            public boolean a(XMediaResponse xMediaResponse) {
                if (xMediaResponse == null) {
                    Log.i(TAG, "xMediaResponse is null");
                    return false;
                }
                if (xMediaResponse.mMode != 16) {
                    Log.e(TAG, "mode is not ocr..");
                    return false;
                }
                // A null mErrInfo counts as success. Only a non-zero code is rejected.
                if (xMediaResponse.mErrInfo != null && xMediaResponse.mErrInfo.mCode != 0) {
                    Log.e(TAG, "code =" + xMediaResponse.mErrInfo.mCode);
                    return false;
                }
                List<XMediaResult> xMediaResults = xMediaResponse.mResult;
                if (xMediaResults != null && xMediaResults.size() > 0) {
                    // Only the first result in the list is examined. Any others are ignored.
                    XMediaResult rst = xMediaResults.get(0);
                    if (!(rst instanceof XMediaOcrResult)) {
                        Log.e(TAG, "result is not ocr result");
                        return false;
                    }
                    XMediaOcrResult ocrResult = (XMediaOcrResult) rst;
                    if (TextUtils.isEmpty(ocrResult.ocrResult)) {
                        Log.e(TAG, "ocrResult is empty.");
                        return false;
                    }
                    Message.obtain(resultHandler, 0, ocrResult).sendToTarget();
                    Log.i(TAG, "onResponse.ocrResult received-->" + Thread.currentThread().getId());
                    return true;
                }
                Log.e(TAG, "result list is emplty");
                return false;
            }

            @Override
            public boolean b(XMediaResponse xMediaResponse) {
                return false;
            }
        }, requestParams);
    }

    /**
     * Returns the ROI as fractions of the camera frame: x, y, width and height, each between 0 and
     * 1.
     */
    private float[] computeRoi() {
        // 前置条件：
        // 1. 识别用相机预览大小width=cameraWidth,height=cameraHeight
        // 2. 屏幕中扫描框坐标[left,top],[right,bottom]
        // --------INPUT-------
        // 3. 屏幕大小width=viewWidth,height=viewHeight
        // 4. roi扩充比率expand，默认向外扩充扫描框的10%
        // --------OUTPUT------
        // 5. 输出roi x = left[0] y = top[1] width = right[0]-left[0] height=bottom[1]-top[1]
        double expand = 0.1;
        Point screenPoint = ScreenUtils.getScreenSize(context);
        int viewWidth = screenPoint.x;
        // The camera size is taken from the screen size, so the ratio below is always 1.0 and the
        // camera coordinates equal the screen coordinates.
        int cameraWidth = screenPoint.x;
        int viewHeight = screenPoint.y;
        int cameraHeight = screenPoint.y;
        Rect rect = finderView.getRect();
        int leftScreen = rect.left;
        int rightScreen = rect.right;
        int topScreen = rect.top;
        int bottomScreen = rect.bottom;
        // This single width-based ratio is also applied to the y values.
        float ratio = (float) (cameraWidth * 1.0 / viewWidth);
        // 从view转成0-cameraWidth,0-cameraHeight
        int leftCamera = (int) (leftScreen * ratio);
        int topCamera = (int) (topScreen * ratio);
        int rightCamera = (int) (rightScreen * ratio);
        int bottomCamera = (int) (bottomScreen * ratio);
        // 取扫描框的10%计算，向外扩充10%
        int leftExpan = (int) (leftCamera - (rightCamera - leftCamera) * expand);
        int topExpan = (int) (topCamera - (bottomCamera - topCamera) * expand);
        int rightExpan = (int) (rightCamera + (rightCamera - leftCamera) * expand);
        int bottomExpan = (int) (bottomCamera + (bottomCamera - topCamera) * expand);
        // 限制在相机画面范围内
        leftExpan = Math.max(0, leftExpan);
        rightExpan = Math.min(cameraWidth, rightExpan);
        topExpan = Math.max(0, topExpan);
        bottomExpan = Math.min(cameraHeight, bottomExpan);
        float[] roi = new float[4];
        // Dividing by the frame size normalises the box. The example gives roi of about [0, 0.232,
        // 1.0, 0.292], since 684/2340 is about 0.292.
        roi[0] = (float) (leftExpan * 1.0 / cameraWidth);
        roi[1] = (float) (topExpan * 1.0 / cameraHeight);
        roi[2] = (float) ((rightExpan - leftExpan) * 1.0 / cameraWidth);
        roi[3] = (float) ((bottomExpan - topExpan) * 1.0 / cameraHeight);
        Log.i(TAG, "configROI.viewWidth=" + viewWidth + ",viewHeight=" + viewHeight + ",cameraWidth=" +
                cameraWidth + ",cameraHeight=" + cameraHeight + ",roi=[" + roi[0] + "," + roi[1] +
                "," + roi[2] + "," + roi[3] + "]");
        return roi;
    }

    /**
     * Reformats the card number as groups of four digits separated by spaces and moves the cursor
     * past any spaces it adds. The formatting flag stops the nested callbacks caused by its own
     * setText from formatting again.
     */
    private class CardNumberTextWatcher implements TextWatcher {

        int prevLength = 0;

        int currLength = 0;

        boolean formatting = false;

        int cursorPos = 0;

        /**
         * Rebuilt on every edit: cleared in beforeTextChanged, then filled with the whole new text
         * in onTextChanged.
         */
        private StringBuffer digits = new StringBuffer();

        private char[] chars;

        int spaceCount = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            currLength = s.length();
            digits.append(s.toString());
            // During the nested setText from afterTextChanged, formatting is already true, so this
            // takes the else branch and the nested afterTextChanged does nothing. Texts of three
            // characters or fewer are never reformatted.
            if (currLength != prevLength && currLength > 3 && !formatting) {
                formatting = true;
            } else {
                formatting = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            prevLength = s.length();
            // clear buffer if not empty
            if (digits.length() > 0) {
                digits.delete(0, digits.length());
            }
            // 获取当前空格数
            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    spaceCount += 1;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) {
                cursorPos = resultText.getSelectionEnd();
                // Removes every space in place. The index advances only when no character was
                // deleted, so runs of spaces are all removed.
                for (int i = 0; i < digits.length(); ) {
                    if (digits.charAt(i) == ' ') {
                        digits.deleteCharAt(i);
                    } else {
                        i++;
                    }
                }

                int newSpaceCount = 0;
                final int SPACE_DIGIT_CODE = ' ';
                // Because the buffer grows as spaces are inserted, positions 4, 9, 14 and 19 fall
                // after each block of four digits. For example, 1234567890 becomes 1234 5678 90.
                // At most four spaces are added, so digits after the twentieth stay ungrouped.
                for (int index = 0; index < digits.length(); index++) {
                    if (index == 4 || index == 9 || index == 14 ||
                            index == 19) {
                        digits.insert(index, (char) SPACE_DIGIT_CODE);
                        newSpaceCount += 1;
                    }
                }
                // 空格增加时,光标向后移动相应位数
                if (newSpaceCount > spaceCount) {
                    cursorPos += (newSpaceCount - spaceCount);
                }

                chars = new char[digits.length()];
                digits.getChars(0, digits.length(), chars, 0);
                String resultCardNo = digits.toString();

                // 避免光标位置超出文本范围
                if (cursorPos > resultCardNo.length()) {
                    cursorPos = resultCardNo.length();
                } else if (cursorPos < 0) {
                    cursorPos = 0;
                }
                // Triggers the watcher again. The nested pass is skipped as described above, and
                // formatting is then reset for the next user edit.
                resultText.setText(resultCardNo);
                Selection.setSelection(resultText.getText(), cursorPos);
                formatting = false;
            }

        }
    }

}
