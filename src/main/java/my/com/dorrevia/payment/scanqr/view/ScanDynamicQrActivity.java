package my.com.dorrevia.payment.scanqr.view;

import my.com.dorrevia.common.view.BaseActivity;

/**
 * Payment page of a dynamic (amount-carrying) merchant QR code, opened by
 * PaymentNavigator.navigatorToScanDynamicQr with the extras DynamicQrDataHelper.getScanDynamicQrData
 * builds.
 */
public class ScanDynamicQrActivity extends BaseActivity {
}
