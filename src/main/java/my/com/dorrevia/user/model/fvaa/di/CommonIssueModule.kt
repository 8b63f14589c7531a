/*
 * Hilt module that wires the common-issue repository into the activity-retained component. Dagger
 * builds CommonIssueRepoImpl through its @Inject constructor. The implementation's own
 * @ActivityRetainedScoped annotation makes this binding a single instance per retained activity.
 */
package my.com.dorrevia.user.model.fvaa.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.model.fvaa.CommonIssueRepoImpl
import my.com.dorrevia.user.model.fvaa.ICommonIssueRepo
import dagger.hilt.android.components.ActivityRetainedComponent

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(ActivityRetainedComponent::class)
abstract class CommonIssueModule {

    /**
     * Lets consumers in the ActivityRetainedComponent inject ICommonIssueRepo, served by CommonIssueRepoImpl.
     */
    @Binds
    abstract fun bindCommonIssueRepo(repo: CommonIssueRepoImpl): ICommonIssueRepo

}
