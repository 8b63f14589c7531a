/*
 * Runs bank-card number recognition on NV21 camera preview frames and reports the results to the
 * handler from ScanHandlerHolder. The expected order is createView (which captures the scanner
 * frame), then init (which computes the crop region and loads the OCR engine on a background
 * thread, sending state 3 when it is ready), then decodeFrame for each frame. Each frame either
 * counts a failure and sends state 2, or posts its result to the main thread. There the label is
 * stripped of whitespace, sent as message 1, and the engine is released.
 */
package app.bankcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.WorkerThread;

import com.ant.phone.xmedia.algorithm.OCR;
import com.ant.phone.xmedia.params.AFrame;
import com.ant.phone.xmedia.params.NV21Frame;

import scan.ScanHandlerHolder;
import util.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.ewallet.library.utils.FileUtils;
import my.com.dorrevia.kit.ocr.view.ScannerFinderView;

public class BankCardImpl {
    private Context context;
    private OCR ocr;
    /**
     * Reused across every run call and created only once the engine starts loading.
     */
    private HashMap<String, Object> runParams;
    /**
     * Crop region as screen fractions [left, top, width, height], computed once in init.
     */
    private float[] roi;
    /**
     * Counts frames with no usable label since the last init.
     */
    private int failCount;

    /**
     * Runs on the main looper, so results produced on the decoding thread are forwarded from the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {
                Object obj = msg.obj;
                if (obj instanceof CardResult) {
                    CardResult result = (CardResult) obj;


                    Message.obtain(ScanHandlerHolder.getHandler(), 1, removeWhitespace(result.label)).sendToTarget();
                }
            }
            // The engine is released after any message this handler gets, so a successful
            // recognition ends recognition until init runs again.
            if(ocr != null){
                ocr.release();
                ocr=null;
            }
        }
    };

    /**
     * Only the label is read downstream; roi and roiImage are filled in but not used by the
     * handler.
     */
    private static class CardResult {
        String label;
        float[] roi;
        Bitmap roiImage;
    }

    // Widens the scanner frame by 10% on each side and returns it as fractions of the screen size.
    private float[] computeRoi() {
        Point point = ScreenUtils.getScreenSize(context);
        int viewWidth = point.x;
        int viewHeight = point.y;

        Rect cardRect = scannerView.getRect();
        int cardLeft = cardRect.left;
        int cardRight = cardRect.right;
        int cardTop = cardRect.top;
        int cardBottom = cardRect.bottom;
        float scale = (float) (1.0d * viewWidth / viewWidth);// 保持比例1.0即可
        cardLeft = (int) (cardLeft * scale);
        cardTop = (int) (cardTop * scale);
        cardRight = (int) (cardRight * scale);
        cardBottom = (int) (cardBottom * scale);

        // Example: on a 1080x1920 screen with a frame spanning 100..980 by 600..1160, the offsets
        // are 88 and 56, giving 12..1068 by 544..1216.
        double widthOffset = (cardRight - cardLeft) * 0.1d;
        // Clamped to the screen so the widened box never goes past its edges.
        int left = Math.max(0, (int) (cardLeft - widthOffset));
        int right = Math.min(viewWidth, (int) (cardRight + widthOffset));
        double heightOffset = (cardBottom - cardTop) * 0.1d;
        int top = Math.max(0, (int) (cardTop - heightOffset));
        int bottom = Math.min(viewHeight, (int) (cardBottom + heightOffset));

        // For the example this yields roughly [0.011, 0.283, 0.978, 0.35].
        float[] ROIS = new float[]{(float) (1.0 * left / viewWidth),
                (float) (1.0 * top / viewHeight),
                (float) (1.0 * (right - left) / viewWidth),
                (float) (1.0 * (bottom - top) / viewHeight)};
        LogUtils.Companion.i("configROI.viewWidth=" + viewWidth
                + ",viewHeight=" + viewHeight
                + ",cameraWidth=" + viewWidth
                + ",cameraHeight=" + viewHeight
                + ",roi=[" + ROIS[0] + "," + ROIS[1] + "," + ROIS[2] + "," + ROIS[3] + "]");

        return ROIS;
    }

    public int getFailCount() {
        return failCount;
    }

    /**
     * The data must be NV21, and rotation is fixed at 90 degrees. The ocr field must already be
     * set by initOcr, since recognizeCard calls it directly.
     */
    public void decodeFrame(byte[] data, int width, int height) {
        LogUtils.Companion.i("BankCardImpl  decodeData " + width + height);
        NV21Frame frame = new NV21Frame(data, width, height);
        decodeCard(frame, width, height, 90);
    }

