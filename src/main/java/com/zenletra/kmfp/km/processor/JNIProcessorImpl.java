package com.zenletra.kmfp.km.processor;

import android.util.Base64;

import com.zenletra.core.env.enviorment.EnvironmentCompat;
import com.zenletra.core.framework.applet.IApplet;
import com.zenletra.core.protocol.constants.TaResultType;
import com.zenletra.kmfp.finger.IProcessor;

/**
 * Sends each command through the native processor under this instance's biz name.
 */
public class JNIProcessorImpl implements IProcessor {
    private final static String TAG = "JNIProcessorImpl";

    private final IApplet applet;
    private final String bizName;

    public JNIProcessorImpl(String bizName, IApplet applet) {
        this.bizName = bizName;
        this.applet = applet;
    }

    @Override
    public TaResultType processCommand(int cmd, byte[] tlv, int resultType, byte[] extra) throws Exception {
        // The biz name is set globally before each call, so the set and the call are held under
        // one lock to keep concurrent processors with different names from overwriting each other.
        TaResultType result;
        synchronized (JNIInterface.class) {
            JNIInterface.sBizName = bizName;

            String log = "input tlv:" + Base64.encodeToString(tlv, 8);
            result = JNIInterface.processCmd(EnvironmentCompat.getContext(), applet, cmd, tlv, resultType);
        }
        if (result.getStatus() == 0) {
            String outputLog = "output tlv:" + Base64.encodeToString(result.getData(), 8);
        }
        return result;
    }
}
