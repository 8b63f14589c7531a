/*
 * Fills the screen with a white ImageView that closes on tap, then draws the payment code into it.
 * It draws a QR code when the pattern extra is QR_CODE and a CODE_128 barcode otherwise, both
 * encoded by ZXing at the screen's pixel width. render copies the result into a bitmap pixel by
 * pixel. A missing or empty code leaves the blank view open, an encoding failure closes the page,
 * and finish drops the closing transition.
 */
package my.com.dorrevia.payment.tpa;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import my.com.dorrevia.common.view.BaseActivity;
import my.com.dorrevia.payment.api.bean.DisplayPattern;

/**
 * Shows the payment code full screen, as a QR code or a barcode, from the extras
 * PaymentNavigator.showPaymentCodeFullscreen puts. A tap closes it.
 */
public class F2FPayFullscreenDisplayActivity extends BaseActivity {
  public static final String DISPLAY_PATTERN = "DISPLAY_PATTERN";
  public static final String PAYMENT_CODE = "PAYMENT_CODE";
  public static final String QR_CODE_CONFIGURATION = "QR_CODE_CONFIGURATION";
  public static final String BARCODE_CONFIGURATION = "BARCODE_CONFIGURATION";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DisplayPattern pattern = (DisplayPattern) getIntent().getSerializableExtra(DISPLAY_PATTERN);
    String paymentCode = getIntent().getStringExtra(PAYMENT_CODE);
    ImageView codeView = new ImageView(this);
    codeView.setBackgroundColor(Color.WHITE);
    codeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    codeView.setOnClickListener(v -> finish());
    setContentView(codeView);
    // Checked after setContentView, so a missing code still leaves a white screen that a tap
    // closes.
    if (paymentCode == null || paymentCode.isEmpty()) {
      return;
    }
    int width = getResources().getDisplayMetrics().widthPixels;
    try {
      // A missing pattern extra is null and falls to the barcode branch. Example: on a
      // 1080-pixel-wide screen, the QR code is 1080×1080 and the barcode 1080×270.
      BitMatrix matrix = pattern == DisplayPattern.QR_CODE
          ? new MultiFormatWriter().encode(paymentCode, BarcodeFormat.QR_CODE, width, width)
          : new MultiFormatWriter().encode(paymentCode, BarcodeFormat.CODE_128, width, width / 4);
      codeView.setImageBitmap(render(matrix));
    } catch (WriterException | IllegalArgumentException e) {
      // An input that encode rejects closes the page, so no partial code is shown.
      finish();
    }
  }

  @Override
  public void finish() {
    super.finish();
    // Opened with no transition, so it closes with none as well.
    overridePendingTransition(0, 0);
  }

  private static Bitmap render(BitMatrix matrix) {
    Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    // Each set cell becomes a black pixel and each clear cell a white one, at the size encode
    // returned.
    for (int x = 0; x < matrix.getWidth(); x++) {
      for (int y = 0; y < matrix.getHeight(); y++) {
        bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
      }
    }
    return bitmap;
  }
}
