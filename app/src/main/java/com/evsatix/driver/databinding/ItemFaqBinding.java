/*
 * Typed access to item_faq: a ConstraintLayout root holding a dropdown image, a text view and a
 * divider. inflate builds the layout and passes its root to bind. bind looks up the three children
 * by id and returns the holder, or throws at the first id it cannot find. rootLayout is the root
 * itself, so it and getRoot() return the same view.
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

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDropDown;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvFaq;

  @NonNull
  public final View vDivider;

  /**
   * Private; bind passes rootView both as the root and as rootLayout.
   */
  private ItemFaqBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivDropDown,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView tvFaq, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivDropDown = ivDropDown;
    this.rootLayout = rootLayout;
    this.tvFaq = tvFaq;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters; the root is attached by hand afterward when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.ivDropDown;
      // A rootView that is not a ViewGroup gives null here, so binding fails naming ivDropDown.
      AppCompatImageView ivDropDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      // The root is not searched by the child lookup, so rootLayout is the root itself, cast
      // rather than found by id.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvFaq;
      AppCompatTextView tvFaq = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Kept as a plain View, so a view of any type with this id is accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // All three lookups passed; only the root cast can still fail, with ClassCastException.
      return new ItemFaqBinding((ConstraintLayout) rootView, ivDropDown, rootLayout, tvFaq,
          vDivider);
    }
    // id holds the first id that was not found; with ivDropDown missing, for example, tvFaq and
    // vDivider are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name, e.g. "com.evsatix.driver:id/tvFaq".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
