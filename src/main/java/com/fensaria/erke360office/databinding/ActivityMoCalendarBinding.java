/*
 * Binds R.layout.activity_mo_calendar, whose LinearLayout root holds a single CustomCalendarView
 * found under the id calendar_view. The inflate methods build the tree and call bind. bind throws
 * a NullPointerException naming the id when that view is absent, so callers never get a binding
 * with a null calendarView.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;
import com.fensaria.erke360office.ui.calendarview.CustomCalendarView;

public final class ActivityMoCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCalendarView calendarView;

  private ActivityMoCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCalendarView calendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps root as the layout's
    // own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_mo_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoCalendarBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.calendar_view;
      CustomCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root of another type.
      return new ActivityMoCalendarBinding((LinearLayout) rootView, calendarView);
    }
    // id can only hold R.id.calendar_view here, so the message names calendar_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