    @WorkerThread
    private void decodeCard(NV21Frame frame, int width, int height, int rotation) {
        LogUtils.Companion.i("BankCardImpl decodeCardForPreView" + width + height + rotation);
        CardResult result = recognizeCard(frame, rotation);
        // A success is posted as message 0 to this class's own handler. A miss increments
        // failCount and sends state 2 to the scan handler.
        if (result != null) {
            Message.obtain(handler, 0, result).sendToTarget();
        } else {
            failCount++;
            sendState(2);
        }
    }

    private void initOcrAsync(Context context) {
        new Thread(() -> initOcr(context)).start();
    }

    /**
     * The four models are passed to init in a fixed slot order: detection, recognition, lexicon,
     * config.
     */
    private void initOcr(Context context) {
        String[] models = new String[4];

        models[0] = FileUtils.Companion.getFilePath(context, "ocr/bankcard", "1_ocr2_bankcard_dct.xnntflite");
        models[1] = FileUtils.Companion.getFilePath(context, "ocr/bankcard", "2_ocr2_bankcard_rec.xnntflite");
        models[2] = FileUtils.Companion.getFilePath(context, "ocr/bankcard", "3_ocr2_bankcard_lexion.txt");
        models[3] = FileUtils.Companion.getFilePath(context, "ocr/bankcard", "4_ocr2_bankcard_config.json");

        runParams = new HashMap<>();
        ocr = new OCR();
        OCR.Options options = new OCR.Options();
        // Asks the engine to produce the cropped image that recognizeCard later reads through
        // getExtraData.
        options.roiImageOutput = 1;
        // If init fails, the engine is released and no state message is sent, so listeners never
        // get state 3.
        if (!ocr.init("BankCard", "", models, options)) {
            ocr.release();
            return;
        }
        sendState(3);
    }

    private CardResult recognizeCard(AFrame frame, int rotation) {
        List<OCR.Result> resultList = ocr.run(frame, roi, rotation, runParams);
        if (resultList != null) {
            // Returns on the first result with a non-empty label, and any later results are
            // ignored. A null or all-empty list gives null.
            for (OCR.Result result : resultList) {
                if (!TextUtils.isEmpty(result.label)) {
                    String cardNumber = result.label;
                    LogUtils.Companion.i("BankCardImpl label--->" + cardNumber);
                    CardResult cardResult = new CardResult();
                    cardResult.label = cardNumber;
                    cardResult.roi = roi;
                    Object roiImage = ocr.getExtraData("roiImage");
                    // The cropped image is attached only when the engine returns a Bitmap;
                    // otherwise roiImage stays null.
                    if (roiImage instanceof Bitmap) {
                        cardResult.roiImage = (Bitmap) roiImage;
                    }
                    return cardResult;
                }
            }
        }
        return null;
    }

    public String removeWhitespace(String text) {

        if (text != null) {
            // The pattern matches every run of whitespace, so "6222 0200 1234" becomes
            // "622202001234". A null input gives an empty string.
            return Pattern.compile("\\s*").matcher(text).replaceAll("");
        }
        return "";
    }

    private void sendState(int state) {
        Message.obtain(ScanHandlerHolder.getHandler(), state).sendToTarget();
    }

    private ScannerFinderView scannerView;

    /**
     * Must run before init, because computeRoi reads scannerView and context.
     */
    public View createView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.common_activity_ocr_scanner, null);
        scannerView = view.findViewById(R.id.qr_code_view_finder);
        ViewGroup.LayoutParams layoutParams = scannerView.getLayoutParams();
        // Only the width is changed; this relies on the inflated view already having layout
        // params.
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;

        LinearLayout linearLayout=view.findViewById(R.id.mengban);
        linearLayout.setVisibility(View.GONE);
        LogUtils.Companion.i("BankCardImpl  creatScanView");
        return view;
    }

    public boolean isAvailable() {
        return false;
    }

    /**
     * Loading the OCR engine is asynchronous, so this returns before the engine exists; callers
     * should wait for state 3 before decoding.
     */
    public void init(Context context) {
        this.context = context;
        roi = computeRoi();
        failCount = 0;
        initOcrAsync(context);
        LogUtils.Companion.i("TngCardImpl  init");
    }

    /**
     * Only logs the buffer size, and data must not be null.
     */
    public void onPictureTaken(byte[] data, Camera camera) {
        LogUtils.Companion.i("TngCardImpl  onPictureTaken " + data.length);
    }


    /**
     * Releases the engine and clears the field, so calling it again does nothing.
     */
    public void release2() {
        if (ocr != null) {
            ocr.release();
            ocr = null;
        }
    }


}
