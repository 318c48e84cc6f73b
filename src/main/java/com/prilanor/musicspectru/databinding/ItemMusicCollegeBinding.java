/*
 * Binds the item_music_college layout, a ConstraintLayout with a SeekBar and two TextViews, to
 * final fields. Unlike the item_music binding, the root here is not also stored as a content
 * field. Both inflate overloads hand the inflated root to bind, which resolves the three children
 * by ID and throws on the first missing one.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilanor.musicspectru.R;

public final class ItemMusicCollegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvMusicSinger;

  @NonNull
  public final TextView tvTitle;

  private ItemMusicCollegeBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView tvMusicSinger, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvMusicSinger = tvMusicSinger;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicCollegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root. Adding it to parent
    // afterwards fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_music_college, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicCollegeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      // Checks run seek_bar, tv_music_singer, tv_title. A missing tv_music_singer is reported by
      // name, and tv_title is not looked up.
      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_music_singer;
      TextView tvMusicSinger = rootView.findViewById(id);
      if (tvMusicSinger == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a non-ConstraintLayout root throws ClassCastException only
      // after all three lookups succeed.
      return new ItemMusicCollegeBinding((ConstraintLayout) rootView, seekBar, tvMusicSinger,
          tvTitle);
    }
    // Only a failed lookup reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
