/*
 * Pins the content column to the parent's start, end and top, with its width filling between them;
 * these match the banner's constraints, so the column overlays the banner.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ColumnConstraints : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(constrainScope.parent.start)
    constrainScope.end.linkTo(constrainScope.parent.end)
    constrainScope.top.linkTo(constrainScope.parent.top)
    constrainScope.width = Dimension.fillToConstraints
  }
}
