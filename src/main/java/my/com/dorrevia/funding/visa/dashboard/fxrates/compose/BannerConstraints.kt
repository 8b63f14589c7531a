/*
 * Constrains the top banner to span the parent's full width from its top edge; its height comes
 * from the modifier that applies it.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BannerConstraints : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(constrainScope.parent.start)
    constrainScope.end.linkTo(constrainScope.parent.end)
    constrainScope.top.linkTo(constrainScope.parent.top)
    constrainScope.width = Dimension.fillToConstraints
  }
}
