/*
 * Shows a QR code for receiving money, built from a seed that is either fetched from the QR-seed
 * endpoint or reused from secure storage. initView decides which: while the stored "unique" flag
 * is true, which is also its value when unset, it always requests a seed. Otherwise it reuses the
 * cached seed if one exists and was saved for the current loginId. Fetched seeds reach showQrCode
 * through onSeedsLoaded. showQrCode draws the bitmap on a worker thread, signals the handler with
 * message 0, then caches the seed and its loginId and clears "unique". onDestroy drops the
 * handler.
 */
package my.com.dorrevia.ewallet.fragment;

import android.annotation.SuppressLint;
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
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.base.BaseFragment;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.callback.CardCallback;
import my.com.dorrevia.ewallet.lib.common.units.ConnectionChecker;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.presenter.QrLoginPresenter;
import my.com.dorrevia.ewallet.ui.newtransfer.NewTransferReceiveActivity;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.QrCodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收款二维码展示
 */
public class NewReceiveFragment extends BaseFragment implements View.OnClickListener, CardCallback {
    /**
     * Read from storage and used only in the log line.
     */
    private String nationality;
    private QrLoginPresenter qrLoginPresenter;
    private String sessionId, loginId;
    private FontTextView qrText;
    private FontTextView closeText;
    private ImageView qrImage;
    /**
     * Written by the worker thread in showQrCode and drawn by the handler once both it and qrImage
     * are set.
     */
    private Bitmap qrBitmap;
    private View rootView;
    /**
     * Set by casting the host in createContentView, so hosting this fragment in any other activity
     * throws ClassCastException there.
     */
    private NewTransferReceiveActivity activity;



    /**
     * Acts only on message 0. Because onDestroy sets this field to null, showQrCode copies it to a
     * local and checks it before sending.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 && qrBitmap != null && qrImage != null) {
                qrImage.setImageBitmap(qrBitmap);
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_receive, container, false);
        activity = (NewTransferReceiveActivity) getActivity();

        return rootView;

    }


    @Override
    protected void initView() {
        // The session and login ids go into the seed request; the loginId also decides whether a
        // cached seed may be reused.
        nationality = TngSecurityStorage.getString(getActivity(), "nationality");
        sessionId = TngSecurityStorage.getString(getActivity(), "sessionId");
        loginId = TngSecurityStorage.getString(getActivity(), "loginId");

        qrImage = (ImageView) rootView.findViewById(R.id.collect_qrcode);
        qrText = (FontTextView) rootView.findViewById(R.id.recevie_qrtext);
        closeText = (FontTextView) rootView.findViewById(R.id.receive_available_close);
        closeText.setOnClickListener(this);
        qrLoginPresenter = new QrLoginPresenter<NewReceiveFragment>(this);
        loginId = TngSecurityStorage.getString(getActivity(), "loginId");
        sessionId = TngSecurityStorage.getString(getActivity(), "sessionId");
        LogUtils.log("dev--recevie收款码国际=" + nationality);
        qrText.setText("Scan with your PayWallet app to send money over");
        // getBoolean defaults to true, so when the flag was never stored a new seed is always
        // requested.
        if (TngSecurityStorage.getBoolean(getActivity(), "unique", true)) {
            // Built from client info plus the ids; the presenter answers through onSeedsLoaded or
            // onSeedsError.
            String para = ApiParams.buildQrSeedParams(ConnectionChecker.getClientInfo(getActivity()), loginId, sessionId);
            qrLoginPresenter.requestQrSeeds(activity, ApiEndpoints.QR_SEEDS_ENDPOINT, ApiEndpoints.QR_SEEDS_ACTION, para);
        } else {
            String foreverseed = TngSecurityStorage.getString(getActivity(), "foreverseeds");
            // If there is no cached seed, or it was cached for another loginId, the code falls back
            // to requesting one even when "unique" is false.
            if (TextUtils.isEmpty(foreverseed)
                    || !TextUtils.equals(loginId, TngSecurityStorage.getString(getActivity(), "qrcodeloginid"))) {
                String para = ApiParams.buildQrSeedParams(ConnectionChecker.getClientInfo(getActivity()), loginId, sessionId);
                qrLoginPresenter.requestQrSeeds(activity, ApiEndpoints.QR_SEEDS_ENDPOINT, ApiEndpoints.QR_SEEDS_ACTION, para);
            } else {
                // A cached seed for the same loginId is shown without any network request.
                showQrCode(foreverseed);
            }
        }
    }

    @Override
    public void onSeedsLoaded(String response) throws JSONException {
        // A late reply after the fragment has left its activity, or while the activity is
        // finishing, is dropped, since showQrCode needs getActivity().
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }

        // Only a non-empty "seeds" member is used; a reply without it leaves the image blank and
        // caches nothing, and a body that is not JSON throws JSONException to the caller.
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);
            String seeds = jsonObject.optString("seeds");
            if (!TextUtils.isEmpty(seeds)) {
                showQrCode(seeds);
            }
        }
    }

    /**
     * The application context and resources are taken here on the calling thread, so the worker
     * never needs getActivity().
     */
    public void showQrCode(final String seeds) {
        final Context context = getActivity().getApplicationContext();
        final Resources resources = context.getResources();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The seed is appended to a fixed URL prefix to form the encoded text.
                String qrString = "https://qr.wallet.example/m/" + seeds;
                // Drawing the QR code and decoding the logo run on the worker thread; the result
                // is left in the field for the handler to draw.
                qrBitmap = QrCodeUtils.createQrCodeWithLogo(context,
                        qrString,
                        BitmapFactory.decodeResource(resources, R.drawable.logo_icon_rounded));
                // If onDestroy has already cleared the handler, nothing is drawn, but the seed is
                // still cached below.
                Handler h = handler;
                if (h != null) {
                    h.sendEmptyMessage(0);
                }
                // Cached only after drawing; from then on initView for the same loginId reuses
                // this seed instead of requesting one.
                TngSecurityStorage.putBoolean(context, "unique", false);
                TngSecurityStorage.putString(context, "foreverseeds", seeds);
                TngSecurityStorage.putString(context, "qrcodeloginid", loginId);

            }
        }).start();
    }

    @Override
    public void onSeedsError(String errorMsg) throws JSONException {
        showErrorMessage(errorMsg);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The close text is the only view given this listener; it ends the host activity.
        if (i == R.id.receive_available_close) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending message 0 stops a queued draw after destruction, and the null tells the
        // worker not to send one.
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
    }
}
