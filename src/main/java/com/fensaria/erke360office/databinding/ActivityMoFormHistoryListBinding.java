/*
 * Binds R.layout.activity_mo_form_history_list, a LinearLayout root holding one RecyclerView,
 * recFormHistory. inflate creates the tree and delegates to bind. bind either returns a binding
 * holding that RecyclerView or throws a NullPointerException naming its id, so no partial binding
 * is ever built.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;

public final class ActivityMoFormHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recFormHistory;

  private ActivityMoFormHistoryListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recFormHistory) {
    this.rootView = rootView;
    this.recFormHistory = recFormHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoFormHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoFormHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns the layout root rather than parent; bind needs that
    // root for the LinearLayout cast.
    View root = inflater.inflate(R.layout.activity_mo_form_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoFormHistoryListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.recFormHistory;
      RecyclerView recFormHistory = ViewBindings.findChildViewById(rootView, id);
      if (recFormHistory == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityMoFormHistoryListBinding((LinearLayout) rootView, recFormHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
