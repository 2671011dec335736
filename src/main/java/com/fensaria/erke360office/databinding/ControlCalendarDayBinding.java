/*
 * View binding for one calendar day cell: inflate loads R.layout.control_calendar_day. bind looks
 * up the day_label and day_title text views under the LinearLayout root, failing with a
 * NullPointerException that names the first one absent. Changes to dayLy's layout params, padding
 * or background act on the whole cell, since dayLy is the root.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;

/**
 * Holds the views of R.layout.control_calendar_day. Its LinearLayout root is also exposed as
 * dayLy.
 */
public final class ControlCalendarDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final LinearLayout dayLy;

  @NonNull
  public final TextView dayTitle;

  private ControlCalendarDayBinding(@NonNull LinearLayout rootView, @NonNull TextView dayLabel,
      @NonNull LinearLayout dayLy, @NonNull TextView dayTitle) {
    this.rootView = rootView;
    this.dayLabel = dayLabel;
    this.dayLy = dayLy;
    this.dayTitle = dayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the cell's own root. With attachToParent true the
    // root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.control_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlCalendarDayBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // If both text views are missing, day_label is the one named.
      id = R.id.day_label;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      // dayLy is the root itself, so it is taken by a cast rather than a lookup.
      LinearLayout dayLy = (LinearLayout) rootView;

      id = R.id.day_title;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails earlier, at the dayLy cast, with
      // ClassCastException.
      return new ControlCalendarDayBinding((LinearLayout) rootView, dayLabel, dayLy, dayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
