package my.com.dorrevia.common.h5.bridge

const val EVENT_DOWNLOAD_FILE = "tngdDownloadFile"

private const val PARAM_URL = "url"
private const val PARAM_OUTPUT_FILE = "output_file"
private const val PARAM_NOTIFICATION_TITLE = "notif_title"
private const val PARAM_NOTIFICATION_MESSAGE = "notif_message"

private const val COMMON_DOWNLOAD_FAIl = "general.download_fail"
private const val COMMON_DOWNLOAD_PROGRESS = "general.downloading"
private const val COMMON_DOWNLOAD_SUCCESS = "general.downloaded"

private const val PICK_FILE_REQUEST_CODE = 101

private const val NOTIFICATION_TITLE = "common.download.notification.title"
private const val NOTIFICATION_MESSAGE = "common.download.notification.message"
