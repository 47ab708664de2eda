/*
 * Binds the bottom_sheet_fragment_refer_qr_code layout: a QR image view, a progress bar, a scan
 * label, a drag indicator, a close area and two guidelines. inflate produces the view tree, and
 * bind resolves each id in a fixed order. bind returns a binding only when all ids were found;
 * otherwise it throws with the resource name of the first missing one. Fields are final and set
 * once in the private constructor, so a binding stays tied to the tree it was built from.
 * rootLayout is the root itself and is never searched for.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evsatix.driver.R;

public final class BottomSheetFragmentReferQrCodeBinding implements ViewBinding {
  /**
   * Private root reference, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final ProgressBar pbQrCode;

  @NonNull
  public final RelativeLayout relClose;

  /**
   * Alias of rootView; bind fills it from the root rather than by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvLabelScan;

  /**
   * Typed as plain View, so any view class declared under v_drag_indicator passes the lookup
   * without a cast.
   */
  @NonNull
  public final View vDragIndicator;

  private BottomSheetFragmentReferQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView ivQrCode, @NonNull ProgressBar pbQrCode,
      @NonNull RelativeLayout relClose, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView tvLabelScan, @NonNull View vDragIndicator) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivQrCode = ivQrCode;
    this.pbQrCode = pbQrCode;
    this.relClose = relClose;
    this.rootLayout = rootLayout;
    this.tvLabelScan = tvLabelScan;
    this.vDragIndicator = vDragIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentReferQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root element are not turned into
    // layout params, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentReferQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The explicit addView below attaches the view and
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_refer_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentReferQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.iv_qr_code;
      // The cast requires iv_qr_code to be an AppCompatImageView or a subclass; a different class
      // throws ClassCastException rather than the missing-view error.
      AppCompatImageView ivQrCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.pb_qr_code;
      // pb_qr_code must be a ProgressBar or a subclass for this cast to pass.
      ProgressBar pbQrCode = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbQrCode == null) {
        break missingId;
      }

      id = R.id.rel_close;
      RelativeLayout relClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relClose == null) {
        break missingId;
      }

      // No search is made here; the cast requires the layout root to be a ConstraintLayout and
      // runs only after the first five lookups succeed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_label_scan;
      AppCompatTextView tvLabelScan = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelScan == null) {
        break missingId;
      }

      id = R.id.v_drag_indicator;
      // No cast is needed, because the field type is View.
      View vDragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vDragIndicator == null) {
        break missingId;
      }

      // Reached only after all seven searched ids resolved, so every constructor argument is
      // non-null.
      return new BottomSheetFragmentReferQrCodeBinding((ConstraintLayout) rootView, guideline1,
          guideline2, ivQrCode, pbQrCode, relClose, rootLayout, tvLabelScan, vDragIndicator);
    }
    // If, say, tv_label_scan is absent, id still holds R.id.tv_label_scan, and its
    // package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
