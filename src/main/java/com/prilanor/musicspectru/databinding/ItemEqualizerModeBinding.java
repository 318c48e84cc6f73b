/*
 * Binds the item_equalizer_mode layout, a FrameLayout whose only required child is the
 * MaterialButton tv_label. Both inflate overloads end in bind, which finds that button or throws
 * naming its ID.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.prilanor.musicspectru.R;

public final class ItemEqualizerModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton tvLabel;

  private ItemEqualizerModeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqualizerModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqualizerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind gets the FrameLayout root. Adding it afterwards
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_equalizer_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEqualizerModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      // With one lookup, the only ID the exception can name is tv_label.
      id = R.id.tv_label;
      MaterialButton tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // ClassCastException follows if the given root is not a FrameLayout.
      return new ItemEqualizerModeBinding((FrameLayout) rootView, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
