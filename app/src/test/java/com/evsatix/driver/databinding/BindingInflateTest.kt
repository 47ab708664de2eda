/*
 * Inflates every view binding class in this package under the app theme, and fails with a list of
 * those that throw or return no root. The classes are found by listing the directory holding
 * ButtonLayoutBinding.class, which needs the class files to sit in a directory rather than a jar.
 */
package com.evsatix.driver.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.evsatix.driver.R
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @Test
    fun everyBindingInflatesItsLayoutUnderTheAppTheme() {
        // The theme wrapper lets theme attributes used by the layouts resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_TaxiZed)
        val inflater = LayoutInflater.from(context)
        val dir = File(javaClass.getResource("ButtonLayoutBinding.class")!!.toURI()).parentFile!!
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }
            .map { Class.forName(javaClass.packageName + "." + it.removeSuffix(".class")) }
        val failures = bindings.mapNotNull { cls ->
            runCatching {
                // The one-argument inflate is static, so invoke is given a null receiver.
                val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                checkNotNull(cls.getMethod("getRoot").invoke(binding) as View?)
            }.exceptionOrNull()?.let { "${cls.simpleName}: ${it.cause ?: it}" }
        }
        // Stops an empty scan from passing with no failures.
        assertTrue("no bindings found", bindings.isNotEmpty())
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
