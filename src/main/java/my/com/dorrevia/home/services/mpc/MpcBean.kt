package my.com.dorrevia.home.services.mpc

import java.io.Serializable

/**
 * A mini-program as the MPC store returns it; kept on disk as JSON and turned into a ServiceBean
 * through the AMCS mpId -> moduleId mapping.
 */
class MpcBean : Serializable {
    var mpId: String = ""
    var name: String? = null
    var iconUrl: String? = null
}
