/*
 * Gives typed access to the item_music layout: a ConstraintLayout root with two ImageViews, a
 * SeekBar and three TextViews, held in final fields. inflate creates the tree from
 * R.layout.item_music and passes it to bind. bind resolves the six children by ID in a fixed order
 * and throws on the first one missing. The root is kept both as rootView and as clContent, which
 * are one object.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilanor.musicspectru.R;

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivMusicImg;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvMusicSinger;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final TextView tvTitle;

  private ItemMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivDel,
      @NonNull ImageView ivMusicImg, @NonNull SeekBar seekBar, @NonNull TextView tvMusicSinger,
      @NonNull TextView tvPro, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivDel = ivDel;
    this.ivMusicImg = ivMusicImg;
    this.seekBar = seekBar;
    this.tvMusicSinger = tvMusicSinger;
    this.tvPro = tvPro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is built detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind, and parent serves
    // only for layout params. The manual addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      // clContent is the root cast to ConstraintLayout. A different root type throws
      // ClassCastException here, before any ID check.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Lookups run in the order iv_del, iv_music_img, seek_bar, tv_music_singer, tv_pro, tv_title
      // and break at the first null. If seek_bar is missing, the message names seek_bar, and the
      // last three IDs are never searched.
      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_music_img;
      ImageView ivMusicImg = rootView.findViewById(id);
      if (ivMusicImg == null) {
        break missingId;
      }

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

      id = R.id.tv_pro;
      TextView tvPro = rootView.findViewById(id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root object fills both rootView and clContent.
      return new ItemMusicBinding((ConstraintLayout) rootView, clContent, ivDel, ivMusicImg,
          seekBar, tvMusicSinger, tvPro, tvTitle);
    }
    // id still holds the ID whose lookup returned null; it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
