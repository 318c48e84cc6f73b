/*
 * Wraps the LinearLayout root of fragment_protocol. No child views are bound, so bind only checks
 * the root and casts it.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilanor.musicspectru.R;

public final class FragmentProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentProtocolBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and the addView below attaches the root when
    // asked.
    View root = inflater.inflate(R.layout.fragment_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProtocolBinding bind(@NonNull View rootView) {
    // This null check is the only validation bind performs, because there are no child views to
    // look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is a view other than a LinearLayout, the cast throws ClassCastException.
    return new FragmentProtocolBinding((LinearLayout) rootView);
  }
}
