/*
 * Binds the pop_equalizer layout, whose QMUIRoundLinearLayout root holds one ImageView and two
 * RecyclerViews. inflate builds the view and delegates to bind; bind resolves the children by id
 * one after another and constructs the binding only once all three exist, otherwise throwing with
 * the name of the first id not found. getRoot returns the view given to bind, cast to the round
 * layout type.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.commonlib.widget.qmui.roundwidget.QMUIRoundLinearLayout;
import com.prilanor.musicspectru.R;

public final class PopEqualizerBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView ivRest;

  @NonNull
  public final RecyclerView rvPitch;

  @NonNull
  public final RecyclerView rvPitchNew;

  private PopEqualizerBinding(@NonNull QMUIRoundLinearLayout rootView, @NonNull ImageView ivRest,
      @NonNull RecyclerView rvPitch, @NonNull RecyclerView rvPitchNew) {
    this.rootView = rootView;
    this.ivRest = ivRest;
    this.rvPitch = rvPitch;
    this.rvPitchNew = rvPitchNew;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_equalizer, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEqualizerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    missingId: {
      id = R.id.iv_rest;
      ImageView ivRest = rootView.findViewById(id);
      if (ivRest == null) {
        break missingId;
      }

      id = R.id.rv_pitch;
      RecyclerView rvPitch = rootView.findViewById(id);
      if (rvPitch == null) {
        break missingId;
      }

      id = R.id.rv_pitch_new;
      RecyclerView rvPitchNew = rootView.findViewById(id);
      if (rvPitchNew == null) {
        break missingId;
      }

      // The root type is not checked until this cast, so a view of another root type passes every
      // lookup and then throws ClassCastException.
      return new PopEqualizerBinding((QMUIRoundLinearLayout) rootView, ivRest, rvPitch, rvPitchNew);
    }
    // Only the first absent id is reported, since the block is left as soon as one lookup returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
