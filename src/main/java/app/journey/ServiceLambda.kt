/*
 * Returns a value chosen by kind, mostly producers of ViewModelStoreOwner objects, fragment
 * instances, log messages, iterators and a database helper. Kinds 3, 7, 24, 26 and every unlisted
 * value invoke a nested ServiceLambda and cast its result. For example,
 * ServiceLambda(ServiceLambda(sheet, 23), 24) returns the AcceptRejectBottomSheet as the owner.
 * Each call re-runs its branch, so builders such as kind 9 return a new object every time. A
 * source whose type does not match its kind throws ClassCastException when invoked.
 */
package app.journey

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.ViewModelStoreOwner
import com.clevertap.android.sdk.CleverTapInstanceConfig
import app.pin.OtpFragment
import app.base.BaseViewBindingFragment
import app.home.AcceptRejectBottomSheet
import app.home.ReferQrCodeSheet
import app.home.SelectVehicleBottomSheet
import kotlin.jvm.internal.Ref
import okhttp3.internal.connection.RealCall
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

class ServiceLambda(private val source: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // The Function0 result must itself be a ViewModelStoreOwner, or the cast throws.
            0 -> {
                (source as Function0<*>)() as ViewModelStoreOwner
            }

            1 -> {
                (source as OwnerStoreLambda).invoke() as ViewModelStoreOwner
            }

            2 -> source as OtpFragment
            3 -> {
                (source as ServiceLambda).invoke() as ViewModelStoreOwner
            }

            // The cast and the read of c are still performed, but the value is discarded and the
            // message returned is constant.
            4 -> {
                (source as D1.c_2).c.javaClass
                "BackPressuredBlockingQueue reached capacity:1024"
            }

            // Concatenation uses the Runnable's toString for the description.
            5 -> "Dropped scheduled item in LoggingScheduledThreadPoolExecutor queue: " + (source as Runnable)

            6 -> source
            7 -> {
                (source as ServiceLambda).invoke() as ViewModelStoreOwner
            }

            8 -> {
                // Subtracts the time since process start from the current System.nanoTime. If the
                // process started 1500 ms ago, 1,500,000,000 ns are subtracted, which puts the
                // result on the nanoTime scale.
                if ((source as C1.g_2 as C1.e_2).a >= 24) {
                    val elapsedRealtimeMs = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
                    System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(elapsedRealtimeMs)
                } else {
                    n1.f_2.k
                }
            }

            9 -> {
                val frameworkHelperFactory = source as M.h_2
                val helper: SQLiteOpenHelper
                // A name in b placed under noBackupFilesDir only when d is set. Otherwise b is
                // passed through as given, null included.
                if (frameworkHelperFactory.b != null && frameworkHelperFactory.d) {
                    val context = frameworkHelperFactory.a
                    val noBackupFilesDir = context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, frameworkHelperFactory.b).absolutePath
                    helper = M.g_2(
                        frameworkHelperFactory.a,
                        absolutePath,
                        M.d_2(),
                        frameworkHelperFactory.c,
                        frameworkHelperFactory.e
                    )
                } else {
                    helper = M.g_2(
                        frameworkHelperFactory.a,
                        frameworkHelperFactory.b,
                        M.d_2(),
                        frameworkHelperFactory.c,
                        frameworkHelperFactory.e
                    )
                }
                // The write-ahead logging setting comes from the factory's m flag and is applied
                // before the helper is returned.
                helper.setWriteAheadLoggingEnabled(frameworkHelperFactory.m)
                helper
            }

            10 -> {
                val holder = source as K1.a_2
                val context = holder.a as Context
                val config = holder.b as CleverTapInstanceConfig
                val deviceInfo = holder.c as q0.w_2
                val logger = config.logger
                val accountId = config.accountId
                val commsConfig = P0.c_2(config.A, logger, accountId)
                // Both lookups pass null as the fallback argument, one using the key comms_dmn and
                // the other comms_dmn_spiky.
                val defaultDmnUrl = q0.c_2.o(context, config, "comms_dmn", null)
                val defaultSpikyDmnUrl = q0.c_2.o(context, config, "comms_dmn_spiky", null)
                O0.a_2(
                    commsConfig,
                    defaultDmnUrl,
                    defaultSpikyDmnUrl,
                    config.b,
                    config.d,
                    config.e,
                    config.f,
                    accountId,
                    config.accountToken,
                    deviceInfo.e().l.toString(),
                    config.logger,
                    accountId
                )
            }

            11 -> S1.a_2((source as O1.e_2).a.g())
            12 -> {
                ((source as Ref.ObjectRef<*>).element as HttpsURLConnection).disconnect()
            }

            13 -> "Unable to clear the NDK crash report file: " + (source as V1.b_2).o.absolutePath

            14 -> "No SDK instance is available, skipping tracking timing information of request with url ${(source as RealCall).b.a}."
            15 -> String.format(
                Locale.US,
                "No RumMonitor for the SDK instance with name %s found, returning no-op implementation.",
                (source as j1.a_2).name
            )

            // Supplies the fragment's default CreationExtras, which pairs with the ViewModelStore
            // producers above.
            16 -> (source as BaseViewBindingFragment<*>).defaultViewModelCreationExtras
            // Compiles a fresh statement on every invocation, without reusing one.
            17 -> (source as androidx.room.SharedSQLiteStatement).createNewStatement()
            18 -> String.format(
                Locale.US,
                "Feature \"%s\" has no event receiver registered, ignoring event.",
                (source as n1.i_2).b.name
            )

            19 -> "Unable to find host for site ${(source as f1.a_2).a}; we will retry later."
            20 -> {
                val holder = source as t0.d_2
                // c is called before g, and the branch returns g's result.
                holder.a.c()
                holder.a.g()
            }

            // Arrays and lists are both turned into iterators, so callers can treat either source
            // the same way.
            21 -> (source as Array<*>).iterator()
            22 -> (source as List<*>).iterator()
            23 -> source as AcceptRejectBottomSheet
            24 -> {
                (source as ServiceLambda).invoke() as ViewModelStoreOwner
            }

            25 -> source as ReferQrCodeSheet
            26 -> {
                (source as ServiceLambda).invoke() as ViewModelStoreOwner
            }

            27 -> source as SelectVehicleBottomSheet
            else -> {
                (source as ServiceLambda).invoke() as ViewModelStoreOwner
            }
        }
    }
}
