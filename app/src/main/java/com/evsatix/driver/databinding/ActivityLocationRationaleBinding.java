/*
 * Wraps the location rationale layout, which needs a single child, header_image, under a
 * ConstraintLayout root. inflate creates the view detached, optionally attaches it, then calls
 * bind, which either returns the binding or throws naming header_image.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLocationRationaleBinding implements ViewBinding {
   public final ImageView headerImage;
   private final ConstraintLayout rootView;

   private ActivityLocationRationaleBinding(ConstraintLayout rootView, ImageView headerImage) {
      this.rootView = rootView;
      this.headerImage = headerImage;
   }

   public static ActivityLocationRationaleBinding bind(View rootView) {
      // With only one required view, the id is used directly and not tracked in a variable.
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.header_image);
      if (headerImage != null) {
         return new ActivityLocationRationaleBinding((ConstraintLayout)rootView, headerImage);
      } else {
         // This exception is thrown only when header_image is absent; its message resolves the id
         // to its resource name.
         throw new NullPointerException((new StringBuilder(5)).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.header_image)).toString());
      }
   }

   public static ActivityLocationRationaleBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ActivityLocationRationaleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is always inflated detached and then added by hand if asked. If attachToParent is
      // true, parent must not be null.
      View root = inflater.inflate(R.layout.activity_location_rationale, parent, false);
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
