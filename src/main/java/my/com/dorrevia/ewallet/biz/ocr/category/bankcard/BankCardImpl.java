/*
 * Bank-card OCR scan mode: it loads the OCR model files on a background thread, then sends
 * decode_preview to CaptureActivityHandler. Each NV21 preview frame passed to decodeData is run
 * through OCR, using a normalized ROI taken from the finder view's rectangle. The first non-empty
 * label goes to a main-thread Handler, which forwards it with whitespace stripped as
 * decode_succeeded and releases the engine; a miss increments failCount and sends decode_failed
 * instead. A manual-entry field groups digits in fours, and the confirm button sends its text the
 * same way. createScanView must run before init, because configRoi reads finderView.
 */
package my.com.dorrevia.ewallet.biz.ocr.category.bankcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.WorkerThread;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.ant.phone.xmedia.algorithm.OCR;
import com.ant.phone.xmedia.params.AFrame;
import com.ant.phone.xmedia.params.NV21Frame;
import com.ant.phone.xmedia.preprocess.ImageProcessor;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.biz.ocr.category.IOcrScan;
import my.com.dorrevia.ewallet.biz.ocr.decode.CaptureActivityHandler;
import my.com.dorrevia.ewallet.biz.ocr.utils.FileUtils;
import my.com.dorrevia.ewallet.biz.ocr.utils.ScreenUtils;
import my.com.dorrevia.ewallet.biz.ocr.view.ScannerFinderView;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class BankCardImpl implements IOcrScan {

    private static final String TAG = "BankCardImpl";

    private OCR ocr;
    private Context context;
    /**
     * 取景框
     */
    private ScannerFinderView finderView;
    private Button takePictureButton;
    private Switch scanFrameSwitch;
    private CommentBottomButten confirmButton;
    private ImageView imageView;
    private EditText lockText;
    private int failCount;
    private float[] roi;
    private HashMap extras;

    private LinearLayout maskLayout;
    private LinearLayout resultLayout;
    private LinearLayout resultContent;

    private boolean modelReady;
    private int threadCount = Runtime.getRuntime().availableProcessors();
    private ExecutorService executor;
    private int keepAliveTime = 1;
    private TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    private Handler handler;

    public BankCardImpl (){
        // Core pool size is the processor count and the maximum is twice that; idle threads above
        // the core size are kept for one second.
        executor = new ThreadPoolExecutor(threadCount, threadCount * 2, keepAliveTime,
                keepAliveUnit, workQueue, new ThreadPoolExecutor.DiscardOldestPolicy());
        // Bound to the main looper, so results produced on the decoding thread are forwarded from
        // the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null && msg.obj instanceof DecodeResult) {
                    DecodeResult decodeResult = (DecodeResult) msg.obj;
                    // Only the label is forwarded, stripped of whitespace; roi and roiImage in
                    // DecodeResult are not read here.
                    android.os.Message.obtain(CaptureActivityHandler.getInstance(), R.id.decode_succeeded, removeWhitespace(decodeResult.label)).sendToTarget();
                }
                // Runs for every message, whether or not it carried a DecodeResult, so the OCR
                // engine is freed and ocr becomes null after the first result.
                if(ocr != null){
                    ocr.release();
                    ocr = null;
                }
            }
        };

    }

    @Override
    public void init(final Context context) {
        this.context = context;

        // Reads finderView.getRect(), which is only assigned in createScanView, so init called
        // first would dereference null.
        roi = configRoi();

        failCount = 0;

        // Returns at once: ocr, extras and modelReady are set later on the loader thread.
        loadModelsAsync(context);
        LogUtils.info("TngCardImpl  init");
    }

    @Override
    public View createScanView(final Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.activity_ocr_scanner, null);
        finderView = (ScannerFinderView) root.findViewById(R.id.qr_code_view_finder);

        scanFrameSwitch = (Switch) root.findViewById(R.id.switchScanFrame);
        scanFrameSwitch.setVisibility(View.GONE);

        imageView = (ImageView) root.findViewById(R.id.suoImage);
        lockText = (EditText) root.findViewById(R.id.suoText);
        lockText.addTextChangedListener(new CardNumberWatcher());
        takePictureButton = (Button) root.findViewById(R.id.btnTakePicture);
        confirmButton = (CommentBottomButten) root.findViewById(R.id.btnConfirm);
        confirmButton.setClickable(true);
        confirmButton.setFocusable(true);
        confirmButton.setEnabled(true);

        maskLayout = (LinearLayout)root.findViewById(R.id.mengban);
        maskLayout.setVisibility(View.GONE);

        resultLayout = (LinearLayout)root.findViewById(R.id.ll_result);
        resultLayout.setVisibility(View.GONE);

        resultContent = (LinearLayout)root.findViewById(R.id.resultContent);
        // The result panel is made as wide as the finder rectangle by editing its layout params
        // before the first layout pass.
        resultContent.getLayoutParams().width = finderView.getRect().width();

        takePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled so that a tap sends a single take_shot request.
                takePictureButton.setEnabled(false);
                sendToDecoder(R.id.take_shot);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is sent with all whitespace stripped, including the group spaces
                // added by CardNumberWatcher. This matches the handler path, which also strips
                // whitespace.
                android.os.Message.obtain(CaptureActivityHandler.getInstance(),
                        R.id.decode_succeeded,removeWhitespace(lockText.getText().toString())).sendToTarget();
            }
        });
        LogUtils.info("BankCardImpl  creatScanView");
       return root;
    }

    @Override
    public boolean isFlashSupported() {
        return false;
    }

    @Override
    public void decodeData(final byte[] data, final int width, final int height) {
        LogUtils.info("BankCardImpl  decodeData " + width +height);
        // The rotation is fixed at 90 degrees clockwise, and recognition runs synchronously on the
        // calling thread.
        decodeCardForPreview(new NV21Frame(data, width, height), width, height, 90);
    }

    @Override
    public void onPictureTaken(byte[] data, final Camera camera) {
        // Only the size is logged; still pictures are not decoded in this mode.
        LogUtils.info("TngCardImpl  onPictureTaken " + data.length);
    }

    @Override
    public void release() {
        // The null check and reset make a repeat call, or a call after the handler has already
        // released the engine, do nothing.
        if(ocr != null){
            ocr.release();
            ocr = null;
        }
    }

    @Override
    public int getFailCount() {
        return failCount;
    }

    @WorkerThread
    private void decodeCardForPreview(NV21Frame frame, int width, int height, int orientation) {
        LogUtils.info("BankCardImpl decodeCardForPreView" + width + height +orientation);
        // A non-null result is posted to the main-thread handler; otherwise the miss is counted
        // for getFailCount and reported as decode_failed.
        DecodeResult decodeResult = recognizeCard(frame, orientation);
        if (decodeResult != null) {
            android.os.Message.obtain(handler, 0, decodeResult).sendToTarget();
        } else {
            failCount++;
            sendToDecoder(R.id.decode_failed);
        }
    }

    private BankCardImpl.DecodeResult recognizeCard(AFrame frame, int orientation) {
        DecodeResult decodeResult = null;
        // Uses the shared roi and extras, so ocr must already be set, which happens only after the
        // loader has sent decode_preview.
        List<OCR.Result> ret = ocr.run(frame, roi, orientation, extras);
        if (ret != null) {
            // Results are scanned in order and the first one with a non-empty label wins; later
            // results are ignored.
            for(OCR.Result result : ret){
                if(!TextUtils.isEmpty(result.label)){
                    String label = result.label;
                    LogUtils.info("BankCardImpl label--->"+ label);
                    decodeResult = new DecodeResult();
                    decodeResult.label = label;
                    decodeResult.roi = roi;
                    // A Bitmap is available because loadModelsAsync sets options.roiImageOutput =
                    // 1; any other type leaves roiImage null.
                    Object roiImage = ocr.getExtraData("roiImage");
                    if(roiImage instanceof Bitmap){
                        decodeResult.roiImage = (Bitmap) roiImage;
                    }
                    return decodeResult;
                }
            }
        }
        return null;
    }

    /**
     * 格式化ROI数据
     *
     * @return float数组表示的ROI，长度恒等于4， 每个取值在[0,1]之间，{x, y, width, height}
     */
    private float[] configRoi() {
        // View and camera sizes both come from the screen size, so ratio below is always 1 and the
        // mapping is an identity.
        final Point point = ScreenUtils.getScreenSize(context);
        final int viewWidth = point.x;
        final int cameraWidth = point.x;
        final int viewHeight = point.y;
        final int cameraHeight = point.y;

        //按缩放比例，把预览的取景框坐标转换为图片的ROI
        final Rect rect = finderView.getRect();
        final int tempX1 = rect.left;
        final int tempX2 = rect.right;
        final int tempY1 = rect.top;
        final int tempY2 = rect.bottom;

        // 把View上的ROI按照缩放比映射到相机图片上
        float ratio = (float) (1.0 * cameraWidth / viewWidth);
        final int calculatedX1 = (int) (tempX1 * ratio);
        final int calculatedY1 = (int) (tempY1 * ratio);
        final int calculatedX2 = (int) (tempX2 * ratio);
        final int calculatedY2 = (int) (tempY2 * ratio);

        // Each side is pushed out by 10% of the box's width or height. Example on a 1080x1920
        // screen with finder rect (90,600)-(990,1170): x becomes -0 to 1080 and y becomes 543 to
        // 1227.
        int expandX1 = (int) (calculatedX1 - (calculatedX2- calculatedX1)*.1);
        int expandX2 = (int) (calculatedX2 + (calculatedX2- calculatedX1)*.1);
        int expandY1 = (int) (calculatedY1 - (calculatedY2- calculatedY1)*.1);
        int expandY2 = (int) (calculatedY2 + (calculatedY2- calculatedY1)*.1);

        // Clamping keeps the expanded box on screen. In the example, left becomes 0 and right
        // 1080, giving roi = [0, 0.2828, 1.0, 0.35625].
        int finalX1 = Math.max(0, expandX1);
        int finalY1 = Math.max(0, expandY1);

        int finalX2 = Math.min(cameraWidth, expandX2);
        int finalY2 = Math.min(cameraHeight, expandY2);
        float[] roi = new float[4];
        roi[0] = (float) ((finalX1 * 1.0) / cameraWidth);
        roi[1] = (float) ((finalY1 * 1.0) / cameraHeight);
        roi[2] = (float) (((finalX2 - finalX1) * 1.0) / cameraWidth);
        roi[3] = (float) (((finalY2 - finalY1) * 1.0) / cameraHeight);
        LogUtils.info("configROI" + ".viewWidth=" + viewWidth + ",viewHeight=" + viewHeight + ",cameraWidth=" + cameraWidth
                + ",cameraHeight=" + cameraHeight + ",roi=[" + roi[0] + ","
                + roi[1] + "," + roi[2] + "," + roi[3] + "]");
        return roi;
    }

    /**
     * 将NV21格式的图像裁减 ROI后 转换为 Bitmap 格式
     *
     * @param data   NV21图像
     * @param width  宽
     * @param height 高
     * @param roi    ROI
     * @return Bitmap
     */
    private Bitmap cropJpegToBitmap(byte[] data, int width, int height,
                                    float[] roi, int orientation /* clockwise， Degree ∈ [0, 90, 180, 270] */) {
        final int[] px;

        // The NV21 data is encoded as JPEG at quality 100 over the full frame, then decoded back
        // into a Bitmap at full size (inSampleSize 1).
        YuvImage yuvimage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvimage.compressToJpeg(new Rect(0,0, yuvimage.getWidth(),yuvimage.getHeight()), 100, baos);
        byte[] bytes = baos.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length,options);

        if (roi != null) {
            // The returned array is used as [left, top, width, height] for the crop below.
            px = ImageProcessor.a(roi, bitmap.getWidth(), bitmap.getHeight(), orientation);
        } else {
            // With no ROI the whole bitmap is kept, only rotated.
            px = new int[]{0, 0, bitmap.getWidth(), bitmap.getHeight()};
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        // The crop and the rotation by orientation degrees happen in one call, with filtering on.
        return Bitmap.createBitmap(bitmap, px[0], px[1], px[2], px[3], matrix,
                true);
    }

    /**
     * 将ARGB格式的图像裁减 ROI后 转换为 Bitmap 格式
     * @param px ARGB数组表示的图像
     * @param width  宽
     * @param height 高
     * @param roi    ROI
     * @param orientation clockwise， Degree ∈ [0, 90, 180, 270]
     * @return Bitmap
     */
    private Bitmap cropPixelsToBitmap(int[] px, int width, int height, float[] roi, int orientation) {
        // width serves as the row stride, so px must hold at least width*height ARGB values.
        final Bitmap bitmap = Bitmap.createBitmap(px, 0, width, width, height, Bitmap.Config.ARGB_8888);
        int[] rect; /* [left, top, width, height]. */
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);

        if (roi != null) {
            /* 如果传入了ROI 按照ROI裁剪 */
            rect = ImageProcessor.a(roi, bitmap.getWidth(), bitmap.getHeight(), orientation);
        } else {
            rect = new int[]{0, 0, bitmap.getWidth(), bitmap.getHeight()};
        }
        return Bitmap.createBitmap(bitmap, rect[0], rect[1], rect[2], rect[3], matrix, true);
    }

    /**
     * 异步加载模型
     */
    private void loadModelsAsync(final Context context) {
        // Filled on the loader thread in the fixed order ocr.init receives, all taken from the
        // "ocr/bankcard" asset folder.
        final String[] localModels = new String[4];
        new Thread(new Runnable() {

            @Override
            public void run() {
                localModels[0] = FileUtils.getFilePath(context, "ocr/bankcard",
                        "1_ocr2_bankcard_dct.xnntflite");
                localModels[1] = FileUtils.getFilePath(context, "ocr/bankcard",
                        "2_ocr2_bankcard_rec.xnntflite");
                localModels[2] = FileUtils.getFilePath(context, "ocr/bankcard",
                        "3_ocr2_bankcard_lexion.txt");
                localModels[3] = FileUtils.getFilePath(context, "ocr/bankcard",
                        "4_ocr2_bankcard_config.json");
                // Created here, so extras stays null until this thread runs.
                extras = new HashMap();
                ocr = new OCR();
                final OCR.Options options = new OCR.Options();
                options.roiImageOutput = 1;
                boolean enabled = ocr.init("BankCard",
                        "", localModels, options);
                // If init fails, the engine is released and the method returns, so decode_preview
                // is never sent and modelReady stays false.
                if (!enabled) {
                    if (ocr != null) {
                        ocr.release();
                        ocr = null;
                    }
                    return;
                }

                // 模型加载完成后，通知开始预览识别
                sendToDecoder(R.id.decode_preview);

                modelReady = true;
            }
        }).start();
    }

    private void sendToDecoder(int msgId) {
        // Sends only the message id with no payload, for CaptureActivityHandler to dispatch.
        android.os.Message.obtain(CaptureActivityHandler.getInstance(), msgId).sendToTarget();
    }

    public String removeWhitespace(String text){
        if(text == null){
            return "";
        }
        // The \s* branch also matches empty strings, but replacing those with "" changes nothing,
        // so the net effect is removing every whitespace run: "6222 0201 2345" becomes
        // "622202012345". Null gives "".
        return Pattern.compile("\\s*|\t|\r|\n").matcher(text).replaceAll("");
    }

    /**
     * Holds one recognition hit: the text, plus the normalized ROI and the cropped image when the
     * engine provides one.
     */
    private class DecodeResult {
        String label;
        Bitmap roiImage;
        float[] roi;
    }

    /**
     * Reformats the manual-entry field into groups of four digits separated by spaces while
     * keeping the cursor in place. beforeTextChanged counts the old spaces and clears the buffer,
     * onTextChanged copies in the new text and decides whether to reformat, and afterTextChanged
     * rebuilds the text.
     */
    private class CardNumberWatcher implements TextWatcher {

        int beforeTextLength = 0;
        int onTextLength = 0;
        boolean isChanged = false;

        int location = 0;//记录光标的位置
        private char[] tempChar;
        private StringBuffer buffer = new StringBuffer();
        int konggeNumberB = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            onTextLength = s.length();
            buffer.append(s.toString());
            // Nothing is reformatted when the length is unchanged or is 3 or less. The isChanged
            // clause stops recursion: the setText call in afterTextChanged comes back through here
            // while isChanged is true, clears it, and the nested afterTextChanged then does
            // nothing.
            if (onTextLength == beforeTextLength || onTextLength <= 3
                    || isChanged) {
                isChanged = false;
                return;
            }
            isChanged = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

            beforeTextLength = s.length();
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
            konggeNumberB = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    konggeNumberB++;
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isChanged) {
                location = lockText.getSelectionEnd();
                int index = 0;
                // All spaces are removed first so that grouping always starts from bare
                // characters, whatever spaces the user typed or deleted.
                while (index < buffer.length()) {
                    if (buffer.charAt(index) == ' ') {
                        buffer.deleteCharAt(index);
                    } else {
                        index++;
                    }
                }

                index = 0;
                int konggeNumberC = 0;
                while (index < buffer.length()) {
                    // The buffer grows as spaces are inserted, so these indexes are positions in
                    // the formatted text. Sixteen digits give "1234 5678 9012 3456", and index 19
                    // is only reached when there are more than 16 digits.
                    if (index == 4 || index == 9 || index == 14 || index == 19) {
                        buffer.insert(index, ' ');
                        konggeNumberC++;
                    }
                    index++;
                }

                // The cursor moves forward by the number of added spaces. Typing a fifth digit
                // after "1234" gives 0 spaces before and 1 after, so the cursor goes from 5 to 6;
                // it never moves backward.
                if (konggeNumberC > konggeNumberB) {
                    location += (konggeNumberC - konggeNumberB);
                }

                tempChar = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), tempChar, 0);
                String str = buffer.toString();
                // Clamps the cursor to the new text, since deletions can leave it past the end.
                if (location > str.length()) {
                    location = str.length();
                } else if (location < 0) {
                    location = 0;
                }

                // setText triggers this watcher again; the isChanged handshake in onTextChanged
                // turns that nested pass into a no-op.
                lockText.setText(str);
                Editable etable = lockText.getText();
                Selection.setSelection(etable, location);
                isChanged = false;
            }

        }

    }
}
