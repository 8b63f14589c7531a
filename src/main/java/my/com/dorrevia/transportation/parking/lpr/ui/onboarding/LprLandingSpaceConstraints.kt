/*
 * Constraint lambda for the description column: 16dp side margins, with top and bottom both linked
 * to the given reference, so it centres vertically on that reference's span.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.onboarding

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LprLandingSpaceConstraints(
    private val space: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    @Override
    override fun invoke(con: ConstrainScope) {
        con.start.linkTo(con.parent.start, 16.dp)
        con.end.linkTo(con.parent.end, 16.dp)
        con.bottom.linkTo(space.bottom)
        con.top.linkTo(space.top)
        // Width fills between the 16dp margins; height stays at its default.
        con.width = Dimension.fillToConstraints
    }
}
