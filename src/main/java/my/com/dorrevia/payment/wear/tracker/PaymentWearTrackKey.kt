/*
 * Gathers the string constants the wear payment trackers share. Event keys are module, page and
 * element joined by dots, with one Exposure key per page and one key per button. Beside them sit
 * matching view, module and button names, and the map keys that hold a tracker's primary and
 * second click. The unbind tracker hands its page's keys and labels to createWearErrorTrackParams,
 * then looks the click entries up again by PRIMARY_CLICK_ID and SECOND_CLICK_ID.
 */
package my.com.dorrevia.payment.wear.tracker

internal const val KEY_ERROR_DETAIL = "detail"
internal const val KEY_ERROR_TYPE = "Error"

internal const val WEAR_BIZ_ID = "Smartwatch"

// ${module} = "TNGAPP.SMARTWATCHSETTINGS", 缩写成 WEAR_

internal const val WEAR_ENTRY_EXPOSURE = "TNGAPP.SMARTWATCHSETTINGS.SMART_WATCH_SETTINGS.Exposure"
/**
 * The entry page shares its exposure key and page segment with the link device page below, so only
 * the button segment tells linkBtn from saveBtn.
 */
internal const val WEAR_ENTRY_LINK = "TNGAPP.SMARTWATCHSETTINGS.SMART_WATCH_SETTINGS.linkBtn"

internal const val WEAR_LINK_DEVICE_EXPOSURE = "TNGAPP.SMARTWATCHSETTINGS.SMART_WATCH_SETTINGS.Exposure"
internal const val WEAR_LINK_DEVICE_SAVE = "TNGAPP.SMARTWATCHSETTINGS.SMART_WATCH_SETTINGS.saveBtn"

/**
 * Each dialog or error page below keeps the same shape: one Exposure key plus one key per button,
 * named by role such as cancelBtn or tryAgainBtn.
 */
internal const val WEAR_LINK_DEVICE_PROCESS_EXPOSURE = "TNGAPP.SMARTWATCHSETTINGS.DEVICE_LINK_PROCESS.Exposure"
internal const val WEAR_LINK_DEVICE_PROCESS_CANCEL = "TNGAPP.SMARTWATCHSETTINGS.DEVICE_LINK_PROCESS.cancelBtn"

internal const val WEAR_LEAVE_ADD_DEVICE_ERROR_EXPOSURE = "TNGAPP.SMARTWATCHSETTINGS.LEAVE_ADD_DEVICE_ERROR.Exposure"
internal const val WEAR_LEAVE_ADD_DEVICE_ERROR_LEAVE = "TNGAPP.SMARTWATCHSETTINGS.LEAVE_ADD_DEVICE_ERROR.leaveBtn"
internal const val WEAR_LEAVE_ADD_DEVICE_ERROR_CANCEL = "TNGAPP.SMARTWATCHSETTINGS.LEAVE_ADD_DEVICE_ERROR.cancelBtn"

internal const val WEAR_DEVICE_LINKED_ERROR_EXPOSURE = "TNGAPP.SMARTWATCHSETTINGS.DEVICE_ALREADY_LINKED_ERROR.Exposure"
internal const val WEAR_DEVICE_LINKED_ERROR_OK = "TNGAPP.SMARTWATCHSETTINGS.DEVICE_ALREADY_LINKED_ERROR.okBtn"

internal const val WEAR_INVALID_QR_ERROR_EXPOSURE = "TNGAPP.SMARTWATCHSETTINGS.INVALID_QR_ERROR.Exposure"
internal const val WEAR_INVALID_QR_ERROR_CLOSE = "TNGAPP.SMARTWATCHSETTINGS.INVALID_QR_ERROR.closeBtn"
internal const val WEAR_INVALID_QR_ERROR_RETRY = "TNGAPP.SMARTWATCHSETTINGS.INVALID_QR_ERROR.tryAgainBtn"

internal const val WEAR_BLUETOOTH_ERROR_EXPOSURE = "TNGAPP.SMARTWATCHSETTINGS.BLUETOOTH_ERROR.Exposure"
internal const val WEAR_BLUETOOTH_ERROR_CLOSE = "TNGAPP.SMARTWATCHSETTINGS.BLUETOOTH_ERROR.closeBtn"
internal const val WEAR_BLUETOOTH_ERROR_RETRY = "TNGAPP.SMARTWATCHSETTINGS.BLUETOOTH_ERROR.tryAgainBtn"
/**
 * These two keys use the TNGAPP.SMARTWATCH segment rather than TNGAPP.SMARTWATCHSETTINGS and carry
 * no Exposure or button suffix, unlike their neighbours.
 */
