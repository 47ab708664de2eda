/*
 * Gives typed access to the item_message_sender layout, a LinearLayout root with a message text
 * view and a time text view. inflate creates the layout and passes its root to bind, which finds
 * both children by id. bind returns a binding only when both are present and otherwise throws,
 * naming the first absent id.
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

public final class ItemMessageSenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessageSender;

  @NonNull
  public final TextView tvTime;

  private ItemMessageSenderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMessageSender, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvMessageSender = tvMessageSender;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach through the inflater. A non-null parent only supplies layout
    // params, and addView attaches afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSenderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is set before each lookup, so a failed lookup leaves it naming that view. tvMessageSender
    // is checked first.
    missingId: {
      id = R.id.tvMessageSender;
      TextView tvMessageSender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSender == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Both children were found. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ItemMessageSenderBinding((LinearLayout) rootView, tvMessageSender, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
