package my.com.dorrevia.payment.duitnow.cb.activity;

import my.com.dorrevia.common.view.BaseActivity;

/**
 * Payment page of a dynamic (amount-carrying) DuitNow cross-border merchant QR, opened by
 * DuitnowCbVerifyChecker with the decoded code's "biz_type" and "extend_info" (JSON) extras.
 */
public class ScanDynamicQrActivityDuitnowCb extends BaseActivity {
}
