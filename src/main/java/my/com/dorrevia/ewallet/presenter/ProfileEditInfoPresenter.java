/*
 * Routes an OssManager file request to the view. onFileReady receives the File the manager
 * supplies, and onFinish becomes onUploadFinished. The call made is OssManager.downloadFile, with
 * basepath, filename and defaultPath passed through unchanged.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import my.com.dorrevia.ewallet.inface.OnOssFileListener;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.manager.OssManager;
import my.com.dorrevia.ewallet.mvp.ProfileEditInfoMvp;

public class ProfileEditInfoPresenter<V extends ProfileEditInfoMvp> extends BasePresenter {
    public ProfileEditInfoMvp mView;

    /**
     * Stored by the constructor but not read here; uploadProfileFile uses its own activity
     * parameter.
     */
    public AppCompatActivity activity;

    public ProfileEditInfoPresenter(AppCompatActivity activity,ProfileEditInfoMvp view) {
        mView = view;
        this.activity=activity;
    }

    public void uploadProfileFile(AppCompatActivity activity, String basepath, String filename, String defaultPath){
        OssManager.getInstance().downloadFile(activity, basepath, filename, defaultPath, new OnOssFileListener() {
            @Override
            public void onFileReady(File files) {
                // The File object from the manager is handed to the view as is.
                mView.onFileReady(files);
            }

            @Override
            public void onFinish() {
                mView.onUploadFinished();
            }
        });
    }
}
