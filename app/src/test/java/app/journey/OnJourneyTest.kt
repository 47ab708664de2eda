/*
 * Gives journey tests a logged-in, online limo driver and a HomeActivity showing an accepted
 * journey. logInOnline runs before each test. It logs in through the API and writes the returned
 * tokens and ids into prefs, and every later api call reads its access token back from there. A
 * test then calls open or onRoute to set journeyId and home, which status, journey, chooseOption,
 * swipe and sheet all need. The other helpers tap, drag and read popups on the main looper.
 */
package app.journey

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.audio.JourneyOptionType
import com.evsatix.driver.R
import com.evsatix.driver.databinding.FragmentJourneyBinding
import com.evsatix.driver.databinding.ItemOptionsBinding
import com.evsatix.driver.presentation.ui.StandInServerTest
import com.evsatix.driver.presentation.ui.home.HomeActivity
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A limo driver logged in and online through the stand-in server, with a journey offered to them and accepted
 * through the API: HomeActivity finds it as the active journey and shows it in its journey panel.
 */
abstract class OnJourneyTest : StandInServerTest() {
    protected lateinit var home: HomeActivity
    protected lateinit var journeyId: String
    /**
     * Read through home on each use, so touching it before open has set home throws.
     */
    protected val panel get() = home.journeyFragment
    protected val binding get() = panel.binding as FragmentJourneyBinding

    @Before
    fun logInOnline() {
        // Android creates the app's content providers, Firebase's among them, when the process starts.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val login = api("driver/login", """{"countryCode":"+971","mobileNumber":501234567,"pinPassword":"246810","deviceToken":"fcm"}""")
            .getAsJsonObject("data")
        // commit writes at once, unlike apply, so the token is stored before the next api call
        // reads it.
        prefs.edit().putString("access_token", login["accessToken"].asString).putString("refresh_token", login["refreshToken"].asString)
            .putBoolean("is_logged_in", true).putString("driver_id", login["userUid"].asString)
            .putString("ref_driver_id", login["refUserId"].asString).putInt("vehicle_type", 1)
            .putString("selected_vehicle_id", "veh-1").putString("refVehicleCategoryId", "cat-limo").putBoolean("is_online", true).commit()
        api("driver/onlineStatus", """{"isOnline":true,"refVehicleId":"veh-1"}""", "PUT")
    }

    /** A call to the stand-in as the logged-in driver; the answer's JSON body. */
    protected fun api(path: String, json: String, method: String = "POST"): JsonObject {
        // A body is always attached, so method must be one that OkHttp accepts a body for, such as
        // POST or PUT.
        val request = Request.Builder().url(server.baseUrl + path).method(method, json.toRequestBody("application/json".toMediaType()))
            .header("accessToken", prefs.getString("access_token", null) ?: "").build()
        // A reply with no body, or with JSON that is not an object, throws here and fails the
        // test.
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /**
     * Asks the server on each call, so polling it inside waitFor sees the changes the app makes
     * through its own requests.
     */
    protected fun status(): Int = api("driver/journey/status", """{"refJourneyId":"$journeyId"}""")
        .getAsJsonObject("data")["journeyStatus"].asInt

    protected fun journey(): JsonObject = api("driver/journey/fetchOne", """{"refJourneyId":"$journeyId"}""").getAsJsonObject("data")

    /** waitFor runs the main looper with its clock going on with real time. */
    override val step: Duration = Duration.ofMillis(20)

    /**
     * Accepts an offered journey, moves it on through the API with [steps] (e.g. "onRoute", "arrive") and opens
     * home, which shows it in the journey panel; with no steps the app itself puts the driver on route (status 4).
     */
    protected fun open(vararg steps: String, stops: Int = 0, addOns: Boolean = false, notes: String? = null) {
        journeyId = server.offerJourney(false, stops, addOns, notes).getValue("refJourneyId")
        // accept always goes first, then each step as its own request: open("onRoute", "arrive")
        // posts accept, onRoute and arrive in that order.
        for (step in listOf("accept") + steps) api("driver/journey/$step", """{"refJourneyId":"$journeyId","refVehicleId":"veh-1"}""")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // With no steps the app is expected to move the journey to 4 by itself; otherwise the
        // target is the status the server reports now, read once.
        val expected = if (steps.isEmpty()) 4 else status()
        // Waits until the server status, the resumed panel and the panel's own journeyStatus all
        // agree, so tests begin with the panel in step with the server.
        assertTrue(waitFor { status() == expected && panel.isResumed && panel.journeyStatus == expected })
    }

    /** An accepted journey the app has put on route. */
    protected fun onRoute() = open()

    /** Opens the journey's options and taps [option]; the options sheet. */
    protected fun chooseOption(option: JourneyOptionType): JourneyOptionsBottomSheet {
        // Waits out the one-second debounce so this tap is not dropped after an earlier one.
        later()
        binding.relOptions.performClick()
        assertTrue(waitFor { sheet("JourneyOptionsBottomSheetFragment")?.isResumed == true })
        val options = sheet("JourneyOptionsBottomSheetFragment") as JourneyOptionsBottomSheet
        // indexOfFirst gives -1 for an option that is not listed, for which
        // findViewHolderForAdapterPosition finds no holder, so the !! below fails the test.
        val at = options.optionsAdapter.options!!.indexOfFirst { it.journeyOption == option }
        ItemOptionsBinding.bind(options.binding!!.rvOptions.findViewHolderForAdapterPosition(at)!!.itemView).rootLayout.performClick()
        return options
    }

    /** A dropdown's list, laid out as the window showing it would. */
    protected fun shown(list: RecyclerView): RecyclerView {
        // Without this measure and layout the list has no laid-out rows, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return list
    }

    /** Drags the swipe button's thumb all the way to its end. */
    protected fun swipe() {
        later()
        val thumb = binding.btnSwipeJourney.findViewById<View>(R.id.thumb)
        val t = SystemClock.uptimeMillis()
        // Down at x 0, then move and up at x 5000, with y fixed at 0, so the drag runs far along
        // the thumb's axis.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 5000f, MotionEvent.ACTION_UP to 5000f).forEach { (action, x) ->
            thumb.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 0f, 0))
        }
    }

    /** Lets a second or more pass, as between two taps (clicks are debounced for a second). */
    protected fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    /** The texts of the alert last popped up over the screen. */
    protected fun alerted(): List<String> {
        val texts = mutableListOf<String>()
        // Walks the view tree depth first, in child order, taking the text of each TextView,
        // buttons and edit boxes included; a null view adds nothing.
        fun collect(view: View?) {
            if (view is TextView) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(shadowOf(app).latestPopupWindow?.contentView)
        return texts
    }

    /**
     * Searches only home's own fragment manager, not child managers; a fragment under the tag that
     * is not a DialogFragment fails the cast.
     */
    protected fun sheet(tag: String) = home.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
}
