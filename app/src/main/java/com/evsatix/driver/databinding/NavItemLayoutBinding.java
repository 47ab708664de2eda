/*
 * Binds the nav_item_layout row: bind finds the icon, label and divider by id under a
 * LinearLayoutCompat root and returns a binding only if all three exist. The inflate overloads
 * build the row from R.layout.nav_item_layout first, and getRoot returns the row's root.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.evsatix.driver.R;

public final class NavItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivNavIcon;

  @NonNull
  public final AppCompatTextView tvNavItem;

  /**
   * Plain View, so bind does no cast on it, and any view type at v_divider is accepted.
   */
  @NonNull
  public final View vDivider;

  private NavItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivNavIcon, @NonNull AppCompatTextView tvNavItem,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivNavIcon = ivNavIcon;
    this.tvNavItem = tvNavItem;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the row's layout params come from the parent,
    // while inflate still returns the row rather than parent.
    View root = inflater.inflate(R.layout.nav_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_nav_icon;
      AppCompatImageView ivNavIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNavIcon == null) {
        break missingId;
      }

      id = R.id.tv_nav_item;
      AppCompatTextView tvNavItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNavItem == null) {
        break missingId;
      }

      // Looked up last: if the icon were also missing, the error would name iv_nav_icon instead,
      // since lookups stop at the first absent view.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat here, so a root of another type throws
      // ClassCastException at this point.
      return new NavItemLayoutBinding((LinearLayoutCompat) rootView, ivNavIcon, tvNavItem,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
