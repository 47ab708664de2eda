/*
 * Binds R.layout.fragment_company, whose ConstraintLayout root holds two text views, tvCompanyName
 * and tvCompanyValue. inflate builds the tree and calls bind, which checks both ids in order and
 * throws a NullPointerException naming the first absent one. The public fields are therefore set
 * only when both views exist.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCompanyName;

  @NonNull
  public final AppCompatTextView tvCompanyValue;

  private FragmentCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCompanyName, @NonNull AppCompatTextView tvCompanyValue) {
    this.rootView = rootView;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyValue = tvCompanyValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached by the inflater; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCompanyName;
      AppCompatTextView tvCompanyName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // Reached only once tvCompanyName was found; if this lookup fails, id now holds
      // tvCompanyValue and that name appears in the error.
      id = R.id.tvCompanyValue;
      AppCompatTextView tvCompanyValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyValue == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type ends in
      // a ClassCastException.
      return new FragmentCompanyBinding((ConstraintLayout) rootView, tvCompanyName, tvCompanyValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
