/*
 * Binds dialog_pay_vip. inflate forwards the parsed root to bind, which finds two children, an
 * ImageView and a TextView, by id and wraps them with the FrameLayout root. A missing child ends
 * bind with a NullPointerException naming its id.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilanor.musicspectru.R;

/**
 * {@link androidx.viewbinding.ViewBinding} for the {@code dialog_pay_vip} layout.
 * <p>
 * The root view is a {@link FrameLayout}.
 */
@SuppressWarnings({"unused"})
public final class DialogPayVipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivCode;

    @NonNull
    public final TextView tvMoney;

    private DialogPayVipBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCode,
            @NonNull TextView tvMoney) {
        this.rootView = rootView;
        this.ivCode = ivCode;
        this.tvMoney = tvMoney;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new view, not parent. addView below does
        // the attaching, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_pay_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayVipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order: if R.id.iv_code is absent, id still holds it at the
            // break and tv_money is never searched.
            id = R.id.iv_code;
            ImageView ivCode = rootView.findViewById(id);
            if (ivCode == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            // The root cast runs last, so a missing child is reported before a wrong root type.
            return new DialogPayVipBinding((FrameLayout) rootView, ivCode, tvMoney);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
