/*
 * Wraps the login layout, a ConstraintLayout root with one required frame_container child. inflate
 * builds the view without attaching it, optionally adds it to the parent, and then calls bind,
 * which throws naming frame_container if the child is missing.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding implements ViewBinding {
   public final FrameLayout frameContainer;
   private final ConstraintLayout rootView;

   private ActivityLoginBinding(ConstraintLayout rootView, FrameLayout frameContainer) {
      this.rootView = rootView;
      this.frameContainer = frameContainer;
   }

   public static ActivityLoginBinding bind(View rootView) {
      // The root is cast only after this lookup succeeds, so a missing child is reported before
      // any mismatch in the root's type.
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame_container);
      if (frameContainer != null) {
         return new ActivityLoginBinding((ConstraintLayout)rootView, frameContainer);
      } else {
         // The message gives the resource name of frame_container, the only view this binding
         // needs.
         throw new NullPointerException((new StringBuilder(5)).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.frame_container)).toString());
      }
   }

   public static ActivityLoginBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false here keeps the layout root as the returned view. Manual attaching with a
      // null parent would throw at addView.
      View root = inflater.inflate(R.layout.activity_login, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
