/*
 * Maps the bottom_sheet_fragment_mode_setup layout onto typed, final view references: the confirm
 * button, the modes list, the close area, three labels, the work-mode container and its image.
 * Both inflate overloads build the view tree and pass it to bind, which is the only place views
 * are found, cast and null-checked. A caller that already has an inflated tree can call bind
 * directly. bind either returns a binding with every field set or throws, so no instance ever
 * holds a missing view. The binding keeps no other state and changes no view.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.evsatix.driver.R;

/**
 * Instances come only from bind, because the constructor is private; each one holds the views of a
 * single inflated tree.
 */
public final class BottomSheetFragmentModeSetupBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView itemView;

  @NonNull
  public final AppCompatImageView ivWork;

  @NonNull
  public final RelativeLayout relClose;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvModes;

  @NonNull
  public final AppCompatTextView tvLabelSetupMode;

  @NonNull
  public final AppCompatTextView tvLabelSetupModeDes;

  @NonNull
  public final AppCompatTextView tvModeType;

  @NonNull
  public final ConstraintLayout workMode;

  /**
   * Fields are assigned in parameter order; bind has already null-checked every argument, so no
   * check is repeated here.
   */
  private BottomSheetFragmentModeSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull TextView itemView, @NonNull AppCompatImageView ivWork,
      @NonNull RelativeLayout relClose, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvModes, @NonNull AppCompatTextView tvLabelSetupMode,
      @NonNull AppCompatTextView tvLabelSetupModeDes, @NonNull AppCompatTextView tvModeType,
      @NonNull ConstraintLayout workMode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.itemView = itemView;
    this.ivWork = ivWork;
    this.relClose = relClose;
    this.rootLayout = rootLayout;
    this.rvModes = rvModes;
    this.tvLabelSetupMode = tvLabelSetupMode;
    this.tvLabelSetupModeDes = tvLabelSetupModeDes;
    this.tvModeType = tvModeType;
    this.workMode = workMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentModeSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root element are not turned into
    // layout params, and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentModeSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive layout params from it.
    // Attaching is left to the explicit step below, so the view is added exactly once.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_mode_setup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentModeSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching. For example, if btn_confirm and both guidelines
    // exist but item_view does not, the thrown message names item_view.
    missingId: {
      id = R.id.btn_confirm;
      // The cast assumes the layout declares btn_confirm as a MaterialButton or a subclass; a view
      // of another class under this id raises ClassCastException instead of the missing-view
      // error.
      MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.item_view;
      TextView itemView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.iv_work;
      AppCompatImageView ivWork = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWork == null) {
        break missingId;
      }

      id = R.id.rel_close;
      RelativeLayout relClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relClose == null) {
        break missingId;
      }

      // The root is used as rootLayout without a search, and the cast requires the layout root to
      // be a ConstraintLayout. This cast comes after six lookups, so a missing earlier view is
      // reported before any failure of the root cast.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_modes;
      RecyclerView rvModes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvModes == null) {
        break missingId;
      }

      id = R.id.tv_label_setup_mode;
      AppCompatTextView tvLabelSetupMode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSetupMode == null) {
        break missingId;
      }

      id = R.id.tv_label_setup_mode_des;
      AppCompatTextView tvLabelSetupModeDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSetupModeDes == null) {
        break missingId;
      }

      id = R.id.tv_mode_type;
      AppCompatTextView tvModeType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeType == null) {
        break missingId;
      }

      id = R.id.work_mode;
      ConstraintLayout workMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (workMode == null) {
        break missingId;
      }

      // Reached only when all eleven searched ids resolved, so the constructor never receives a
      // null argument.
      return new BottomSheetFragmentModeSetupBinding((ConstraintLayout) rootView, btnConfirm,
          guideline1, guideline2, itemView, ivWork, relClose, rootLayout, rvModes,
          tvLabelSetupMode, tvLabelSetupModeDes, tvModeType, workMode);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable. NullPointerException is unchecked, so callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
