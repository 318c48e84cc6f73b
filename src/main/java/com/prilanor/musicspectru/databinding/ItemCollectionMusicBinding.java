/*
 * Binds the item_collection_music layout, a ConstraintLayout with three ImageViews and two
 * TextViews, to final fields so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which looks up each required child by ID and throws on the first one that
 * is absent. The root view itself serves as clContent, so those two fields always refer to the
 * same ConstraintLayout object.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilanor.musicspectru.R;

public final class ItemCollectionMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCollection1;

  @NonNull
  public final ImageView ivCollection2;

  @NonNull
  public final ImageView ivCollection3;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private ItemCollectionMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivCollection1,
      @NonNull ImageView ivCollection2, @NonNull ImageView ivCollection3,
      @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivCollection1 = ivCollection1;
    this.ivCollection2 = ivCollection2;
    this.ivCollection3 = ivCollection3;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root rather than the parent.
    // attachToParent then adds that root itself, and doing so with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_collection_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionMusicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      // clContent is the root itself, cast before any lookup. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException before any ID is checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Checks stop at the first null. If iv_collection2 is absent, the exception names it, and
      // iv_collection3, tv_num and tv_title are never searched.
      id = R.id.iv_collection1;
      ImageView ivCollection1 = rootView.findViewById(id);
      if (ivCollection1 == null) {
        break missingId;
      }

      id = R.id.iv_collection2;
      ImageView ivCollection2 = rootView.findViewById(id);
      if (ivCollection2 == null) {
        break missingId;
      }

      id = R.id.iv_collection3;
      ImageView ivCollection3 = rootView.findViewById(id);
      if (ivCollection3 == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and clContent are the same object, so getRoot and clContent return one view.
      return new ItemCollectionMusicBinding((ConstraintLayout) rootView, clContent, ivCollection1,
          ivCollection2, ivCollection3, tvNum, tvTitle);
    }
    // Only a break reaches this point; id still holds the ID that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
