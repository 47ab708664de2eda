/*
 * Resolves the views of item_customer_review, a ConstraintLayout holding a RatingBarSvg and two
 * text views, into one typed holder. inflate builds the layout and passes its root to bind. bind
 * looks each view up by id and throws, naming the first one that is absent.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;
import com.evsatix.driver.presentation.widget.RatingBarSvg;

public final class ItemCustomerReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatingBarSvg ratingBar;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvReview;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private ItemCustomerReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatingBarSvg ratingBar, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvReview) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.tvDate = tvDate;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the returned view; it is added to parent by hand next,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_customer_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerReviewBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.ratingBar;
      // If rootView is not a ViewGroup the lookup returns null, so binding fails here naming
      // ratingBar.
      RatingBarSvg ratingBar = (RatingBarSvg) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvReview;
      AppCompatTextView tvReview = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three views were found; another root
      // type throws ClassCastException.
      return new ItemCustomerReviewBinding((ConstraintLayout) rootView, ratingBar, tvDate,
          tvReview);
    }
    // id holds whichever lookup failed first; with tvDate missing, for example, the message names
    // tvDate and tvReview is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
