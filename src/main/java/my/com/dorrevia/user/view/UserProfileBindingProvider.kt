/*
 * Supplies the profile screen's view binding as a Function0. Each invoke inflates a new
 * UserProfileLayoutBinding from the activity's layoutInflater into viewGroup, honouring attach.
 * The root becomes the content view only when isSetContent is true.
 */
package my.com.dorrevia.user.view

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.jvm.functions.Function0
import my.com.dorrevia.user.databinding.UserProfileLayoutBinding

// 活动布局的视图绑定：创建绑定，并按需设置为内容视图
@PublishedApi
internal class UserProfileBindingProvider(
    private val activity: AppCompatActivity,
    private val viewGroup: ViewGroup?,
    private val attach: Boolean,
    private val isSetContent: Boolean
) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        val binding = UserProfileLayoutBinding.inflate(activity.layoutInflater, viewGroup, attach)
        if (isSetContent) activity.setContentView(binding.root)
        return binding
    }
}
