/*
 * Declares the typed holder that data binding fills for the forgot-PIN OTP layout. A subclass
 * supplies all 21 views through the constructor. The static inflate and bind methods go through
 * the library with R.layout.fragment_forgot_pin_otp so it can resolve the generated implementation
 * for that layout. The overloads without a component fetch the default binding component and
 * delegate to the deprecated overloads that take one explicitly.
 */
package com.evsatix.driver.databinding;

import com.evsatix.driver.R;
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

/**
 * Abstract because only the generated implementation knows the view slots; callers receive
 * instances typed as this class.
 */
public abstract class FragmentForgotPinOtpBinding extends ViewDataBinding {
  @NonNull
  public final EditText etOtp1;

  @NonNull
  public final EditText etOtp2;

  @NonNull
  public final EditText etOtp3;

  @NonNull
  public final EditText etOtp4;

  /**
   * Holds the included footer's own binding rather than a raw view, giving access to that layout's
   * fields.
   */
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
  public final ProgressBar pbResend;

  @NonNull
  public final RelativeLayout relResend;

  @NonNull
  public final AppCompatTextView tvErrorCode;

  @NonNull
  public final AppCompatTextView tvLabelEnterOtp;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvResendCode;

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

  /**
   * Views arrive in the order listed here, not in layout order; the fields are final, so each is
   * set exactly once from these arguments.
   */
  public FragmentForgotPinOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etOtp1, EditText etOtp2, EditText etOtp3, EditText etOtp4,
      ButtonLayoutBinding footerButton, FrameLayout frameBack, Guideline guideline1,
      Guideline guideline2, ImageView ivBack, LinearLayout linearLayout, ProgressBar pbResend,
      RelativeLayout relResend, AppCompatTextView tvErrorCode, AppCompatTextView tvLabelEnterOtp,
      AppCompatTextView tvPhone, AppCompatTextView tvResendCode, View vDivider, View vUnderline1,
      View vUnderline2, View vUnderline3, View vUnderline4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOtp1 = etOtp1;
    this.etOtp2 = etOtp2;
    this.etOtp3 = etOtp3;
    this.etOtp4 = etOtp4;
    this.footerButton = footerButton;
    this.frameBack = frameBack;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBack = ivBack;
    this.linearLayout = linearLayout;
    this.pbResend = pbResend;
    this.relResend = relResend;
    this.tvErrorCode = tvErrorCode;
    this.tvLabelEnterOtp = tvLabelEnterOtp;
    this.tvPhone = tvPhone;
    this.tvResendCode = tvResendCode;
    this.vDivider = vDivider;
    this.vUnderline1 = vUnderline1;
    this.vUnderline2 = vUnderline2;
    this.vUnderline3 = vUnderline3;
    this.vUnderline4 = vUnderline4;
  }

  @NonNull
  public static FragmentForgotPinOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app installed one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForgotPinOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForgotPinOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPinOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step; when attachToRoot is true the
    // inflated view is also added to root.
    return ViewDataBinding.<FragmentForgotPinOtpBinding>inflateInternal(inflater, R.layout.fragment_forgot_pin_otp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPinOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the caller must place
    // getRoot() in a hierarchy.
    return ViewDataBinding.<FragmentForgotPinOtpBinding>inflateInternal(inflater, R.layout.fragment_forgot_pin_otp, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPinOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which generated class to build for this view; the cast
    // relies on that class extending this one.
    return (FragmentForgotPinOtpBinding)bind(component, view, R.layout.fragment_forgot_pin_otp);
  }
}
