/*
 * Creates data-binding objects for three layouts and answers the library's id and name lookups.
 * The single-view getDataBinder finds the layout's index in layoutIds, checks the view's tag
 * against the one accepted string for that layout, then builds the matching binding. The array
 * overload never builds a binding and only checks that the first view has a tag.
 * collectDependencies adds the base-adapters mapper, and convertBrIdToString and getLayoutId read
 * tables held in app.di. Both getDataBinder overloads read the static layoutIds table, which the
 * static block fills once.
 */
package com.evsatix.driver;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evsatix.driver.databinding.FragmentEnterPinBindingImpl;
import com.evsatix.driver.databinding.FragmentForgotPinOtpBindingImpl;
import com.evsatix.driver.databinding.HeaderViewBindingImpl;

import app.di.LayoutIds;
import app.di.ViewTypeNames;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   // Maps a layout resource id to the index of its generated binding class.
   public static final SparseIntArray layoutIds = new SparseIntArray(3);

   static {
      layoutIds.put(R.layout.fragment_enter_pin, 1);
      layoutIds.put(R.layout.fragment_forgot_pin_otp, 2);
      layoutIds.put(R.layout.header_view, 3);
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // For example, R.layout.header_view gives 3, and a layout not in the table gives 0, which
      // falls through to the final return null.
      int index = layoutIds.get(layoutId);
      if (index > 0) {
         Object tag = view.getTag();
         // A handled layout whose view has no tag throws instead of returning null, so a mismatch
         // between layout and view fails early.
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            // The nested checks send index 1 to the enter-pin binding, 2 to the forgot-pin-otp
            // binding and 3 to the header binding. Any other positive index returns null.
            if (index != 1) {
               if (index != 2) {
                  if (index != 3) {
                     return null;
                  }

                  // Only the "_0" form of the tag is accepted. Any other tag, even one with the
                  // same layout name, throws, and the message includes the tag that was received.
                  if (!"layout/header_view_0".equals(tag)) {
                     StringBuilder message = new StringBuilder();
                     message.append("The tag for header_view is invalid. Received: ");
                     message.append(tag);
                     throw new IllegalArgumentException(message.toString());
                  }

                  return new HeaderViewBindingImpl(component, view);
               }

               if (!"layout/fragment_forgot_pin_otp_0".equals(tag)) {
                  StringBuilder message = new StringBuilder();
                  message.append("The tag for fragment_forgot_pin_otp is invalid. Received: ");
                  message.append(tag);
                  throw new IllegalArgumentException(message.toString());
               }

               return new FragmentForgotPinOtpBindingImpl(component, view);
            } else {
               if (!"layout/fragment_enter_pin_0".equals(tag)) {
                  StringBuilder message = new StringBuilder();
                  message.append("The tag for fragment_enter_pin is invalid. Received: ");
                  message.append(tag);
                  throw new IllegalArgumentException(message.toString());
               }

               return new FragmentEnterPinBindingImpl(component, view);
            }
         }
      } else {
         return null;
      }
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // A null or empty array, or an unknown layout, skips the check. When the tag is present the
      // method still returns null, so no binding is ever built from several root views.
      if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0) {
         if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         }
      }

      return null;
   }

   @Override
   public final List collectDependencies() {
      ArrayList list = new ArrayList(1);
      // This is the only dependency listed, so lookups that this mapper cannot answer can go to
      // the base-adapters mapper.
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return list;
   }

   @Override
   public final String convertBrIdToString(int id) {
      // The lookup result is cast to String, so the table must hold strings for these ids.
      return (String) ViewTypeNames.bindingNames.get(id);
   }

   @Override
   public final int getLayoutId(String tag) {
      // A null tag and an unknown tag both return 0, so callers cannot tell the two cases apart.
      if (tag == null) {
         return 0;
      } else {
         Integer layoutId = (Integer) LayoutIds.layoutIds.get(tag);
         // The Integer is unboxed only after the null check, so an unknown tag returns 0 instead
         // of throwing.
         return layoutId != null ? layoutId : 0;
      }
   }
}
