/*
 * Gives typed access to the activity_job_report layout, whose root is a RelativeLayout holding a
 * floating action button and an image view. bind finds fab and imgView by id, throwing a
 * NullPointerException named after the first missing one, and stores the root twice, as rootView
 * and layoutCoor.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fensaria.erke360office.R;

public final class ActivityJobReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imgView;

  /**
   * Not found by id: bind stores the root view here, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutCoor;

  private ActivityJobReportBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ImageView imgView,
      @NonNull RelativeLayout layoutCoor) {
    this.rootView = rootView;
    this.fab = fab;
    this.imgView = imgView;
    this.layoutCoor = layoutCoor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the layout root itself; addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_job_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobReportBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // Unchecked cast of the root; it runs only after both lookups succeed, and a root of another
      // class throws ClassCastException instead of the missing-view error.
      RelativeLayout layoutCoor = (RelativeLayout) rootView;

      return new ActivityJobReportBinding((RelativeLayout) rootView, fab, imgView, layoutCoor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
