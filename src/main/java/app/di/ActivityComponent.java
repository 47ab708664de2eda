/*
 * Component object typed as each of the listed fragment injector interfaces, plus an entry
 * interface and the component marker, so one instance can be passed wherever any of those types is
 * expected. It holds no logic of its own: it keeps the application-level AppComponent and the
 * FeatureFlagsComponent it was built from. Both references are set once in the constructor and are
 * final afterwards.
 */
package app.di;

public final class ActivityComponent implements
    app.ui.fragments.MainFragmentInjector,
    app.ui.fragments.StartFragmentInjector,
    app.ui.fragments.DetailFragmentInjector,
    app.ui.fragments.ListFragmentInjector,
    app.ui.fragments.InfoFragmentInjector,
    app.ui.fragments.EditFragmentInjector,
    app.ui.fragments.ResultFragmentInjector,
    app.ui.fragments.StatusFragmentInjector,
    app.ui.fragments.SummaryFragmentInjector,
    app.ui.fragments.WebFragmentInjector,
    app.earnings.EarningsFragmentInjector,
    app.earnings.EarningsDetailFragmentInjector,
    app.earnings.EarningsHistoryFragmentInjector,
    app.home.HomeFragmentInjector,
    app.home.DashboardFragmentInjector,
    app.home.ProfileFragmentInjector,
    app.home.HomeStatusFragmentInjector,
    app.home.HomeMenuFragmentInjector,
    addon.AddonFragmentInjector,
    ui.modesheet.ModeSheetInjector,
    app.sheet.SheetFragmentInjector,
    app.journey.fragment.JourneyFragmentInjector,
    app.journey.fragment.JourneyDetailFragmentInjector,
    app.journey.fragment.JourneyListFragmentInjector,
    app.cancel.CancelFragmentInjector,
    app.cancel.CancelReasonFragmentInjector,
    app.journey.TripFragmentInjector,
    app.journey.TripDetailFragmentInjector,
    app.journey.TripSummaryFragmentInjector,
    app.pin.EnterPinFragmentInjector,
    app.pin.ForgotPinFragmentInjector,
    app.pin.SetupPinFragmentInjector,
    app.pin.ConfirmPinFragmentInjector,
    app.pin.PinOtpFragmentInjector,
    app.tour.TourFragmentInjector,
    app.taxi.login.LoginFragmentInjector,
    app.taxi.login.OtpFragmentInjector,
    app.taxi.login.RegisterFragmentInjector,
    driver.ui.DriverFragmentInjector,
    driver.ui.DriverInfoFragmentInjector,
    driver.ui.DriverStatusFragmentInjector,
    driver.ui.DriverSettingsFragmentInjector,
    app.ui.dialog.DialogFragmentInjector,
    app.entry.FragmentEntry,
    app.component.ComponentMarker {
  public final AppComponent singleton;
  // Parent FeatureFlagsComponent, whose own fields reach the AppComponent and the ScopeComponent.
  public final FeatureFlagsComponent activity;

  // Neither argument is checked for null; both are stored as given.
  public ActivityComponent(AppComponent singleton, FeatureFlagsComponent activity) {
    this.singleton = singleton;
    this.activity = activity;
  }
}
