/*
 * Exposes the views of the activity_mixer layout as final, typed fields. Both inflate overloads
 * inflate the layout and pass its root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up each child by id in a fixed order and calls the private constructor
 * only when all of them are found. A binding never changes after construction, so it keeps the
 * same view objects for its whole life. The first id whose lookup returns null ends bind with a
 * NullPointerException that names it.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.commonlib.widget.qmui.layout.QMUILinearLayout;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.prilanor.musicspectru.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * {@link androidx.viewbinding.ViewBinding} for the {@code activity_mixer} layout.
 * <p>
 * The root view is a {@link FrameLayout}.
 */
@SuppressWarnings({"unused"})
public final class ActivityMixerBinding implements ViewBinding {
    // Same object given to bind, cast to FrameLayout; only getRoot exposes it.
    @NonNull
    private final FrameLayout rootView;

    // Every public view field is non-null once constructed, because bind reaches the constructor
    // only after all of its lookups succeed.
    @NonNull
    public final LinearLayout equalizerContainer;

    // Typed as TextView, so whatever view carries R.id.iv_back must be a TextView or subclass; any
    // other type fails with ClassCastException in bind, not with the missing-id error.
    @NonNull
    public final TextView ivBack;

    // CircleImageView here is the hdodenhof class, so the layout must use it, or a subclass, for
    // R.id.iv_music.
    @NonNull
    public final CircleImageView ivMusic;

    @NonNull
    public final ImageView ivNextSong;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivPlayState;

    @NonNull
    public final ImageView ivPreviousSong;

    @NonNull
    public final ImageView ivTopMusic;

    @NonNull
    public final QMUILinearLayout llContentBottom;

    // This class sets no adapter or layout manager on the four RecyclerView fields; it only holds
    // them.
    @NonNull
    public final RecyclerView rvEqualizerMode;

    @NonNull
    public final RecyclerView rvPitch;

    @NonNull
    public final RecyclerView rvPitchNew;

    @NonNull
    public final RecyclerView rvSpeed;

    // R.id.seek_bar is also bound by DialogUpdateBinding, but findViewById searches only within
    // the given root, so the two layouts never see each other's view.
    @NonNull
    public final SeekBar seekBar;

    // seekBar1 through seekBar5 and textView1 through textView5 use ids spelled exactly as the
    // field names, unlike the snake_case ids of the other fields.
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

    @NonNull
    public final TextView tvCurPro;

    @NonNull
    public final TextView tvMusicTitle;

    @NonNull
    public final TextView tvSinger;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalPro;

