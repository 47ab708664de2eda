/*
 * Base for screens that take their ViewBinding and ViewModel types from the subclass's generic
 * arguments: onCreateView inflates the binding through reflection, reports a page_view to two
 * analytics trackers for registered screens, then creates the view model in the activity's or the
 * fragment's store. showAlert and showError post alerts onto the binding's root view, so they need
 * onCreateView to have run, and onDestroy dismisses any popup held by popupHolder.
 */
package com.evsatix.driver.presentation.ui.base

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppViewModelFactory
import androidx.viewbinding.ViewBinding
import app.audio.AlertType
import app.audio.DeferredTask
import app.dialog.ProgressDialogHelper
import app.ui.dialog.AlertPresenter
import app.util.ResourceUtils
import org.json.JSONObject
import screens.ScreenRegistry
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    /**
     * Works only when the direct superclass is a parameterized BaseFragment, e.g. class X :
     * BaseFragment<XBinding, XViewModel>(); otherwise this cast fails when the fragment is
     * constructed.
     */
    private val superType = javaClass.genericSuperclass as ParameterizedType

    @Suppress("UNCHECKED_CAST")
    private val vbClass = superType.actualTypeArguments[0] as Class<VB>

    @Suppress("UNCHECKED_CAST")
    val viewModelClass = superType.actualTypeArguments[1] as Class<VM>

    /**
     * Looks up the static inflate(LayoutInflater, ViewGroup, boolean) that generated binding
     * classes provide, once per instance.
     */
    private val inflateMethod = vbClass.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )

    // 1) ViewBinding instance
    lateinit var binding: VB
        private set

    // 2) ViewModel instance
    lateinit var viewModel: VM
        private set


    /**
     * Read in onCreateView, so it must be set before the view is created; true shares the view
     * model with other fragments of the same activity.
     */
    var useActivityScope = false

    /** Set by screens once their first content is shown. */
    var isInitialized = false

    /** Set by screens while they show a list. */
    var showsList = false

    /**
     * Used by createViewModelLazy below because factoryProducer is passed as null.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory.from(requireContext())

    val presenter: ProgressDialogHelper by lazy { ProgressDialogHelper(requireActivity()) }


    var popupHolder: AlertPresenter? = null

    /**
     * Posting defers the alert to a later pass of the view's message queue, and binding must
     * already be initialized.
     */
    fun showAlert(
        alertType: AlertType = AlertType.ERROR,
        title: String,
        message: String = ""
    ) {
        // post to the root view's message queue
        binding.root.post(DeferredTask(alertType, title, message, this, 2))
    }

    /** Shows [message] as an alert of [type]. */
    fun showError(message: String, type: AlertType = AlertType.ERROR) = showAlert(type, message)

    // 3) Inflate & wire up in onCreateView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // a) inflate ViewBinding
        binding = inflateMethod.invoke(
            null,
            inflater,
            container,
            false
        ) as VB

// Track the screen view
        val screenName = javaClass.simpleName
        val mapScreen = ScreenRegistry.screenTitles
        // Only fragments whose simple class name is a key in ScreenRegistry.screenTitles are
        // tracked; the next block repeats the lookup for the second tracker, which is skipped when
        // cleverTap is null.
        if (mapScreen.containsKey(screenName)) {
            val eventProperties = JSONObject()
            eventProperties.put("screen", mapScreen[screenName])
            Analytics.instance().track("page_view", eventProperties)
        }

        if (ScreenRegistry.screenTitles.containsKey(javaClass.simpleName)) {
            val properties = hashMapOf(
                Pair(
                    "screen",
                    ScreenRegistry.screenTitles[javaClass.simpleName].toString()
                )
            )
            val tracker = ResourceUtils.cleverTap
            tracker?.pushEvent("page_view", properties as Map<String, Any>)
        }

        // b) create the ViewModel, scoped to the activity or to this fragment
        viewModel = if (useActivityScope) {
            // .value creates or fetches the model at once, keyed by its class in the chosen store.
            createViewModelLazy(

                viewModelClass = viewModelClass.kotlin,
                storeProducer = { requireActivity().viewModelStore },
                extrasProducer = { defaultViewModelCreationExtras },
                factoryProducer = null

            ).value
        } else {
            createViewModelLazy(

                viewModelClass = viewModelClass.kotlin,
                storeProducer = { viewModelStore },
                extrasProducer = { defaultViewModelCreationExtras },
                factoryProducer = null
            ).value
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        (popupHolder?.popupWindow as PopupWindow?)?.dismiss()

    }
}
