/*
 * Typed view holder for item_app_tour_guide, whose root is a CardView. inflate builds the layout,
 * and bind resolves the frame, the Lottie animation view, the placeholder image and the title by
 * id, stopping at the first absent one. Callers use getRoot() for the card and the public fields
 * for what it contains.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.evsatix.driver.R;

public final class ItemAppTourGuideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout frameLottie;

  @NonNull
  public final LottieAnimationView ivGuide;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final AppCompatTextView tvGuideTitle;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private ItemAppTourGuideBinding(@NonNull CardView rootView, @NonNull FrameLayout frameLottie,
      @NonNull LottieAnimationView ivGuide, @NonNull AppCompatImageView ivPlaceholder,
      @NonNull AppCompatTextView tvGuideTitle) {
    this.rootView = rootView;
    this.frameLottie = frameLottie;
    this.ivGuide = ivGuide;
    this.ivPlaceholder = ivPlaceholder;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppTourGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppTourGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The root is added to parent afterward only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_tour_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppTourGuideBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.frameLottie;
      // Lookups run in field order, and the first null skips straight past the return with id
      // naming that view.
      FrameLayout frameLottie = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLottie == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      // The cast relies on the layout: a view with this id but another type throws
      // ClassCastException instead of the missing-view error.
      LottieAnimationView ivGuide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      AppCompatImageView ivPlaceholder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      AppCompatTextView tvGuideTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four lookups succeed.
      return new ItemAppTourGuideBinding((CardView) rootView, frameLottie, ivGuide, ivPlaceholder,
          tvGuideTitle);
    }
    // For example, with ivPlaceholder missing and the rest present, the break leaves id at
    // R.id.ivPlaceholder, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
