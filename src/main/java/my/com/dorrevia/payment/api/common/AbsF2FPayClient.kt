/*
 * Sets up the face-to-face pay SDK client. On construction it creates the default components, then
 * initializes the SDK with a context that supplies the device id, secure storage, logger and
 * payment code implementations. Starting and closing the pay flow are kept in step with the
 * attached open component through the locally stored TPA_OPEN flag, which that component writes
 * whenever its open state is set. logout closes the pay flow before destroying the client.
 */
package my.com.dorrevia.payment.api.common

import my.com.dorrevia.common.aliservice.storage.KeyValueStore

import android.app.Application

import com.alipay.iap.android.f2fpay.client.F2FPayClientContext
import com.alipay.iap.android.f2fpay.client.F2FPayDefaultClient
import com.alipay.iap.android.f2fpay.components.IF2FPayInitializeComponent
import com.alipay.iap.android.f2fpay.extension.IF2FPayDeviceIdGenerator
import com.alipay.iap.android.f2fpay.extension.IF2FPayLogger
import com.alipay.iap.android.f2fpay.extension.IF2FPayPaymentCodeGenerator
import com.alipay.iap.android.f2fpay.extension.IF2FPaySecureStorage
import com.alipay.iap.android.f2fpay.extension.impl.DefaultPaymentCodeGeneratorImpl
import com.alipay.iap.android.f2fpay.extension.impl.DefaultSecureStorageImpl

import kotlin.jvm.JvmField

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayLoggerImpl
import my.com.dorrevia.payment.api.tpa.f2f.TNGDeviceIdGeneratorImpl
import my.com.dorrevia.payment.api.tpa.f2f.TNGInitializeComponent

abstract class AbsF2FPayClient(
    protected val app: Application = ClientHelper.getClient().context
) : F2FPayDefaultClient(), IPrototype {

    /**
     * Open component whose switch is kept in step here; while it is null, the sync calls in
     * startF2FPay and closeF2FPay are skipped.
     */
    @JvmField
    var component: AbsTNGOpenComponent? = null

    init {
        // Runs before initialize so the default components already exist when the SDK is
        // initialized with the custom context below.
        super.createComponents() // 创建 F2FPayDefaultClient 默认组件
        initialize(app, object : F2FPayClientContext(app) {

            override fun createDeviceIdGenerator(): IF2FPayDeviceIdGenerator {
                return TNGDeviceIdGeneratorImpl()
            }

            override fun createSecureStorage(): IF2FPaySecureStorage {
                return DefaultSecureStorageImpl()
            }

            override fun createPayLogger(): IF2FPayLogger {
                return F2FPayLoggerImpl()
            }

            override fun createPaymentCodeGenerator(): IF2FPayPaymentCodeGenerator {
                return DefaultPaymentCodeGeneratorImpl()
            }
        })
    }

    override fun startF2FPay() {
        // 本地保存的开关状态为关闭时，同步关闭组件的开关状态
        if (!KeyValueStore.getBoolean("TPA_OPEN", false)) {
            component?.setF2FOpen(false)
        }
        super.startF2FPay()
    }

    override fun closeF2FPay() {
        super.closeF2FPay()
        // Through AbsTNGOpenComponent.setF2FOpen this also stores TPA_OPEN as false, so the next
        // startF2FPay keeps the component closed.
        component?.setF2FOpen(false)
    }

    override fun createInitializeComponent(): IF2FPayInitializeComponent {
        return TNGInitializeComponent()
    }

    fun logout() {
        // The switch is closed and its state persisted before onDestroy tears the client down.
        closeF2FPay()
        onDestroy()
    }

}
