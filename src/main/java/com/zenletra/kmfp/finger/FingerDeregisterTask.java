/*
 * Deregistration task: passes the request to the processor with mode 0, answering as type 10.
 */
package com.zenletra.kmfp.finger;

public class FingerDeregisterTask extends FingerBaseTask {
    @Override
    public void execute() throws Exception {
        executeCommand(request, 0);
    }

    @Override
    protected int getResponseType() {
        return 10;
    }


}
