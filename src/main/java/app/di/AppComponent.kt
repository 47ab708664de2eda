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
import app.modules.AppContextModule
import app.providers.Provider
import app.events.EventSink
import app.injection.ModuleInjector
import app.injection.Injectable
import app.holders.DependencyHolder
import app.util.Preconditions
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
 * Holds one Provider per binding, all assigned once in init. The number passed with each one
 * follows ApiProvider.get's numbering.
 */
class AppComponent(val module: AppContextModule) : BindingFragment2, EventSink, ModuleInjector, Injectable, DependencyHolder{

    val self: AppComponent= this

    val remoteDataSource : Provider<RemoteDataSource>

    val appTourGuideApi : Provider<AppTourGuideApi>
    val   appTourGuideRepository : Provider<AppTourGuideRepository>

    val appApi : Provider<AppApi>
    val   appRepository : Provider<AppRepository>

    val profileApi : Provider<ProfileApi>
    /**
     * Second Api consumed by profileRepository, alongside profileApi.
     */
    val profileUpdateApi : Provider<ProfileUpdateAPI>
    val   profileRepository : Provider<ProfileRepository>

    val earningsApi : Provider<EarningsApi>
    val   earningsRepository : Provider<EarningsRepository>

    val loginApi : Provider<LoginApi>
    val  loginRepository : Provider<LoginRepository>

    val onboardingApi : Provider<OnboardingApi>
    val  onboardingRepository : Provider<OnboardingRepository>

    val homeApi : Provider<HomeApi>
    val  homeRepository : Provider<HomeRepository>

    val incentivesApi : Provider<IncentivesApi>
    val  incentivesRepository : Provider<IncentivesRepository>

    val journeyApi : Provider<JourneyApi>
    /**
     * Despite the name, this holds RemoteAppConfigProvider, which is id 19 and built from the
     * context only.
     */
    val   contextRepository: Provider<RemoteAppConfigProvider>

    val performanceApi : Provider<PerformanceApi>
    val performanceRepository : Provider<PerformanceRepository>

    val ratingAndReviewApi : Provider<RatingAndReviewApi>
    val ratingAndReviewRepository : Provider<RatingAndReviewRepository>

    /**
     * The routes and location Apis (ids 24 and 25) have no repository here, so consumers take them
     * directly.
     */
    val routesApi : Provider<RoutesAPI>
    val locationApi : Provider<LocationAPI>
    val driverApi : Provider<DriverApi>
    val driverRepository : Provider<DriverRepository>

    val faqApi : Provider<FaqApi>
    val faqRepository : Provider<FaqRepository>

    /**
     * Each call creates a new AppPrefs. Android returns the same SharedPreferences object for the
     * same file name within a process, so all such AppPrefs share state in the private
     * "DriverSharedPreference" file.
     */
    fun providePreferences(): AppPrefs {
        return AppPrefs(
            module.context.also { Preconditions.checkNotNull(it) }.getSharedPreferences("DriverSharedPreference", Context.MODE_PRIVATE)
        )
    }

    /**
     * Each id matches the ApiProvider.get branch that builds the field's type. For example, 2 is
     * RemoteDataSource, 1 the tour-guide Api and 0 its repository. When adding a binding, update
     * both tables together; a wrong number gives the field a provider of another type.
     */
    init {
        // Id 2 is the source that every Api branch resolves before building its Api.
        remoteDataSource = androidx.constraintlayout.core.parser.a_2.i(this, 2)
        appTourGuideApi = androidx.constraintlayout.core.parser.a_2.i(this, 1)
        appTourGuideRepository = androidx.constraintlayout.core.parser.a_2.i(this, 0)

        appApi = androidx.constraintlayout.core.parser.a_2.i(this, 4)
        appRepository = androidx.constraintlayout.core.parser.a_2.i(this, 3)


        profileApi = androidx.constraintlayout.core.parser.a_2.i(this, 6)
        profileUpdateApi = androidx.constraintlayout.core.parser.a_2.i(this, 7)
        profileRepository = androidx.constraintlayout.core.parser.a_2.i(this, 5)

        earningsApi = androidx.constraintlayout.core.parser.a_2.i(this, 9)
        earningsRepository = androidx.constraintlayout.core.parser.a_2.i(this, 8)



        loginApi = androidx.constraintlayout.core.parser.a_2.i(this, 11)
        loginRepository = androidx.constraintlayout.core.parser.a_2.i(this, 10)

        onboardingApi = androidx.constraintlayout.core.parser.a_2.i(this, 13)
        onboardingRepository = androidx.constraintlayout.core.parser.a_2.i(this, 12)

        homeApi = androidx.constraintlayout.core.parser.a_2.i(this, 15)
        homeRepository = androidx.constraintlayout.core.parser.a_2.i(this, 14)

        incentivesApi = androidx.constraintlayout.core.parser.a_2.i(this, 17)
        incentivesRepository = androidx.constraintlayout.core.parser.a_2.i(this, 16)


        journeyApi = androidx.constraintlayout.core.parser.a_2.i(this, 18)
        // Id 19 builds RemoteAppConfigProvider.
        contextRepository = androidx.constraintlayout.core.parser.a_2.i(this, 19)




        performanceApi = androidx.constraintlayout.core.parser.a_2.i(this, 21)
        performanceRepository = androidx.constraintlayout.core.parser.a_2.i(this, 20)

        ratingAndReviewApi = androidx.constraintlayout.core.parser.a_2.i(this, 23)
        ratingAndReviewRepository = androidx.constraintlayout.core.parser.a_2.i(this, 22)

        routesApi = androidx.constraintlayout.core.parser.a_2.i(this, 24)
        locationApi = androidx.constraintlayout.core.parser.a_2.i(this, 25)


        driverApi = androidx.constraintlayout.core.parser.a_2.i(this, 27)
        driverRepository = androidx.constraintlayout.core.parser.a_2.i(this, 26)

        faqApi = androidx.constraintlayout.core.parser.a_2.i(this, 29)
        faqRepository = androidx.constraintlayout.core.parser.a_2.i(this, 28)

    }
}