internal const val WEAR_BLUETOOTH_ERROR_BIND = "TNGAPP.SMARTWATCH.BLUETOOTH_ERROR.BIND_ERROR" // 绑定失败
internal const val WEAR_BLUETOOTH_ERROR_SCAN = "TNGAPP.SMARTWATCH.BLUETOOTH_ERROR.SCAN_ERROR" // 扫描失败

internal const val WEAR_ADD_DEVICE_ERROR_EXPOSURE = "TNGAPP.SMARTWATCHSETTINGS.ADD_DEVICE_ERROR.Exposure"
internal const val WEAR_ADD_DEVICE_ERROR_CLOSE = "TNGAPP.SMARTWATCHSETTINGS.ADD_DEVICE_ERROR.closeBtn"
internal const val WEAR_ADD_DEVICE_ERROR_RETRY = "TNGAPP.SMARTWATCHSETTINGS.ADD_DEVICE_ERROR.tryAgainBtn"

/**
 * PaymentWearUnbindTracker passes WEAR_UNBIND_OK as its primary click and WEAR_UNBIND_EXIT as its
 * second click.
 */
internal const val WEAR_UNBIND_EXPOSURE = "TNGAPP.SMARTWATCHSETTINGS.UNLINK_DEVICE.Exposure"
internal const val WEAR_UNBIND_OK = "TNGAPP.SMARTWATCHSETTINGS.UNLINK_DEVICE.okBtn"
internal const val WEAR_UNBIND_EXIT = "TNGAPP.SMARTWATCHSETTINGS.UNLINK_DEVICE.exitBtn"

internal const val WEAR_CONFIRM_UNBIND_EXPOSURE = "TNGAPP.SMARTWATCHSETTINGS.CONFIRM_UNLINK_DEVICE.Exposure"
internal const val WEAR_CONFIRM_UNBIND_YES = "TNGAPP.SMARTWATCHSETTINGS.CONFIRM_UNLINK_DEVICE.yesBtn"
internal const val WEAR_CONFIRM_UNBIND_CANCEL = "TNGAPP.SMARTWATCHSETTINGS.CONFIRM_UNLINK_DEVICE.cancelBtn"

/**
 * One view name per page keyed above; the unbind tracker pairs CT_VIEW_UNBIND with
 * WEAR_UNBIND_EXPOSURE.
 */
internal const val CT_VIEW_SMART_WATCH = "smartWatchSettingsView"
internal const val CT_VIEW_LINK_DEVICE = "linkDeviceView"
internal const val CT_VIEW_LINK_DEVICE_PROCESS = "deviceLinkProcessView"
internal const val CT_VIEW_DEVICE_LINKED_ERROR = "deviceAlreadyLinkedErrorView"
internal const val CT_VIEW_ADD_DEVICE_ERROR = "addDeviceErrorView"
internal const val CT_VIEW_INVALID_QR_ERROR = "invalidQrErrorView"
internal const val CT_VIEW_BLUETOOTH_ERROR = "bluetoothErrorView"

internal const val CT_VIEW_UNBIND = "unlinkDeviceView"
internal const val CT_VIEW_CONFIRM_UNBIND = "confirmUnlinkDeviceView"

internal const val CT_EVENT_SETTINGS = "smartWatchSettings"
internal const val CT_MODULE_ERROR_PAGE = "errorPage"
internal const val CT_MODULE_UNBIND = "unlinkDevice"
internal const val CT_MODULE_LINK_DEVICE = "linkDevice"
internal const val CT_MODULE_SMART_WATCH = "smartWatch"

/**
 * Button labels that go with the button keys above, for example CT_NAME_OK with WEAR_UNBIND_OK in
 * the unbind tracker.
 */
internal const val CT_NAME_YES = "yes"
internal const val CT_NAME_OK = "ok"
internal const val CT_NAME_CANCEL = "cancel"
internal const val CT_NAME_LINK = "link"
internal const val CT_NAME_SAVE = "save"
internal const val CT_NAME_LEAVE = "leave"
/**
 * CT_NAME_EXIT labels the exit button and CT_NAME_TRYAGAIN the try-again button.
 */
internal const val CT_NAME_EXIT = "exit"
internal const val CT_NAME_TRYAGAIN = "tryAgain"
internal const val CT_NAME_CLOSE = "close"

/**
 * These are map keys, not event keys: the unbind tracker passes them to getValue to fetch each
 * button's click key and label before calling trackClick.
 */
internal const val PRIMARY_CLICK_ID = "primaryClickId"
internal const val PRIMARY_CLICK_NAME = "primaryClickCTId"
internal const val SECOND_CLICK_ID = "secondClickId"
internal const val SECOND_CLICK_NAME = "secondClickCTId"

internal const val ERROR_TYPE_QR_INVALID = "Invalid QR"
internal const val ERROR_TYPE_BLUETOOTH_TIMEOUT = "Bluetooth time out"
