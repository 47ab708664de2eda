/*
 * Holds one lazily built, cached provider per API and repository, all created in init by pairing
 * an ApiProvider id with DoubleCheck. Nothing is built during construction. The first get() on a
 * repository provider builds its API, which first builds the shared RemoteDataSource, and later
 * calls return the same objects. ApiProvider reads the API providers back through this component
 * to feed the repositories, while other code reads the @JvmField providers.
 */
package app.di

import android.content.Context
import app.audio.AppPrefs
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
import dagger.internal.DoubleCheck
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

class AppComponent(@JvmField val module: AppContextModule) {

    val self: AppComponent= this

    /**
     * Every API provider reads this one provider, so all APIs come from a single RemoteDataSource
     * instance.
     */
    val remoteDataSource : Provider<RemoteDataSource>

    val appTourGuideApi : Provider<AppTourGuideApi>
    @JvmField val   appTourGuideRepository : Provider<AppTourGuideRepository>

    val appApi : Provider<AppApi>
    @JvmField val   appRepository : Provider<AppRepository>

    val profileApi : Provider<ProfileApi>
    val profileUpdateApi : Provider<ProfileUpdateAPI>
    @JvmField val   profileRepository : Provider<ProfileRepository>

    val earningsApi : Provider<EarningsApi>
    @JvmField val   earningsRepository : Provider<EarningsRepository>

    val loginApi : Provider<LoginApi>
    @JvmField val  loginRepository : Provider<LoginRepository>

    val onboardingApi : Provider<OnboardingApi>
    @JvmField val  onboardingRepository : Provider<OnboardingRepository>

    val homeApi : Provider<HomeApi>
    @JvmField val  homeRepository : Provider<HomeRepository>

    val incentivesApi : Provider<IncentivesApi>
    @JvmField val  incentivesRepository : Provider<IncentivesRepository>

    @JvmField val journeyApi : Provider<JourneyApi>
    /**
     * Provides the RemoteAppConfigProvider from ApiProvider id 19, built from the context alone
     * rather than from an API.
     */
    @JvmField val   contextRepository: Provider<RemoteAppConfigProvider>

    val performanceApi : Provider<PerformanceApi>
    @JvmField val performanceRepository : Provider<PerformanceRepository>

    val ratingAndReviewApi : Provider<RatingAndReviewApi>
    @JvmField val ratingAndReviewRepository : Provider<RatingAndReviewRepository>

    @JvmField val routesApi : Provider<RoutesAPI>
    @JvmField val locationApi : Provider<LocationAPI>
    val driverApi : Provider<DriverApi>
    @JvmField val driverRepository : Provider<DriverRepository>

    val faqApi : Provider<FaqApi>
    @JvmField val faqRepository : Provider<FaqRepository>

    /** A provider that builds ApiProvider's dependency [id] once. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> provider(id: Int): Provider<T> = DoubleCheck.provider(ApiProvider(this, id)) as Provider<T>

    /**
     * Each call creates a new AppPrefs over the private "DriverSharedPreference" preferences, and
     * the context check throws if the module's context is null. ApiProvider calls this when it
     * builds RemoteDataSource under id 2.
     */
    fun providePreferences(): AppPrefs {
        return AppPrefs(
            module.context.also { Preconditions.checkNotNull(it) }.getSharedPreferences("DriverSharedPreference", Context.MODE_PRIVATE)
        )
    }

    /**
     * The order of assignment here does not affect correctness. Each provider only stores this
     * component and an id, and nothing is resolved until get() is called, by which time every
     * field is set.
     */
    init {
        // The ids must match ApiProvider's when branches; for example, remoteDataSource is id 2. A
        // mismatch would fail with a ClassCastException where a provided value is cast or used.
        remoteDataSource = provider(2)
        appTourGuideApi = provider(1)
        appTourGuideRepository = provider(0)

        appApi = provider(4)
        appRepository = provider(3)


        profileApi = provider(6)
        profileUpdateApi = provider(7)
        profileRepository = provider(5)

        earningsApi = provider(9)
        earningsRepository = provider(8)



        loginApi = provider(11)
        loginRepository = provider(10)

        onboardingApi = provider(13)
        onboardingRepository = provider(12)

        homeApi = provider(15)
        homeRepository = provider(14)

        incentivesApi = provider(17)
        incentivesRepository = provider(16)


        journeyApi = provider(18)
        contextRepository = provider(19)




        performanceApi = provider(21)
        performanceRepository = provider(20)

        ratingAndReviewApi = provider(23)
        ratingAndReviewRepository = provider(22)

        routesApi = provider(24)
        locationApi = provider(25)


        driverApi = provider(27)
        driverRepository = provider(26)

        faqApi = provider(29)
        faqRepository = provider(28)

    }
}
