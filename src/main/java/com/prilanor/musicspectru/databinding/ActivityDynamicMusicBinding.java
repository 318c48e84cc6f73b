/*
 * Gathers the eighteen required child views of the activity_dynamic_music layout, whose root is a
 * FrameLayout, into one object. Inflation and binding run in sequence: an inflate overload creates
 * the tree, and bind looks up every view by ID in the order the fields are declared, then passes
 * them all to the private constructor. The first lookup that comes back null ends binding with an
 * exception, so no partly filled binding is returned. The fields are final, so the references stay
 * fixed, and a new tree needs a new bind.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.commonlib.widget.qmui.roundwidget.QMUIRoundButton;
import com.example.commonlib.widget.qmui.roundwidget.QMUIRoundLinearLayout;
import com.prilanor.musicspectru.R;

public final class ActivityDynamicMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSpeed;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final QMUIRoundLinearLayout llEqualizer;

  @NonNull
  public final ScrollView llMusicContent;

  @NonNull
  public final LinearLayout llMusicInfo;

  @NonNull
  public final LinearLayout llSeekBar;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final RelativeLayout llSurfaceView;

  @NonNull
  public final QMUIRoundLinearLayout llTuning;

  @NonNull
  public final QMUIRoundLinearLayout qlAdjust;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCurPro;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotalPro;

  /**
   * Takes every view in the same order bind finds them. Only bind calls it, which is how the
   * non-null fields are guaranteed.
   */
  private ActivityDynamicMusicBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton btnSpeed, @NonNull TextView ivBack, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivPlay, @NonNull QMUIRoundLinearLayout llEqualizer,
      @NonNull ScrollView llMusicContent, @NonNull LinearLayout llMusicInfo,
      @NonNull LinearLayout llSeekBar, @NonNull LinearLayout llSpeed,
      @NonNull RelativeLayout llSurfaceView, @NonNull QMUIRoundLinearLayout llTuning,
      @NonNull QMUIRoundLinearLayout qlAdjust, @NonNull SeekBar seekBar,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvAuthor, @NonNull TextView tvCurPro,
      @NonNull TextView tvName, @NonNull TextView tvTotalPro) {
    this.rootView = rootView;
    this.btnSpeed = btnSpeed;
    this.ivBack = ivBack;
    this.ivFullScreen = ivFullScreen;
    this.ivPlay = ivPlay;
    this.llEqualizer = llEqualizer;
    this.llMusicContent = llMusicContent;
    this.llMusicInfo = llMusicInfo;
    this.llSeekBar = llSeekBar;
    this.llSpeed = llSpeed;
    this.llSurfaceView = llSurfaceView;
    this.llTuning = llTuning;
    this.qlAdjust = qlAdjust;
    this.seekBar = seekBar;
    this.surfaceView = surfaceView;
    this.tvAuthor = tvAuthor;
    this.tvCurPro = tvCurPro;
    this.tvName = tvName;
    this.tvTotalPro = tvTotalPro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind was given, typed so no cast is needed.
    return rootView;
  }

  @NonNull
  public static ActivityDynamicMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_width and layout_height on the root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the root itself, not parent.
    View root = inflater.inflate(R.layout.activity_dynamic_music, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the view given to bind; parent must not be null
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicMusicBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below can report exactly which ID failed.
    int id;
    missingId: {
      id = R.id.btn_speed;
      // findViewById searches rootView and its descendants and returns null when no view has this
      // ID.
      QMUIRoundButton btnSpeed = rootView.findViewById(id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // The result is cast to the declared type on assignment, so an iv_back of another class
      // fails with ClassCastException rather than null.
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = rootView.findViewById(id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_equalizer;
      QMUIRoundLinearLayout llEqualizer = rootView.findViewById(id);
      if (llEqualizer == null) {
        break missingId;
      }

      id = R.id.ll_music_content;
      ScrollView llMusicContent = rootView.findViewById(id);
      if (llMusicContent == null) {
        break missingId;
      }

      id = R.id.ll_music_info;
      LinearLayout llMusicInfo = rootView.findViewById(id);
      if (llMusicInfo == null) {
        break missingId;
      }

      id = R.id.ll_seek_bar;
      LinearLayout llSeekBar = rootView.findViewById(id);
      if (llSeekBar == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = rootView.findViewById(id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.ll_surface_view;
      RelativeLayout llSurfaceView = rootView.findViewById(id);
      if (llSurfaceView == null) {
        break missingId;
      }

      id = R.id.ll_tuning;
      QMUIRoundLinearLayout llTuning = rootView.findViewById(id);
      if (llTuning == null) {
        break missingId;
      }

      id = R.id.ql_adjust;
      QMUIRoundLinearLayout qlAdjust = rootView.findViewById(id);
      if (qlAdjust == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_cur_pro;
      TextView tvCurPro = rootView.findViewById(id);
      if (tvCurPro == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_total_pro;
      TextView tvTotalPro = rootView.findViewById(id);
      if (tvTotalPro == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose top view is another class would throw here
      // after all lookups passed.
      return new ActivityDynamicMusicBinding((FrameLayout) rootView, btnSpeed, ivBack, ivFullScreen,
          ivPlay, llEqualizer, llMusicContent, llMusicInfo, llSeekBar, llSpeed, llSurfaceView,
          llTuning, qlAdjust, seekBar, surfaceView, tvAuthor, tvCurPro, tvName, tvTotalPro);
    }
    // Example: if ll_speed is missing, lookups for btn_speed through ll_seek_bar succeed first and
    // the message names ll_speed. The views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
