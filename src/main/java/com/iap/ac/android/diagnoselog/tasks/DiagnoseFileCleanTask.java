/*
 * Runnable that clears diagnose log files: run takes the DiagnoseLogContext singleton, casts its
 * fileStorage to DiagnoseFileStorage and calls clean.
 */
package com.iap.ac.android.diagnoselog.tasks;

import com.iap.ac.android.diagnoselog.core.DiagnoseLogContext;
import com.iap.ac.android.diagnoselog.storage.DiagnoseFileStorage;

public class DiagnoseFileCleanTask implements Runnable {
  public DiagnoseFileCleanTask(DiagnoseLogContext context) {
  }

  @Override
  public void run() {
    DiagnoseLogContext dc = DiagnoseLogContext.getInstance();
    ((DiagnoseFileStorage) dc.fileStorage).clean();
  }
}
