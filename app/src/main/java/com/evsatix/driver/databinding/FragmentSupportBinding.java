/*
 * Binds the views of the fragment_support layout to typed final fields. The inflate methods build
 * the tree from R.layout.fragment_support and pass its root to bind. bind looks up fifteen
 * children by ID in field order, casts each one and hands them to the private constructor. Callers
 * then use the fields directly and reach the root through getRoot. The binding only holds
 * references; it sets no listeners, adapters or text.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatix.driver.R;

public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Root of the layout; private, and returned only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameBack;

  @NonNull
  public final FrameLayout frameCall;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as AppCompatTextView, matching the cast applied to it in bind.
   */
  @NonNull
  public final AppCompatTextView linCallSupport;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the view is bound here; nothing in this class sets an adapter or layout manager, so the
   * code using the binding must supply them.
   */
  @NonNull
  public final RecyclerView rvFaqCategory;

  @NonNull
  public final AppCompatTextView tvLabelFaq;

  @NonNull
  public final AppCompatTextView tvLabelReachOutUs;

  @NonNull
  public final AppCompatTextView tvLabelReachOutUsDesc;

  @NonNull
  public final AppCompatTextView tvNoData;

  /**
   * Bound as a plain View, like vDivider2 and vDummy, so only View methods are available without a
   * further cast.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDummy;

  /**
   * Reached only from bind after all fifteen lookups succeed; each argument is stored as given.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameBack, @NonNull FrameLayout frameCall,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView ivBack,
      @NonNull AppCompatTextView linCallSupport, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvFaqCategory, @NonNull AppCompatTextView tvLabelFaq,
      @NonNull AppCompatTextView tvLabelReachOutUs, @NonNull AppCompatTextView tvLabelReachOutUsDesc,
      @NonNull AppCompatTextView tvNoData, @NonNull View vDivider, @NonNull View vDivider2,
      @NonNull View vDummy) {
    this.rootView = rootView;
    this.frameBack = frameBack;
    this.frameCall = frameCall;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBack = ivBack;
    this.linCallSupport = linCallSupport;
    this.progressBar = progressBar;
    this.rvFaqCategory = rvFaqCategory;
    this.tvLabelFaq = tvLabelFaq;
    this.tvLabelReachOutUs = tvLabelReachOutUs;
    this.tvLabelReachOutUsDesc = tvLabelReachOutUsDesc;
    this.tvNoData = tvNoData;
    this.vDivider = vDivider;
    this.vDivider2 = vDivider2;
    this.vDummy = vDummy;
  }

  /**
   * Covariant override: the return type is narrowed to ConstraintLayout, the type bind casts the
   * root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached; the root gets no layout params from a container and must be added by the
   * caller.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from it
    // without adding it. The flag is honoured just below, where a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // id is assigned just before each lookup, so after a break it names the first view that was
    // not found. For example, a tree missing both tvNoData and vDummy reports R.id.tvNoData,
    // because tvNoData is checked first and the block is left at once.
    missingId: {
      id = R.id.frameBack;
      FrameLayout frameBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBack == null) {
        break missingId;
      }

      id = R.id.frameCall;
      FrameLayout frameCall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameCall == null) {
        break missingId;
      }

      id = R.id.guideline_1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linCallSupport;
      AppCompatTextView linCallSupport = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (linCallSupport == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvFaqCategory;
      // A view of another class under this ID throws ClassCastException at this cast rather than
      // the missing-view error.
      RecyclerView rvFaqCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFaqCategory == null) {
        break missingId;
      }

      id = R.id.tvLabelFaq;
      AppCompatTextView tvLabelFaq = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFaq == null) {
        break missingId;
      }

      id = R.id.tvLabelReachOutUs;
      AppCompatTextView tvLabelReachOutUs = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelReachOutUs == null) {
        break missingId;
      }

      id = R.id.tvLabelReachOutUsDesc;
      AppCompatTextView tvLabelReachOutUsDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelReachOutUsDesc == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView tvNoData = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.vDummy;
      View vDummy = ViewBindings.findChildViewById(rootView, id);
      if (vDummy == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found, so a root of
      // another type fails here.
      return new FragmentSupportBinding((ConstraintLayout) rootView, frameBack, frameCall,
          guideline1, guideline2, ivBack, linCallSupport, progressBar, rvFaqCategory,
          tvLabelFaq, tvLabelReachOutUs, tvLabelReachOutUsDesc, tvNoData, vDivider, vDivider2,
          vDummy);
    }
    // getResourceName turns the failing numeric ID into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller never holds a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
