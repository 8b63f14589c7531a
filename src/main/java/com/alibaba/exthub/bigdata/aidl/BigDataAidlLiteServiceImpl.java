/*
 * AIDL stub served by the lite process. Each remote call (open a shared-memory descriptor, pull
 * the next chunk, close) is forwarded by id, unchanged, to that process's
 * LiteProcessServiceManager singleton, so another process can stream big data held there.
 */
package com.alibaba.exthub.bigdata.aidl;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.alibaba.exthub.bigdata.BigDataAIDLLiteService;
import com.alibaba.exthub.bigdata.multi.LiteProcessServiceManager;

public class BigDataAidlLiteServiceImpl extends BigDataAIDLLiteService.Stub {

    @Override
    public void close(String id) throws RemoteException {
        LiteProcessServiceManager.instance().close(id);
    }

    @Override
    public ParcelFileDescriptor openFd(String id) throws RemoteException {
        return LiteProcessServiceManager.instance().openFd(id);
    }

    @Override
    public int read(String id) throws RemoteException {
        return LiteProcessServiceManager.instance().read(id);
    }
}
