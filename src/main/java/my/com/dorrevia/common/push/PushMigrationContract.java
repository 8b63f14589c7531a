/*
 * Groups the contracts for push-token work: server calls that bind, unbind and report a token for
 * a user, each answering through its own success and failure callback; an operator reacting to
 * token changes, binding and logout; and a tracker receiving success and failure events for
 * obtaining, binding, unbinding and reporting a token.
 */
package my.com.dorrevia.common.push;

public interface PushMigrationContract {
    /**
     * 推送上报服务接口
     */
    public interface IPushTokenServerApi {

        /**
         * 绑定pushToken到用户
         */
        void bindToken(String token, String userId, PushTokenBindCallback callback);

        /**
         * 解绑pushToken到用户
         */
        void unBindToken(String token, String userId, PushTokenUnBindCallback callback);

        /**
         * 上报pushToken到用户
         */
        void reportToken(String token, String userId, PushTokenReportCallback callback);
    }

    /**
     * rpc调用回调
     */
    public interface PushTokenBindCallback {
        /**
         * Success echoes token and user id back so the handler need not keep them; failure carries
         * nothing.
         */
        void onBindRpcSuccess(String token, String userId);
        void onBindRpcFail();
    }

    /**
     * Neither outcome carries data, so a caller needing the token afterwards must keep it itself.
     */
    public interface PushTokenUnBindCallback {
        void onUnBindRpcSuccess();
        void onUnBindRpcFail();
    }

    public interface PushTokenReportCallback {
        void onReportRpcSuccess(String token);
        void onReportRpcFail(String token);
    }


    /**
     * pushToken操作接口
     */
    public interface IPushTokenOperator {

        /**
         * push-token发生变化
         */
        void handlePushTokenChanged(String pushToken);

        /**
         * 绑定token
         */
        void bindToken(String pushToken);

        /**
         * 解绑token
         */
        void unBindToken(String pushToken);

        /**
         * 用户登出操作
         */
        void onUserLogOut();

        /**
         * 上报
         */
        void tryReportToken();
    }

    /**
     * pushToken跟踪接口
     */
    public interface IPushTokenTracker {
        /**
         * Obtaining a token is paired with the last known user id, not a current one.
         */
        void onTokenObtainSuccess(String pushToken, String lastUserId);
        void onTokenObtainFail(Exception e);
        void onTokenBindSuccess(String pushToken, String userId);
        void onTokenBindFail(String pushToken, String userId);
        void onTokenUnBindSuccess(String pushToken, String userId);
        void onTokenUnBindFail(String pushToken, String userId);
        void onTokenReportSuccess(String token, String userId);
        /**
         * Unlike the other failure events, this one receives no token or user id.
         */
        void onTokenReportFail();
    }
}
