/*
 * Times marketing image loads, marketing sign-ups and marketing status queries, and writes each
 * outcome as a behaviour log with biz type TPA. Each nested monitor is an instance that the caller
 * creates, starts, and then ends with one success or failure call. That end call stamps endTime,
 * computes duration and sends startTime, endTime, duration and a "1"/"0" success flag through
 * reportBehaviour. reportBehaviour builds the BehaviourLog itself and appends it to
 * LoggerFactory's log context rather than going through MonitorWrapper.
 */
package my.com.dorrevia.ewallet.ui.tpa.monitors;

import com.alipay.iap.android.aplog.core.LoggerFactory;
import com.alipay.iap.android.aplog.log.behavior.BehaviourLog;

import java.util.HashMap;
import java.util.Map;

public class TpaCashBackMonitor {
    private static final String bizType = "TPA";

    /**
     * Copies every map entry into the log as an ext param, so params must be non-null, or the loop
     * throws NullPointerException. The seed plus the fixed TPA biz type identify the event.
     */
    private static void reportBehaviour(String seedId, Map<String, String> params) {
        BehaviourLog behaviourLog = new BehaviourLog();
        behaviourLog.setSeedID(seedId);
        behaviourLog.setBizType(bizType);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            behaviourLog.putExtParam(entry.getKey(), entry.getValue());
        }
        // Appending to the log context is the only output step. Nothing is returned to the caller.
        LoggerFactory.getLogContext().appendLog(behaviourLog);
    }

    /**
     * Holds the timing for one image load. If markSuccess or markFailure runs without a prior
     * start, startTime is 0 and duration equals the current epoch milliseconds.
     */
    public static final class ImageLoaderMonitor {
        /** 埋点种子id */
        private static final String seedId = "TPA_Marketing_Image";

        /** 营销banner加载开始时间 */
        private long startTime;

        /** 营销banner加载结束时间 */
        private long endTime;

        /** 加载消耗时间 */
        private long duration;

        /** 加载是否成功   成功：1   失败：0 */
        private boolean success;

        /** 营销banner的url */
        private String imageUrl;

        /**
         * 加载开始
         */
        public void start(String imageUrl) {
            startTime = System.currentTimeMillis();
            // Stored so the report names the image that was timed. If start was never called,
            // imageUrl is null in the report.
            this.imageUrl = imageUrl;
        }

        /**
         * 加载成功结束
         */
        public void markSuccess() {
            endTime = System.currentTimeMillis();
            // Wall-clock difference: startTime 1000 and endTime 1420 give duration 420. A system
            // clock change between the two calls can make the value negative.
            duration = endTime - startTime;

            success = true;

            // Reports on every end call. Calling markSuccess twice sends two events, the second
            // with a later endTime but the same startTime.
            reportResult();
        }

        /**
         * 加载失败结束
         */
        public void markFailure() {
            endTime = System.currentTimeMillis();
            duration = endTime - startTime;

            success = false;

            reportResult();
        }

        /**
         * 上报统计结果
         */
        private void reportResult() {
            final Map<String, String> params = new HashMap<>();
            params.put("startTime", Long.toString(startTime));
            params.put("endTime", Long.toString(endTime));
            params.put("duration", Long.toString(duration));
            // The boolean is encoded as "1" for success and "0" for failure.
            params.put("success", success?"1":"0");
            params.put("imageUrl", imageUrl);

            TpaCashBackMonitor.reportBehaviour(seedId, params);
        }
    }

    /**
     * 营销活动报名监控器
     */
    public static final class ActivityApplyMonitor {
        /** 埋点种子id */
        private static final String seedId = "TPA_Marketing_Apply";

        /** 营销报名按钮点击时间 */
        private long startTime;

        /** 营销报名结果页面出现时间 */
        private long endTime;

        /** 消耗时长 */
        private long duration;

        /** 是否报名成功 */
        private boolean success;

        /**
         * 开始
         */
        public void start() {
            // Calling start again replaces startTime, so one instance can time successive sign-ups
            // as long as each start is followed by one finish call.
            startTime = System.currentTimeMillis();
        }

        /**
         * 结束
         * @param success 是否活动报名成功
         */
        public void finish(boolean success) {
            endTime = System.currentTimeMillis();
            duration = endTime - startTime;

            // this. is needed because the parameter shadows the field of the same name.
            this.success = success;

            report();
        }

        /**
         * 因出现异常导致报名过程失败
         */
        public void finishWithFailure() {
            // Produces the same report as finish(false).
            endTime = System.currentTimeMillis();
            duration = endTime - startTime;

            success = false;

            report();
        }

        /**
         * 上报营销报名结果
         */
        private void report() {
            final Map<String, String> params = new HashMap<>();
            params.put("startTime", Long.toString(startTime));
            params.put("endTime", Long.toString(endTime));
            params.put("duration", Long.toString(duration));
            params.put("success", success?"1":"0");

            TpaCashBackMonitor.reportBehaviour(seedId, params);
        }
    }

    /**
     * Follows the same start-then-finish protocol as ActivityApplyMonitor, but reports under its
     * own seed.
     */
    public static final class CheckStatusMonitor {
        /** 埋点种子id */
        private static final String seedId = "TPA_Marketing_Status";

        /** 营销查询请求开始时间 */
        private long startTime;

        /** 营销查询请求结果返回时间 */
        private long endTime;

        /** 查询用时 */
        private long duration;

        /** 查询是否成功 */
        private boolean success;

        /**
         * 开始
         */
        public void start() {
            startTime = System.currentTimeMillis();
        }

        /**
         * 结束
         * @param success 是否查询成功
         */
        public void finish(boolean success) {
            endTime = System.currentTimeMillis();
            duration = endTime - startTime;

            this.success = success;

            report();
        }

        /**
         * 因出现异常导致查询过程失败
         */
        public void finishWithFailure() {
            endTime = System.currentTimeMillis();
            duration = endTime - startTime;

            success = false;

            report();
        }

        /**
         * 上报营销查询结果
         */
        private void report() {
            // Sends the same four keys as ActivityApplyMonitor and, unlike ImageLoaderMonitor, no
            // image URL.
            final Map<String, String> params = new HashMap<>();
            params.put("startTime", Long.toString(startTime));
            params.put("endTime", Long.toString(endTime));
            params.put("duration", Long.toString(duration));
            params.put("success", success?"1":"0");

            TpaCashBackMonitor.reportBehaviour(seedId, params);
        }
    }

}
