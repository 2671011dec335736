/*
 * Gives typed access to the five views of the activity_change_password layout, whose root is a
 * ScrollView. Both inflate overloads inflate the layout and pass its root to bind; bind looks up
 * btnChangePwd, edtPassword, edtUserName, tvNewPassword and tvPassword in that order and throws a
 * NullPointerException naming the first id it cannot find. Only after all five are found does the
 * private constructor run, so no field is null.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fensaria.erke360office.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnChangePwd;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final TextInputEditText edtUserName;

  @NonNull
  public final TextInputLayout tvNewPassword;

  @NonNull
  public final TextInputLayout tvPassword;

  private ActivityChangePasswordBinding(@NonNull ScrollView rootView, @NonNull Button btnChangePwd,
      @NonNull TextInputEditText edtPassword, @NonNull TextInputEditText edtUserName,
      @NonNull TextInputLayout tvNewPassword, @NonNull TextInputLayout tvPassword) {
    this.rootView = rootView;
    this.btnChangePwd = btnChangePwd;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.tvNewPassword = tvNewPassword;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the layout root itself; attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    // Each break exits with id still naming the view that was not found; for example, if only
    // tvPassword is absent, four lookups succeed and the message names tvPassword.
    missingId: {
      id = R.id.btnChangePwd;
      Button btnChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePwd == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      TextInputEditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.tvNewPassword;
      TextInputLayout tvNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextInputLayout tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // The root is cast to ScrollView without a check; a root of another class throws
      // ClassCastException, and only after all five lookups pass.
      return new ActivityChangePasswordBinding((ScrollView) rootView, btnChangePwd, edtPassword,
          edtUserName, tvNewPassword, tvPassword);
    }
    // getResourceName maps the numeric id back to its name for the message, and throws
    // Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
