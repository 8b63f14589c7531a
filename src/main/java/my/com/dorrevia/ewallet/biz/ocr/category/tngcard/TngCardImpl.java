/*
 * Reads a ten-digit card number from NV21 camera preview frames with an OCR engine and shows it
 * for the user to confirm. createScanView must run before init, because init builds the regions of
 * interest from the finder view's rectangle. init then loads the model files on a background
 * thread and, once the engine is ready, sends decode_preview to the shared CaptureActivityHandler.
 * Each decodeData call runs the engine on one region, chosen by the number of misses so far, and
 * either posts a CardResult to a main-thread handler or sends decode_failed. That handler swaps
 * the scanner UI for the result panel and releases the engine, and the confirm button then sends
 * the possibly edited number as decode_succeeded.
 */
package my.com.dorrevia.ewallet.biz.ocr.category.tngcard;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.biz.ocr.category.IOcrScan;
import my.com.dorrevia.ewallet.biz.ocr.decode.CaptureActivityHandler;
import my.com.dorrevia.ewallet.biz.ocr.utils.FileUtils;
import my.com.dorrevia.ewallet.biz.ocr.utils.ScreenUtils;
import my.com.dorrevia.ewallet.biz.ocr.view.ScannerFinderView;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class TngCardImpl implements IOcrScan {


    private static final String TAG = "TngCardImpl";


    private Context context;
    /**
     * Counts frames with no accepted number; parseCardNumber takes it modulo the number of
     * regions, so successive misses cycle through the regions instead of retrying one.
     */
    private int missCount;
    private ScannerFinderView finderView;
    private Switch scanFrameSwitch;
    private Button takePictureButton;
    private ImageView previewImage;
    private EditText numberText;
    private CommentBottomButten confirmButton;
    private LinearLayout maskLayout;
    private LinearLayout resultLayout;
    private LinearLayout resultContent;

    /**
     * Raw map filled on the model-loading thread with the algoConfig JSON string; the same map is
     * passed to every ocr.run call.
     */
    private HashMap config;

    /**
     * Null until loading finishes, and null again after a failed init, after the first result is
     * shown, or after release().
     */
    private OCR ocr;
    /**
     * Four regions, each as [left, top, width, height] fractions of the screen size; rebuilt
     * whenever the finder frame is toggled.
     */
    private float[][] roi;

    /**
     * Bound to the main looper, so the view changes below run on the UI thread even though results
     * come from the worker thread that calls decodeData.
     */
    private Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            maskLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.VISIBLE);
            finderView.setVisibility(View.GONE);
            scanFrameSwitch.setVisibility(View.GONE);
            takePictureButton.setVisibility(View.GONE);
            // result.image may be null when the engine gave no bitmap, and setImageBitmap(null)
            // then leaves the preview empty.
            if(msg != null && msg.obj instanceof CardResult) {
                CardResult result = (CardResult) msg.obj;
                numberText.setText(result.number);

                previewImage.setImageBitmap(result.image);
            }

            // Recognition ends with the first shown result: the engine is released here on the
            // main thread, so later frames find ocr null.
            if(ocr != null) {
                ocr.release();
                ocr = null;
            }
        }
    };


    @Override
    public void init(Context ctx) {
        context = ctx;
        // computeRoi reads finderView and context, which is why createScanView has to have been
        // called before init.
        roi = computeRoi();
        // Returns at once; preview decoding only starts when the loader thread sends
        // decode_preview.
        loadModel(context);
        LogUtils.info("TngCardImpl  init");
    }

    @Override
    public View createScanView(Context ctx) {
        context = ctx;
        View scanView = LayoutInflater.from(ctx).inflate(R.layout.activity_ocr_scanner, null);
        finderView = scanView.findViewById(R.id.qr_code_view_finder);
        scanFrameSwitch = scanView.findViewById(R.id.switchScanFrame);
        scanFrameSwitch.setVisibility(View.VISIBLE);
        previewImage = scanView.findViewById(R.id.suoImage);
        numberText = scanView.findViewById(R.id.suoText);
        takePictureButton = scanView.findViewById(R.id.btnTakePicture);
        confirmButton = scanView.findViewById(R.id.btnConfirm);
        confirmButton.setClickable(true);
        confirmButton.setFocusable(true);
        confirmButton.setEnabled(true);

        maskLayout = scanView.findViewById(R.id.mengban);
        maskLayout.setVisibility(View.GONE);
        resultLayout = scanView.findViewById(R.id.ll_result);
        resultLayout.setVisibility(View.GONE);
        resultContent = scanView.findViewById(R.id.resultContent);

        // Sets the result panel to the finder rectangle's width in pixels.
        resultContent.getLayoutParams().width = finderView.getRect().width();

        takePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before sending, so further taps do not queue more take_shot messages.
                takePictureButton.setEnabled(false);
                Message.obtain(CaptureActivityHandler.getInstance(), R.id.take_shot).sendToTarget();
            }
        });

        scanFrameSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The regions depend on the finder rectangle, so they are rebuilt after every
                // toggle; the checked flag is ignored and the next frame uses the new set.
                finderView.toggleFrame();
                roi = computeRoi();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the text field's current content, which the user may have edited, rather
                // than the raw OCR value.
                Message.obtain(CaptureActivityHandler.getInstance(), R.id.decode_succeeded, numberText.getText().toString()).sendToTarget();
            }
        });

        LogUtils.info("TngCardImpl  creatScanView");
        return scanView;
    }

    @Override
    public void decodeData(byte[] data, int width, int height) {
        LogUtils.info("TngCardImpl  decodeData "+width + height);
        // Wraps the raw buffer as an NV21 frame with a fixed rotation of 90 degrees; width and
        // height go on only for logging.
        decodeCardForPreview(new NV21Frame(data, width, height), width,height,90);
    }


    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        LogUtils.info("TngCardImpl  onPictureTaken "+data.length);
    }

    @Override
    public void release() {
        if(ocr != null) {
            ocr.release();
            ocr = null;
        }
    }

    @WorkerThread
    private void decodeCardForPreview(NV21Frame frame, int width, int height, int rotation) {
        LogUtils.info("TngCardLmpl decodeCardForPreView"+width +height+rotation);
        // A result goes to resultHandler on the UI thread; a miss is reported as decode_failed to
        // the capture handler.
        CardResult result = parseCardNumber(frame, rotation);
        if(result != null) {
            Message.obtain(resultHandler, 0, result).sendToTarget();
        } else  {
            Message.obtain(CaptureActivityHandler.getInstance(), R.id.decode_failed).sendToTarget();
        }
    }

    @Override
    public boolean isCropEnabled() {
        return false;
    }

    @Override
    public int getScanMode() {
        return 0;
    }


    private CardResult parseCardNumber(AFrame frame, int rotation) {
        // Picks the region by misses so far: with four regions, misses 0, 1 and 2 use indexes 0 to
        // 2, miss 3 uses index 3, miss 4 wraps back to 0.
        float[] roi = this.roi[missCount%this.roi.length];
        // ncrs may be null; cr then stays null and the frame counts as a miss.
        List<OCR.Result>  ncrs = ocr.run(frame, roi, rotation, config);
        CardResult cr = null;
        if(ncrs != null) {
            for(OCR.Result ncr : ncrs) {
                if(!TextUtils.isEmpty(ncr.label)) {
                    String sNo = ncr.label;
                    LogUtils.info("TngCardLmpl label--->"+sNo);
                    if (!TextUtils.isEmpty(sNo)) {
                        // keep the longest run of digits in the label
                        int maxLen = 0;
                        int posform = 0;
                        // With no digit in the label, posto stays -1 and posform 0, so
                        // substring(0, 0) gives "" and the check below skips it.
                        int posto = -1;
                        int tmpLen = 0;
                        for (int i=0;i<sNo.length(); i++) {
                            char c = sNo.charAt(i);
                            if (c >= '0' && c <= '9'){
                                tmpLen += 1;
                                // The strict comparison keeps the first of equally long runs:
                                // "A12B34" ends with posform 1, posto 2 and yields "12".
                                if (maxLen < tmpLen ) {
                                   posto = i;
                                   posform = posto - tmpLen + 1;
                                    maxLen = tmpLen;
                                }

                            } else {
                                tmpLen = 0;
                            }
                        }
                        sNo = sNo.substring(posform , posto+1);
                        LogUtils.info("TngCardLmpl sNo--->"+sNo);
                        // Rejects runs shorter than ten digits or starting with 13, 4000 or 0,
                        // then moves on to the next OCR result.
                        if( TextUtils.isEmpty(sNo) || sNo.length() < 10 || sNo.startsWith("13") || sNo.startsWith("4000") || sNo.startsWith("0")) {
                            continue;
                        }

                        // Keeps the last ten digits: "9876543210123" has 13 digits, so begIndex is
                        // 3 and the number is "6543210123".
                        int begIndex = sNo.length()-10;

                        cr = new CardResult();
                        cr.number = sNo.substring(begIndex, begIndex+10);
                        cr.roi = roi;
                        // The engine was set up with roiImageOutput = 1; anything other than a
                        // Bitmap leaves image null.
                        Object obj = ocr.getExtraData("roiImage");
                        if(null != obj && obj instanceof Bitmap) {
                            cr.image = (Bitmap) obj;
                        }
                        // Only the first accepted label is used, even if later ones would also
                        // pass.
                        break;
                    }
                }
            }
        }

        // missCount grows only on a miss, which moves the next frame to the next region.
        if (cr == null) {
            missCount ++;
        }

        return cr;
    }

    /**
     * Carries one accepted reading from the worker thread to resultHandler: the ten digits, the
     * optional region bitmap and the region array that was used.
     */
    private class CardResult {
        String number;
        Bitmap image;
        float[] roi;
    }

    /**
     * Encodes the NV21 buffer to JPEG at quality 100, decodes it back at full size, crops it with
     * the four ints derived from roi as x, y, width and height, and rotates the crop by rotation
     * degrees; a null roi keeps the whole image.
     */
    private Bitmap yuvToBitmap(byte[] imageData, int imageWidth, int imageHeight, float roi[], int rotation) {
        YuvImage image = new YuvImage(imageData, ImageFormat.NV21, imageWidth, imageHeight, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, stream);
        byte[] tmp = stream.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap src = BitmapFactory.decodeByteArray(tmp, 0, tmp.length, options);
        int imgROI[] = null;
        if(roi != null) {
            imgROI = ImageProcessor.a(roi, src.getWidth(), src.getHeight(), rotation);
        } else {
            imgROI = new int[] {0, 0, src.getWidth(), src.getHeight()};
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);

        return Bitmap.createBitmap(src, imgROI[0], imgROI[1], imgROI[2], imgROI[3] , matrix, true);
    }

    private Bitmap argbToBitmap(int[] imageData, int imageWidth, int imageHeight, float roi[], int rotation) {
        // Builds the bitmap from packed ARGB_8888 pixels with a row stride of imageWidth, then
        // crops and rotates the same way as yuvToBitmap.
        Bitmap src = Bitmap.createBitmap(imageData,0, imageWidth, imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        int imgROI[] = null;
        if(roi != null) {
            imgROI = ImageProcessor.a(roi, src.getWidth(), src.getHeight(), rotation);
        } else {
            imgROI = new int[] {0, 0, src.getWidth(), src.getHeight()};
        }
        return Bitmap.createBitmap(src, imgROI[0], imgROI[1], imgROI[2], imgROI[3] , matrix, true);
    }


    // Builds the regions of interest tried in turn, as fractions of the screen size.
    private float[][] computeRoi() {
        // View and camera sizes are both the screen size, so xRatio is always 1 and every value is
        // a plain fraction of the screen.
        Point screenSize = ScreenUtils.getScreenSize(context);
        int viewWidth = screenSize.x;
        int cameraWidth = screenSize.x;
        int viewHeight = screenSize.y;
        int cameraHeight = screenSize.y;

        Rect viewPosition = finderView.getRect();
        int left = viewPosition.left;
        int right = viewPosition.right;
        int top = viewPosition.top;
        int bottom = viewPosition.bottom;
        float xRatio = (float) (cameraWidth * 1.0 / viewWidth);
        float[] mRoi0 = new float[4];
        // Example: on a 1080x2340 screen with finder rectangle left 90, top 600, width 900, height
        // 570, region 0 is about [0.083, 0.427, 0.833, 0.073], since (600 + 399) / 2340 ≈ 0.427
        // and 171 / 2340 ≈ 0.073.
        mRoi0[0] = (float)((int)(left * xRatio) * 1.0 / cameraWidth);
        // Starts 70% of the way down the finder rectangle, and with the height below, covers its
        // bottom 30% strip.
        mRoi0[1] = (float)(((int)(top * xRatio) * 1.0 + (viewPosition.height()*0.7)) / cameraHeight);
        mRoi0[2] = (float) (viewPosition.width() * 1.0 / cameraWidth);
        mRoi0[3] = (float) ((viewPosition.height() * 0.3) / cameraHeight);
        Log.i(TAG, "configROI.viewWidth=" + viewWidth + ",viewHeight=" + viewHeight + ",cameraWidth=" + cameraWidth + ",cameraHeight=" + cameraHeight + ",mROI0=[" + mRoi0[0] + "," + mRoi0[1] + "," + mRoi0[2] + "," + mRoi0[3] + "]");

        float[] mRoi1 = new float[4];
        mRoi1[0] = (float)((int)(left * xRatio) * 1.0 / cameraWidth);
        mRoi1[1] =  (float)(((int)(top * xRatio) * 1.0 + (viewPosition.height()*0.7)) / cameraHeight);
        mRoi1[2] = (float) (viewPosition.width() * 1.0 / cameraWidth);
        mRoi1[3] = (float) ((viewPosition.height() * 0.3) / cameraHeight);
        Log.i(TAG, "configROI.viewWidth=" + viewWidth + ",viewHeight=" + viewHeight + ",cameraWidth=" + cameraWidth + ",cameraHeight=" + cameraHeight + ",mROI0=[" + mRoi1[0] + "," + mRoi1[1] + "," + mRoi1[2] + "," + mRoi1[3] + "]");

        float[] mRoi2 = new float[4];
        mRoi2[0] = (float)((int)(left * xRatio) * 1.0 / cameraWidth);
        mRoi2[1] = (float)(((int)(top * xRatio) * 1.0 + (viewPosition.height()*0.7)) / cameraHeight);
        mRoi2[2] = (float) (viewPosition.width() * 1.0 / cameraWidth);
        mRoi2[3] = (float) ((viewPosition.height() * 0.3) / cameraHeight);
        Log.i(TAG, "configROI.viewWidth=" + viewWidth + ",viewHeight=" + viewHeight + ",cameraWidth=" + cameraWidth + ",cameraHeight=" + cameraHeight + ",mROI2=[" + mRoi2[0] + "," + mRoi2[1] + "," + mRoi2[2] + "," + mRoi2[3] + "]");

        float[] mRoi3 = new float[4];
        mRoi3[0] = (float)((int)(left * xRatio) * 1.0 /cameraWidth);
        // Unlike the first three regions, this one has no 70% offset, so it covers the top 30%
        // strip of the finder rectangle; in the example above its top is 600 / 2340 ≈ 0.256.
        mRoi3[1] = (float)(((int)(top * xRatio) * 1.0) / cameraHeight);
        mRoi3[2] = (float) (viewPosition.width() * 1.0 / cameraWidth);
        mRoi3[3] = (float)((viewPosition.height() * 0.3) / cameraHeight);
        Log.i(TAG, "configROI.viewWidth=" + viewWidth + ",viewHeight=" + viewHeight + ",cameraWidth=" + cameraWidth + ",cameraHeight=" + cameraHeight + ",mROI3=[" + mRoi3[0] + "," + mRoi3[1] + "," + mRoi3[2] + "," + mRoi3[3] + "]");

        // Regions 0 to 2 are the same bottom strip, so the miss cycle tries the bottom strip three
        // times for each try of the top strip; the rows created by new float[4][4] are replaced.
        float[][] rois = new float[4][4];
        rois[0] = mRoi0;
        rois[1] = mRoi1;
        rois[2] = mRoi2;
        rois[3] = mRoi3;
        return rois;

    }

    /**
     * Loading runs on a new thread; only when init succeeds is decode_preview sent, which starts
     * preview decoding. On failure the engine is released and the field is cleared.
     */
    private void loadModel(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] modelPath = new String[] {
                        FileUtils.getFilePath(context, "ocr/tngcard", "1_dct.xnntflite"),
                        FileUtils.getFilePath(context, "ocr/tngcard", "2_rec.xnntflite"),
                        FileUtils.getFilePath(context, "ocr/tngcard", "3_lexicon.txt"),
                        FileUtils.getFilePath(context, "ocr/tngcard", "4_config.json")
                };
                // Written on this loader thread and later read by parseCardNumber on the decoding
                // thread.
                config = new HashMap();
                config.put("algoConfig", "{\n"
                        + "\t\"OCR_Type\": 1,\n" + "\t\"Dct_MinN\": 1,\n" + "\t\"Dct_MaxN\": 50,\n"
                        + "\t\"Dct_Conf\": 0.1,\n" + "\t\"Dct_MaxWHR\": 50,\n"
                        + "\t\"TopK_Num\": 0,\n" + "\t\"TopK_Type\": 2\n"
                        + "}");

                ocr = new OCR();
                OCR.Options opt = new OCR.Options();
                // parseCardNumber later asks the engine for "roiImage" extra data to show beside
                // the number.
                opt.roiImageOutput = 1;
                if (config != null && config.containsKey("algoConfig")) {
                    opt.algoConfig = (String) config.get("algoConfig");
                }

                // Passes the four model files in the order built above, with an empty second
                // argument.
                if (!ocr.init("TngCard", "", modelPath, opt)) {
                    ocr.release();
                    ocr = null;
                    return;
                }

                // Sent only after a successful init, so no preview frame reaches decodeData before
                // ocr is ready.
                Message.obtain(CaptureActivityHandler.getInstance(), R.id.decode_preview).sendToTarget();
            }
        }).start();
    }

}
