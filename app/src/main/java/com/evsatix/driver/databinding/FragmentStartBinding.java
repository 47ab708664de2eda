/*
 * Binds the views of the fragment_start layout to typed final fields. The inflate methods build
 * the tree from R.layout.fragment_start and pass its root to bind. bind looks up eleven children
 * by ID, casts each one and hands them to the private constructor. The root itself is held
 * privately and exposed through getRoot.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evsatix.driver.R;

public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivBarcode;

  @NonNull
  public final AppCompatImageView ivLimo;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivTaxi;

  @NonNull
  public final RelativeLayout relLimo;

  @NonNull
  public final RelativeLayout relTaxi;

  @NonNull
  public final AppCompatTextView tvAndroidId;

  @NonNull
  public final AppCompatTextView tvLabelWelcome;

  @NonNull
  public final AppCompatTextView tvLabelWelcomeDesc;

  /**
   * Called only from bind, once all eleven lookups are non-null.
   */
  private FragmentStartBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView ivBarcode,
      @NonNull AppCompatImageView ivLimo, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivTaxi, @NonNull RelativeLayout relLimo,
      @NonNull RelativeLayout relTaxi, @NonNull AppCompatTextView tvAndroidId,
      @NonNull AppCompatTextView tvLabelWelcome, @NonNull AppCompatTextView tvLabelWelcomeDesc) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBarcode = ivBarcode;
    this.ivLimo = ivLimo;
    this.ivLogo = ivLogo;
    this.ivTaxi = ivTaxi;
    this.relLimo = relLimo;
    this.relTaxi = relTaxi;
    this.tvAndroidId = tvAndroidId;
    this.tvLabelWelcome = tvLabelWelcome;
    this.tvLabelWelcomeDesc = tvLabelWelcomeDesc;
  }

  /**
   * Returns the same ConstraintLayout instance that was passed to bind, cast once when the binding
   * was built.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating detached: the root takes no layout params from a container and is not
   * added to one.
   */
  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here on purpose: parent, if given, only supplies layout params, and the
    // addView below does the attaching. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup leaves the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // Lookups run in field order, and id is assigned just before each one, so it names the view
    // the message reports. For example, a tree that lacks only relTaxi passes the first seven
    // checks and reports R.id.relTaxi.
    missingId: {
      id = R.id.guideline_1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivBarcode;
      // Each cast expects the layout to declare the view with this class or a subclass; any other
      // type throws ClassCastException rather than the missing-view error.
      AppCompatImageView ivBarcode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.ivLimo;
      AppCompatImageView ivLimo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLimo == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivTaxi;
      AppCompatImageView ivTaxi = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTaxi == null) {
        break missingId;
      }

      id = R.id.relLimo;
      RelativeLayout relLimo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relLimo == null) {
        break missingId;
      }

      id = R.id.relTaxi;
      RelativeLayout relTaxi = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relTaxi == null) {
        break missingId;
      }

      id = R.id.tvAndroidId;
      AppCompatTextView tvAndroidId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidId == null) {
        break missingId;
      }

      id = R.id.tvLabelWelcome;
      AppCompatTextView tvLabelWelcome = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelWelcome == null) {
        break missingId;
      }

      id = R.id.tvLabelWelcomeDesc;
      AppCompatTextView tvLabelWelcomeDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelWelcomeDesc == null) {
        break missingId;
      }

      // Reached only when every child was found; the root is cast to ConstraintLayout here and
      // nowhere earlier.
      return new FragmentStartBinding((ConstraintLayout) rootView, guideline1, guideline2, ivBarcode,
          ivLimo, ivLogo, ivTaxi, relLimo, relTaxi, tvAndroidId, tvLabelWelcome,
          tvLabelWelcomeDesc);
    }
    // Converts the failing numeric ID into its readable package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever gets a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
