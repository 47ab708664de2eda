/*
 * Builds or wraps the item_vehicle_list view tree and exposes nine typed references: the root
 * ConstraintLayout, which is also published as rootLayout, and eight descendants found by id.
 * inflate creates the tree and hands it to bind; bind can also be called directly on a tree that
 * already exists. bind resolves each id in field order and stops at the first one that is absent.
 * It then throws a NullPointerException that names the missing view, so it never returns a partly
 * filled binding.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class ItemVehicleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDubaiLogo;

  @NonNull
  public final LinearLayoutCompat linRegn;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RadioButton rbVehicle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvVehicleName;

  @NonNull
  public final AppCompatTextView tvVehicleNumber;

  @NonNull
  public final AppCompatTextView tvVehicleRegistration;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemVehicleListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDubaiLogo,
      @NonNull LinearLayoutCompat linRegn, @NonNull ConstraintLayout mainLayout,
      @NonNull RadioButton rbVehicle, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView tvVehicleName, @NonNull AppCompatTextView tvVehicleNumber,
      @NonNull AppCompatTextView tvVehicleRegistration, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivDubaiLogo = ivDubaiLogo;
    this.linRegn = linRegn;
    this.mainLayout = mainLayout;
    this.rbVehicle = rbVehicle;
    this.rootLayout = rootLayout;
    this.tvVehicleName = tvVehicleName;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvVehicleRegistration = tvVehicleRegistration;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because it is dereferenced directly on
    // the next line.
    View root = inflater.inflate(R.layout.item_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the view that was
    // not found. That skips the return and reaches the throw below.
    missingId: {
      id = R.id.ivDubaiLogo;
      ImageView ivDubaiLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDubaiLogo == null) {
        break missingId;
      }

      id = R.id.linRegn;
      LinearLayoutCompat linRegn = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linRegn == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rbVehicle;
      RadioButton rbVehicle = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbVehicle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only beneath
      // rootView. A root of another class fails here with a ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvVehicleName;
      AppCompatTextView tvVehicleName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      AppCompatTextView tvVehicleNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.tvVehicleRegistration;
      AppCompatTextView tvVehicleRegistration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleRegistration == null) {
        break missingId;
      }

      // Kept as a plain View, so any widget class carrying this id passes.
      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemVehicleListBinding((ConstraintLayout) rootView, ivDubaiLogo, linRegn,
          mainLayout, rbVehicle, rootLayout, tvVehicleName, tvVehicleNumber, tvVehicleRegistration,
          vDivider);
    }
    // Lookups run in field order. If both tvVehicleName and vDivider are absent, the message names
    // tvVehicleName, because that lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
