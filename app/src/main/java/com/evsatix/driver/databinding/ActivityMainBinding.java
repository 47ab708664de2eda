/*
 * Wraps the main layout, which has no child views that bind needs, only a RelativeLayout root.
 * inflate creates it detached, optionally adds it to the parent, and calls bind.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evsatix.driver.R;

public final class ActivityMainBinding implements ViewBinding {
   private final RelativeLayout rootView;

   private ActivityMainBinding(RelativeLayout rootView) {
      this.rootView = rootView;
   }

   public static ActivityMainBinding bind(View rootView) {
      // With no children to look up, the null check on the root is the only validation. A
      // non-RelativeLayout root throws ClassCastException instead.
      if (rootView != null) {
         return new ActivityMainBinding((RelativeLayout)rootView);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static ActivityMainBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater never returns null here, so the null branch in bind is reached only by direct
      // callers.
      View root = inflater.inflate(R.layout.activity_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
