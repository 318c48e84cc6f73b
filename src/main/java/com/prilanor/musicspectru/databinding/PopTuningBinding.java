/*
 * Binds the pop_tuning layout: a LinearLayout root containing another LinearLayout, five
 * VerticalSeekBars from an external widget library and five TextViews. inflate produces the view
 * and delegates to bind, which finds each child by id in the order equalizerContainer, seekBar1 to
 * seekBar5, textView1 to textView5. It throws on the first missing one, so a binding is built only
 * when all eleven exist. Seek bars and text views are separate fields with matching numbers 1 to
 * 5, and nothing here links them.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.prilanor.musicspectru.R;

public final class PopTuningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a child found by id, a separate field from the private root even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout equalizerContainer;

  @NonNull
  public final VerticalSeekBar seekBar1;

  @NonNull
  public final VerticalSeekBar seekBar2;

  @NonNull
  public final VerticalSeekBar seekBar3;

  @NonNull
  public final VerticalSeekBar seekBar4;

  @NonNull
  public final VerticalSeekBar seekBar5;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Seek bars and text views each share one type, so swapping two arguments of the same kind
   * compiles and binds the wrong view; the call in bind must keep this order.
   */
  private PopTuningBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout equalizerContainer, @NonNull VerticalSeekBar seekBar1,
      @NonNull VerticalSeekBar seekBar2, @NonNull VerticalSeekBar seekBar3,
      @NonNull VerticalSeekBar seekBar4, @NonNull VerticalSeekBar seekBar5,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.equalizerContainer = equalizerContainer;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.seekBar3 = seekBar3;
    this.seekBar4 = seekBar4;
    this.seekBar5 = seekBar5;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding to it happens below, and only if requested.
    View root = inflater.inflate(R.layout.pop_tuning, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTuningBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    missingId: {
      id = R.id.equalizerContainer;
      LinearLayout equalizerContainer = rootView.findViewById(id);
      if (equalizerContainer == null) {
        break missingId;
      }

      // findViewById returns a generic type that is cast on assignment, so a view with this id of
      // another class throws ClassCastException here rather than reaching the null check.
      id = R.id.seekBar1;
      VerticalSeekBar seekBar1 = rootView.findViewById(id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      VerticalSeekBar seekBar2 = rootView.findViewById(id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = R.id.seekBar3;
      VerticalSeekBar seekBar3 = rootView.findViewById(id);
      if (seekBar3 == null) {
        break missingId;
      }

      id = R.id.seekBar4;
      VerticalSeekBar seekBar4 = rootView.findViewById(id);
      if (seekBar4 == null) {
        break missingId;
      }

      id = R.id.seekBar5;
      VerticalSeekBar seekBar5 = rootView.findViewById(id);
      if (seekBar5 == null) {
        break missingId;
      }

      // Text view lookups start only after all five seek bars were found, so a missing seek bar is
      // reported ahead of any missing text view.
      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eleven lookups; a root of another
      // type throws ClassCastException instead of the missing-view exception.
      return new PopTuningBinding((LinearLayout) rootView, equalizerContainer, seekBar1, seekBar2,
          seekBar3, seekBar4, seekBar5, textView1, textView2, textView3, textView4, textView5);
    }
    // getResourceName gives the readable name of the id that was not found, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
