/*
 * Binds the views of the fragment_taxi_login layout to typed final fields. The inflate methods
 * build the tree and pass its root to bind. bind looks up five children by ID and reuses the root
 * itself as the rootLayout field, then passes everything to the private constructor.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

public final class FragmentTaxiLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameBack;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout linConnectMeter;

  /**
   * The same object as rootView: bind fills it by casting the root, not by a lookup, so it is
   * never reported missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvLabelConnectMeter;

  @NonNull
  public final View vDivider;

  /**
   * Called only from bind; rootView and rootLayout receive the same instance.
   */
  private FragmentTaxiLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameBack, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout linConnectMeter, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvLabelConnectMeter,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.frameBack = frameBack;
    this.ivBack = ivBack;
    this.linConnectMeter = linConnectMeter;
    this.rootLayout = rootLayout;
    this.tvHeader = tvHeader;
    this.tvLabelConnectMeter = tvLabelConnectMeter;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxiLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxiLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params; the addView below attaches when
    // asked, and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_taxi_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxiLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // id holds the ID of the view being looked up, so after a break it names the first absent one.
    // For example, if frameBack and ivBack exist but linConnectMeter does not, the message reports
    // R.id.linConnectMeter.
    missingId: {
      id = R.id.frameBack;
      FrameLayout frameBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBack == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linConnectMeter;
      LinearLayout linConnectMeter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linConnectMeter == null) {
        break missingId;
      }

      // This cast comes before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here even if tvHeader, tvLabelConnectMeter or vDivider are also
      // absent.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLabelConnectMeter;
      AppCompatTextView tvLabelConnectMeter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelConnectMeter == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast a second time for the rootView
      // argument.
      return new FragmentTaxiLoginBinding((ConstraintLayout) rootView, frameBack, ivBack,
          linConnectMeter, rootLayout, tvHeader, tvLabelConnectMeter, vDivider);
    }
    // Turns the failing numeric ID into its readable package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
