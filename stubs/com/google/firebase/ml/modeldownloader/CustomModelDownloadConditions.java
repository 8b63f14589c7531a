// Stand-in for Firebase ML's CustomModelDownloadConditions (firebase-ml-modeldownloader is not
// served): when a model download may run.
package com.google.firebase.ml.modeldownloader;

public class CustomModelDownloadConditions {
    private final boolean wifiRequired;

    private CustomModelDownloadConditions(boolean wifiRequired) {
        this.wifiRequired = wifiRequired;
    }

    public static class Builder {
        private boolean wifiRequired;

        public Builder requireWifi() {
            wifiRequired = true;
            return this;
        }

        public CustomModelDownloadConditions build() {
            return new CustomModelDownloadConditions(wifiRequired);
        }
    }
}
