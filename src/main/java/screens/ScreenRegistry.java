package screens;

import app.consent.VehicleTypeMapper;

import app.audio.AppConstants;

import java.util.HashMap;

import s4.h_2;

import t4.B_2;

/**
 * Holds static lookup tables only. The class is abstract and has no members besides these two
 * maps.
 */
public abstract class ScreenRegistry {
    /**
     * Keyed by screen names. Titles are not unique (both login fragments give "Login"), so a title
     * cannot be mapped back to one screen.
     */
    public static final HashMap<String, String> screenTitles;
    /**
     * Only codes 3 to 8 have labels. HashMap.get returns null for any other code.
     */
    public static final HashMap<Integer, String> statusLabels;

    static {
        // The array length must match the entries filled below. An unfilled slot would stay null.
        h_2[] screenPairs =  new h_2[27];
        screenPairs[0] =  new h_2("HomeActivity", "Home");
        screenPairs[1] =  new h_2("RoutingActivity", "Splash");
        screenPairs[2] =  new h_2("PermissionActivity", "Permission");
        screenPairs[3] =  new h_2("StartFragment", "Vehicle Selection");
        screenPairs[4] =  new h_2("LoginFragment", "Login");
        screenPairs[5] =  new h_2("TaxiLoginFragment", "Login");
        screenPairs[6] =  new h_2("MeterDetailsFragment", "Start Working");
        screenPairs[7] =  new h_2("GreetingFragment", "Happy Driving");
        screenPairs[8] =  new h_2("EnterPinFragment", "Enter PIN");
        screenPairs[9] =  new h_2("SetupPinFragment", "Setup PIN");
        screenPairs[10] =  new h_2("ForgotPinOtpFragment", "Forgot PIN");
        screenPairs[11] =  new h_2("PersonalInfoFragment", "Profile Personal Info");
        screenPairs[12] =  new h_2("DocumentsFragment", "Profile Documents");
        screenPairs[13] =  new h_2("CompanyFragment", "Profile Company");
        screenPairs[14] =  new h_2("SupportFragment", "Support");
        screenPairs[15] =  new h_2("FaqFragment", "FAQ");
        screenPairs[16] =  new h_2("AnswerFragment", "FAQ Answer");
        screenPairs[17] =  new h_2("PerformanceActivity", "Performance");
        screenPairs[18] =  new h_2("RatingAndReviewFragment", "Rating");
        screenPairs[19] =  new h_2("BadgeBottomSheetFragment", "Badge");
        screenPairs[20] =  new h_2("PastJourneyListFragment", "Past Journeys");
        screenPairs[21] =  new h_2("PastJourneyDetailsFragment", "Past Journey Details");
        screenPairs[22] =  new h_2("EarningsDetailsActivity", "Earnings");
        screenPairs[23] =  new h_2("SettingsActivity", "Settings");
        screenPairs[24] =  new h_2("Rate", "Rate the app");
        screenPairs[25] =  new h_2("IncentivesFragment", "Incentives");
        screenPairs[26] =  new h_2("UpcomingJourneyDetailsActivity", "Upcoming Journey Details");
        screenTitles = B_2.X(screenPairs);

        // Read only for its class loading; the value itself is not used.
        VehicleTypeMapper mapper = AppConstants.mapper;
        // Same rule as above: six slots, six entries.
        h_2[] statusPairs =  new h_2[6];
        statusPairs[0] =  new h_2(Integer.valueOf(3), "accepted");
        statusPairs[1] =  new h_2(Integer.valueOf(4), "enroute");
        statusPairs[2] =  new h_2(Integer.valueOf(5), "arrived at A,");
        statusPairs[3] =  new h_2(Integer.valueOf(6), "started");
        statusPairs[4] =  new h_2(Integer.valueOf(7), "arrived at B");
        statusPairs[5] =  new h_2(Integer.valueOf(8), "arrived at C");
        statusLabels = B_2.X(statusPairs);
    }
}
