/*
 * A loading-and-toast view that also exposes its backing fragment activity.
 */
package my.com.dorrevia.home.ui

import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.view.ILoadingAndToastView

interface IHomeContainer : ILoadingAndToastView{

    val activity: FragmentActivity

}
