/*
 * Supplies fragments to a fragment manager: a class resolving exactly to FingerprintDialogFragment
 * is created by a reflective static call, and any other class name goes through the default
 * FragmentFactory path.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity

import android.annotation.SuppressLint
import androidx.biometric.FingerprintDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * 遇到 FingerprintDialogFragment 时，通过反射调用其静态工厂方法 n(false) 来创建实例，
 * 其余 Fragment 使用默认方式实例化
 */
internal class CustomFragmentFactory : FragmentFactory() {
    @SuppressLint("RestrictedApi")
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (loadFragmentClass(classLoader, className)) {
            // Compared by class identity, so subclasses take the else branch.
            FingerprintDialogFragment::class.java -> {
                // The lookup needs the primitive boolean type, and invoke gets a null receiver
                // because the call is static.
                FingerprintDialogFragment::class.java.getDeclaredMethod("n", Boolean::class.javaPrimitiveType)
                    .apply {
                        isAccessible = true
                    }.invoke(null, false)
                        as FingerprintDialogFragment
            }
            else -> super.instantiate(classLoader, className)
        }
}
