/*
 * Wraps the settings screen layout: a back button, made of a FrameLayout and an ImageView, two
 * dividers, a text label and a RecyclerView of map entries, all under a ConstraintLayout root. The
 * inflate overloads build R.layout.activity_settings and pass the tree to bind, which finds all
 * six children by id before calling the private constructor. The first missing child aborts
 * binding with a NullPointerException that carries its resource name, so no instance ever holds a
 * null view.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatix.driver.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout frameBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView mapsList;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatTextView tvPreferredNavigationText;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull FrameLayout frameBack, @NonNull ImageView ivBack,
      @NonNull RecyclerView mapsList, @NonNull View topDivider,
      @NonNull AppCompatTextView tvPreferredNavigationText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.frameBack = frameBack;
    this.ivBack = ivBack;
    this.mapsList = mapsList;
    this.topDivider = topDivider;
    this.tvPreferredNavigationText = tvPreferredNavigationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done manually afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Lookups run from bottomDivider to tv_preferred_navigation_text. If both maps_list and
    // top_divider were missing, the break at maps_list leaves id on maps_list, and that is the one
    // reported.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.frame_back;
      FrameLayout frameBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.maps_list;
      RecyclerView mapsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mapsList == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_preferred_navigation_text;
      AppCompatTextView tvPreferredNavigationText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredNavigationText == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, bottomDivider, frameBack,
          ivBack, mapsList, topDivider, tvPreferredNavigationText);
    }
    // Reached only through a break, so id always holds the lookup that returned null when this
    // line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
