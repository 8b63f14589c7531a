/*
 * Presenter for the "my" home screen. It downloads a file through OssManager and forwards the
 * listener's ready and finish callbacks to the view given at construction.
 */
package my.com.dorrevia.ewallet.ui.home.my;

import android.support.v7.app.AppCompatActivity;

import java.io.File;

import my.com.dorrevia.ewallet.inface.OnOssFileListener;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.manager.OssManager;

public class MyHomePresenter<M extends MyHomeMvp> extends BasePresenter {
    public MyHomeMvp mvpView;
    public AppCompatActivity hostActivity;

    public MyHomePresenter(AppCompatActivity hostActivity, MyHomeMvp mvpView) {
        this.mvpView = mvpView;
        this.hostActivity = hostActivity;
    }

    /**
     * Uses the activity passed in, not the hostActivity field, for the download.
     */
    public void fetchOssFile(AppCompatActivity hostActivity, String key, String configKey, String filePath) {
        OssManager.getInstance().downloadFile(hostActivity, key, configKey, filePath, new OnOssFileListener() {
            @Override
            public void onFileReady(File file) {
                // The downloaded file is handed to the view. onFinish then reports completion
                // separately.
                mvpView.onOssFileLoaded(file);
            }

            @Override
            public void onFinish() {
                mvpView.onOssFileFinish();
            }
        });
    }

}
