/*
 * Binds the home layout, which has a drawer root, two included sub-layouts and four plain
 * children. bind resolves six ids in order: main_content, nav_drawer_recyclerView,
 * nav_header_layout, nav_layout, navigationView and tv_version. It wraps the two included views by
 * calling their own bindings' bind methods as it goes. The first id that is not found ends the
 * chain with an exception naming that id. inflate creates the view without attaching it,
 * optionally adds it to the parent, then calls bind.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityHomeBinding implements ViewBinding {
   /**
    * This field holds the same DrawerLayout object as rootView, because the layout root is the
    * drawer itself.
    */
   public final DrawerLayout drawerLayout;
   /**
    * These are bindings for included layouts, built from the views found under main_content and
    * nav_header_layout.
    */
   public final MainContentBinding mainContent;
   public final RecyclerView navDrawerRecyclerView;
   public final NavHeaderBinding navHeaderLayout;
   public final ConstraintLayout navLayout;
   public final NavigationView navigationView;
   private final DrawerLayout rootView;
   public final AppCompatTextView tvVersion;

   private ActivityHomeBinding(DrawerLayout rootView, DrawerLayout drawerLayout, MainContentBinding mainContent, RecyclerView navDrawerRecyclerView, NavHeaderBinding navHeaderLayout, ConstraintLayout navLayout, NavigationView navigationView, AppCompatTextView tvVersion) {
      this.rootView = rootView;
      this.drawerLayout = drawerLayout;
      this.mainContent = mainContent;
      this.navDrawerRecyclerView = navDrawerRecyclerView;
      this.navHeaderLayout = navHeaderLayout;
      this.navLayout = navLayout;
      this.navigationView = navigationView;
      this.tvVersion = tvVersion;
   }

   public static ActivityHomeBinding bind(View rootView) {
      // As in the other bindings, id is updated before each lookup so that the exception below can
      // name the view that is missing.
      int id = R.id.main_content;
      View mainContentView = ViewBindings.findChildViewById(rootView, id);
      if (mainContentView != null) {
         // The nested bind runs before the remaining lookups. If that included layout lacks one of
         // its own required views, the exception comes from MainContentBinding, not from this
         // method's message.
         MainContentBinding mainContent = MainContentBinding.bind(mainContentView);
         id = R.id.nav_drawer_recyclerView;
         RecyclerView navDrawerRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
         if (navDrawerRecyclerView != null) {
            id = R.id.nav_header_layout;
            View navHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (navHeaderView != null) {
               // NavHeaderBinding.bind runs only after the recycler view has been found, so the
               // order of failures follows the order of the ids above.
               NavHeaderBinding navHeaderLayout = NavHeaderBinding.bind(navHeaderView);
               id = R.id.nav_layout;
               ConstraintLayout navLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
               if (navLayout != null) {
                  id = R.id.navigationView;
                  NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
                  if (navigationView != null) {
                     id = R.id.tv_version;
                     AppCompatTextView tvVersion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                     if (tvVersion != null) {
                        // rootView is passed twice, once for the root and once for drawerLayout,
                        // so both fields point to one instance.
                        return new ActivityHomeBinding((DrawerLayout)rootView, (DrawerLayout)rootView, mainContent, navDrawerRecyclerView, navHeaderLayout, navLayout, navigationView, tvVersion);
                     }
                  }
               }
            }
         }
      }

      // This exit is reached only if one of the six lookups returned null; id holds the one that
      // failed.
      throw new NullPointerException((new StringBuilder(5)).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(id)).toString());
   }

   public static ActivityHomeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false makes the inflater return the DrawerLayout root, which bind
      // casts. A true attachToParent with a null parent throws at addView.
      View root = inflater.inflate(R.layout.activity_home, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public DrawerLayout getRoot() {
      return this.rootView;
   }
}
