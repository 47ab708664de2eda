/*
 * Gives typed access to the views of the driver profile layout. inflate builds the layout without
 * attaching it, adds it to the parent only when asked, and always finishes in bind. bind looks up
 * five required children by id in a fixed order and stops at the first one that is missing. The
 * root is cast to CoordinatorLayout, so the layout's root must be that type. All fields are final
 * and set only by the private constructor, so the only way to get an instance is through bind.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evsatix.driver.R;
import com.evsatix.driver.presentation.widget.NestedScrollableHost;

import androidx.viewbinding.ViewBindings;

public final class ActivityDriverProfileBinding implements ViewBinding {
   public final FrameLayout frameBack;
   public final ImageView ivBack;
   public final NestedScrollableHost nestedScrollHost;
   private final CoordinatorLayout rootView;
   public final TabLayout tabLayout;
   public final ViewPager2 viewPager;

   private ActivityDriverProfileBinding(CoordinatorLayout rootView, FrameLayout frameBack, ImageView ivBack, NestedScrollableHost nestedScrollHost, TabLayout tabLayout, ViewPager2 viewPager) {
      this.rootView = rootView;
      this.frameBack = frameBack;
      this.ivBack = ivBack;
      this.nestedScrollHost = nestedScrollHost;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   public static ActivityDriverProfileBinding bind(View rootView) {
      // id is reassigned before each lookup, so when a lookup fails it still holds the missing id,
      // and the exception below names that id.
      int id = R.id.frame_back;
      FrameLayout frameBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBack != null) {
         id = R.id.iv_back;
         ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivBack != null) {
            id = R.id.nestedScrollHost;
            NestedScrollableHost nestedScrollHost = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollHost != null) {
               id = R.id.tab_layout;
               TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
               if (tabLayout != null) {
                  id = R.id.view_pager;
                  ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                  if (viewPager != null) {
                     // Each cast, including the root cast, throws ClassCastException if the layout
                     // declares a different view type under that id.
                     return new ActivityDriverProfileBinding((CoordinatorLayout)rootView, frameBack, ivBack, nestedScrollHost, tabLayout, viewPager);
                  }
               }
            }
         }
      }

      // This is reached only when a lookup returned null. getResourceName turns the numeric id
      // into its resource name; for example, if the tab lookup fails, the message names
      // tab_layout.
      throw new NullPointerException((new StringBuilder(5)).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(id)).toString());
   }

   public static ActivityDriverProfileBinding inflate(LayoutInflater inflater) {
      // With no parent and no attach, the returned root is detached, and the caller must add it to
      // a window or a parent.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ActivityDriverProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is always inflated with attach set to false and added by hand afterwards, so bind
      // receives the layout's own root and not the parent. If attachToParent is true with a null
      // parent, addView throws.
      View root = inflater.inflate(R.layout.activity_driver_profile, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }
}
