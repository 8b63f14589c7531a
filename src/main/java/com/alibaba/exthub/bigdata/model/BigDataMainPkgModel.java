/*
 * Caller-side handler that wraps a main-process AIDL binder, so big data held in the main process
 * can be opened, read chunk by chunk and closed by id through BigDataHandler. A null service turns
 * each call into a no-op: openFd gives null and read gives -1, the same end-of-data value
 * BigDataModel.read returns.
 */
package com.alibaba.exthub.bigdata.model;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.alibaba.exthub.bigdata.BigDataAIDLMainService;

public class BigDataMainPkgModel implements BigDataHandler {
    private BigDataAIDLMainService service;

    public BigDataMainPkgModel(BigDataAIDLMainService service) {
        this.service = service;
    }

    @Override
    public void close(String id) throws RemoteException {
        if (service != null) {
            service.close(id);
        }
    }

    @Override
    public ParcelFileDescriptor openFd(String id) throws RemoteException {
        if (service != null) {
            return service.openFd(id);
        }

        return null;
    }

    @Override
    public int read(String id) throws RemoteException {
        if (service != null) {
            return service.read(id);
        }

        return -1;
    }
}
