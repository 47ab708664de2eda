/*
 * Adapts many single-method callback interfaces from AndroidX, Material, Firebase and Play
 * services tasks onto static helpers of those libraries, so one small object can be passed
 * wherever such a callback is needed. The only state is the constructor integer switching_field,
 * which picks among several helpers when a callback has more than one possible target; callbacks
 * with a single target ignore it. Inputs typed Any? are cast to the type the chosen helper
 * expects, so a value of the wrong type fails with ClassCastException.
 */
package app.journey

import android.content.Context
import android.text.Editable
import android.util.Log
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.splashscreen.SplashScreen
import androidx.work.ListenableWorker
import androidx.work.impl.model.WorkSpec
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import mapping.Mapper

/**
 * Stateless callback object; [switching_field] selects which behaviour applies.
 */
class TaggedAdapter(
    val switching_field: Int
) : androidx.concurrent.futures.l_2<Any?>,
    Continuation<Any?, Any?>,
    Mapper,
    OnFailureListener,
    androidx.transition.A_2,
    Interpolator,
    SuccessContinuation<Any?, Any?>,
    LibraryVersionComponent.VersionExtractor<Any?>,
    ImmutableSortedMap.Builder.KeyTranslator<Any?, Any?>,
    SplashScreen.KeepOnScreenCondition,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    TextInputLayout.LengthCounter {

    /**
     * Maps the tag to a listener event: 11 start, 12 end, 13 cancel, 14 pause, and any other value
     * resume; only start and end receive isReverse.
     */
    override fun a(listener: androidx.transition.z_2, transition: androidx.transition.B_2, isReverse: Boolean) {
        when (switching_field) {
            11 -> listener.onTransitionStart(transition, isReverse)
            12 -> listener.onTransitionEnd(transition, isReverse)
            13 -> listener.onTransitionCancel(transition)
            14 -> listener.onTransitionPause(transition)
            else -> listener.onTransitionResume(transition)
        }
    }

    override fun apply(size: CornerSize): CornerSize {
        return MaskableFrameLayout.a(size)
    }

    /**
     * The expected input depends on the tag: 28 needs a FetchResponse, any other value a
     * ConfigContainer, and a mismatched value throws at the cast.
     */
    override fun then(value: Any?): Task<Any?> {
        return when (switching_field) {
            28 -> FirebaseRemoteConfig.g(value as ConfigFetchHandler.FetchResponse)
            else -> FirebaseRemoteConfig.d(value as ConfigContainer)
        }
    }

    /**
     * Tag 25 selects d and every other value selects c; the completed task is passed through
     * unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (switching_field) {
            25 -> FcmBroadcastProcessor.d(task)
            else -> FcmBroadcastProcessor.c(task)
        }
    }

    override fun b(completer: androidx.concurrent.futures.k_2<Any?>): Any? {
        return ListenableWorker.a(completer)
    }

    /**
     * The value must be a List, otherwise the cast throws before the helper runs.
     */
    override fun apply(value: Any?): Any? {
        return WorkSpec.a(value as List<*>)
    }

    override fun countLength(editable: Editable?): Int {
        return TextInputLayout.b(editable)
    }

    /**
     * The cast to Context happens before the switch, so a non-Context value throws for every tag;
     * 20, 21 and 22 choose their own helpers and any other value falls back to a.
     */
    override fun extract(value: Any?): String {
        val context = value as Context
        return when (switching_field) {
            20 -> FirebaseCommonRegistrar.c(context)
            21 -> FirebaseCommonRegistrar.b(context)
            22 -> FirebaseCommonRegistrar.d(context)
            else -> FirebaseCommonRegistrar.a(context)
        }
    }

    override fun translate(value: Any?): Any? {
        return ImmutableSortedMap.Builder.a(value)
    }

    /**
     * Values 4 through 9 each select a distinct helper, and every other value, including 0 or
     * negatives, uses b; for example switching_field 7 with fraction 0.5f returns
     * Transition.e(0.5f).
     */
    override fun getInterpolation(fraction: Float): Float {
        return when (switching_field) {
            4 -> Transition.a(fraction)
            5 -> Transition.h(fraction)
            6 -> Transition.f(fraction)
            7 -> Transition.e(fraction)
            8 -> Transition.c(fraction)
            9 -> Transition.g(fraction)
            else -> Transition.b(fraction)
        }
    }

}
