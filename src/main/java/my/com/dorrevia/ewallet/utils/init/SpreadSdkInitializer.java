/*
 * Configures the SpreadManager sharing SDK for the app. init2 sets the app key and a token check,
 * declares share channels with their target packages, and attaches custom share actions for
 * FACEBOOK, EMAIL and FACE2FACE. It also sets a loading listener and a channel panel renderer, and
 * finally schedules registerConfirmInterceptor two seconds later on a Handler. The interceptor
 * fills the mobile environment info of each confirm request before it executes and returns no
 * error on either side of the call.
 */
package my.com.dorrevia.ewallet.utils.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Telephony;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;
import com.alipay.iap.android.share.ShareManager;
import com.alipay.iap.android.share.action.ChannelAction;
import com.alipay.iap.android.share.model.ChannelInfo;
import com.alipay.iap.android.share.model.ChannelRef;
import com.alipay.iap.android.share.model.ShareContent;
import com.alipay.iap.android.spread.SpreadManager;
import com.alipay.iap.android.spread.data.CheckTokenPolicy;
import com.alipay.iap.android.spread.listener.LoadingListener;
import com.alipay.plus.android.tngkit.sdk.biz.mgm.TngMgmBizManager;
import com.sellania.mobile.component.common.rpc.spread.request.SpreadConfirmRpcRequest;
import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.ui.mgm.MgmQrCodeActivity;
import my.com.dorrevia.ewallet.ui.mgm.TngChannelPanelRender;
import my.com.dorrevia.ewallet.utils.RpcMobileEnvInfoUtils;

public class SpreadSdkInitializer {
    private static final String TAG = "SpreadSdkInitializer";
    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, normally the main thread.
     */
    public static void init2(final Application application) {

        SpreadManager.getInstance().init(application);
        SpreadManager.getInstance().setAppKey("TNG_APP");
        // Token validity is delegated to TngMgmBizManager.codeFormatValid.
        SpreadManager.getInstance().setCheckTokenPolicy(new CheckTokenPolicy() {
            @Override
            public boolean check(String s) {
                return TngMgmBizManager.getInstance().codeFormatValid(s);
            }
        });
        // Each ChannelRef pairs a channel name with the package of the app that handles it.
        List<ChannelRef> channelRefs = new ArrayList<>();
        channelRefs.add(new ChannelRef("WHATSAPP", "com.whatsapp"));
        channelRefs.add(new ChannelRef("MESSENGER", "com.facebook.orca"));
        channelRefs.add(new ChannelRef("FACEBOOK", "com.facebook.katana"));
        String smsPackage;
        // From API 19 the device's default SMS app is used; getDefaultSmsPackage returns null when
        // none is set, and that null is passed on as the package.
        if (Build.VERSION.SDK_INT >= 19) {
            smsPackage = Telephony.Sms.getDefaultSmsPackage(application);
        } else {
            smsPackage = "com.android.mms";
        }
        channelRefs.add(new ChannelRef("SMS", smsPackage));
        ShareManager shareManager = SpreadManager.getInstance().getShareManager();
        shareManager.setChannelRefList(channelRefs);
        ChannelInfo  info = new ChannelInfo();
        // FACE2FACE and EMAIL are added as extra channels with no package ref; their behaviour
        // comes from the actions registered below.
        info.channel = "FACE2FACE";
        shareManager.addExtChannelInfo(0, info);

        ChannelInfo emailChannel = new ChannelInfo();
        emailChannel.channel = "EMAIL";
        shareManager.addExtChannelInfo(100, emailChannel);

        // Shares only the URL as plain text, sent straight to the package and activity named in
        // channelInfo; if that activity does not exist, startActivity throws
        // ActivityNotFoundException.
        shareManager.addChannelAction("FACEBOOK", new ChannelAction() {
            @Override
            public void share(@NonNull Activity activity, ChannelInfo channelInfo, @NonNull ShareContent shareContent) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent.url);
                sendIntent.setClassName(channelInfo.targetPackageName, channelInfo.targetActivity);
                activity.startActivity(sendIntent);
            }
        });

        shareManager.addChannelAction("EMAIL", new ChannelAction() {
            @Override
            public void share(@NonNull Activity activity, ChannelInfo channelInfo, @NonNull ShareContent shareContent) {

                // An empty CC array and a bare mailto: URI leave recipients to the user; the
                // chooser is titled with the share title and lists only apps that handle SENDTO.
                String[] recipients = new String[]{};
                Uri uri = Uri.parse("mailto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra(Intent.EXTRA_CC, recipients);
                intent.putExtra(Intent.EXTRA_SUBJECT, shareContent.title);
                intent.putExtra(Intent.EXTRA_TEXT, shareContent.content);
                activity.startActivity(Intent.createChooser(intent, shareContent.title));
            }
        });



        // Loading is shown or hidden only for BaseActivity screens; other activities get no
        // indicator.
        SpreadManager.getInstance().setLoadingListener(new LoadingListener() {
            @Override
            public void start(Activity activity) {
                if (activity instanceof BaseActivity)
                    ((BaseActivity) activity).showLoading();
            }
            @Override
            public void stop(Activity activity) {
                if (activity instanceof BaseActivity)
                    ((BaseActivity) activity).hideLoading();
            }
        });
        shareManager.addChannelAction("FACE2FACE", new ChannelAction() {
            @Override
            public void share(@NonNull Activity activity, ChannelInfo channelInfo, @NonNull ShareContent shareContent) {
                // Opens the in-app QR code screen for the share URL instead of an external app.
                MgmQrCodeActivity.start(activity, shareContent.url);
            }
        });
        shareManager.setChannelPanelRender(new TngChannelPanelRender());
        // Until this delayed task runs, this class has registered no confirm interceptor.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                registerConfirmInterceptor(application);
            }
        }, 2000);
    }

    public static void registerConfirmInterceptor(Context context) {
        SpreadManager.getInstance().addConfirmFilterInterceptor(new IFilterInterceptor() {
            @Override
            public IAPError beforeExecute(@Nullable Object o) {
                // The object handed in must be a SpreadConfirmRpcRequest; another type throws
                // ClassCastException, and null fails when envInfo is assigned.
                SpreadConfirmRpcRequest request = (SpreadConfirmRpcRequest) o;
                return attachEnvInfo(request);
            }

            public IAPError attachEnvInfo(@Nullable SpreadConfirmRpcRequest request) {
                // Environment info is rebuilt for every request rather than cached.
                request.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
                return null;
            }

            @Override
            public IAPError afterExecute(@Nullable Object o) {
                // The result must be a BaseRpcResult; handleResult returns null for every result,
                // so no response is turned into an error here.
                BaseRpcResult rpcResult = (BaseRpcResult) o;
                return handleResult(rpcResult);
            }

            public IAPError handleResult(@Nullable BaseRpcResult rpcResult) {
                return null;
            }
        });
    }
}
