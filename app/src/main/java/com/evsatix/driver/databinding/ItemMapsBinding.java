/*
 * Gives typed access to the views of the item_maps layout: an image, a radio button, a text view
 * and a divider. Inflation through either overload ends in bind. bind finds each child by id in
 * turn and stops at the first one missing, throwing with that id's resource name. The root itself
 * serves both as the binding's root and as mainLayout.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMaps;

  /**
   * This is the root view, assigned by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RadioButton rbSelectedMap;

  @NonNull
  public final AppCompatTextView tvAddOn;

  @NonNull
  public final View vDivider;

  private ItemMapsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMaps,
      @NonNull ConstraintLayout mainLayout, @NonNull RadioButton rbSelectedMap,
      @NonNull AppCompatTextView tvAddOn, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivMaps = ivMaps;
    this.mainLayout = mainLayout;
    this.rbSelectedMap = rbSelectedMap;
    this.tvAddOn = tvAddOn;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with the parent used only for layout params, and is added
    // to the parent afterwards when attachToParent is true. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Breaking out leaves id at the failed lookup. For example, a layout without rbSelectedMap
    // reports that id even if tvAddOn is also absent, because rbSelectedMap is checked first.
    missingId: {
      id = R.id.ivMaps;
      ImageView ivMaps = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMaps == null) {
        break missingId;
      }

      // This cast runs only after ivMaps is found. A non-ConstraintLayout root fails here with
      // ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.rbSelectedMap;
      RadioButton rbSelectedMap = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSelectedMap == null) {
        break missingId;
      }

      id = R.id.tvAddOn;
      AppCompatTextView tvAddOn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddOn == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemMapsBinding((ConstraintLayout) rootView, ivMaps, mainLayout, rbSelectedMap,
          tvAddOn, vDivider);
    }
    // getResourceName turns the remaining id into text such as com.evsatix.driver:id/tvAddOn for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
