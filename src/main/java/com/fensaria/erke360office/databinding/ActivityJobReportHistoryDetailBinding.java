/*
 * Gives typed access to the activity_job_report_history_detail layout, whose root is a
 * LinearLayout. bind looks up imgView, tvJobDesc and tvdate by id in that order and throws a
 * NullPointerException naming the first that is missing; the root is not looked up but cast and
 * kept as both rootView and layoutCoor.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;

public final class ActivityJobReportHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgView;

  /**
   * Same object as rootView; bind takes it from the root cast, so it has no missing-view case.
   */
  @NonNull
  public final LinearLayout layoutCoor;

  @NonNull
  public final TextView tvJobDesc;

  @NonNull
  public final TextView tvdate;

  private ActivityJobReportHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgView, @NonNull LinearLayout layoutCoor, @NonNull TextView tvJobDesc,
      @NonNull TextView tvdate) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.layoutCoor = layoutCoor;
    this.tvJobDesc = tvJobDesc;
    this.tvdate = tvdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobReportHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobReportHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives the layout root; when attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_job_report_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobReportHistoryDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another class throws ClassCastException after
      // imgView is found but before tvJobDesc and tvdate are checked.
      LinearLayout layoutCoor = (LinearLayout) rootView;

      id = R.id.tvJobDesc;
      TextView tvJobDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDesc == null) {
        break missingId;
      }

      id = R.id.tvdate;
      TextView tvdate = ViewBindings.findChildViewById(rootView, id);
      if (tvdate == null) {
        break missingId;
      }

      return new ActivityJobReportHistoryDetailBinding((LinearLayout) rootView, imgView, layoutCoor,
          tvJobDesc, tvdate);
    }
    // Example: with only tvJobDesc absent, imgView passes, the break leaves id at tvJobDesc, and
    // the message ends in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
