/*
 * Sends analytics events to AppsFlyer. Each path builds a HashMap that always carries device_id
 * from TngDeviceUtils and, for every event except REGISTRATION_START, customer_id: the MD5Util.md5
 * digest of the loginId followed by the accountId, both read from TngSecurityStorage. The map then
 * goes to AppsFlyerLib.logEvent. The nested Account, TNG and Reload classes hold flow event names,
 * while Transaction sends every transaction flow under the single event name Transaction, with the
 * flow as a key and its stage as the value.
 */
package my.com.dorrevia.ewallet.tracker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.lib.common.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.MD5Util;

/**
 * 埋点相关工具类
 */
public class AppsFlyerTrackEventUtlis {


    /**
     * 埋点规则定义类 -- 账号开户流程
     */
    public static class Account {
        //开户开始
        public static String startEvent = "REGISTRATION_START";

        //开户完成
        public static String completeEvent = "REGISTRATION_COMPLETE";

    }

    /**
     * 埋点规则定义类 -- 添加tng卡流程
     */
    public static class TNG {
        //添加开始
        public static String startEvent = "TNG_CARD_ADD_START";

        //添加完成
        public static String completeEvent = "TNG_CARD_ADD_COMPLETE";

    }

    /**
     * 埋点规则定义类 -- 充值流程
     */
    public static class Reload {
        //充值开始
        public static String startEvent = "RELOAD_START";

        //充值完成
        public static String completeEvent = "RELOAD_COMPLETE";

    }


    /**
     * 流程埋点
     *
     * @param context    上下文对象
     * @param eventValue 埋点的事件名称
     */
    public static void trackEvent2(Context context, String eventValue) {
        HashMap<String, Object> eventValues = new HashMap<String, Object>();
        // REGISTRATION_START carries no customer_id; every other event reads the stored ids. If a
        // read returns null, string concatenation hashes the text null in its place.
        if (!Account.startEvent.equals(eventValue)) {
            String accountId = TngSecurityStorage.getString(context, "accountId");
            String loginId = TngSecurityStorage.getString(context, "loginId");
            // Operand order matters: loginId comes first, and swapping the two gives a different
            // digest for the same user.
            String md5Param = MD5Util.md5(loginId + accountId);
            eventValues.put("customer_id", md5Param);
            LogUtils.error("wq loginId " + loginId + " accountId " + accountId);
            LogUtils.error("wq md5Param " + md5Param);
        }
        // device_id is added to every event, REGISTRATION_START included.
        String uniqueId = TngDeviceUtils.getDeviceId(App.getInstance());
        eventValues.put("device_id", uniqueId);
        LogUtils.error("wq uniqueId " + uniqueId);
        AppsFlyerLib.getInstance().logEvent(context, eventValue, eventValues);
    }


    /**
     * 流程埋点
     *
     * @param context    上下文对象
     * @param eventValue 埋点的事件名称
     * @param receiptId  交易内流水号
     */
    public static void trackEventWithReceipt(Context context, String eventValue, String receiptId) {
        HashMap<String, Object> eventValues = new HashMap<String, Object>();
        if (!Account.startEvent.equals(eventValue)) {
            String accoundId = TngSecurityStorage.getString(context, "accountId");
            String userId = TngSecurityStorage.getString(context, "loginId");
            String customId = MD5Util.md5(userId + accoundId);
            eventValues.put("customer_id", customId);
            // af_content_type receives the same digest as customer_id.
            eventValues.put("af_content_type", customId);
        }
        String uniqueId = TngDeviceUtils.getDeviceId(App.getInstance());
        eventValues.put("device_id", uniqueId);
        // Unlike trackTransaction, a null or empty receipt id leaves af_receipt_id out of the map.
        if (!TextUtils.isEmpty(receiptId)) {
            eventValues.put("af_receipt_id", receiptId);
        }
        AppsFlyerLib.getInstance().logEvent(context, eventValue, eventValues);
    }

    /**
     * 交易流程埋点 统一管理类
     */
    public static class Transaction {
        /**
         * Package-private, so trackTransaction in the outer class can pass it as the event name.
         */
        static String EVENT_NAME = "Transaction";
        private static String START_STATUS = "Start";
        private static String SUCCESS_STATUS = "Success";

        /**
         * Postpaid成功
         *
         * @param receiptId 交易流水号
         */
        public static void postpaidSuccess(String receiptId) {
            // Success helpers pass the caller's receipt id; start helpers pass "" instead.
            Pair<String, String> pair = new Pair<>("Postpaid", SUCCESS_STATUS);
            trackTransaction(pair, receiptId);
        }

