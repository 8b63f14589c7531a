// Stand-in for the A+ config-lite SDK interface (not in the tree): told when a config refresh ends.
package com.iap.ac.config.lite.listener;

public interface ConfigUpdateListener {
    /** The refresh brought the configs of the given version. */
    void onConfigUpdateSuccess(long version);

    /** The refresh of the namespace failed with the given error. */
    void onConfigUpdateFailed(String namespace, String error);
}
