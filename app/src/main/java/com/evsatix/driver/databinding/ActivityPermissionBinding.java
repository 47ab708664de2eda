/*
 * Wraps the permission screen's layout so that its five action buttons, three dividers and eleven
 * text views can be used as typed fields instead of repeated id lookups. Both inflate overloads
 * build the view tree from R.layout.activity_permission and hand it to bind, and bind can also be
 * called directly on a tree inflated elsewhere. bind looks up every child by id and calls the
 * private constructor only if all of them are found, so every instance holds a complete set of
 * non-null views. A missing view stops binding with a NullPointerException that names the
 * resource, and an instance keeps no state beyond these final references.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.evsatix.driver.R;

/**
 * Instances can only come from bind, whether called directly or through inflate, because the
 * constructor is private.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  /**
   * The top of the layout, held as the scroll container. getRoot returns it, and it is the view
   * whose descendants bind searched.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnAllowBackgroundLocation;

  @NonNull
  public final Button btnAllowLocation;

  @NonNull
  public final Button btnAllowNotification;

  @NonNull
  public final Button btnAllowOverlay;

  @NonNull
  public final Button btnBatteryOptimization;

  /**
   * The dividers are held as plain View and bind applies no cast to them, so a view of any type
   * with these ids will bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final AppCompatTextView tvPermissionAccurateLocationEnsureSafety;

  @NonNull
  public final AppCompatTextView tvPermissionLocationAssignRides;

  @NonNull
  public final AppCompatTextView tvPermissionLocationEnsureSafety;

  @NonNull
  public final AppCompatTextView tvPermissionLocationOptimizeRoutes;

  @NonNull
  public final AppCompatTextView tvPermissionNotificationNewEarnings;

  @NonNull
  public final AppCompatTextView tvPermissionNotificationNewRides;

  @NonNull
  public final AppCompatTextView tvPermissionNotificationUpcomingRides;

  @NonNull
  public final AppCompatTextView tvPermissionSubtitleLocation;

  @NonNull
  public final AppCompatTextView tvPermissionSubtitleNotification;

  @NonNull
  public final AppCompatTextView tvPermissionTitle;

  @NonNull
  public final AppCompatTextView tvPermissionTitleDesc;

  private ActivityPermissionBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnAllowBackgroundLocation, @NonNull Button btnAllowLocation,
      @NonNull Button btnAllowNotification, @NonNull Button btnAllowOverlay,
      @NonNull Button btnBatteryOptimization, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull AppCompatTextView tvPermissionAccurateLocationEnsureSafety,
      @NonNull AppCompatTextView tvPermissionLocationAssignRides,
      @NonNull AppCompatTextView tvPermissionLocationEnsureSafety,
      @NonNull AppCompatTextView tvPermissionLocationOptimizeRoutes,
      @NonNull AppCompatTextView tvPermissionNotificationNewEarnings,
      @NonNull AppCompatTextView tvPermissionNotificationNewRides,
      @NonNull AppCompatTextView tvPermissionNotificationUpcomingRides,
      @NonNull AppCompatTextView tvPermissionSubtitleLocation,
      @NonNull AppCompatTextView tvPermissionSubtitleNotification,
      @NonNull AppCompatTextView tvPermissionTitle, @NonNull AppCompatTextView tvPermissionTitleDesc) {
    this.rootView = rootView;
    this.btnAllowBackgroundLocation = btnAllowBackgroundLocation;
    this.btnAllowLocation = btnAllowLocation;
    this.btnAllowNotification = btnAllowNotification;
    this.btnAllowOverlay = btnAllowOverlay;
    this.btnBatteryOptimization = btnBatteryOptimization;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.tvPermissionAccurateLocationEnsureSafety = tvPermissionAccurateLocationEnsureSafety;
    this.tvPermissionLocationAssignRides = tvPermissionLocationAssignRides;
    this.tvPermissionLocationEnsureSafety = tvPermissionLocationEnsureSafety;
    this.tvPermissionLocationOptimizeRoutes = tvPermissionLocationOptimizeRoutes;
    this.tvPermissionNotificationNewEarnings = tvPermissionNotificationNewEarnings;
    this.tvPermissionNotificationNewRides = tvPermissionNotificationNewRides;
    this.tvPermissionNotificationUpcomingRides = tvPermissionNotificationUpcomingRides;
    this.tvPermissionSubtitleLocation = tvPermissionSubtitleLocation;
    this.tvPermissionSubtitleNotification = tvPermissionSubtitleNotification;
    this.tvPermissionTitle = tvPermissionTitle;
    this.tvPermissionTitleDesc = tvPermissionTitleDesc;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers get scroll methods
   * without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * to anything.
   */
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to give the inflated root suitable layout params. Attaching happens
   * afterwards through addView, so a caller passing attachToParent true must also pass a non-null
   * parent, or the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root itself, so the returned view is the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the fresh tree whether or not it was attached, so a missing view is caught
    // before the caller uses the result.
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and stops at the first one that is not found. For example, if
   * btn_allow_background_location is present but btn_allow_location is absent, the second lookup
   * returns null and the error names btn_allow_location, even if later views are missing as well.
   */
  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Every null check breaks out of this block past the return, landing on the throw below while
    // id still holds the lookup that failed.
    missingId: {
      id = R.id.btn_allow_background_location;
      // The cast throws a ClassCastException if the view with this id exists but is not a Button.
      // The same applies to each typed lookup below.
      Button btnAllowBackgroundLocation = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAllowBackgroundLocation == null) {
        break missingId;
      }

      id = R.id.btn_allow_location;
      Button btnAllowLocation = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAllowLocation == null) {
        break missingId;
      }

      id = R.id.btn_allow_notification;
      Button btnAllowNotification = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAllowNotification == null) {
        break missingId;
      }

      id = R.id.btn_allow_overlay;
      Button btnAllowOverlay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAllowOverlay == null) {
        break missingId;
      }

      id = R.id.btn_battery_optimization;
      Button btnBatteryOptimization = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.tv_permission_accurate_location_ensure_safety;
      AppCompatTextView tvPermissionAccurateLocationEnsureSafety = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionAccurateLocationEnsureSafety == null) {
        break missingId;
      }

      id = R.id.tv_permission_location_assign_rides;
      AppCompatTextView tvPermissionLocationAssignRides = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionLocationAssignRides == null) {
        break missingId;
      }

      id = R.id.tv_permission_location_ensure_safety;
      AppCompatTextView tvPermissionLocationEnsureSafety = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionLocationEnsureSafety == null) {
        break missingId;
      }

      id = R.id.tv_permission_location_optimize_routes;
      AppCompatTextView tvPermissionLocationOptimizeRoutes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionLocationOptimizeRoutes == null) {
        break missingId;
      }

      id = R.id.tv_permission_notification_new_earnings;
      AppCompatTextView tvPermissionNotificationNewEarnings = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionNotificationNewEarnings == null) {
        break missingId;
      }

      id = R.id.tv_permission_notification_new_rides;
      AppCompatTextView tvPermissionNotificationNewRides = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionNotificationNewRides == null) {
        break missingId;
      }

      id = R.id.tv_permission_notification_upcoming_rides;
      AppCompatTextView tvPermissionNotificationUpcomingRides = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionNotificationUpcomingRides == null) {
        break missingId;
      }

      id = R.id.tv_permission_subtitle_location;
      AppCompatTextView tvPermissionSubtitleLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSubtitleLocation == null) {
        break missingId;
      }

      id = R.id.tv_permission_subtitle_notification;
      AppCompatTextView tvPermissionSubtitleNotification = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSubtitleNotification == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      AppCompatTextView tvPermissionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_permission_title_desc;
      AppCompatTextView tvPermissionTitleDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitleDesc == null) {
        break missingId;
      }

      // Casting the root fails with a ClassCastException if the layout's top view is not a
      // NestedScrollView.
      return new ActivityPermissionBinding((NestedScrollView) rootView, btnAllowBackgroundLocation,
          btnAllowLocation, btnAllowNotification, btnAllowOverlay, btnBatteryOptimization, divider1,
          divider2, divider3, tvPermissionAccurateLocationEnsureSafety,
          tvPermissionLocationAssignRides, tvPermissionLocationEnsureSafety,
          tvPermissionLocationOptimizeRoutes, tvPermissionNotificationNewEarnings,
          tvPermissionNotificationNewRides, tvPermissionNotificationUpcomingRides,
          tvPermissionSubtitleLocation, tvPermissionSubtitleNotification, tvPermissionTitle,
          tvPermissionTitleDesc);
    }
    // getResourceName turns the numeric id into a readable resource name, so the message shows a
    // name ending in id/ and the layout's id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
