/*
 * Wraps the splash screen layout: a logo image and a greeting text under a ConstraintLayout root.
 * The inflate overloads inflate R.layout.activity_splash and pass it to bind, which finds both
 * children by id and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSplashLogo;

  @NonNull
  public final AppCompatTextView tvSplashGreeting;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSplashLogo, @NonNull AppCompatTextView tvSplashGreeting) {
    this.rootView = rootView;
    this.ivSplashLogo = ivSplashLogo;
    this.tvSplashGreeting = tvSplashGreeting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The logo is looked up before the greeting, so when both are missing, iv_splash_logo is the one
   * reported.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.iv_splash_logo;
      AppCompatImageView ivSplashLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.tv_splash_greeting;
      AppCompatTextView tvSplashGreeting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSplashGreeting == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a ConstraintLayout, or this
      // cast throws a ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivSplashLogo, tvSplashGreeting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
