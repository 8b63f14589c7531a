// Stand-in for the SecurityGuard SDK interface (not in the tree): starts the security component.
package com.alibaba.wireless.security.open.initialize;

import android.content.Context;

import com.alibaba.wireless.security.open.SecException;

public interface IInitializeComponent {

    interface IInitFinishListener {
        void onSuccess();

        void onError();
    }

    void registerInitFinishListener(IInitFinishListener listener) throws SecException;

    /** Starts the component; the registered listeners hear how it ended. */
    int initializeAsync(Context context) throws SecException;
}
