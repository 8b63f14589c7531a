/*
 * Reports logout events as the on_session_invalid behaviour through MonitorWrapper, tagged with
 * whether an RPC response or the user's logout action caused it.
 */
package my.com.dorrevia.ewallet.biz.tngrpc;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;

public class LogoutEventTracker {

    /**
     * 用户行为事件参数
     */
    private static HashMap<String, String> behaviourParams = new HashMap<>();

    /**
     * 登出相关的用户行为
     */
    public static final class Logoutbehaviour {

        /**
         * 退出登录事件 - RPC提示登录
         */
        public static void reportRpcLogout() {
            reportLogout("RPC");
        }

        /**
         * 退出登录事件 - 操作退出登录按钮
         */
        public static void reportOpLogout() {
            reportLogout("OP");
        }

        private static void reportLogout(String causedBy) {
            // The same static map is reused for every report, so caused_by is overwritten each
            // time with RPC or OP, and the map passed on holds just that one key.
            behaviourParams.put("caused_by", causedBy);
            MonitorWrapper.behaviour(SessionEventNames.SESSION_INVALID_EVENT, behaviourParams);
        }
    }

    private static final class SessionEventNames {
        public static final String SESSION_INVALID_EVENT = "on_session_invalid";
    }
}
