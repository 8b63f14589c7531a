/*
 * Shows the user's receive QR code and finishes the host activity when the close button is tapped.
 * initData either asks QrcodeUniquePersenter for seeds or reuses seeds cached from an earlier run.
 * Seeds from the server come back through onSeedsLoaded. In both cases generateQrCode builds the
 * bitmap on a worker thread and posts message 0 to handler, which puts it on the image view. When
 * the festival flag is on, a festival layout is inflated, and a remote config may replace its
 * images, text and text colour.
 */
package my.com.dorrevia.ewallet.ui.transfer.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import my.com.dorrevia.ewallet.image.ImageLoadFactory;
import my.com.dorrevia.ewallet.lib.common.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.ReceiveConfigBean;
import my.com.dorrevia.ewallet.mvp.QrcodeUniqueMvp;
import my.com.dorrevia.ewallet.presenter.QrcodeUniquePersenter;
import my.com.dorrevia.ewallet.ui.transfer.TransferReceiveEnhancementActivity;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.QRCodeUtil;
import my.com.dorrevia.ewallet.view.CdpWrapView;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveEnhancementFragment extends BaseFragment implements View.OnClickListener, QrcodeUniqueMvp {

    private View rootView;

    private QrcodeUniquePersenter presenter;

    /**
     * Written by the worker thread in generateQrCode and read by handler once message 0 arrives.
     */
    private Bitmap qrBitmap;

    private String loginId;

    private String sessionId;
    private String nationality;
    private CdpWrapView cdpWrapView;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(ConfigCenterUtils.isReceiveFestivalEnabled()){
            rootView = inflater.inflate(R.layout.fragment_receive_enhancement_festival, container, false);
        }else {
            rootView = inflater.inflate(R.layout.fragment_receive_enhancement, container, false);
        }
        // The cast throws ClassCastException unless the host is
        // TransferReceiveEnhancementActivity. The stored reference is passed to the presenter and
        // to the image loader.
        activity = (TransferReceiveEnhancementActivity) getActivity();
        return rootView;
    }

    private ImageView qrCodeImage;
    private FontTextView receiveText;

    private FontTextView closeButton;

    @Override
    protected void initData() {
        nationality = TngSecurityStorage.getString(getActivity(),"nationality");
        sessionId = TngSecurityStorage.getString(getActivity(), "sessionId");
        loginId = TngSecurityStorage.getString(getActivity(), "loginId");
        qrCodeImage = rootView.findViewById(R.id.collect_qrcode);
        receiveText = rootView.findViewById(R.id.recevie_qrtext);
        closeButton  = rootView.findViewById(R.id.receive_available_close);
        closeButton.setOnClickListener(this);
        presenter = new QrcodeUniquePersenter<>(this);
        loginId = TngSecurityStorage.getString(getActivity(), "loginId");
        sessionId = TngSecurityStorage.getString(getActivity(), "sessionId");
        LogUtils.debug("tracer--recevie收款码国际=" + nationality);
        receiveText.setText("Scan with your Touch ‘n Go app to send money over");
        // The flag defaults to true, so with nothing stored the seeds come from the server.
        // generateQrCode stores false once a code has been built.
        if(TngSecurityStorage.getBoolean(getActivity(), "unique", true)){
            String loginInfo = ApiService.buildQrCodeInfoJson(TngDeviceUtils.getDeviceId(getActivity()), loginId, sessionId);
            presenter.requestSeeds(activity, ApiUrl.QRCODE_UNIQUE_BASE, ApiUrl.QRCODE_UNIQUE_PATH, loginInfo);
        }else {
            String seeds = TngSecurityStorage.getString(getActivity(), "foreverseeds");
            // Cached seeds are reused only when they exist and were saved under the same login id.
            // For example, seeds cached for one account are ignored, and new ones are fetched,
            // after another account logs in.
            if(TextUtils.isEmpty(seeds)
                    || !TextUtils.equals(loginId, TngSecurityStorage.getString(getActivity(), "qrcodeloginid"))){
                String loginInfo = ApiService.buildQrCodeInfoJson(TngDeviceUtils.getDeviceId(getActivity()), loginId, sessionId);
                presenter.requestSeeds(activity, ApiUrl.QRCODE_UNIQUE_BASE, ApiUrl.QRCODE_UNIQUE_PATH, loginInfo);
            }else {
                generateQrCode(seeds);
            }
        }

        cdpWrapView = (CdpWrapView) rootView.findViewById(R.id.cdpwrap_transfer_receive);
        cdpWrapView.loadSpaces("TRANSFER_PAGE_RECEIVE_STRIPE_ANNOUNCEMENT",
                "TRANSFER_PAGE_RECEIVE_BANNER_VIEW");

        // This block runs after the QR request has gone out, so the early return on an empty
        // config skips only the festival styling.
        if(ConfigCenterUtils.isReceiveFestivalEnabled()){
            ImageView imgBottom = (ImageView) rootView.findViewById(R.id.img_receive_bottom);
            ImageView imgTopBg = (ImageView) rootView.findViewById(R.id.img_festival_bg);
            String configData = ConfigCenterUtils.getReceiveFestivalConfig();
            if(TextUtils.isEmpty(configData)){
                return;
            }
            ReceiveConfigBean receiveConfigBean = null;
            // A malformed config is logged and leaves receiveConfigBean null, so the layout's
            // images and the default text stay.
            try {
                receiveConfigBean = JsonUtils.fromJson(configData, ReceiveConfigBean.class);
            }catch (Exception e){
                LogUtils.error(e.getMessage());
            }
            if(receiveConfigBean != null){
                ImageLoadFactory.loadImage(activity, receiveConfigBean.bottomBgImage, R.drawable.qr_code_bottom_bg, R.drawable.qr_code_bottom_bg, imgBottom);
                ImageLoadFactory.loadImage(activity, receiveConfigBean.qrBgImgae, R.drawable.qr_festival_background, R.drawable.qr_festival_background, imgTopBg);
                receiveText.setText((receiveConfigBean.receiveDes));
                // Color.parseColor throws on a null or malformed colour string; the default colour
                // is kept then.
                try {
                    receiveText.setTextColor(Color.parseColor(receiveConfigBean.receiveDesColor));
                }catch (Exception e){
                    LogUtils.error(e.getMessage());
                }
            }
        }
    }

    @Override
    public void onSeedsLoaded(String data) throws JSONException {
        if(getActivity() == null){
            return;
        }
        if(getActivity().isFinishing()){
            return;
        }
        if(!TextUtils.isEmpty(data)){
            JSONObject jsonObject = new JSONObject(data);
            String seeds = jsonObject.optString("seeds");
            if(!TextUtils.isEmpty(seeds)){
                generateQrCode(seeds);
            }
        }
    }

    private void generateQrCode(final String seeds){
        // The application context is taken here so the worker thread holds no activity reference.
        final Context context = getActivity().getApplicationContext();
        final Resources resources = context.getResources();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String shortQrcode = "https://qr.payments.example/m/" + seeds;
                qrBitmap = QRCodeUtil.createQrCodeBitmap(context, shortQrcode, BitmapFactory.decodeResource(resources, R.drawable.logo_icon_small));
                // Copying the field to a local keeps the null check and the send on one reference,
                // because onDestroy may set handler to null while this thread runs.
                Handler h = handler;
                if(h != null){
                    h.sendEmptyMessage(0);
                }
                // The cache is written only after the bitmap is built. If createQrCodeBitmap
                // throws, nothing is stored and the next open asks the server again.
                TngSecurityStorage.putBoolean(context, "unique", false);
                TngSecurityStorage.putString(context, "foreverseeds", seeds);
                TngSecurityStorage.putString(context, "qrcodeloginid", loginId);
            }
        }).start();
    }

    @Override
    public void onError(String message) throws JSONException {
        // No code is drawn on this path, so the image keeps whatever the layout set.
        showErrorMessage(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.receive_available_close:
                if(null != getActivity()){
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * The no-argument constructor binds handleMessage to the looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                if(qrBitmap != null && qrCodeImage != null){
                    qrCodeImage.setImageBitmap(qrBitmap);
                }
            }
        }
    };
    private TransferReceiveEnhancementActivity activity;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null){
            handler.removeMessages(0);
            handler = null;
        }
    }
}
