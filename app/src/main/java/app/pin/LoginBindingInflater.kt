/*
 * Exposes the login screen's binding inflate function as a reusable function value.
 */
package app.pin

import android.view.LayoutInflater
import com.evsatix.driver.databinding.ActivityLoginBinding

val LoginBindingInflater: (LayoutInflater) -> ActivityLoginBinding = ActivityLoginBinding::inflate
