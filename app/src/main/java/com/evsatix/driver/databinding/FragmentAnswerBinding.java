/*
 * Holds typed references to the seven child views of R.layout.fragment_answer and to its
 * ConstraintLayout root. The inflate overloads create the view tree and hand it to bind, which
 * looks up every child by id and only then calls the private constructor, so a returned binding
 * never carries a null field. If the layout lacks any of these ids, bind throws instead of
 * returning a partial binding.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameBack;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final View vDivider;

  private FragmentAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameBack,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView ivBack,
      @NonNull AppCompatTextView tvAnswer, @NonNull AppCompatTextView tvHeader,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.frameBack = frameBack;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBack = ivBack;
    this.tvAnswer = tvAnswer;
    this.tvHeader = tvHeader;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to it, while false makes it
    // return the layout root. Attaching, when asked, happens separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    // The labeled block is left early on the first failed lookup, and control then falls through
    // to the exception below without reaching the constructor.
    missingId: {
      id = R.id.frameBack;
      FrameLayout frameBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBack == null) {
        break missingId;
      }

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

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      AppCompatTextView tvAnswer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new FragmentAnswerBinding((ConstraintLayout) rootView, frameBack, guideline1,
          guideline2, ivBack, tvAnswer, tvHeader, vDivider);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if ivBack is absent the message ends with that id's name, and the lookups after it
    // are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
