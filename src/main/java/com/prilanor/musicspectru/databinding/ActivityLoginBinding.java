/*
 * Binds the six required views of the activity_login layout, under a FrameLayout root, to public
 * final fields. Callers either inflate the layout through an inflate overload or pass an existing
 * tree to bind. Both routes end in bind, which checks each ID in turn and builds the object only
 * if all are present.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.commonlib.widget.qmui.roundwidget.QMUIRoundButton;
import com.prilanor.musicspectru.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton btnLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheckProtocol;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Private so the only way to get an instance is through bind's checks.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull QMUIRoundButton btnLogin,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivBg,
      @NonNull ImageView ivCheckProtocol, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBg = ivBg;
    this.ivCheckProtocol = ivCheckProtocol;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds the root wherever it
    // needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block lets any null lookup jump past the return to one shared error path.
    missingId: {
      id = R.id.btn_login;
      QMUIRoundButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_check_protocol;
      ImageView ivCheckProtocol = rootView.findViewById(id);
      if (ivCheckProtocol == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Needs the layout's root to be a FrameLayout, else the cast throws.
      return new ActivityLoginBinding((FrameLayout) rootView, btnLogin, etCode, etPhone, ivBg,
          ivCheckProtocol, tvSendCode);
    }
    // Example: if bind is given a tree with no tv_send_code, the first five lookups pass, id stays
    // R.id.tv_send_code and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
