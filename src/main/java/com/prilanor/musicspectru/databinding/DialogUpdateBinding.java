/*
 * Binds dialog_update. Both inflate overloads end in bind, which finds the two round buttons, the
 * seek bar and two text views by id, in that order, and passes them to the private constructor.
 * The first absent id ends bind with a NullPointerException carrying its resource name; a root
 * that is not a LinearLayout fails the final cast instead.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.commonlib.widget.qmui.roundwidget.QMUIRoundButton;
import com.prilanor.musicspectru.R;

/**
 * {@link androidx.viewbinding.ViewBinding} for the {@code dialog_update} layout.
 * <p>
 * The root view is a {@link LinearLayout}.
 */
@SuppressWarnings({"unused"})
public final class DialogUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    // QMUIRoundButton is from commonlib; the layout must use that class for both button ids, or
    // the cast in bind fails.
    @NonNull
    public final QMUIRoundButton btnCancel;

    @NonNull
    public final QMUIRoundButton btnUpdate;

    // Shares the id name seek_bar with ActivityMixerBinding; lookups are scoped to this root, so
    // the two never collide.
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvVersionCode;

    // btnCancel and btnUpdate share a type, as do tvContent and tvVersionCode, so swapping either
    // pair in bind would compile yet bind the wrong views.
    private DialogUpdateBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIRoundButton btnCancel, @NonNull QMUIRoundButton btnUpdate,
            @NonNull SeekBar seekBar, @NonNull TextView tvContent, @NonNull TextView tvVersionCode) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnUpdate = btnUpdate;
        this.seekBar = seekBar;
        this.tvContent = tvContent;
        this.tvVersionCode = tvVersionCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached during inflation so the returned view is the layout's root, which is what
        // bind expects.
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_cancel;
            QMUIRoundButton btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_update;
            QMUIRoundButton btnUpdate = rootView.findViewById(id);
            if (btnUpdate == null) {
                break missingId;
            }

            // Reached only after both buttons were found. If seek_bar is absent, id holds
            // R.id.seek_bar and the message ends in id/seek_bar.
            id = R.id.seek_bar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_version_code;
            TextView tvVersionCode = rootView.findViewById(id);
            if (tvVersionCode == null) {
                break missingId;
            }

            return new DialogUpdateBinding((LinearLayout) rootView, btnCancel, btnUpdate, seekBar,
                    tvContent, tvVersionCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
