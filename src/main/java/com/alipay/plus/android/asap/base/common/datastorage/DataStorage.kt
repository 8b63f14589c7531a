package com.alipay.plus.android.asap.base.common.datastorage

import android.content.Context

/**
 * 定义数据持久化方式
 */
interface DataStorage {


    //初始化持久化存储
    fun init(context: Context, businessCode: String)

    /**
     * Write local file.
     */
    fun <T> writeFile(behaviors: T)

    /**
     * Read local file and pass the data to [callBack].
     */
    fun <T> readFile(callBack: (behaviors: List<T>, removeFileData: ((Boolean) -> Unit)) -> Unit)

}
