/*
 * Builds or wraps the layout_alert view tree, a LinearLayout root holding a card, an alert image
 * and title and message text views. inflate creates the tree and hands it to bind. bind finds all
 * four children by id in field order. If one is missing, bind throws a NullPointerException naming
 * it instead of returning a binding.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root LinearLayout; it is not the root itself.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final AppCompatTextView tvAlertMessage;

  @NonNull
  public final AppCompatTextView tvAlertTitle;

  private LayoutAlertBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivAlert, @NonNull AppCompatTextView tvAlertMessage,
      @NonNull AppCompatTextView tvAlertTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivAlert = ivAlert;
    this.tvAlertMessage = tvAlertMessage;
    this.tvAlertTitle = tvAlertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached by the inflater, so the root is
    // returned. A true attachToParent then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertBinding bind(@NonNull View rootView) {
    int id;
    // A lookup returning null breaks out of this labeled block with id still holding the failed
    // id, skipping the return.
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView ivAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.tvAlertMessage;
      AppCompatTextView tvAlertMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMessage == null) {
        break missingId;
      }

      id = R.id.tvAlertTitle;
      AppCompatTextView tvAlertTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a LinearLayout
      // would throw a ClassCastException here.
      return new LayoutAlertBinding((LinearLayout) rootView, cardView, ivAlert, tvAlertMessage,
          tvAlertTitle);
    }
    // The failing id becomes its full resource name in the message, for example
    // com.evsatix.driver:id/tvAlertTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
