/*
 * Gives typed access to the seek bar and the speed label of fragment_page_slide_down_speed, with a
 * LinearLayout root. The inflate overloads inflate that layout and call bind, which needs both
 * views to be present before it builds the holder.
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

import com.prilanor.musicspectru.R;

public final class FragmentPageSlideDownSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvSpeed;

  private FragmentPageSlideDownSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar seekBar, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageSlideDownSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageSlideDownSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching happens in the addView below.
    View root = inflater.inflate(R.layout.fragment_page_slide_down_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageSlideDownSpeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The seek bar is looked up first. If it is missing, id stays R.id.seek_bar, tv_speed is never
    // searched, and the thrown message ends with the seek_bar resource name.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentPageSlideDownSpeedBinding((LinearLayout) rootView, seekBar, tvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
