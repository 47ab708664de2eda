/*
 * Gives typed, non-null access to the views of a navigation drawer screen whose root is a
 * DrawerLayout. The main content and the header are each wrapped in their own binding, beside a
 * RecyclerView, a ConstraintLayout, a NavigationView and a version text view. inflate creates the
 * layout and passes the root to bind. bind looks up the six children in a fixed order and either
 * returns a complete binding or throws for the first child it cannot find. The root is kept twice,
 * as rootView for getRoot and as the public drawerLayout field.
 */
package com.evsatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import com.evsatix.driver.R;

public final class ActivityFullscreenBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MainContentBinding mainContent;

  @NonNull
  public final RecyclerView navDrawerRecyclerView;

  @NonNull
  public final NavHeaderBinding navHeaderLayout;

  @NonNull
  public final ConstraintLayout navLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final AppCompatTextView tvVersion;

  private ActivityFullscreenBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull MainContentBinding mainContent,
      @NonNull RecyclerView navDrawerRecyclerView, @NonNull NavHeaderBinding navHeaderLayout,
      @NonNull ConstraintLayout navLayout, @NonNull NavigationView navigationView,
      @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.navDrawerRecyclerView = navDrawerRecyclerView;
    this.navHeaderLayout = navHeaderLayout;
    this.navLayout = navLayout;
    this.navigationView = navigationView;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fullscreen, parent, false);
    // With attachToParent true and a null parent, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id naming the view that was
    // missing, and the lines after the block turn it into the error message.
    missingId: {
      // This cast runs before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException rather than the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      id = R.id.j2;
      View _mainContent = ViewBindings.findChildViewById(rootView, id);
      if (_mainContent == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so anything
      // MainContentBinding.bind throws surfaces before the later ids are checked.
      MainContentBinding binding_mainContent = MainContentBinding.bind(_mainContent);

      id = R.id.r2;
      RecyclerView navDrawerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerRecyclerView == null) {
        break missingId;
      }

      id = R.id.s2;
      View _navHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (_navHeaderLayout == null) {
        break missingId;
      }
      NavHeaderBinding binding_navHeaderLayout = NavHeaderBinding.bind(_navHeaderLayout);

      id = R.id.t2;
      ConstraintLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.u2;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.r7;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityFullscreenBinding((DrawerLayout) rootView, drawerLayout,
          binding_mainContent, navDrawerRecyclerView, binding_navHeaderLayout, navLayout,
          navigationView, tvVersion);
    }
    // getResourceName turns the numeric id into a readable resource name for the message; because
    // every child is required, a layout lacking any one of them cannot be bound at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