    // Private, so bind is the only way in. Many parameters share a type, so a swapped argument in
    // bind would still compile yet bind the wrong view; keep the order here and in that call in
    // step.
    private ActivityMixerBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout equalizerContainer, @NonNull TextView ivBack,
            @NonNull CircleImageView ivMusic, @NonNull ImageView ivNextSong,
            @NonNull ImageView ivPlay, @NonNull ImageView ivPlayState,
            @NonNull ImageView ivPreviousSong, @NonNull ImageView ivTopMusic,
            @NonNull QMUILinearLayout llContentBottom, @NonNull RecyclerView rvEqualizerMode,
            @NonNull RecyclerView rvPitch, @NonNull RecyclerView rvPitchNew,
            @NonNull RecyclerView rvSpeed, @NonNull SeekBar seekBar,
            @NonNull VerticalSeekBar seekBar1, @NonNull VerticalSeekBar seekBar2,
            @NonNull VerticalSeekBar seekBar3, @NonNull VerticalSeekBar seekBar4,
            @NonNull VerticalSeekBar seekBar5, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull TextView textView5, @NonNull TextView tvCurPro, @NonNull TextView tvMusicTitle,
            @NonNull TextView tvSinger, @NonNull TextView tvTitle, @NonNull TextView tvTotalPro) {
        this.rootView = rootView;
        this.equalizerContainer = equalizerContainer;
        this.ivBack = ivBack;
        this.ivMusic = ivMusic;
        this.ivNextSong = ivNextSong;
        this.ivPlay = ivPlay;
        this.ivPlayState = ivPlayState;
        this.ivPreviousSong = ivPreviousSong;
        this.ivTopMusic = ivTopMusic;
        this.llContentBottom = llContentBottom;
        this.rvEqualizerMode = rvEqualizerMode;
        this.rvPitch = rvPitch;
        this.rvPitchNew = rvPitchNew;
        this.rvSpeed = rvSpeed;
        this.seekBar = seekBar;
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
        this.tvCurPro = tvCurPro;
        this.tvMusicTitle = tvMusicTitle;
        this.tvSinger = tvSinger;
        this.tvTitle = tvTitle;
        this.tvTotalPro = tvTotalPro;
    }

    // Covariant return type, so callers get the FrameLayout without a cast.
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    // Passes a null parent and no attach, so the result is detached and the root element's layout_
    // attributes produce no LayoutParams.
    @NonNull
    public static ActivityMixerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // parent may be null only when attachToParent is false; a null parent with true throws
    // NullPointerException at addView.
    @NonNull
    public static ActivityMixerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching, because LayoutInflater would
        // otherwise return parent instead of the inflated view; passing parent still gives the
        // root its LayoutParams.
        View root = inflater.inflate(R.layout.activity_mixer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMixerBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that it still holds the failing id after a break.
        int id;
        // Labelled block used as a forward jump to the error path; it ends in a return, so control
        // reaches the code after it only through a break. Labels and variables live in separate
        // namespaces, so the String named missingId below does not clash with the label.
        missingId: {
            // id is set before every lookup so it always names the view being sought. If
            // R.id.iv_play is absent, the first four lookups pass, the fifth breaks with id equal
            // to R.id.iv_play, and the message ends in id/iv_play.
            id = R.id.equalizerContainer;
            LinearLayout equalizerContainer = rootView.findViewById(id);
            if (equalizerContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            TextView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_music;
            CircleImageView ivMusic = rootView.findViewById(id);
            if (ivMusic == null) {
                break missingId;
            }

            id = R.id.iv_next_song;
            ImageView ivNextSong = rootView.findViewById(id);
            if (ivNextSong == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_play_state;
            ImageView ivPlayState = rootView.findViewById(id);
            if (ivPlayState == null) {
                break missingId;
            }

            id = R.id.iv_previous_song;
            ImageView ivPreviousSong = rootView.findViewById(id);
            if (ivPreviousSong == null) {
                break missingId;
            }

            id = R.id.iv_top_music;
            ImageView ivTopMusic = rootView.findViewById(id);
            if (ivTopMusic == null) {
                break missingId;
            }

            id = R.id.ll_content_bottom;
            QMUILinearLayout llContentBottom = rootView.findViewById(id);
            if (llContentBottom == null) {
                break missingId;
            }

            id = R.id.rv_equalizer_mode;
            RecyclerView rvEqualizerMode = rootView.findViewById(id);
            if (rvEqualizerMode == null) {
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

            id = R.id.rv_speed;
            RecyclerView rvSpeed = rootView.findViewById(id);
            if (rvSpeed == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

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

            id = R.id.tv_cur_pro;
            TextView tvCurPro = rootView.findViewById(id);
            if (tvCurPro == null) {
                break missingId;
            }

            id = R.id.tv_music_title;
            TextView tvMusicTitle = rootView.findViewById(id);
            if (tvMusicTitle == null) {
                break missingId;
            }

            id = R.id.tv_singer;
            TextView tvSinger = rootView.findViewById(id);
            if (tvSinger == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_pro;
            TextView tvTotalPro = rootView.findViewById(id);
            if (tvTotalPro == null) {
                break missingId;
            }

            // The root cast comes after every child lookup, so a root that is not a FrameLayout
            // fails with ClassCastException only when no child id was missing.
            return new ActivityMixerBinding((FrameLayout) rootView, equalizerContainer, ivBack,
                    ivMusic, ivNextSong, ivPlay, ivPlayState, ivPreviousSong, ivTopMusic,
                    llContentBottom, rvEqualizerMode, rvPitch, rvPitchNew, rvSpeed, seekBar,
                    seekBar1, seekBar2, seekBar3, seekBar4, seekBar5, textView1, textView2,
                    textView3, textView4, textView5, tvCurPro, tvMusicTitle, tvSinger, tvTitle,
                    tvTotalPro);
        }
        // Converts the numeric id into its package:type/entry name so the message points at the
        // layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need no try block; a layout that lacks a bound id fails at inflate
        // or bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
