/*
 * Answers the wallet's member-info requests in one of two ways, chosen by the fetch strategy. The
 * remote path calls the getAuthMemberInfo RPC and maps avatar, gender, country code and city into
 * a MemberInfo, replacing any null field with an empty string. A null response and an RPC failure
 * both give a result holding an empty MemberInfo and a ResultError with code 1002 and an empty
 * message. The local path answers at once with only the user id read from storage under the
 * accountId key.
 */
package my.com.dorrevia.ewallet.alipay.acl;

import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.iap.android.wallet.acl.base.APIContext;
import com.alipay.iap.android.wallet.acl.base.Callback;
import com.alipay.iap.android.wallet.acl.base.ResultError;
import com.alipay.iap.android.wallet.acl.member.MemberInfo;
import com.alipay.iap.android.wallet.acl.member.MemberInfoResult;
import com.alipay.iap.android.wallet.acl.member.MemberInfoScope;
import com.alipay.iap.android.wallet.acl.member.MemberService;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;

import java.util.HashMap;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthFacade;
import my.com.dorrevia.ewallet.alipay.authentication.TNGDAuthMemberInfoResponse;
import my.com.dorrevia.ewallet.alipay.authentication.TNGDAuthMemberRequest;

public class MemberServiceProvider implements MemberService {


    @Override
    public void getMemberInfo(MemberInfoFetchStrategy strategy, MemberInfoScope scope, APIContext context, final Callback<MemberInfoResult> callback) {
        LogUtil.logger.i("my.com.dorrevia.ewallet.alipay.acl.MemberServiceProvider#getMemberInfo");
        // Only these two strategies are handled; any other value throws IllegalArgumentException,
        // and a null strategy throws NullPointerException from the switch itself, before any
        // callback runs.
        switch (strategy) {
            case REMOTE_FETCH:
                fetchRemoteAuthUserInfo(callback);
                break;
            case LOCAL_USER_ID_ONLY:
                fetchUserIdInfo(callback);
                break;
            default:
                throw new IllegalArgumentException("invalid strategy");
        }

    }

    private void fetchRemoteAuthUserInfo(final Callback<MemberInfoResult> callback) {
        IAPAsyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<TNGDAuthMemberInfoResponse>() {
            /**
             * @return the executed result
             */
            @Nullable
            @Override
            public TNGDAuthMemberInfoResponse execute() {
                // TNGDAuthMemberRequest has no fields, so the request body names no member.
                TNGDAuthMemberInfoResponse response = RPCProxyHost.getInterfaceProxy(TNGAuthFacade.class).getAuthMemberInfo(new TNGDAuthMemberRequest());
                return response;
            }

            /**
             * call on RPC successful
             *
             * @param result the executed result
             */
            @Override
            public void onRPCSuccess(TNGDAuthMemberInfoResponse result) {
                // A null response is reported through the callback as a failed result.
                if (null != result) {
                    LogUtil.logger.i("JSAPI.ap.tngdwallet.biz.basic.inquiryOpenUserInfo.response.success: " + result.toString());

                    MemberInfo info = new MemberInfo();
                    // Each getter is called twice, once to test and once to read. A null value
                    // becomes an empty string: a response with gender null and a set city yields
                    // gender "" and that city.
                    String countryCode = result.getCountryCode() != null ? result.getCountryCode() : "";
                    String city = result.getCity() != null ? result.getCity() : "";
                    String avatarUrl = result.getAvatarUrl() != null ? result.getAvatarUrl() : "";
                    String gender = result.getGender() != null ? result.getGender() : "";

                    // Both keys are always present in extendedInfo, possibly with empty values.
                    HashMap<String, String> entity = new HashMap<>();
                    entity.put("countryCode", countryCode);
                    entity.put("city", city);


                    info.avatar = avatarUrl;
                    info.gender = gender;
                    info.extendedInfo = entity;

                    MemberInfoResult memberInfoResult = new MemberInfoResult(info);
                    callback.result(memberInfoResult);
                } else {
                    MemberInfoResult emptyResult = new MemberInfoResult(new MemberInfo());
                    // Uses the same code 1002 and empty message as onRPCFailure, so a null
                    // response and a network error look identical to the caller.
                    emptyResult.setResultError(new ResultError(1002, ""));
                    callback.result(emptyResult);
                }

            }


            /**
             * call on RPC handle net error
             *
             * @param error the occurred exception
             */
            @Override
            public void onRPCFailure(IAPError error) {
                ResultError resultError = new ResultError(1002, "");
                MemberInfoResult result = new MemberInfoResult(new MemberInfo());
                result.setResultError(resultError);
                LogUtil.logger.i("JSAPI.ap.tngdwallet.biz.basic.inquiryOpenUserInfo.response.failed");
                callback.result(result);
            }

        });

    }

    /**
     * Runs synchronously with no RPC; only userId is set, and the callback is called before this
     * method returns.
     */
    private void fetchUserIdInfo(final Callback<MemberInfoResult> callback) {
        MemberInfo info = new MemberInfo();
        info.setUserId(StorageHelper.getString(App.getInstance(), "accountId"));
        callback.result(new MemberInfoResult(info));
    }
}
