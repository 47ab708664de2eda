/*
 * Gives typed access to the views of the address_marker layout: an image view, a text view and the
 * root FrameLayout. Both inflate overloads build the view tree and hand it to bind, which looks up
 * each required child and builds the binding only if all are found.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evsatix.driver.R;

public final class AddressMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivMarker;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvMarker;

  private AddressMarkerBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivMarker,
      @NonNull FrameLayout rootLayout, @NonNull AppCompatTextView tvMarker) {
    this.rootView = rootView;
    this.ivMarker = ivMarker;
    this.rootLayout = rootLayout;
    this.tvMarker = tvMarker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, and the root is added to parent afterwards only when
   * attachToParent is true, so parent must be non-null in that case. A non-null parent still
   * supplies layout params for the root when it is not attached.
   */
  @NonNull
  public static AddressMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressMarkerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_marker;
      AppCompatImageView ivMarker = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      // rootLayout is the root itself cast to FrameLayout, not a child lookup, so it is the same
      // object getRoot returns; a root of another class fails here with ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tv_marker;
      AppCompatTextView tvMarker = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarker == null) {
        break missingId;
      }

      return new AddressMarkerBinding((FrameLayout) rootView, ivMarker, rootLayout, tvMarker);
    }
    // Reached only through a break, so id still holds the failed lookup: with iv_marker found and
    // tv_marker absent it is R.id.tv_marker, and getResourceName turns that into a
    // "package:id/tv_marker" style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
