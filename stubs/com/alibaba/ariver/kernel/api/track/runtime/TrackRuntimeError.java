// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.track.runtime;

/** A runtime tracking error: its number and description. */
public class TrackRuntimeError {
    public final String mErrorNo;
    public final String mErrorDesc;

    private TrackRuntimeError(String errorNo, String errorDesc) {
        mErrorNo = errorNo;
        mErrorDesc = errorDesc;
    }

    public static TrackRuntimeError newError(String errorNo, String errorDesc) {
        return new TrackRuntimeError(errorNo, errorDesc);
    }
}
