package my.com.dorrevia.common.util

import my.com.dorrevia.common.ClientHelper

object PhotoUtils {

    /**
     * Authority of the app's FileProvider, declared as <applicationId>.fileprovider (the same one
     * ShareUtils and BitmapUtils hand files out through).
     */
    val authorities: String
        get() = ClientHelper.tngBuildConfig.applicationId + ".fileprovider"
}
