/*
 * Performs per-activity injection when an activity's context becomes available: the constructor
 * stores an activity and an index, and onContextAvailable switches on that index, casts the
 * activity to the matching concrete type and, once per instance, fetches its component through
 * b(). Three cases (1, 5 and 12) copy a shared dependency from the singleton component onto the
 * activity; the rest only touch the component.
 */
package app.journey;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.evsatix.driver.presentation.ui.drawer.DrawerNavigationActivity;
import com.evsatix.driver.presentation.ui.drawer.PastJourneyActivity;
import com.evsatix.driver.presentation.ui.drawer.PerformanceActivity;
import com.evsatix.driver.presentation.ui.drawer.RatingActivity;
import com.evsatix.driver.presentation.ui.drawer.SupportActivity;
import com.evsatix.driver.presentation.ui.earnings.EarningsDetailsActivity;
import com.evsatix.driver.presentation.ui.home.CancelOverlayActivity;
import com.evsatix.driver.presentation.ui.home.DispatchOverlayActivity;
import com.evsatix.driver.presentation.ui.home.HomeActivity;
import com.evsatix.driver.presentation.ui.home.PermissionActivity;
import com.evsatix.driver.presentation.ui.journey.UpcomingJourneyDetailsActivity;
import com.evsatix.driver.presentation.ui.onboarding.LoginActivity;
import com.evsatix.driver.presentation.ui.onboarding.RoutingActivity;
import com.evsatix.driver.presentation.ui.profile.DriverProfileActivity;
import com.evsatix.driver.presentation.ui.profile.PhoneNumberUpdateActivity;
import com.evsatix.driver.presentation.ui.settings.SettingsActivity;

import app.di.ActivityComponentImpl;
import app.pin.LoginComponent;
import app.pin.RoutingComponent;
import app.ui.maps.SettingsComponent;
import app.ui.fragments.DrawerNavigationComponent;
import app.ui.fragments.PastJourneyComponent;
import app.ui.fragments.PerformanceComponent;
import app.ui.fragments.RatingComponent;
import app.ui.fragments.SupportComponent;
import app.earnings.EarningsDetailsComponent;
import app.home.CancelOverlayComponent;
import app.home.DispatchOverlayComponent;
import app.home.HomeComponent;
import app.home.PermissionComponent;
import driver.ui.DriverProfileComponent;
import driver.ui.PhoneNumberUpdateComponent;

/**
 * Registered through addOnContextAvailableListener by HiltActivityBase; it holds nothing beyond
 * the final index and activity, so one instance serves one activity.
 */
public final class ActivityInjector implements d.b_2 {
    /**
     * Selects the switch case: 0 through 14 name specific activities, and any other value,
     * including negatives, falls to the PermissionActivity default.
     */
    public final int activityIndex;
    public final AppCompatActivity activity;

    /**
     * HiltActivityBase passes index 0 with itself cast to UpcomingJourneyDetailsActivity; any
     * other caller must pair an index with the type its case casts to.
     */
    public ActivityInjector(AppCompatActivity activity, int index) {
        this.activityIndex = index;
        this.activity = activity;
    }

