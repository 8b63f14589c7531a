/*
 * Turns a scene's request bytes into a status result; 201 marks runs without crypto.
 */
package com.zenletra.kmfp.finger;

import com.zenletra.core.protocol.constants.TaResultType;

public interface IProcessor {
    int noCryptoResultCode = 201;

    TaResultType processCommand(int scene, byte[] data, int fromfinger, byte[] extData) throws Exception;
}
