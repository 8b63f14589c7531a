package my.com.dorrevia.user.cdd

import my.com.dorrevia.common.view.BaseActivity

/**
 * The CDD audit page that MissCddManagerImpl.startToCddPage opens with the START_HOME_TYPE and
 * START_HOME_DATA extras. Its screen code is not in the tree; this holds what the code around it calls.
 */
class EkycCddAuditActivity : BaseActivity()
