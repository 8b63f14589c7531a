/*
 * Constraint lambda for the background box: spans the parent's width and runs from the header's
 * bottom down to the parent's bottom.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LprLandingContentConstraints(
    private val header: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    @Override
    override fun invoke(con: ConstrainScope) {
        con.start.linkTo(con.parent.start)
        con.end.linkTo(con.parent.end)
        con.top.linkTo(header.bottom)
        con.bottom.linkTo(con.parent.bottom)
        // fillToConstraints sizes each axis to the gap between its linked anchors.
        con.height = Dimension.fillToConstraints
        con.width = Dimension.fillToConstraints
    }
}
