/*
 * Binds fragment_accompaniment_list, whose root must be a LinearLayout holding one RecyclerView
 * under R.id.rv_list. inflate forwards to bind, which fails with a NullPointerException naming
 * rv_list if that view is absent.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilanor.musicspectru.R;

/**
 * {@link androidx.viewbinding.ViewBinding} for the {@code fragment_accompaniment_list}
 * layout.
 * <p>
 * The root view is a {@link LinearLayout}.
 */
@SuppressWarnings({"unused"})
public final class FragmentAccompanimentListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    // The only reference this class keeps to the list; it configures nothing on it.
    @NonNull
    public final RecyclerView rvList;

    private FragmentAccompanimentListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccompanimentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccompanimentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root get LayoutParams from parent while
        // still returning the root itself for bind.
        View root = inflater.inflate(R.layout.fragment_accompaniment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccompanimentListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, the error path can only ever report rv_list.
            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, after rv_list
            // has been found.
            return new FragmentAccompanimentListBinding((LinearLayout) rootView, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
