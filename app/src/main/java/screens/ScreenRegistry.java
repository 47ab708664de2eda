/*
 * Builds two lookup tables once, in the static initializer: screenTitles maps screen class names,
 * plus the key "Rate", to display titles, and statusLabels maps integer status codes 3 to 8 to
 * short text labels. Both are built from arrays of kotlin Pair passed to MapsKt.hashMapOf, so they
 * are filled before any code can read the fields.
 */
package screens;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class ScreenRegistry {
    /**
     * Keys are unique but titles are not: LoginFragment and TaxiLoginFragment both map to "Login",
     * so inverting the map would lose an entry. A name that is not listed looks up as null.
     */
    public static final HashMap<String, String> screenTitles;
    /**
     * Only codes 3 through 8 are present, so a lookup for any other code, such as 2 or 9, returns
     * null.
     */
    public static final HashMap<Integer, String> statusLabels;

    static {
        // The array length must match the number of assignments below, because an unfilled slot
        // stays null and hashMapOf fails when it reads that pair.
        Pair[] screenPairs =  new Pair[27];
        screenPairs[0] =  new Pair<>("HomeActivity", "Home");
        screenPairs[1] =  new Pair<>("RoutingActivity", "Splash");
        screenPairs[2] =  new Pair<>("PermissionActivity", "Permission");
        screenPairs[3] =  new Pair<>("StartFragment", "Vehicle Selection");
        screenPairs[4] =  new Pair<>("LoginFragment", "Login");
        screenPairs[5] =  new Pair<>("TaxiLoginFragment", "Login");
        screenPairs[6] =  new Pair<>("MeterDetailsFragment", "Start Working");
        screenPairs[7] =  new Pair<>("GreetingFragment", "Happy Driving");
        screenPairs[8] =  new Pair<>("EnterPinFragment", "Enter PIN");
        screenPairs[9] =  new Pair<>("SetupPinFragment", "Setup PIN");
        screenPairs[10] =  new Pair<>("ForgotPinOtpFragment", "Forgot PIN");
        screenPairs[11] =  new Pair<>("PersonalInfoFragment", "Profile Personal Info");
        screenPairs[12] =  new Pair<>("DocumentsFragment", "Profile Documents");
        screenPairs[13] =  new Pair<>("CompanyFragment", "Profile Company");
        screenPairs[14] =  new Pair<>("SupportFragment", "Support");
        screenPairs[15] =  new Pair<>("FaqFragment", "FAQ");
        screenPairs[16] =  new Pair<>("AnswerFragment", "FAQ Answer");
        screenPairs[17] =  new Pair<>("PerformanceActivity", "Performance");
        screenPairs[18] =  new Pair<>("RatingAndReviewFragment", "Rating");
        screenPairs[19] =  new Pair<>("BadgeBottomSheetFragment", "Badge");
        screenPairs[20] =  new Pair<>("PastJourneyListFragment", "Past Journeys");
        screenPairs[21] =  new Pair<>("PastJourneyDetailsFragment", "Past Journey Details");
        screenPairs[22] =  new Pair<>("EarningsDetailsActivity", "Earnings");
        screenPairs[23] =  new Pair<>("SettingsActivity", "Settings");
        screenPairs[24] =  new Pair<>("Rate", "Rate the app");
        screenPairs[25] =  new Pair<>("IncentivesFragment", "Incentives");
        screenPairs[26] =  new Pair<>("UpcomingJourneyDetailsActivity", "Upcoming Journey Details");
        // hashMapOf puts the pairs in array order, so a repeated key would keep only its last
        // title; no key repeats here.
        screenTitles = MapsKt.hashMapOf(screenPairs);

        Pair[] statusPairs =  new Pair[6];
        statusPairs[0] =  new Pair<>(Integer.valueOf(3), "accepted");
        statusPairs[1] =  new Pair<>(Integer.valueOf(4), "enroute");
        statusPairs[2] =  new Pair<>(Integer.valueOf(5), "arrived at A,");
        statusPairs[3] =  new Pair<>(Integer.valueOf(6), "started");
        statusPairs[4] =  new Pair<>(Integer.valueOf(7), "arrived at B");
        statusPairs[5] =  new Pair<>(Integer.valueOf(8), "arrived at C");
        statusLabels = MapsKt.hashMapOf(statusPairs);
    }
}
