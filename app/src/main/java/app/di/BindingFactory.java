/*
 * Turns a fixed index into a freshly built view model. Each get() reads the AppComponent's
 * providers at call time, casts their results and passes them to one constructor. BindingModule
 * creates one factory per index and passes itself as parent. Only cases 9 and 17 use that parent,
 * reaching the component through parent.singleton. The factory keeps no cache, so whether a caller
 * reuses a view model depends only on how often it calls get(). Whether repositories are shared
 * depends on the AppComponent providers.
 */
package app.di;

import app.util.PermissionUtils;
import app.viewmodel.PhoneUpdateViewModel;
import app.viewmodel.HomeViewModel;
import app.viewmodel.IncentivesViewModel;
import app.viewmodel.RatingViewModel;
import app.viewmodel.RoutesViewModel;
import app.viewmodel.SessionViewModel;
import app.viewmodel.SelectVehicleBottomSheetViewModel;
import app.viewmodel.SetupPinViewModel;
import app.viewmodel.SupportViewModel;
import app.viewmodel.LoginViewModel;
import app.viewmodel.JourneyTimerState;
import app.viewmodel.JourneyViewModel;
import app.viewmodel.BarcodeViewModel;
import app.viewmodel.OnlineStatusViewModel;
import app.viewmodel.EnterPinViewModel;
import app.viewmodel.PastJourneysViewModel;
import app.viewmodel.PerformanceViewModel;
import app.viewmodel.ContinueViewModel;
import app.viewmodel.PreferencesViewModel;
import app.viewmodel.AppTourGuideViewModel;
import app.viewmodel.AppUpdateViewModel;
import app.viewmodel.DriverProfileViewModel;
import app.viewmodel.EarningsViewModel;

import app.audio.AppPrefs;

import app.chat.ChatViewModel;

import android.app.Application;
import android.content.Context;
import android.location.Geocoder;

import com.evsatix.driver.data.source.remote.api.JourneyApi;
import com.evsatix.driver.network.LocationAPI;
import com.evsatix.driver.network.RoutesAPI;

import java.util.Locale;

import app.data.repository.JourneyRepository;
import app.data.repository.LoginRepository;
import app.data.repository.OnboardingRepository;
import app.data.repository.PerformanceRepository;
import app.data.repository.ProfileRepository;
import app.data.repository.RatingAndReviewRepository;
import app.data.repository.RemoteAppConfigProvider;
import app.data.repository.DriverApiHolder;
import app.data.repository.AppTourGuideRepository;
import app.data.repository.AppRepository;
import app.data.repository.EarningsRepository;
import app.data.repository.FaqRepository;
import app.data.repository.DriverRepository;
import app.data.repository.HomeRepository;
import app.data.repository.IncentivesRepository;

/**
 * Builds a new view model on every get(), and caseIndex picks which one. Dependencies come from
 * AppComponent providers, except cases 9 and 17, which also build their repository here.
 */
public final class BindingFactory implements javax.inject.Provider<Object> {
  /**
   * Holds every repository provider and providePreferences(). It is read only inside get(), not at
   * construction, so nothing is resolved until a view model is requested.
   */
  public final AppComponent singleton;
  /**
   * Read only by cases 9 and 17, and only for its singleton field. BindingModule passes that same
   * AppComponent here as singleton, so those cases reach the same component as the rest.
   */
  public final BindingModule parent;
  /**
   * Fixed per instance, so one factory always builds the same type. For example, index 14 always
   * yields a PreferencesViewModel wrapping whatever providePreferences() returns at that call.
   */
  public final int caseIndex;

  /**
   * Stores its arguments without checks. A null singleton shows up only as a NullPointerException
   * in the first get(), and an index outside 0 to 23 only as the AssertionError in the default
   * branch.
   */
  public BindingFactory(AppComponent singleton, BindingModule parent, int caseIndex) {
    this.singleton = singleton;
    this.parent = parent;
    this.caseIndex = caseIndex;
  }

