/*
 * Measures the time from showing a payment QR code to showing the success page and reports it as a
 * TPA_UX behaviour event, together with the payment method and an e-wallet number. PpuPayMonitor
 * keeps its timestamps in static fields, so start must precede finish and only one timing runs at
 * a time in the process. A second start before finish overwrites the first. reportBehaviour also
 * writes the whole map to LogUtils.info before passing it to MonitorWrapper.
 */
package my.com.dorrevia.ewallet.ui.tpa.monitors;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.utils.LogUtils;

public class TpaPPuPaySuccessMonitor {

    private static final String bizType = "TPA_UX";

    private static void reportBehaviour(String seedId, Map<String, String> params) {
       LogUtils.info("TpaPPuPaySuccessMonitor Seed=" + seedId + " BizType=" + bizType + " params=" + params);

        MonitorWrapper.behaviour(seedId, bizType, params);
    }

    /**
     * PPU 扫码支付成功监控
     *      从扫码出二维码 -> 出成功页面 记为一次支付时长
     */
    public static final class PpuPayMonitor {

        /** 埋点种子id */
        private static final String seedId = "tpa_payment_success";

        /** 二维码展示的时间 */
        private static long qrShowTime;

        /** 出支付成功页面的时间 */
        private static long successShowTime;

        private static long duration ;

        public static void start(){
            qrShowTime = System.currentTimeMillis();
        }

        /**
         * isCard is a Boolean, so a null value throws NullPointerException when unboxed. true
         * gives payment_method "card" and false gives "balance".
         */
        public static void finish(Boolean isCard, String ewalletNo){

            successShowTime  = System.currentTimeMillis();

            // qrShowTime 1000 and successShowTime 4200 give duration 3200. Without a prior start,
            // qrShowTime is 0.
            duration = successShowTime - qrShowTime;

            final HashMap<String, String> params = new HashMap<>();

            params.put("payment_method", isCard? "card":"balance");

            params.put("ewalletNo", ewalletNo);

            report(params);
        }

        private static void report(HashMap<String, String> params){

            final Map<String, String> map = new HashMap<>();
            map.put("qr_show_time" , Long.toString(qrShowTime));
            map.put("success_show_time" , Long.toString(successShowTime));
            map.put("duration" , Long.toString(duration));
            // Caller keys are added last, so a key with the same name as a timing key would
            // replace it.
            map.putAll(params);

            TpaPPuPaySuccessMonitor.reportBehaviour(seedId, map);
        }
    }

}
