/*
 * Binds the activity_simple_music layout. inflate parses the layout and forwards the root to bind,
 * which finds seven child views by id in the order they are declared and builds the binding only
 * when all of them exist. The first missing id stops bind with a NullPointerException naming it,
 * and a root that is not a LinearLayout fails at the final cast.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilanor.musicspectru.R;
import com.prilanor.musicspectrum.ui.view.CustomScrollView;

/**
 * {@link androidx.viewbinding.ViewBinding} for the {@code activity_simple_music} layout.
 * <p>
 * The root view is a {@link LinearLayout}.
 */
@SuppressWarnings({"unused"})
public final class ActivitySimpleMusicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSimpleMusic;

    @NonNull
    public final LinearLayout llAccompaniment;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final LinearLayout llJumpPage;

    @NonNull
    public final LinearLayout llSpeed;

    // CustomScrollView comes from the app's ui.view package; the view under R.id.scroll_view must
    // be that class or a subclass, or the implicit cast in bind throws ClassCastException.
    @NonNull
    public final CustomScrollView scrollView;

    @NonNull
    public final TextView tvBack;

    // Only bind calls this, after every lookup has returned non-null. Four parameters share the
    // LinearLayout type, so their order must match the call in bind.
    private ActivitySimpleMusicBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSimpleMusic, @NonNull LinearLayout llAccompaniment,
            @NonNull LinearLayout llEdit, @NonNull LinearLayout llJumpPage,
            @NonNull LinearLayout llSpeed, @NonNull CustomScrollView scrollView,
            @NonNull TextView tvBack) {
        this.rootView = rootView;
        this.ivSimpleMusic = ivSimpleMusic;
        this.llAccompaniment = llAccompaniment;
        this.llEdit = llEdit;
        this.llJumpPage = llJumpPage;
        this.llSpeed = llSpeed;
        this.scrollView = scrollView;
        this.tvBack = tvBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root typed as LinearLayout, so no cast is needed.
        return rootView;
    }

    @NonNull
    public static ActivitySimpleMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimpleMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching, so bind receives the inflated root rather than
        // parent; parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_simple_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySimpleMusicBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id on the failed lookup. If only R.id.ll_speed is missing, four
        // lookups pass and the message ends in id/ll_speed.
        missingId: {
            id = R.id.iv_simple_music;
            ImageView ivSimpleMusic = rootView.findViewById(id);
            if (ivSimpleMusic == null) {
                break missingId;
            }

            id = R.id.ll_accompaniment;
            LinearLayout llAccompaniment = rootView.findViewById(id);
            if (llAccompaniment == null) {
                break missingId;
            }

            id = R.id.ll_edit;
            LinearLayout llEdit = rootView.findViewById(id);
            if (llEdit == null) {
                break missingId;
            }

            id = R.id.ll_jump_page;
            LinearLayout llJumpPage = rootView.findViewById(id);
            if (llJumpPage == null) {
                break missingId;
            }

            id = R.id.ll_speed;
            LinearLayout llSpeed = rootView.findViewById(id);
            if (llSpeed == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            CustomScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = rootView.findViewById(id);
            if (tvBack == null) {
                break missingId;
            }

            return new ActivitySimpleMusicBinding((LinearLayout) rootView, ivSimpleMusic,
                    llAccompaniment, llEdit, llJumpPage, llSpeed, scrollView, tvBack);
        }
        // Resolves the id to its resource name so the exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
