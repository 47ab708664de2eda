/*
 * Binds the bottom_sheet_fragment_note layout to typed fields: a footer button group, a note
 * container, a close area and three text views. inflate builds the tree and passes it to bind,
 * which finds each view by id in a fixed order. bind either returns a fully populated binding or
 * throws, naming the first id it could not find. The footer_button entry is wrapped in its own
 * ButtonLayoutBinding, so callers reach its inner views through footerButton.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

public final class BottomSheetFragmentNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ButtonLayoutBinding built from the view found under footer_button, not the view
   * itself.
   */
  @NonNull
  public final ButtonLayoutBinding footerButton;

  @NonNull
  public final LinearLayoutCompat linNote;

  @NonNull
  public final RelativeLayout relClose;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvPickupTime;

  private BottomSheetFragmentNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonLayoutBinding footerButton, @NonNull LinearLayoutCompat linNote,
      @NonNull RelativeLayout relClose, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvNote, @NonNull AppCompatTextView tvPickupTime) {
    this.rootView = rootView;
    this.footerButton = footerButton;
    this.linNote = linNote;
    this.relClose = relClose;
    this.tvAddress = tvAddress;
    this.tvNote = tvNote;
    this.tvPickupTime = tvPickupTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens separately below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.footer_button;
      // Kept as a plain View, since only ButtonLayoutBinding.bind needs it, and no cast is done
      // here.
      View footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so anything it raises surfaces
      // before the later ids are checked.
      ButtonLayoutBinding binding_footerButton = ButtonLayoutBinding.bind(footerButton);

      id = R.id.lin_note;
      LinearLayoutCompat linNote = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linNote == null) {
        break missingId;
      }

      id = R.id.rel_close;
      RelativeLayout relClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relClose == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_note;
      AppCompatTextView tvNote = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_pickup_time;
      AppCompatTextView tvPickupTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Unlike the sibling bindings,
      // this one keeps no separate rootLayout field, so the root is reached only through getRoot.
      return new BottomSheetFragmentNoteBinding((ConstraintLayout) rootView, binding_footerButton,
          linNote, relClose, tvAddress, tvNote, tvPickupTime);
    }
    // Names the id that ended the block, in package:type/entry form. For example, if every view
    // before tv_note was found but tv_note was not, the message names tv_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
