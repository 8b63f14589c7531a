package my.com.dorrevia.user.model.fvaa.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.model.fvaa.CommonIssueRepoImpl
import my.com.dorrevia.user.model.fvaa.ICommonIssueRepo
import dagger.hilt.android.components.ActivityRetainedComponent as b_2

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(b_2::class)
abstract class CommonIssueModule {

    /**
     * Lets consumers in the b_2 component inject ICommonIssueRepo, served by CommonIssueRepoImpl.
     */
    @Binds
    abstract fun bindCommonIssueRepo(repo: CommonIssueRepoImpl): ICommonIssueRepo

}
