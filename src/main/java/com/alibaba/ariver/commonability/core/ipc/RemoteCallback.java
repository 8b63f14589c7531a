package com.alibaba.ariver.commonability.core.ipc;

import android.os.Bundle;

/** Gets the answer of a call to another process. */
public interface RemoteCallback {
    void callback(Bundle result);
}