        /**
         * Postpaid开始
         */
        public static void postpaidStart() {
            Pair<String, String> pair = new Pair<>("Postpaid", START_STATUS);
            // trackTransaction still puts this empty receipt under af_receipt_id.
            trackTransaction(pair, "");
        }

        /**
         * Bills开始
         */
        public static void billsStart() {
            Pair<String, String> pair = new Pair<>("Bills", START_STATUS);
            trackTransaction(pair, "");
        }

        /**
         * Bills 成功
         */
        public static void billsSuccess(String receiptId) {
            Pair<String, String> pair = new Pair<>("Bills", SUCCESS_STATUS);
            trackTransaction(pair, receiptId);
        }

        /**
         * Reload开始
         */
        public static void prepaidReloadStart() {
            Pair<String, String> pair = new Pair<>("Prepaid reload", START_STATUS);
            trackTransaction(pair, "");
        }

        /**
         * Reload成功
         */
        public static void prepaidReloadSuccess(String receiptId) {
            Pair<String, String> pair = new Pair<>("Prepaid reload", SUCCESS_STATUS);
            trackTransaction(pair, receiptId);
        }

        /**
         * C扫B开始
         */
        public static void cScanBStart() {
            Pair<String, String> pair = new Pair<>("C scan B", START_STATUS);
            trackTransaction(pair, "");
        }

        /**
         * C扫B成功
         */
        public static void cScanBSuccess(String receiptId) {
            Pair<String, String> pair = new Pair<>("C scan B", SUCCESS_STATUS);
            trackTransaction(pair, receiptId);
        }

        /**
         * B扫C开始
         */
        public static void bScanCStart() {
            Pair<String, String> pair = new Pair<>("B scan C", START_STATUS);
            trackTransaction(pair, "");
        }

        /**
         * B扫C成功
         */
        public static void bScanCSuccess(String receiptId) {
            Pair<String, String> pair = new Pair<>("B scan C", SUCCESS_STATUS);
            trackTransaction(pair, receiptId);
        }


        /**
         * Same shape as the other start helpers, with MGM as the flow key.
         */
        public static void mgmStart() {
            Pair<String, String> pair = new Pair<>("MGM", START_STATUS);
            trackTransaction(pair, "");
        }
    }

    /**
     * Builds the map for the shared Transaction event and always uses App.getInstance() as the
     * context. Example: billsSuccess("R1") gives customer_id and af_content_type set to the
     * digest, af_receipt_id "R1", Bills mapped to Success, and device_id, all logged under
     * Transaction.
     */
    private static void trackTransaction(Pair<String, String> pair, String receiptId) {
        HashMap<String, Object> eventValues = new HashMap<String, Object>();
        String accoundId = TngSecurityStorage.getString(App.getInstance(), "accountId");
        String userId = TngSecurityStorage.getString(App.getInstance(), "loginId");
        String customId = MD5Util.md5(userId + accoundId);
        eventValues.put("customer_id", customId);
        eventValues.put("af_content_type", customId);
        eventValues.put("af_receipt_id", receiptId);
        // The flow name becomes a key, so the flow shows as which key is present and the stage as
        // that key's value.
        eventValues.put(pair.first, pair.second);

        String uniqueId = TngDeviceUtils.getDeviceId(App.getInstance());
        eventValues.put("device_id", uniqueId);
        LogUtils.error("wq" + eventValues.toString());
        AppsFlyerLib.getInstance().logEvent(App.getInstance(), AppsFlyerTrackEventUtlis.Transaction.EVENT_NAME, eventValues);
    }

    /**
     * customer_id and device_id go in first, then the caller's params. putAll overwrites equal
     * keys, so params can replace either value, and a null params map makes putAll throw
     * NullPointerException.
     */
    public static void trackEventWithParams(String eventValue, HashMap params) {
        HashMap<String, Object> eventValues = new HashMap<String, Object>();
        String accoundId = TngSecurityStorage.getString(App.getInstance(), "accountId");
        String userId = TngSecurityStorage.getString(App.getInstance(), "loginId");
        String customId = MD5Util.md5(userId + accoundId);
        eventValues.put("customer_id", customId);

        String uniqueId = TngDeviceUtils.getDeviceId(App.getInstance());
        eventValues.put("device_id", uniqueId);
        eventValues.putAll(params);
        LogUtils.error("wq" + eventValues.toString());
        AppsFlyerLib.getInstance().logEvent(App.getInstance(), eventValue, eventValues);

    }


}
