/*
 * Maps a numeric id to the construction of one dependency: either a repository wrapping API
 * objects taken from AppComponent's providers, or an API built by the shared RemoteDataSource.
 * AppComponent wraps each ApiProvider in a DoubleCheck provider, so under that wrapper the body
 * for an id runs once and later calls reuse the cached object. Repositories pull their APIs
 * through the component's provider fields, which come back into this class with another id.
 * Construction therefore follows the chain repository, then API, then RemoteDataSource, only when
 * first requested.
 */
package app.di

import app.data.repository.AppRepository
import app.data.repository.AppTourGuideRepository
import app.data.repository.DriverRepository
import app.data.repository.EarningsRepository
import app.data.repository.FaqRepository
import app.data.repository.HomeRepository
import app.data.repository.IncentivesRepository
import app.data.repository.LoginRepository
import app.data.repository.OnboardingRepository
import app.data.repository.PerformanceRepository
import app.data.repository.ProfileRepository
import app.data.repository.RatingAndReviewRepository
import app.data.repository.RemoteAppConfigProvider
import dagger.internal.Preconditions
import javax.inject.Provider
import com.evsatix.driver.data.source.remote.api.AppApi
import com.evsatix.driver.data.source.remote.api.AppTourGuideApi
import com.evsatix.driver.data.source.remote.api.DriverApi
import com.evsatix.driver.data.source.remote.api.EarningsApi
import com.evsatix.driver.data.source.remote.api.FaqApi
import com.evsatix.driver.data.source.remote.api.HomeApi
import com.evsatix.driver.data.source.remote.api.IncentivesApi
import com.evsatix.driver.data.source.remote.api.JourneyApi
import com.evsatix.driver.data.source.remote.api.LoginApi
import com.evsatix.driver.data.source.remote.api.OnboardingApi
import com.evsatix.driver.data.source.remote.api.PerformanceApi
import com.evsatix.driver.data.source.remote.api.ProfileApi
import com.evsatix.driver.data.source.remote.api.ProfileUpdateAPI
import com.evsatix.driver.data.source.remote.api.RatingAndReviewApi
import com.evsatix.driver.network.LocationAPI
import com.evsatix.driver.network.RemoteDataSource
import com.evsatix.driver.network.RoutesAPI

/**
 * dependencyHolder supplies the context module, preferences and the other cached providers. id
 * selects the branch in get() and must be 0 to 29, or get() throws AssertionError.
 */
class ApiProvider(val dependencyHolder: AppComponent, val id: Int) : Provider<Any> {
    // Builds the dependency that belongs to the given provider id.
    override fun get(): Any = when(id) {
        // Each repository id takes the API at the id after it (0 uses 1, 3 uses 4, 8 uses 9). The
        // casts rely on AppComponent assigning those same ids to its API fields.
        0 -> AppTourGuideRepository(dependencyHolder.appTourGuideApi.get() as AppTourGuideApi)
        // Each API branch gets RemoteDataSource from id 2 through the component, so all APIs share
        // one instance. The context is null-checked before use and the built API after, so a null
        // result fails here rather than at first use.
        1 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(AppTourGuideApi::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        // RemoteDataSource is built from a fresh AppPrefs returned by providePreferences, together
        // with the module's context.
        2 -> RemoteDataSource(dependencyHolder.providePreferences(), dependencyHolder.module.context.also { Preconditions.checkNotNull(it) })
        3 -> AppRepository(dependencyHolder.appApi.get() as AppApi)
        4 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(AppApi::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        // ProfileRepository is the only repository here that takes two APIs, read from ids 6 and
        // 7.
        5 -> ProfileRepository(dependencyHolder.profileApi.get() as ProfileApi, dependencyHolder.profileUpdateApi.get() as ProfileUpdateAPI)
        6 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(ProfileApi::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        7 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(ProfileUpdateAPI::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        8 -> EarningsRepository(dependencyHolder.earningsApi.get() as EarningsApi)
        9 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(EarningsApi::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        10 -> LoginRepository(dependencyHolder.loginApi.get() as LoginApi)
        // Login uses buildLoginApi with neither a class nor a context argument, unlike the
        // buildApi branches.
        11 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildLoginApi().also { Preconditions.checkNotNull(it) }
        12 -> OnboardingRepository(dependencyHolder.onboardingApi.get() as OnboardingApi)
        13 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(OnboardingApi::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        14 -> HomeRepository(dependencyHolder.homeApi.get() as HomeApi)
        15 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(HomeApi::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        16 -> IncentivesRepository(dependencyHolder.incentivesApi.get() as IncentivesApi)
        17 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(IncentivesApi::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        // Ids 18, 24 and 25 build APIs with no repository branch; AppComponent exposes them
        // directly as journeyApi, routesApi and locationApi.
        18 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(JourneyApi::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        // Id 19 needs no API; it is built from the context alone.
        19 -> RemoteAppConfigProvider(dependencyHolder.module.context.also { Preconditions.checkNotNull(it) })
        20 -> PerformanceRepository(dependencyHolder.performanceApi.get() as PerformanceApi)
        21 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(PerformanceApi::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        22 -> RatingAndReviewRepository(dependencyHolder.ratingAndReviewApi.get() as RatingAndReviewApi)
        23 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(RatingAndReviewApi::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        // The routes API comes from buildRoutesApi, which takes only the class and no context.
        24 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildRoutesApi(RoutesAPI::class.java).also { Preconditions.checkNotNull(it) }
        25 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(LocationAPI::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        26 -> DriverRepository(dependencyHolder.driverApi.get() as DriverApi)
        27 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(DriverApi::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        28 -> FaqRepository(dependencyHolder.faqApi.get() as FaqApi)
        29 -> (dependencyHolder.remoteDataSource.get() as RemoteDataSource).buildApi(FaqApi::class.java, dependencyHolder.module.context.also { Preconditions.checkNotNull(it) }).also { Preconditions.checkNotNull(it) }
        else -> throw AssertionError(id)
    }
}
