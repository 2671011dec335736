/*
 * Holds typed references to the views of the login layout, so callers reach the login button, the
 * remember-me check box, the two text input layouts and the version label without doing their own
 * id lookups. Both inflate methods build the view tree from R.layout.activity_login and hand it to
 * bind. bind checks every required child in turn and fails fast with the first missing id. bind
 * can also be called directly on an existing tree. The root must be a ScrollView, which getRoot
 * returns for setContentView or for adding to a container.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.fensaria.erke360office.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final CheckBox chkRemember;

  @NonNull
  public final TextInputLayout edtPassword;

  @NonNull
  public final TextInputLayout edtUserName;

  @NonNull
  public final TextView tvVersionNo;

  /**
   * Only bind calls this, after each lookup has succeeded, so every field is non-null for the
   * binding's lifetime.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnLogin,
      @NonNull CheckBox chkRemember, @NonNull TextInputLayout edtPassword,
      @NonNull TextInputLayout edtUserName, @NonNull TextView tvVersionNo) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.chkRemember = chkRemember;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.tvVersionNo = tvVersionNo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params, as for an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent's layout params for root without
    // attaching it. Attaching is done below, so bind runs on the same root either way. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Lookups run in field order, and only the first missing id is reported, e.g. "Missing
    // required view with ID: com.fensaria.erke360office:id/btnLogin".
    missingId: {
      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.chkRemember;
      CheckBox chkRemember = ViewBindings.findChildViewById(rootView, id);
      if (chkRemember == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      TextInputLayout edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      TextInputLayout edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.tvVersionNo;
      TextView tvVersionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNo == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, chkRemember, edtPassword,
          edtUserName, tvVersionNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
