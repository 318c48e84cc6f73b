/*
 * Gives typed access to fifteen named child views of fragment_user, including a CircleImageView,
 * two ImageViews and ten TextViews, under a LinearLayout root. The inflate overloads inflate that
 * layout and pass the root to bind, which looks up every child by id in a fixed order and only
 * then calls the private constructor. Each field is final and set once, so a holder that exists
 * has every one of the fifteen views.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilanor.musicspectru.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMaturityTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNeedMusic;

  @NonNull
  public final TextView tvPhoneUser;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvServiceAgreement;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipLevel;

  /**
   * The arguments follow the same order as the lookups in bind, and the several TextView
   * parameters make a swapped argument compile without error, so changes here must keep that order
   * in line with bind.
   */
  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clVip,
      @NonNull FrameLayout flContent, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivCode,
      @NonNull ImageView ivSetting, @NonNull TextView tvId, @NonNull TextView tvMaturityTime,
      @NonNull TextView tvName, @NonNull TextView tvNeedMusic, @NonNull TextView tvPhoneUser,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvServiceAgreement,
      @NonNull TextView tvTime, @NonNull TextView tvVersion, @NonNull TextView tvVipLevel) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.flContent = flContent;
    this.ivAvatar = ivAvatar;
    this.ivCode = ivCode;
    this.ivSetting = ivSetting;
    this.tvId = tvId;
    this.tvMaturityTime = tvMaturityTime;
    this.tvName = tvName;
    this.tvNeedMusic = tvNeedMusic;
    this.tvPhoneUser = tvPhoneUser;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root detached, and the addView below attaches it. When attachToParent
    // is true, that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The fifteen lookups run one after another, and the first null result breaks out with id
    // naming that view, so later views are not checked. For example, if every view up to tv_name
    // is found and tv_need_music is missing, id is R.id.tv_need_music. The five lookups after it
    // are skipped, and the exception names only that view.
    missingId: {
      id = R.id.cl_vip;
      ConstraintLayout clVip = rootView.findViewById(id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The assignment fixes the expected class. If a plain ImageView carries this id, the call
      // throws ClassCastException rather than the missing-view error.
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_maturity_time;
      TextView tvMaturityTime = rootView.findViewById(id);
      if (tvMaturityTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_need_music;
      TextView tvNeedMusic = rootView.findViewById(id);
      if (tvNeedMusic == null) {
        break missingId;
      }

      id = R.id.tv_phone_user;
      TextView tvPhoneUser = rootView.findViewById(id);
      if (tvPhoneUser == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = rootView.findViewById(id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_vip_level;
      TextView tvVipLevel = rootView.findViewById(id);
      if (tvVipLevel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type in fragment_user throws
      // ClassCastException here.
      return new FragmentUserBinding((LinearLayout) rootView, clVip, flContent, ivAvatar, ivCode,
          ivSetting, tvId, tvMaturityTime, tvName, tvNeedMusic, tvPhoneUser, tvPrivacyAgreement,
          tvServiceAgreement, tvTime, tvVersion, tvVipLevel);
    }
    // getResourceName turns the failed id into a readable name in the package:type/entry form,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
