/*
 * Binds R.layout.activity_my_calendar, a LinearLayout root with one AppCompatButton, btnCalendar.
 * The inflate methods build the tree and call bind. bind finds the button by id under the root and
 * throws a NullPointerException with the id's resource name if it is absent.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;

public final class ActivityMyCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCalendar;

  /**
   * Private; only bind creates instances, and only after the button lookup has succeeded.
   */
  private ActivityMyCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCalendar) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Adding to it is done below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCalendarBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnCalendar;
      AppCompatButton btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      return new ActivityMyCalendarBinding((LinearLayout) rootView, btnCalendar);
    }
    // Reached only on a break, when id still holds R.id.btnCalendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
