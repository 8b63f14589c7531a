// Stand-in for the face-to-face pay SDK (can't be had).
package com.alipay.iap.android.f2fpay.client.pay;

public enum F2FPayResultStatus { Success, Failure, Pending }
