/*
 * Shows the user a QR code for receiving money, built from a seed value. initViews reads the login
 * and session ids from secure storage. It then either asks the presenter for fresh seeds or reuses
 * seeds stored by an earlier run, but only when they were stored for the same loginId. Fresh seeds
 * arrive in onSeedsReceived, and both paths meet in generateQrCode, which renders the bitmap on a
 * worker thread, hands it to imageHandler to be shown, and stores the seeds and loginId for the
 * next visit. onDestroy clears imageHandler so a late worker does not post to it.
 */
package my.com.dorrevia.ewallet.ui.newtransfer.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.base.BaseFragment;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.common.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.QrcodeUniqueMvp;
import my.com.dorrevia.ewallet.presenter.QrcodeUniquePersenter;
import my.com.dorrevia.ewallet.ui.newtransfer.NewTransferReceiveActivity;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.QRCodeUtil;
import my.com.dorrevia.ewallet.view.CdpWrapView;

import org.json.JSONException;
import org.json.JSONObject;

public class NewReceiveFragment extends BaseFragment implements View.OnClickListener, QrcodeUniqueMvp {

    private ImageView qrcodeImage;
    private View rootView;
    private FontTextView qrText;//二维码提示
    private FontTextView closeText;
    private QrcodeUniquePersenter presenter;
    private String loginId;
    private String sessionId;
    private Bitmap qrBitmap;
    private NewTransferReceiveActivity activity;
    private String nationality;
    private CdpWrapView cdpWrapView;
    /**
     * Created with no looper argument, so it runs on the looper of the thread that constructs the
     * fragment. Message 0 means qrBitmap is ready, and the bitmap is set on the image there rather
     * than on the worker thread.
     */
    private Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (null != qrBitmap && qrcodeImage != null) {
                        qrcodeImage.setImageBitmap(qrBitmap);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_receive, container, false);
        activity = (NewTransferReceiveActivity) getActivity();
        return rootView;
    }

    @Override
    protected void initViews() {
        nationality = TngSecurityStorage.getString(getActivity(), "nationality");
        sessionId = TngSecurityStorage.getString(getActivity(), "sessionId");
        loginId = TngSecurityStorage.getString(getActivity(), "loginId");
        qrcodeImage = (ImageView) rootView.findViewById(R.id.collect_qrcode);
        qrText = (FontTextView) rootView.findViewById(R.id.recevie_qrtext);
        closeText = (FontTextView) rootView.findViewById(R.id.receive_available_close);
        closeText.setOnClickListener(this);

        presenter = new QrcodeUniquePersenter(this);
        loginId = TngSecurityStorage.getString(getActivity(), "loginId");
        sessionId = TngSecurityStorage.getString(getActivity(), "sessionId");

        LogUtils.log("haoran--recevie收款码国际=" + nationality);

        qrText.setText("Scan with your Paylane app to send money over");


        // The "unique" flag reads as true when it was never written, so the first visit always
        // requests seeds; generateQrCode later stores false.
        boolean isFisrt = TngSecurityStorage.getBoolean(getActivity(), "unique", true);
        if (isFisrt) {//如果是第一次获取二维码，则直接去请求接口
            String cmds = ApiService.buildSeedsRequest(TngDeviceUtils.getDeviceId(getActivity()), loginId, sessionId);
            presenter.requestSeeds(activity, ApiUrl.QRCODE_BASE_URL, ApiUrl.QRCODE_SEEDS_PATH, cmds);
        } else {//如果不是第一次获取二维码，如果seeds不存在则需要重新请求seed
            String foreverseeds = TngSecurityStorage.getString(getActivity(), "foreverseeds");
            // Stored seeds are reused only when they are present and were saved for the current
            // loginId. For example, seeds saved while signed in as A are not used after signing in
            // as B, and new seeds are requested instead.
            if (TextUtils.isEmpty(foreverseeds)
                    || !TextUtils.equals(loginId, TngSecurityStorage.getString(getActivity(), "qrcodeloginid"))) {
                String cmds = ApiService.buildSeedsRequest(TngDeviceUtils.getDeviceId(getActivity()), loginId, sessionId);
                presenter.requestSeeds(activity, ApiUrl.QRCODE_BASE_URL, ApiUrl.QRCODE_SEEDS_PATH, cmds);
            } else {
                //生成二维码
                generateQrCode(foreverseeds);
            }
        }

        cdpWrapView = (CdpWrapView) rootView.findViewById(R.id.cdpwrap_transfer_receive);
        //用于资讯以及banner两个显示
        cdpWrapView.loadSpaces("TRANSFER_PAGE_RECEIVE_STRIPE_ANNOUNCEMENT", "TRANSFER_PAGE_RECEIVE_BANNER_VIEW");

    }

    @Override
    public void onSeedsReceived(String response) throws JSONException {
        // Both guards are needed because generateQrCode dereferences getActivity() at once; a
        // detached fragment or a finishing activity simply drops the response.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(response)) {
            // A malformed body throws JSONException out to the caller. optString yields an empty
            // string when "seeds" is missing, which the next check turns into a no-op.
            JSONObject obj = new JSONObject(response);
            String qrcodeseeds = obj.optString("seeds");
            if (!TextUtils.isEmpty(qrcodeseeds)) {
                generateQrCode(qrcodeseeds);
            }
        }
    }

    public void generateQrCode(final String seeds) {
        // Only the application context and its resources are captured for the worker thread;
        // getActivity() must be non-null when this is called.
        final Context context = getActivity().getApplicationContext();
        final Resources resources = context.getResources();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String imgInfo = "https://qr.payments.example/m/" + seeds;
                // qrBitmap is written here on the worker thread and read by imageHandler after
                // message 0 is posted.
                qrBitmap = QRCodeUtil.createQRCodeWithLogo(context, imgInfo, BitmapFactory.decodeResource(resources, R.drawable.logo_icon_small));
                // imageHandler is nulled in onDestroy; it is read once so a late-finishing thread
                // does not post to it after the check.
                Handler h = imageHandler;
                if (null != h) {
                    h.sendEmptyMessage(0);
                }
                /**
                 * 重新生成个性化二维码后不再是第一次
                 */
                TngSecurityStorage.putBoolean(context, "unique", false);
                // These values are saved after posting, so the next initViews with the same
                // loginId skips the network request and rebuilds the code from these seeds.
                TngSecurityStorage.putString(context, "foreverseeds", seeds);
                TngSecurityStorage.putString(context, "qrcodeloginid", loginId);
            }
        }).start();
    }

    @Override
    public void onError(String errMsg) throws JSONException {
        showErrorToast(errMsg);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.receive_available_close:
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing a pending message 0 keeps a queued bitmap from being set after destroy, and
        // nulling the field makes a still-running worker skip its post.
        if (imageHandler != null) {
            imageHandler.removeMessages(0);
            imageHandler = null;
        }
    }
}
