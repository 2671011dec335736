/*
 * Binds the main screen layout R.layout.activity_main to typed fields: three label and value text
 * view pairs for user name, designation and branch name, plus a RecyclerView. The inflate methods
 * create the tree and pass it to bind. bind looks up each child by id under rootView and builds
 * the binding only if all seven are found. The root is cast to LinearLayout, so calling bind on a
 * view of another type throws ClassCastException before any binding exists.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblBranchName;

  @NonNull
  public final TextView lblDesignation;

  @NonNull
  public final TextView lblUserName;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvDesignation;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which passes non-null views in field order.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView lblBranchName,
      @NonNull TextView lblDesignation, @NonNull TextView lblUserName,
      @NonNull RecyclerView recView, @NonNull TextView tvBranchName,
      @NonNull TextView tvDesignation, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.lblBranchName = lblBranchName;
    this.lblDesignation = lblDesignation;
    this.lblUserName = lblUserName;
    this.recView = recView;
    this.tvBranchName = tvBranchName;
    this.tvDesignation = tvDesignation;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root; the caller must attach getRoot() itself, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than by the inflater. That way the view
    // returned to bind is always the layout root, never the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Before each lookup, id is set to the id being sought, so after a break it still names the
      // view that was not found.
      id = R.id.lblBranchName;
      TextView lblBranchName = ViewBindings.findChildViewById(rootView, id);
      if (lblBranchName == null) {
        break missingId;
      }

      id = R.id.lblDesignation;
      TextView lblDesignation = ViewBindings.findChildViewById(rootView, id);
      if (lblDesignation == null) {
        break missingId;
      }

      id = R.id.lblUserName;
      TextView lblUserName = ViewBindings.findChildViewById(rootView, id);
      if (lblUserName == null) {
        break missingId;
      }

      // The layout id rec_view maps to the field recView, so the error message names rec_view if
      // that view is absent.
      id = R.id.rec_view;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvDesignation;
      TextView tvDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignation == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, lblBranchName, lblDesignation,
          lblUserName, recView, tvBranchName, tvDesignation, tvUserName);
    }
    // Reached only through a break; getResourceName turns the int id into the package:id/name form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
