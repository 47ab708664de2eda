/*
 * Wraps the phone-number update layout, whose root is itself the single FrameLayout used as a
 * fragment container. The two inflate overloads inflate R.layout.activity_phone_number_update and
 * pass it to bind, which does no child lookups.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsatix.driver.R;

public final class ActivityPhoneNumberUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityPhoneNumberUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneNumberUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumberUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_number_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumberUpdateBinding bind(@NonNull View rootView) {
    // Unlike the child lookups in the other bindings, a null root is the only failure checked
    // here, and it is reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so fragmentContainer and getRoot return the same
    // object, and a root that is not a FrameLayout throws a ClassCastException here.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new ActivityPhoneNumberUpdateBinding((FrameLayout) rootView, fragmentContainer);
  }
}
