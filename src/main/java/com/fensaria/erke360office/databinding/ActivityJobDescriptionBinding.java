/*
 * Gives typed access to the activity_job_description layout, whose LinearLayout root holds a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the view tree and passes its root to bind,
 * which finds both children by id and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;

public final class ActivityJobDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recHistory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityJobDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recHistory, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recHistory = recHistory;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root, which bind casts to
    // LinearLayout; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_job_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobDescriptionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    // The ids are snake case, rec_history and swipe_refresh_layout, while the fields are camel
    // case; if both are absent the message names rec_history, the first one tried.
    missingId: {
      id = R.id.rec_history;
      RecyclerView recHistory = ViewBindings.findChildViewById(rootView, id);
      if (recHistory == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast is unchecked and happens only after both lookups succeed.
      return new ActivityJobDescriptionBinding((LinearLayout) rootView, recHistory,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
