/*
 * Binds the row_approval_mo_plan_item layout, a CardView holding approve and reject buttons, two
 * calendar icons, a from-date RelativeLayout and ten text views, to public typed fields. inflate
 * builds the view tree and hands its root to bind, and bind can also be called directly with a
 * root inflated elsewhere. bind resolves fifteen children in the order the fields are declared and
 * stops at the first one it cannot find. An instance therefore exists only when all fifteen were
 * found.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;

/**
 * Instances cannot change: every view reference is final and set once by the private constructor,
 * which only bind calls, so no instance ever holds a partial set of views.
 */
public final class RowApprovalMoPlanItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgToCalendar;

  @NonNull
  public final RelativeLayout layFromDate;

  @NonNull
  public final TextView lblFromDate;

  @NonNull
  public final TextView lblRemark;

  @NonNull
  public final TextView lblToDate;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvToDate;

  /**
   * Parameters arrive in the same order as the lookups in bind; because most share the TextView
   * type, swapping two arguments would still compile and would silently bind the wrong views to
   * the wrong fields.
   */
  private RowApprovalMoPlanItemBinding(@NonNull CardView rootView, @NonNull Button btnApprove,
      @NonNull Button btnReject, @NonNull ImageView imgCalendar, @NonNull ImageView imgToCalendar,
      @NonNull RelativeLayout layFromDate, @NonNull TextView lblFromDate,
      @NonNull TextView lblRemark, @NonNull TextView lblToDate, @NonNull TextView tvBranchName,
      @NonNull TextView tvDate, @NonNull TextView tvFromDate, @NonNull TextView tvName,
      @NonNull TextView tvRemark, @NonNull TextView tvStatus, @NonNull TextView tvToDate) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnReject = btnReject;
    this.imgCalendar = imgCalendar;
    this.imgToCalendar = imgToCalendar;
    this.layFromDate = layFromDate;
    this.lblFromDate = lblFromDate;
    this.lblRemark = lblRemark;
    this.lblToDate = lblToDate;
    this.tvBranchName = tvBranchName;
    this.tvDate = tvDate;
    this.tvFromDate = tvFromDate;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvToDate = tvToDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowApprovalMoPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the row is returned detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowApprovalMoPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated CardView as the returned view while parent, when given,
    // still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.row_approval_mo_plan_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowApprovalMoPlanItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by its end means returning; the only other exit is a break, which lands
    // on the error path below with id still holding the lookup that failed.
    missingId: {
      id = R.id.btnApprove;
      // Lookups stop at the first null, so when the layout lacks several views the exception names
      // the earliest one in this order, for example btnApprove before tvStatus.
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.imgCalendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.imgToCalendar;
      ImageView imgToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgToCalendar == null) {
        break missingId;
      }

      id = R.id.layFromDate;
      // findChildViewById is generic, so the type check happens at this assignment: if the view
      // with this ID is not a RelativeLayout, bind fails with a ClassCastException instead of the
      // missing-view message.
      RelativeLayout layFromDate = ViewBindings.findChildViewById(rootView, id);
      if (layFromDate == null) {
        break missingId;
      }

      id = R.id.lblFromDate;
      TextView lblFromDate = ViewBindings.findChildViewById(rootView, id);
      if (lblFromDate == null) {
        break missingId;
      }

      id = R.id.lblRemark;
      TextView lblRemark = ViewBindings.findChildViewById(rootView, id);
      if (lblRemark == null) {
        break missingId;
      }

      id = R.id.lblToDate;
      TextView lblToDate = ViewBindings.findChildViewById(rootView, id);
      if (lblToDate == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvToDate;
      TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws a ClassCastException here, after
      // every child was found.
      return new RowApprovalMoPlanItemBinding((CardView) rootView, btnApprove, btnReject,
          imgCalendar, imgToCalendar, layFromDate, lblFromDate, lblRemark, lblToDate, tvBranchName,
          tvDate, tvFromDate, tvName, tvRemark, tvStatus, tvToDate);
    }
    // id holds the failed lookup, and getResourceName turns it into a readable name such as
    // com.fensaria.erke360office:id/btnReject for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, so the
    // message, not the exception type, tells which ID the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
