/*
 * Wraps the root ConstraintLayout of R.layout.drop_list_item and holds no child view references.
 * inflate creates the view tree and bind wraps an existing one, and both paths end in the private
 * constructor.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

@SuppressWarnings("unused")
public final class DropListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DropListItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drop_list_item, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it. The inflater
    // is always told not to attach, so it returns the layout root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DropListItemBinding((ConstraintLayout) rootView);
  }
}
