/*
 * AIDL stub hosted in the main process. close, openFd and read forward by id to the
 * MainProcessServiceManager singleton, which lets another process stream big data held here.
 */
package com.alibaba.exthub.bigdata.aidl;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.alibaba.exthub.bigdata.BigDataAIDLMainService;
import com.alibaba.exthub.bigdata.multi.LiteProcessServiceManager;
import com.alibaba.exthub.bigdata.multi.MainProcessServiceManager;

public class BigDataAidlMainServiceImpl extends BigDataAIDLMainService.Stub {

    @Override
    public void close(String id) throws RemoteException {
        MainProcessServiceManager.instance().close(id);
    }

    @Override
    public ParcelFileDescriptor openFd(String id) {
        return MainProcessServiceManager.instance().openFd(id);
    }

    @Override
    public int read(String id) throws RemoteException {
        return MainProcessServiceManager.instance().read(id);
    }

    /**
     * Unlike the other calls, this one goes to LiteProcessServiceManager, passing the id through
     * unchanged.
     */
    @Override
    public void startLiteProcessService(String id) {
        LiteProcessServiceManager.instance().startLiteProcessService(id);
    }
}
