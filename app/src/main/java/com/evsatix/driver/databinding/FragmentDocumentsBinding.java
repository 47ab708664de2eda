/*
 * Binds R.layout.fragment_documents, a NestedScrollView root holding a RecyclerView and an
 * AppCompatTextView. Callers use inflate to create the views or bind to wrap an existing tree.
 * bind looks up both children by id and builds the binding only when both are present.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentDocumentsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvDocs;

  @NonNull
  public final AppCompatTextView tvNoDocs;

  private FragmentDocumentsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvDocs, @NonNull AppCompatTextView tvNoDocs) {
    this.rootView = rootView;
    this.rvDocs = rvDocs;
    this.tvNoDocs = tvNoDocs;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id rv_docs is exposed as the camel-case field rvDocs. Lookups run in this
      // order, so if both views are missing the error names rv_docs.
      id = R.id.rv_docs;
      RecyclerView rvDocs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDocs == null) {
        break missingId;
      }

      id = R.id.tvNoDocs;
      AppCompatTextView tvNoDocs = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoDocs == null) {
        break missingId;
      }

      // getRoot returns this same NestedScrollView, so the cast here fixes the root type that
      // callers receive.
      return new FragmentDocumentsBinding((NestedScrollView) rootView, rvDocs, tvNoDocs);
    }
    // Only reached by a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
