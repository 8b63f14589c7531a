/*
 * Constraint lambda used for the spacer: spans the parent's width and aligns its bottom to the
 * given header reference's bottom.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LprLandingHeaderConstraints(
    private val header: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    @Override
    override fun invoke(con: ConstrainScope) {
        con.start.linkTo(con.parent.start)
        con.end.linkTo(con.parent.end)
        con.bottom.linkTo(header.bottom)
    }
}
