/*
 * Gives typed access to the views of the activity_approval_mo_plan_list layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which can also be called on a view tree
 * inflated elsewhere. bind resolves sixteen child views by id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that id; only when every
 * lookup succeeds does it call the private constructor. The root itself is not looked up but cast
 * and stored twice, as rootView and layParent, so both fields refer to one object.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class ActivityApprovalMoPlanListBinding implements ViewBinding {
  /**
   * Root of the layout as given to bind, returned by getRoot; it is the same object as layParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ImageView imgEndDate;

  @NonNull
  public final ImageView imgStartDate;

  @NonNull
  public final RelativeLayout layDepartment;

  @NonNull
  public final RelativeLayout layEndDate;

  /**
   * Filled from the root cast to LinearLayout rather than from an id lookup, so it can never be
   * missing and always equals rootView.
   */
  @NonNull
  public final LinearLayout layParent;

  @NonNull
  public final RelativeLayout layStartDate;

  @NonNull
  public final RelativeLayout layTargetBranch;

  @NonNull
  public final TextView lblDepartment;

  @NonNull
  public final TextView lblEndDate;

  @NonNull
  public final TextView lblStartDate;

  @NonNull
  public final TextView lblTargetBranch;

  @NonNull
  public final RecyclerView recApproval;

  /**
   * bind only checks that some view carries this id; findChildViewById is generic, so a view of
   * another class under the id fails with ClassCastException at the assignment.
   */
  @NonNull
  public final SearchableSpinner spnDepartment;

  @NonNull
  public final SearchableSpinner spnTargetBranch;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Private: bind is the only caller, and only after every lookup has succeeded, so no field is
   * ever null.
   */
  private ActivityApprovalMoPlanListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearch, @NonNull ImageView imgEndDate, @NonNull ImageView imgStartDate,
      @NonNull RelativeLayout layDepartment, @NonNull RelativeLayout layEndDate,
      @NonNull LinearLayout layParent, @NonNull RelativeLayout layStartDate,
      @NonNull RelativeLayout layTargetBranch, @NonNull TextView lblDepartment,
      @NonNull TextView lblEndDate, @NonNull TextView lblStartDate, @NonNull TextView lblTargetBranch,
      @NonNull RecyclerView recApproval, @NonNull SearchableSpinner spnDepartment,
      @NonNull SearchableSpinner spnTargetBranch, @NonNull TextView tvEndDate,
      @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.imgEndDate = imgEndDate;
    this.imgStartDate = imgStartDate;
    this.layDepartment = layDepartment;
    this.layEndDate = layEndDate;
    this.layParent = layParent;
    this.layStartDate = layStartDate;
    this.layTargetBranch = layTargetBranch;
    this.lblDepartment = lblDepartment;
    this.lblEndDate = lblEndDate;
    this.lblStartDate = lblStartDate;
    this.lblTargetBranch = lblTargetBranch;
    this.recApproval = recApproval;
    this.spnDepartment = spnDepartment;
    this.spnTargetBranch = spnTargetBranch;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprovalMoPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached, the same as passing null and false
    // to the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprovalMoPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attach is always false
    // because with it set LayoutInflater.inflate returns the parent, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_approval_mo_plan_list, parent, false);
    // Precondition: when attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovalMoPlanListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    // Normal flow reaches the return at the end of this block; any break skips it, so the lines
    // after the block run only when a lookup returned null.
    missingId: {
      id = R.id.btnSearch;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id.
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.imgEndDate;
      ImageView imgEndDate = ViewBindings.findChildViewById(rootView, id);
      if (imgEndDate == null) {
        break missingId;
      }

      id = R.id.imgStartDate;
      ImageView imgStartDate = ViewBindings.findChildViewById(rootView, id);
      if (imgStartDate == null) {
        break missingId;
      }

      id = R.id.layDepartment;
      RelativeLayout layDepartment = ViewBindings.findChildViewById(rootView, id);
      if (layDepartment == null) {
        break missingId;
      }

      id = R.id.layEndDate;
      RelativeLayout layEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layEndDate == null) {
        break missingId;
      }

      // The root is cast unchecked here, before the remaining lookups; a root of another view
      // class throws ClassCastException instead of the missing-view error.
      LinearLayout layParent = (LinearLayout) rootView;

      id = R.id.layStartDate;
      RelativeLayout layStartDate = ViewBindings.findChildViewById(rootView, id);
      if (layStartDate == null) {
        break missingId;
      }

      id = R.id.layTargetBranch;
      RelativeLayout layTargetBranch = ViewBindings.findChildViewById(rootView, id);
      if (layTargetBranch == null) {
        break missingId;
      }

      id = R.id.lblDepartment;
      TextView lblDepartment = ViewBindings.findChildViewById(rootView, id);
      if (lblDepartment == null) {
        break missingId;
      }

      id = R.id.lblEndDate;
      TextView lblEndDate = ViewBindings.findChildViewById(rootView, id);
      if (lblEndDate == null) {
        break missingId;
      }

      id = R.id.lblStartDate;
      TextView lblStartDate = ViewBindings.findChildViewById(rootView, id);
      if (lblStartDate == null) {
        break missingId;
      }

      id = R.id.lblTargetBranch;
      TextView lblTargetBranch = ViewBindings.findChildViewById(rootView, id);
      if (lblTargetBranch == null) {
        break missingId;
      }

      id = R.id.recApproval;
      RecyclerView recApproval = ViewBindings.findChildViewById(rootView, id);
      if (recApproval == null) {
        break missingId;
      }

      id = R.id.spnDepartment;
      SearchableSpinner spnDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spnDepartment == null) {
        break missingId;
      }

      id = R.id.spnTargetBranch;
      SearchableSpinner spnTargetBranch = ViewBindings.findChildViewById(rootView, id);
      if (spnTargetBranch == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      return new ActivityApprovalMoPlanListBinding((LinearLayout) rootView, btnSearch, imgEndDate,
          imgStartDate, layDepartment, layEndDate, layParent, layStartDate, layTargetBranch,
          lblDepartment, lblEndDate, lblStartDate, lblTargetBranch, recApproval, spnDepartment,
          spnTargetBranch, tvEndDate, tvStartDate);
    }
    // getResourceName turns the numeric id into its full name, so a layout lacking only
    // tvStartDate reports "Missing required view with ID: " followed by the package, ":id/" and
    // tvStartDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
