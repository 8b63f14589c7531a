// Stand-in for Firebase ML's FirebaseModelDownloader (firebase-ml-modeldownloader is not served by
// the registries this build reaches). There is no model host behind it: every request fails, so
// callers take their bundled model.
package com.google.firebase.ml.modeldownloader;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseModelDownloader {
    private static final FirebaseModelDownloader INSTANCE = new FirebaseModelDownloader();

    public static FirebaseModelDownloader getInstance() {
        return INSTANCE;
    }

    public Task<CustomModel> getModel(String modelName, DownloadType downloadType, CustomModelDownloadConditions conditions) {
        return Tasks.forException(new IllegalStateException("No model host for " + modelName));
    }
}
