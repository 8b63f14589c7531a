/*
 * Registration task: passes the request to the processor with mode 0 and answers as response type
 * 8; cancel adds nothing to the base behaviour.
 */
package com.zenletra.kmfp.finger;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.M)
public class FingerRegisterTask extends FingerBaseTask {
    @Override
    public void cancel() {
        super.cancel();

    }

    @Override
    public void execute() throws Exception {
        executeCommand(request, 0);
    }

    @Override
    protected int getResponseType() {
        return 8;
    }

}
