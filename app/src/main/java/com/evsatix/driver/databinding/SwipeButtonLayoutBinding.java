/*
 * Binds the views of the swipe_button_layout resource to typed fields. Both inflate overloads
 * inflate the layout and pass the result to bind. bind looks up each required child by ID in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names its resource. No lookups happen after construction, so the fields keep the views found at
 * bind time.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.evsatix.driver.R;

public final class SwipeButtonLayoutBinding implements ViewBinding {
  public final View backgroundProgress;

  public final MaterialCardView cardView;

  public final ProgressBar progressBar;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, since bind casts the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerBackground;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView thumb;

  private SwipeButtonLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View backgroundProgress,
      @NonNull MaterialCardView cardView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rootLayout, @NonNull ShimmerFrameLayout shimmerBackground,
      @NonNull TextView textView, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.backgroundProgress = backgroundProgress;
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.shimmerBackground = shimmerBackground;
    this.textView = textView;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the call returns the layout root and not
    // the parent; attaching is then done by hand when requested.
    View root = inflater.inflate(R.layout.swipe_button_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeButtonLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, with id still
    // set to the missing view's ID; only a complete set of views reaches the return.
    missingId: {
      id = R.id.background_progress;
      View backgroundProgress = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProgress == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root view itself is the root layout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.shimmer_background;
      ShimmerFrameLayout shimmerBackground = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerBackground == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      return new SwipeButtonLayoutBinding((RelativeLayout) rootView, backgroundProgress, cardView,
          progressBar, rootLayout, shimmerBackground, textView, thumb);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
