/*
 * Binds the bottom_sheet_fragment_select_vehicle layout: a go-online button, a vehicle card, a
 * vehicle list with a no-data label and a progress bar, a title label, a close area, the drag
 * indicator, the v_dummy view and two guidelines. inflate creates the view tree and hands it to
 * bind, the only place views are located, cast and null-checked. bind walks eleven ids in a fixed
 * order. It either returns a binding with every field set or throws with the name of the first id
 * it could not find. The class holds only these final references and changes no view.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatix.driver.R;

public final class BottomSheetFragmentSelectVehicleBinding implements ViewBinding {
  /**
   * Private root reference, returned by getRoot and identical to rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the framework Button, so the cast accepts any Button subclass declared under
   * btn_go_online, including MaterialButton.
   */
  @NonNull
  public final Button btnGoOnline;

  /**
   * The cast requires card_vehicle to be a RelativeLayout or a subclass; another container type
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout cardVehicle;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relClose;

  /**
   * The same object as rootView; bind assigns it from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvVehicles;

  @NonNull
  public final AppCompatTextView tvLabelSelectVehicle;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final View vDragIndicator;

  /**
   * Plain View with no cast at lookup; this binding does nothing with it beyond holding the
   * reference.
   */
  @NonNull
  public final View vDummy;

  /**
   * Assigns in parameter order; bind has already null-checked every argument.
   */
  private BottomSheetFragmentSelectVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoOnline, @NonNull RelativeLayout cardVehicle,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relClose,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvVehicles,
      @NonNull AppCompatTextView tvLabelSelectVehicle, @NonNull AppCompatTextView tvNoData,
      @NonNull View vDragIndicator, @NonNull View vDummy) {
    this.rootView = rootView;
    this.btnGoOnline = btnGoOnline;
    this.cardVehicle = cardVehicle;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.progressBar = progressBar;
    this.relClose = relClose;
    this.rootLayout = rootLayout;
    this.rvVehicles = rvVehicles;
    this.tvLabelSelectVehicle = tvLabelSelectVehicle;
    this.tvNoData = tvNoData;
    this.vDragIndicator = vDragIndicator;
    this.vDummy = vDummy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentSelectVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentSelectVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The explicit addView below attaches the view and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_select_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentSelectVehicleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_go_online;
      // A view of an unrelated class under btn_go_online throws ClassCastException here, not the
      // missing-view error.
      Button btnGoOnline = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGoOnline == null) {
        break missingId;
      }

      id = R.id.card_vehicle;
      RelativeLayout cardVehicle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardVehicle == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // progress_bar must be a ProgressBar or a subclass for this cast to pass.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rel_close;
      RelativeLayout relClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relClose == null) {
        break missingId;
      }

      // No search is made here; the cast requires the layout root to be a ConstraintLayout and
      // runs only after six lookups have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_vehicles;
      // rv_vehicles must be a RecyclerView or a subclass; this binding sets no adapter or layout
      // manager on it.
      RecyclerView rvVehicles = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVehicles == null) {
        break missingId;
      }

      id = R.id.tv_label_select_vehicle;
      AppCompatTextView tvLabelSelectVehicle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSelectVehicle == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      AppCompatTextView tvNoData = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.v_drag_indicator;
      // No cast for this lookup or for v_dummy below, since both fields are typed as View.
      View vDragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vDragIndicator == null) {
        break missingId;
      }

      id = R.id.v_dummy;
      View vDummy = ViewBindings.findChildViewById(rootView, id);
      if (vDummy == null) {
        break missingId;
      }

      // Reached only when all eleven searched ids resolved, so the constructor gets no null
      // argument.
      return new BottomSheetFragmentSelectVehicleBinding((ConstraintLayout) rootView, btnGoOnline,
          cardVehicle, guideline1, guideline2, progressBar, relClose, rootLayout, rvVehicles,
          tvLabelSelectVehicle, tvNoData, vDragIndicator, vDummy);
    }
    // If tv_no_data is absent while every earlier id was found, id still holds R.id.tv_no_data,
    // and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
