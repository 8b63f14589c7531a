/*
 * Fetches a file from object storage in two stages. downloadFile posts a JSON body to an app API
 * and reads temporary credentials, an endpoint and a bucket name from the response. It builds a
 * GetObjectRequest and a storage client from those values and hands them to saveFile. saveFile
 * downloads the object into an images folder, stores the file's path in secure storage under
 * AVATAR_FILE_PATH and passes the File to the listener. Every shown failure ends in the listener's
 * onFinish instead. The context is cast to AppCompatActivity, so any other Context type throws
 * ClassCastException before a request is made.
 */
package my.com.dorrevia.ewallet.manager;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

import java.io.File;
import java.io.IOException;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealNetworkListener;
import my.com.dorrevia.ewallet.inface.OnOssFileListener;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.OssBean;
import my.com.dorrevia.ewallet.utils.FileUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.OssUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OssManager {

    /**
     * Created lazily on the first getInstance call and shared after that.
     */
    private static OssManager mInstance = null;

    private OssManager() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check inside stops two racing callers from each creating one.
     */
    public static OssManager getInstance() {
        if (mInstance == null) {
            synchronized (OssManager.class) {
                if (mInstance == null) {
                    mInstance = new OssManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * oss download file.
     *
     * @param context      context.
     * @param apiUrl       apiurl.
     * @param jsonStr      json.
     * @param fileName     file name.
     * @param ossListeners file listener.
     */
    public void downloadFile(final Context context, String apiUrl, String jsonStr, final String fileName,
                             final OnOssFileListener ossListeners) {

        //get api
        ApiManager.getInstance().postNetworkBody(apiUrl, jsonStr, new BaseDealNetworkListener((AppCompatActivity) context) {
            @Override
            public void onResponseSuccess(String response) {
                // A body that is not valid JSON leaves bean null, which leads to onFinish below.
                JSONObject bean = null;
                try {
                    bean = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null != bean) {
                    // optString returns an empty string for any missing key, so absent fields
                    // reach the client builder as empty values rather than null.
                    OssBean ossBean = new OssBean(
                            bean.optString("accessKeyId"),
                            bean.optString("accessKeySecret"),
                            bean.optString("expirationDateTime"),
                            bean.optString("token"),
                            bean.optString("ossEndPoint"),
                            bean.optString("bucketName"));


                    // The request and client are built before saveFile checks fileName, so an
                    // empty name still creates a client but downloads nothing.
                    GetObjectRequest get = buildRequest(ossBean, fileName);
                    OSS oss = OssUtils.createOssClient(context, ossBean);
                    saveFile(context, get, oss, fileName, ossListeners);
                } else {
                    ossListeners.onFinish();
                }
            }

            // Both loading hooks are empty, so no loading indicator is shown for this request.
            @Override
            public void showLoading() {

            }

            @Override
            public void onResponseFail(String response) {
                ossListeners.onFinish();
            }

            @Override
            public void hideLoading() {

            }
        });
    }

    /**
     * Uses fileName as the object key inside the bucket from the credentials response. The
     * progress callback only logs the bytes received against the total.
     */
    private GetObjectRequest buildRequest(OssBean ossBean, String fileName) {
        // image get .
        GetObjectRequest get = new GetObjectRequest(ossBean.getBucketName(),
                fileName);
        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize,
                          long totalSize) {
                OSSLog.d("getobj_progress: " + currentSize
                        + "  total_size: " + totalSize, false);
            }
        });
        return get;
    }

    /**
     * save file
     *
     * @param context  context.
     * @param get      get.
     * @param oss      oss.
     * @param fileName file name.
     * @param listener file listener.
     */
    private void saveFile(Context context, GetObjectRequest get, OSS oss, String fileName,
                          OnOssFileListener listener) {
        // A null or empty name ends the call with onFinish before any download starts.
        if (TextUtils.isEmpty(fileName)) {
            listener.onFinish();
            return;
        }
        try {
            // getObject is the SDK's blocking call, so the download and file write run on the
            // thread that delivered onResponseSuccess.
            GetObjectResult result = oss.getObject(get);
            File file = OssUtils.saveObjectToFile(result, FileUtils.getFile(context, "images", fileName));
            // The path is stored before the listener is notified, so a listener that reads
            // AVATAR_FILE_PATH already sees the new file.
            TngSecurityStorage.putString(context, "AVATAR_FILE_PATH", file.getAbsolutePath());
            listener.onFileReady(file);
        } catch (ClientException e) {
            LogUtils.info("ClientException " + e.getMessage());
            listener.onFinish();
        } catch (IOException e) {
            LogUtils.info("ClientException " + e.getMessage());
            listener.onFinish();
        } catch (ServiceException e) {
            LogUtils.info("RequestId " + e.toString());
            listener.onFinish();
        }
    }
}
