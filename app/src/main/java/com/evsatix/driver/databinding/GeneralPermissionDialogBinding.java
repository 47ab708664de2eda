/*
 * Binds the views of the general_permission_dialog layout, whose root is a RelativeLayout, to
 * typed final fields. The inflate methods build the tree and pass its root to bind. bind looks up
 * six children by ID in field order and passes them to the private constructor, or throws naming
 * the first one it cannot find.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.evsatix.driver.R;

public final class GeneralPermissionDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout, a RelativeLayout; exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Material Components MaterialButton, so the layout must declare the view with that
   * class or a subclass of it.
   */
  @NonNull
  public final MaterialButton btnGoToSettings;

  @NonNull
  public final FrameLayout denyAllowFrame;

  @NonNull
  public final AppCompatTextView tvAllow;

  @NonNull
  public final AppCompatTextView tvDeny;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvOverlayMessage;

  private GeneralPermissionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnGoToSettings, @NonNull FrameLayout denyAllowFrame,
      @NonNull AppCompatTextView tvAllow, @NonNull AppCompatTextView tvDeny,
      @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvOverlayMessage) {
    this.rootView = rootView;
    this.btnGoToSettings = btnGoToSettings;
    this.denyAllowFrame = denyAllowFrame;
    this.tvAllow = tvAllow;
    this.tvDeny = tvDeny;
    this.tvHeader = tvHeader;
    this.tvOverlayMessage = tvOverlayMessage;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params; the addView below attaches when
    // asked, and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.general_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralPermissionDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, a
    // tree that has btnGoToSettings but no deny_allow_frame reports R.id.deny_allow_frame.
    missingId: {
      id = R.id.btnGoToSettings;
      MaterialButton btnGoToSettings = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSettings == null) {
        break missingId;
      }

      id = R.id.deny_allow_frame;
      FrameLayout denyAllowFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (denyAllowFrame == null) {
        break missingId;
      }

      id = R.id.tvAllow;
      AppCompatTextView tvAllow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tvDeny;
      AppCompatTextView tvDeny = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeny == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvOverlayMessage;
      AppCompatTextView tvOverlayMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOverlayMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once every child has been found, so a root of
      // another type throws ClassCastException here.
      return new GeneralPermissionDialogBinding((RelativeLayout) rootView, btnGoToSettings,
          denyAllowFrame, tvAllow, tvDeny, tvHeader, tvOverlayMessage);
    }
    // getResourceName converts the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