    // Components without members to inject are only cast and null-checked.
    @Override
    public final void onContextAvailable(Context context) {
        // A mismatched index and activity type makes the cast in the chosen case throw
        // ClassCastException before anything is marked injected.
        switch (activityIndex) {
            case 0:
                UpcomingJourneyDetailsActivity activity0 = (UpcomingJourneyDetailsActivity) activity;
                // The flag is set before b() is called, so even if that call throws, a later
                // callback on the same activity does not repeat it.
                if (!activity0.injected) {
                    activity0.injected = true;
                    ((UpcomingJourneyDetailsComponent) activity0.b()).getClass();
                }
                break;

            case 1:
                LoginActivity activity1 = (LoginActivity) activity;
                if (!activity1.injected) {
                    activity1.injected = true;
                    // The component must be both a LoginComponent and an ActivityComponentImpl;
                    // the dependency is read from its singletonComponent and stored on the
                    // activity.
                    activity1.sharedDependency = ((ActivityComponentImpl) (LoginComponent) activity1.b()).singletonComponent.sharedDependency();
                }
                break;

            case 2:
                RoutingActivity activity2 = (RoutingActivity) activity;
                // Like most cases, routing only casts the component; a failed cast there still
                // leaves injected set.
                if (!activity2.injected) {
                    activity2.injected = true;
                    ((RoutingComponent) activity2.b()).getClass();
                }
                break;

            case 3:
                DriverProfileActivity activity3 = (DriverProfileActivity) activity;
                if (!activity3.injected) {
                    activity3.injected = true;
                    ((DriverProfileComponent) activity3.b()).getClass();
                }
                break;

            case 4:
                PhoneNumberUpdateActivity activity4 = (PhoneNumberUpdateActivity) activity;
                if (!activity4.injected) {
                    activity4.injected = true;
                    ((PhoneNumberUpdateComponent) activity4.b()).getClass();
                }
                break;

            case 5:
                SettingsActivity activity5 = (SettingsActivity) activity;
                if (!activity5.injected) {
                    activity5.injected = true;
                    // Same pattern as the login case: the settings activity gets its
                    // sharedDependency from the singleton component held by ActivityComponentImpl.
                    activity5.sharedDependency = ((ActivityComponentImpl) (SettingsComponent) activity5.b()).singletonComponent.sharedDependency();
                }
                break;

            case 6:
                DrawerNavigationActivity activity6 = (DrawerNavigationActivity) activity;
                if (!activity6.injected) {
                    activity6.injected = true;
                    ((DrawerNavigationComponent) activity6.b()).getClass();
                }
                break;

            case 7:
                PastJourneyActivity activity7 = (PastJourneyActivity) activity;
                if (!activity7.injected) {
                    activity7.injected = true;
                    ((PastJourneyComponent) activity7.b()).getClass();
                }
                break;

            case 8:
                PerformanceActivity activity8 = (PerformanceActivity) activity;
                if (!activity8.injected) {
                    activity8.injected = true;
                    ((PerformanceComponent) activity8.b()).getClass();
                }
                break;

            case 9:
                RatingActivity activity9 = (RatingActivity) activity;
                if (!activity9.injected) {
                    activity9.injected = true;
                    ((RatingComponent) activity9.b()).getClass();
                }
                break;

            case 10:
                SupportActivity activity10 = (SupportActivity) activity;
                if (!activity10.injected) {
                    activity10.injected = true;
                    ((SupportComponent) activity10.b()).getClass();
                }
                break;

            case 11:
                EarningsDetailsActivity activity11 = (EarningsDetailsActivity) activity;
                if (!activity11.injected) {
                    activity11.injected = true;
                    ((EarningsDetailsComponent) activity11.b()).getClass();
                }
                break;

            case 12:
                CancelOverlayActivity activity12 = (CancelOverlayActivity) activity;
                if (!activity12.injected) {
                    activity12.injected = true;
                    // Third and last case that stores a dependency; the overlay activity's field
                    // is filled the same way as for login and settings.
                    activity12.sharedDependency = ((ActivityComponentImpl) (CancelOverlayComponent) activity12.b()).singletonComponent.sharedDependency();
                }
                break;

            case 13:
                DispatchOverlayActivity activity13 = (DispatchOverlayActivity) activity;
                // Unlike the cancel overlay in case 12, the dispatch overlay receives no
                // dependency; its component is only cast.
                if (!activity13.injected) {
                    activity13.injected = true;
                    ((DispatchOverlayComponent) activity13.b()).getClass();
                }
                break;

            case 14:
                HomeActivity activity14 = (HomeActivity) activity;
                if (!activity14.injected) {
                    activity14.injected = true;
                    ((HomeComponent) activity14.b()).getClass();
                }
                break;

            // Catches every index outside 0 to 14, so a wrong index surfaces as a failed cast to
            // PermissionActivity rather than as a skipped injection.
            default:
                PermissionActivity activity15 = (PermissionActivity) activity;
                if (!activity15.injected) {
                    activity15.injected = true;
                    ((PermissionComponent) activity15.b()).getClass();
                }
                break;
        }
    }
}