  /**
   * Providers are read again on every call. Two calls with index 7 give two HomeViewModel objects,
   * which share one HomeRepository only if the homeRepository provider returns the same object
   * each time.
   */
  @Override
  public final Object get() {
    AppComponent appSingleton = this.singleton;
    BindingModule bindingModule = this.parent;
    // Only indexes 0 to 23 are valid; any other value throws AssertionError.
    int index = this.caseIndex;
    final Object instance;
    // prefs is final and assigned at most once per case. Every case returns, so no case falls
    // through into the next.
    final AppPrefs prefs;
    // Each branch fetches its arguments in the order written. If a provider throws, the view model
    // is not built, but any provider called earlier in that branch has already run.
    switch (index) {
      case 0:
        // Provider results are typed Object and cast here. A provider bound to the wrong type
        // throws ClassCastException at this call, not when the component is built.
        AppTourGuideRepository appTourGuideRepository =
            (AppTourGuideRepository) appSingleton.appTourGuideRepository.get();
        prefs = appSingleton.providePreferences();

        instance = new AppTourGuideViewModel(appTourGuideRepository, prefs);
        return instance;

      case 1:
        AppRepository home = (AppRepository) appSingleton.appRepository.get();
        prefs = appSingleton.providePreferences();

        instance = new AppUpdateViewModel(home, prefs);
        return instance;

      case 2:
        // ChatViewModel gets no repository: only preferences and the Application returned by
        // PermissionUtils.application for the module's context.
        prefs = appSingleton.providePreferences();

        // The application is passed to checkNotNull before ChatViewModel is built.
        final Application application = PermissionUtils.application(
            appSingleton.module.applicationContext);
        app.config.AppConfig.checkNotNull(application);
        instance = new ChatViewModel(prefs, application);
        return instance;

      case 3:
        ProfileRepository profile = (ProfileRepository) appSingleton.profileRepository.get();
        prefs = appSingleton.providePreferences();

        instance = new DriverProfileViewModel(profile, prefs);
        return instance;

      case 4:
        // Cases 4, 12 and 16 are the only ones that never call providePreferences(). Each of those
        // view models receives just its repository.
        EarningsRepository earnings = (EarningsRepository) appSingleton.earningsRepository.get();

        instance = new EarningsViewModel(earnings);
        return instance;

      case 5:
        LoginRepository login = (LoginRepository) appSingleton.loginRepository.get();
        prefs = appSingleton.providePreferences();

        instance = new EnterPinViewModel(login, prefs);
        return instance;

      case 6:
        // Here preferences are fetched before the two repositories, in the order of
        // ContinueViewModel's constructor arguments rather than the order used by most other
        // cases.
        prefs = appSingleton.providePreferences();
        OnboardingRepository onboarding =
            (OnboardingRepository) appSingleton.onboardingRepository.get();

        ProfileRepository profile1 =
            (ProfileRepository) appSingleton.profileRepository.get();

        instance = new ContinueViewModel(prefs, onboarding, profile1);
        return instance;

      case 7:
        // profile1 is declared in case 6 but is unassigned when case 7 is entered directly. Locals
        // reused from earlier cases, such as login and home2, must be assigned before they are
        // read.
        profile1 = (ProfileRepository) appSingleton.profileRepository.get();
        HomeRepository home1 = (HomeRepository) appSingleton.homeRepository.get();
        prefs = appSingleton.providePreferences();

        instance = new HomeViewModel(profile1, home1, prefs);
        return instance;

      case 8:
        IncentivesRepository incentives = (IncentivesRepository) appSingleton.incentivesRepository.get();
        prefs = appSingleton.providePreferences();

        instance = new IncentivesViewModel(incentives, prefs);
        return instance;

      case 9:
        // Case 9 takes the journey API and the repository's preferences from
        // bindingModule.singleton, and the rest from this.singleton. A new JourneyRepository is
        // built on every call.
        AppComponent appComponent = bindingModule.singleton;

        // prefs1 comes from the parent's component and prefs2 from this factory's. BindingModule
        // gives both the same AppComponent, so both come from the same providePreferences().
        JourneyApi journeyApi = (JourneyApi) appComponent.journeyApi.get();
        AppPrefs prefs1 = appComponent.providePreferences();
        // prefs1 goes only to the new repository, while prefs2 goes only to the view model.
        JourneyRepository journey = new JourneyRepository(journeyApi, prefs1);

        // The contextRepository provider must yield a RemoteAppConfigProvider, or this cast
        // throws.
        RemoteAppConfigProvider configProvider =
            (RemoteAppConfigProvider) appSingleton.contextRepository.get();
        AppPrefs prefs2 = appSingleton.providePreferences();

        final Context context = appSingleton.module.applicationContext;
        // The context is checked before it is handed to Geocoder.
        app.config.AppConfig.checkNotNull(context);

        // The default locale is read at call time, so a later locale change affects only view
        // models created after it.
        final Locale locale = Locale.getDefault();
        // Each JourneyViewModel receives its own Geocoder created here. None is shared between
        // calls.
        Geocoder geocoder = new Geocoder(context, locale);

        instance = new JourneyViewModel(journey, configProvider, prefs2, geocoder);
        return instance;

      case 10:
        // Cases 10 and 22 pass the login provider's result to different view models:
        // BarcodeViewModel here and LoginViewModel in case 22.
        login = (LoginRepository) appSingleton.loginRepository.get();
        prefs = appSingleton.providePreferences();

        instance = new BarcodeViewModel(login, prefs);
        return instance;

      case 11:
        HomeRepository home2 = (HomeRepository) appSingleton.homeRepository.get();
        prefs = appSingleton.providePreferences();

        instance = new OnlineStatusViewModel(home2, prefs);
        return instance;

      case 12:
        home2 = (HomeRepository) appSingleton.homeRepository.get();

        // PastJourneysViewModel takes only the home repository, while OnlineStatusViewModel in
        // case 11 also gets preferences.
        instance = new PastJourneysViewModel(home2);
        return instance;

      case 13:
        PerformanceRepository performance = (PerformanceRepository) appSingleton.performanceRepository.get();
        prefs = appSingleton.providePreferences();

        instance = new PerformanceViewModel(performance, prefs);
        return instance;

      case 14:
        prefs = appSingleton.providePreferences();

        instance = new PreferencesViewModel(prefs);
        return instance;

      case 15:
        profile = (ProfileRepository) appSingleton.profileRepository.get();
        prefs = appSingleton.providePreferences();

        // Cases 3 and 15 feed the same profile provider to different view models,
        // DriverProfileViewModel and PhoneUpdateViewModel.
        instance = new PhoneUpdateViewModel(profile, prefs);
        return instance;

      case 16:
        RatingAndReviewRepository rating = (RatingAndReviewRepository) appSingleton.ratingAndReviewRepository.get();

        instance = new RatingViewModel(rating);
        return instance;

      case 17:
        // Both APIs come from the parent's component, and only the preferences come from
        // appSingleton.
        AppComponent appComponent1 = bindingModule.singleton;

        RoutesAPI api1 = (RoutesAPI) appComponent1.routesApi.get();
        LocationAPI api2 = (LocationAPI) appComponent1.locationApi.get();

        // Like case 9, case 17 builds a new DriverApiHolder from the routes and location APIs on
        // every call.
        DriverApiHolder remote = new DriverApiHolder(api1, api2);
        prefs = appSingleton.providePreferences();

        instance = new RoutesViewModel(remote, prefs);
        return instance;

      case 18:
        prefs = appSingleton.providePreferences();

        instance = new SessionViewModel(prefs);
        return instance;

      case 19:
        DriverRepository driver = (DriverRepository) appSingleton.driverRepository.get();
        prefs = appSingleton.providePreferences();

        instance = new SelectVehicleBottomSheetViewModel(driver, prefs);
        return instance;

      case 20:
        OnboardingRepository onboarding1 = (OnboardingRepository) appSingleton.onboardingRepository.get();
        prefs = appSingleton.providePreferences();

        instance = new SetupPinViewModel(onboarding1, prefs);
        return instance;

      case 21:
        FaqRepository faq = (FaqRepository) appSingleton.faqRepository.get();
        prefs = appSingleton.providePreferences();

        instance = new SupportViewModel(faq, prefs);
        return instance;

      case 22:
        login = (LoginRepository) appSingleton.loginRepository.get();
        prefs = appSingleton.providePreferences();

        instance = new LoginViewModel(login, prefs);
        return instance;

      case 23:
        prefs = appSingleton.providePreferences();

        // Like cases 14 and 18, this builds its object from preferences alone, with no repository.
        instance = new JourneyTimerState(prefs);
        return instance;

      default:
        // The index is included in the error so an unexpected binding can be identified.
        throw new AssertionError(index);
    }
  }
}
