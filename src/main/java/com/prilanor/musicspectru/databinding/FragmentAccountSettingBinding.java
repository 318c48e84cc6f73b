/*
 * Binds fragment_account_setting. inflate forwards the parsed root to bind, which looks up two
 * round buttons, an EditText and two text views by id and wraps them with the LinearLayout root.
 * Lookups run in field order, and the first null result ends bind with a NullPointerException
 * naming that id.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.commonlib.widget.qmui.roundwidget.QMUIRoundButton;
import com.prilanor.musicspectru.R;

/**
 * {@link androidx.viewbinding.ViewBinding} for the {@code fragment_account_setting}
 * layout.
 * <p>
 * The root view is a {@link LinearLayout}.
 */
@SuppressWarnings({"unused"})
public final class FragmentAccountSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIRoundButton btnSave;

    @NonNull
    public final QMUIRoundButton btnUserCancel;

    // An EditText, so unlike the TextView fields its text can be edited in the UI; bind requires
    // the view under R.id.et_name to be an EditText or subclass.
    @NonNull
    public final EditText etName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvTime;

    // btnSave and btnUserCancel, like tvPhone and tvTime, share a type, so the argument order here
    // and in bind must match.
    private FragmentAccountSettingBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIRoundButton btnSave, @NonNull QMUIRoundButton btnUserCancel,
            @NonNull EditText etName, @NonNull TextView tvPhone, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnUserCancel = btnUserCancel;
        this.etName = etName;
        this.tvPhone = tvPhone;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the new root. addView then attaches it when
        // asked, throwing NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.fragment_account_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If R.id.btn_save is missing, the first lookup breaks and no other id is searched.
            id = R.id.btn_save;
            QMUIRoundButton btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_user_cancel;
            QMUIRoundButton btnUserCancel = rootView.findViewById(id);
            if (btnUserCancel == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null.
            return new FragmentAccountSettingBinding((LinearLayout) rootView, btnSave,
                    btnUserCancel, etName, tvPhone, tvTime);
        }
        // getResourceName gives the package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
