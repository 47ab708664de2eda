/*
 * Holds five untyped fields whose meaning depends on which constructor filled them, plus a helper
 * that turns event JSON into a map. Two constructors inflate PopupCancelReasonBinding into a
 * PopupWindow and, on dismiss, may hide the cancel sheet's reason view. The other constructors
 * only store what they are given, except the Drawable.Callback one, which builds empty maps and
 * takes the view's assets. toEventMap converts "evtData" only when "evtName" is also present.
 */
package app.ui.dialog

import actions.ActionQueue
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import animation.AnimationLogger
import app.cancel.CancelJourneySheet
import app.cancel.CancelJourneyView
import app.garsato.ConsentObserver
import app.journey.fragment.ActionFragmentContract
import app.journey.fragment.CancelJourneyBottomSheet
import app.util.CommonUtils
import app.util.text.Logger2
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.evsatix.driver.databinding.PopupCancelReasonBinding
import composite.CompositeBranch
import composite.CompositePart
import composite.CompositeRoot
import config.ConfigProvider
import events.EventStore
import holder.ActionHolder
import logging.InternalLogger
import org.json.JSONException
import org.json.JSONObject
import profile.ProfileSaveTask
import storage.SafeFileAccess
import storage.UploadStrategy

class CancelReasonPopup {
    /**
     * Callers must cast each field back to what their constructor stored; the two popup
     * constructors put the binding and the PopupWindow here.
     */
    val listener: Any?
    val anchorView: Any?
    val reasons: Any?
    val binding: Any?
    var popupWindow: Any?

    constructor(
        root: CompositeRoot?,
        part: CompositePart?,
        branch: CompositeBranch?,
        otherBranch: CompositeBranch?,
        otherPart: CompositePart?
    ) {
        listener = root
        anchorView = part
        reasons = branch
        binding = otherBranch
        popupWindow = otherPart
    }

    constructor(context: Context, listener: CancelJourneyView?, anchorView: View?, reasons: ArrayList<*>?) {
        this.listener = listener
        this.anchorView = anchorView
        this.reasons = reasons
        val systemService = context.getSystemService("layout_inflater")
        val inflated = PopupCancelReasonBinding.inflate(systemService as LayoutInflater)
        binding = inflated
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and the final true makes the popup
        // focusable.
        val window = PopupWindow(inflated.root, -1, -2, true)
        popupWindow = window
        inflated.root?.context
        // hide the reason error when the popup closes without a reason chosen
        window.setOnDismissListener {
            // When listener is set it must be a CancelJourneySheet with a non-null binding, or the
            // cast or !! throws.
            val journeyView = this.listener as CancelJourneyView?
            if (journeyView != null) {
                val sheet = journeyView as CancelJourneySheet
                val sheetBinding = sheet.binding!!
                // Both tests must hold: tvReason still reads the string of that resource id, and
                // vReason is visible; any other text leaves vReason alone.
                if (sheetBinding.tvReason.text == sheet.getString(2131886598) && sheetBinding.vReason.visibility == View.VISIBLE) {
                    sheetBinding.vReason.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds the same popup as the CancelJourneyView constructor, but the dismiss check runs
     * against a CancelJourneyBottomSheet.
     */
    constructor(context: Context, listener: ActionFragmentContract?, anchorView: View?, reasons: ArrayList<*>?) {
        this.listener = listener
        this.anchorView = anchorView
        this.reasons = reasons
        val systemService = context.getSystemService("layout_inflater")
        val inflated = PopupCancelReasonBinding.inflate(systemService as LayoutInflater)
        binding = inflated
        val window = PopupWindow(inflated.root, -1, -2, true)
        popupWindow = window
        inflated.root?.context
        // hide the reason error when the popup closes without a reason chosen
        window.setOnDismissListener {
            val contract = this.listener as ActionFragmentContract?
            if (contract != null) {
                val sheet = contract as CancelJourneyBottomSheet
                val sheetBinding = sheet.binding!!
                if (sheetBinding.tvReason.text == sheet.getString(2131886598) && sheetBinding.vReason.visibility == View.VISIBLE) {
                    sheetBinding.vReason.visibility = View.GONE
                }
            }
        }
    }

    constructor(
        consentObserver: ConsentObserver?,
        eventStore: EventStore?,
        fileAccess: SafeFileAccess?,
        internalLogger: InternalLogger,
        uploadStrategy: UploadStrategy?
    ) {
        listener = consentObserver
        anchorView = eventStore
        reasons = fileAccess
        binding = internalLogger
        popupWindow = uploadStrategy
    }

    constructor(callback: Drawable.Callback?) {
        // Here popupWindow holds the ".ttf" string, beside ActionHolder(12) and two empty maps.
        listener = ActionHolder(12)
        anchorView = HashMap<Any?, Any?>()
        reasons = HashMap<Any?, Any?>()
        popupWindow = ".ttf"
        // Without a View host, binding stays null, so no AssetManager is available, and a warning
        // is logged.
        if (callback !is View) {
            AnimationLogger.warn("LottieDrawable must be inside of a view for images to work.")
            binding = null
        } else {
            binding = callback.context.assets
        }
    }

    constructor(
        context: Context?,
        config: CleverTapInstanceConfig?,
        configProvider: ConfigProvider?,
        profileSaveTask: ProfileSaveTask?,
        actionQueue: ActionQueue?
    ) {
        // Unlike the other store-only constructors, the first parameter goes to reasons and the
        // third goes to listener.
        reasons = context
        anchorView = config
        binding = profileSaveTask
        popupWindow = actionQueue
        listener = configProvider
    }
}

/**
 * evtName is only checked for presence, never read. JSON missing either key, or whose evtData is
 * not an object, yields an empty map, so the result is never null.
 */
fun toEventMap(json: JSONObject): HashMap<String, Any?> {
    // construct eventMap
    val eventMap: HashMap<String, Any?> = if (json.has("evtName") && json.has("evtData")) {
        try {
            CommonUtils.jsonToMap(json.getJSONObject("evtData"))
        } catch (e: JSONException) {
            Logger2.log("Could not convert JSONObject to Map - " + e.message)
            HashMap()
        }
    } else {
        HashMap()
    }
    return eventMap
}
