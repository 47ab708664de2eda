/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes one required nested layout
 * as its own OverlayLayoutBinding. Both inflate overloads end in bind, so a binding comes either
 * from fresh inflation or from an existing root view. bind finds the child by id, builds the
 * nested binding from it, and throws if the child is absent.
 */
package com.evsatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsatix.driver.R;

public final class ActivityDispatchOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OverlayLayoutBinding overlay;

  private ActivityDispatchOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull OverlayLayoutBinding overlay) {
    this.rootView = rootView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispatchOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added afterwards, so parent still supplies layout
    // params even when attachToParent is false; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_dispatch_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id holding the id that was just searched, so the error
    // below names that exact view.
    missingId: {
      id = R.id.y2;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      OverlayLayoutBinding binding_overlay = OverlayLayoutBinding.bind(overlay);

      // A root that is not a ConstraintLayout fails this cast with ClassCastException instead of
      // the missing-view error.
      return new ActivityDispatchOverlayBinding((ConstraintLayout) rootView, binding_overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
