/*
 * Gives typed access to the item_message_receiver layout, a LinearLayout root holding a message
 * text view and a time text view. The inflate overloads build the layout and pass it to bind. bind
 * finds both children by id and returns a binding only if both exist, otherwise throwing with the
 * name of the first missing id.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMessageReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessageReceiver;

  @NonNull
  public final TextView tvTime;

  private ItemMessageReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMessageReceiver, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvMessageReceiver = tvMessageReceiver;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the inflater is given false. addView
    // attaches the root afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageReceiverBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The message view is checked before the time view. If both are absent, tvMessageReceiver is
    // the id reported.
    missingId: {
      id = R.id.tvMessageReceiver;
      TextView tvMessageReceiver = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageReceiver == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, unlike the ConstraintLayout roots of the other item
      // bindings. Passing a root of another type throws ClassCastException here.
      return new ItemMessageReceiverBinding((LinearLayout) rootView, tvMessageReceiver, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
