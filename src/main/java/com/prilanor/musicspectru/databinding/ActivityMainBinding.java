/*
 * Binds the activity_main layout: a LinearLayout root, four LinearLayout children and a
 * ViewPager2, all required. The inflate overloads only create the tree, and bind does the
 * checking. bind finds each view by ID and throws with the ID's name on the first one absent, so a
 * returned binding never holds null.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.prilanor.musicspectru.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLocalMusic;

  @NonNull
  public final LinearLayout llMusicCollege;

  @NonNull
  public final LinearLayout llOnlineMusic;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind, after every argument was checked non-null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLocalMusic,
      @NonNull LinearLayout llMusicCollege, @NonNull LinearLayout llOnlineMusic,
      @NonNull LinearLayout llUser, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llLocalMusic = llLocalMusic;
    this.llMusicCollege = llMusicCollege;
    this.llOnlineMusic = llOnlineMusic;
    this.llUser = llUser;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root. With true it would
    // return parent instead, which bind would then search as if it were the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaching here keeps the return value the layout root; parent must be non-null if this
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.ll_local_music;
      LinearLayout llLocalMusic = rootView.findViewById(id);
      if (llLocalMusic == null) {
        break missingId;
      }

      id = R.id.ll_music_college;
      LinearLayout llMusicCollege = rootView.findViewById(id);
      if (llMusicCollege == null) {
        break missingId;
      }

      id = R.id.ll_online_music;
      LinearLayout llOnlineMusic = rootView.findViewById(id);
      if (llOnlineMusic == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityMainBinding((LinearLayout) rootView, llLocalMusic, llMusicCollege,
          llOnlineMusic, llUser, viewPager);
    }
    // If ll_user is missing, id is R.id.ll_user and the message reads "Missing required view with
    // ID: " followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
