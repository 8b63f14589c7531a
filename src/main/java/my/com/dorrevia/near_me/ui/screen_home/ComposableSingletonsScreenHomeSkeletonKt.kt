/*
 * Keeps the fixed item contents of the home loading skeleton as single lambdas owned by one
 * object, so each list item gets the same instance on every recomposition: the location chooser,
 * hint bar, big-four feature and campaign placeholders, and three 8 dp spacers.
 */
package my.com.dorrevia.near_me.ui.screen_home

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$ScreenHomeSkeletonKt` {
	internal val `lambda$_1596177800`: @Composable LazyItemScope.() -> Unit = {
		LocationChooseSkeleton()
	}
	internal val `lambda$_113348511`: @Composable LazyItemScope.() -> Unit = {
		HintBarSkeleton()
	}
	/**
	 * This is the same as the other two spacer lambdas, so changing the gap means editing all
	 * three.
	 */
	internal val `lambda$_506347456`: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(8.dp))
	}
	internal val `lambda$_899346401`: @Composable LazyItemScope.() -> Unit = {
		Big4FeatureSkeleton()
	}
	internal val `lambda$_1292345346`: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(8.dp))
	}
	internal val `lambda$_1685344291`: @Composable LazyItemScope.() -> Unit = {
		CampaignFeatureSkeleton()
	}
	internal val `lambda$_2078343236`: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(8.dp))
	}
}
