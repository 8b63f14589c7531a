/*
 * Listens to Griver mini app lifecycle events and acts only on app start, where it reports the app
 * id to BranchMiniProgramTracker; the call runs even for a null App, with toValidString applied to
 * the possibly null id.
 */
package my.com.dorrevia.common.h5

import com.alibaba.ariver.app.api.App
import com.alibaba.griver.api.common.page.GriverAppEvent

import my.com.dorrevia.common.aliservice.eventtrack.BranchMiniProgramTracker
import my.com.dorrevia.common.util.toValidString

class AppEvent : GriverAppEvent {

    override fun onInitialized() {
    }

    override fun onFinalized() {

    }

    override fun onAppStart(app: App?) {
        //add BranchMiniProgramTracker for h5->mp
        BranchMiniProgramTracker.getInstance().onMiniProgramOpen(
                app?.appId.toValidString()
        )
    }

    override fun onAppExit(app: App?) {
    }
}
