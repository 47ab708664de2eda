/*
 * Declares the data-binding class for R.layout.fragment_enter_pin. It exposes six EditText fields
 * with six matching underline views, a progress bar, error and label text views, and footerButton,
 * which is a nested binding object rather than a view. It extends ViewDataBinding instead of being
 * a self-contained view binding, so the inflate and bind methods delegate creation to the
 * data-binding library, passing either an explicit component or
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the object returned is one the
 * library builds for the layout id; the public constructor only stores the references after super
 * initialises the base state.
 */
package com.evsatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evsatix.driver.R;

public abstract class FragmentEnterPinBinding extends ViewDataBinding {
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

  @NonNull
  public final ButtonLayoutBinding footerButton;

  @NonNull
  public final FrameLayout frameBack;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar pbForgotPin;

  @NonNull
  public final RelativeLayout relForgotPin;

  @NonNull
  public final AppCompatTextView tvErrorPin;

  @NonNull
  public final AppCompatTextView tvForgotPassword;

  @NonNull
  public final AppCompatTextView tvLabelEnterPin;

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
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding. The remaining arguments
   * are stored as given, with no null check here, unlike the bind methods of the view-binding
   * classes.
   */
  public FragmentEnterPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etOtp1, EditText etOtp2, EditText etOtp3, EditText etOtp4, EditText etOtp5,
      EditText etOtp6, ButtonLayoutBinding footerButton, FrameLayout frameBack,
      Guideline guideline1, Guideline guideline2, ImageView ivBack, LinearLayout linearLayout,
      ProgressBar pbForgotPin, RelativeLayout relForgotPin, AppCompatTextView tvErrorPin,
      AppCompatTextView tvForgotPassword, AppCompatTextView tvLabelEnterPin, View vDivider,
      View vUnderline1, View vUnderline2, View vUnderline3, View vUnderline4, View vUnderline5,
      View vUnderline6) {
    // The base binding state is set up by super before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etOtp1 = etOtp1;
    this.etOtp2 = etOtp2;
    this.etOtp3 = etOtp3;
    this.etOtp4 = etOtp4;
    this.etOtp5 = etOtp5;
    this.etOtp6 = etOtp6;
    this.footerButton = footerButton;
    this.frameBack = frameBack;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBack = ivBack;
    this.linearLayout = linearLayout;
    this.pbForgotPin = pbForgotPin;
    this.relForgotPin = relForgotPin;
    this.tvErrorPin = tvErrorPin;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLabelEnterPin = tvLabelEnterPin;
    this.vDivider = vDivider;
    this.vUnderline1 = vUnderline1;
    this.vUnderline2 = vUnderline2;
    this.vUnderline3 = vUnderline3;
    this.vUnderline4 = vUnderline4;
    this.vUnderline5 = vUnderline5;
    this.vUnderline6 = vUnderline6;
  }

  /**
   * Both non-deprecated inflate overloads supply DataBindingUtil.getDefaultComponent() and forward
   * to the deprecated component-taking forms, which do the actual work.
   */
  @NonNull
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the layout id fragment_enter_pin is passed to inflateInternal,
    // which inflates it and returns the matching binding.
    return ViewDataBinding.<FragmentEnterPinBinding>inflateInternal(inflater, R.layout.fragment_enter_pin, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attachment here is left to inflateInternal through attachToRoot rather than done with an
    // explicit addView as in the view-binding classes.
    return ViewDataBinding.<FragmentEnterPinBinding>inflateInternal(inflater, R.layout.fragment_enter_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnterPinBinding bind(@NonNull View view) {
    // Delegates with the default component, so bind(view) and bind(view, getDefaultComponent())
    // behave the same.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterPinBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is keyed by R.layout.fragment_enter_pin and returns the base type,
    // which this cast narrows to FragmentEnterPinBinding.
    return (FragmentEnterPinBinding) ViewDataBinding.bind(component, view, R.layout.fragment_enter_pin);
  }
}
