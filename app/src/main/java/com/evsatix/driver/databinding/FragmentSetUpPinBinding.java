/*
 * Binds the views of the fragment_set_up_pin layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate method builds the view tree from
 * R.layout.fragment_set_up_pin and hands its root to bind. bind finds each child by ID, casts it
 * to its declared type and passes them all to the private constructor. bind can also be called
 * directly on a tree inflated elsewhere. The fields are final and set once, so a binding stays
 * tied to the one tree it was built from.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evsatix.driver.R;

public final class FragmentSetUpPinBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etOtp1;

  @NonNull
  public final EditText etOtp2;

  @NonNull
  public final EditText etOtp3;

  @NonNull
  public final EditText etOtp4;

  @NonNull
  public final EditText etOtp5;

  @NonNull
  public final EditText etOtp6;

  /**
   * Holds the nested binding of the footer_button child rather than a view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final ButtonLayoutBinding footerButton;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView tvErrorPin;

  @NonNull
  public final AppCompatTextView tvGreeting;

  @NonNull
  public final AppCompatTextView tvLabelSetupPin;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vUnderline1;

  @NonNull
  public final View vUnderline2;

  @NonNull
  public final View vUnderline3;

  @NonNull
  public final View vUnderline4;

  @NonNull
  public final View vUnderline5;

  @NonNull
  public final View vUnderline6;

  /**
   * Only bind calls this, after every lookup has returned a non-null view; each argument is stored
   * as given.
   */
  private FragmentSetUpPinBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etOtp1,
      @NonNull EditText etOtp2, @NonNull EditText etOtp3, @NonNull EditText etOtp4,
      @NonNull EditText etOtp5, @NonNull EditText etOtp6, @NonNull ButtonLayoutBinding footerButton,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatTextView tvErrorPin, @NonNull AppCompatTextView tvGreeting,
      @NonNull AppCompatTextView tvLabelSetupPin, @NonNull View vDivider,
      @NonNull View vUnderline1, @NonNull View vUnderline2, @NonNull View vUnderline3,
      @NonNull View vUnderline4, @NonNull View vUnderline5, @NonNull View vUnderline6) {
    this.rootView = rootView;
    this.etOtp1 = etOtp1;
    this.etOtp2 = etOtp2;
    this.etOtp3 = etOtp3;
    this.etOtp4 = etOtp4;
    this.etOtp5 = etOtp5;
    this.etOtp6 = etOtp6;
    this.footerButton = footerButton;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.linearLayout = linearLayout;
    this.tvErrorPin = tvErrorPin;
    this.tvGreeting = tvGreeting;
    this.tvLabelSetupPin = tvLabelSetupPin;
    this.vDivider = vDivider;
    this.vUnderline1 = vUnderline1;
    this.vUnderline2 = vUnderline2;
    this.vUnderline3 = vUnderline3;
    this.vUnderline4 = vUnderline4;
    this.vUnderline5 = vUnderline5;
    this.vUnderline6 = vUnderline6;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, the type bind casts the root to, so
   * callers need no cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentSetUpPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetUpPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater can take layout params for the root from parent
    // without adding it; any adding happens just below. When attachToParent is true, parent must
    // be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_set_up_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so if a required child is absent the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSetUpPinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // id is declared outside this labeled block so that after a break it still holds the ID of the
    // view that was not found. For example, if etOtp1 and etOtp2 are found but etOtp3 is not, the
    // break leaves id equal to R.id.etOtp3 and the message names that entry.
    missingId: {
      id = R.id.etOtp1;
      EditText etOtp1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etOtp1 == null) {
        break missingId;
      }

      id = R.id.etOtp2;
      EditText etOtp2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etOtp2 == null) {
        break missingId;
      }

      id = R.id.etOtp3;
      EditText etOtp3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etOtp3 == null) {
        break missingId;
      }

      id = R.id.etOtp4;
      EditText etOtp4 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etOtp4 == null) {
        break missingId;
      }

      id = R.id.etOtp5;
      EditText etOtp5 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etOtp5 == null) {
        break missingId;
      }

      id = R.id.etOtp6;
      EditText etOtp6 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etOtp6 == null) {
        break missingId;
      }

      id = R.id.footer_button;
      // Looked up as a plain View, because only ButtonLayoutBinding.bind on the following lines
      // needs its concrete type.
      View footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups
      // run.
      ButtonLayoutBinding binding_footerButton = ButtonLayoutBinding.bind(footerButton);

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

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvErrorPin;
      AppCompatTextView tvErrorPin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPin == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      AppCompatTextView tvGreeting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvLabelSetupPin;
      AppCompatTextView tvLabelSetupPin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSetupPin == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vUnderline1;
      View vUnderline1 = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline1 == null) {
        break missingId;
      }

      id = R.id.vUnderline2;
      View vUnderline2 = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline2 == null) {
        break missingId;
      }

      id = R.id.vUnderline3;
      View vUnderline3 = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline3 == null) {
        break missingId;
      }

      id = R.id.vUnderline4;
      View vUnderline4 = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline4 == null) {
        break missingId;
      }

      id = R.id.vUnderline5;
      View vUnderline5 = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline5 == null) {
        break missingId;
      }

      id = R.id.vUnderline6;
      View vUnderline6 = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline6 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast to ConstraintLayout only here,
      // so a root of another type throws ClassCastException instead of the missing-view error.
      return new FragmentSetUpPinBinding((ConstraintLayout) rootView, etOtp1, etOtp2, etOtp3, etOtp4,
          etOtp5, etOtp6, binding_footerButton, guideline1, guideline2, ivBack, ivLogo,
          linearLayout, tvErrorPin, tvGreeting, tvLabelSetupPin, vDivider, vUnderline1, vUnderline2,
          vUnderline3, vUnderline4, vUnderline5, vUnderline6);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller can never hold a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
