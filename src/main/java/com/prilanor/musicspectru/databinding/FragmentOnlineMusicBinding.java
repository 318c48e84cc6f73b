/*
 * Gives typed access to the six named child views of fragment_online_music, among them a banner
 * and a QMUIRoundLinearLayout, under a LinearLayout root. The inflate overloads inflate that
 * layout and pass the root to bind, and bind resolves each child by id before it constructs the
 * holder. All fields are final and set once, so a built instance has every view.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.commonlib.widget.qmui.roundwidget.QMUIRoundLinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.prilanor.musicspectru.R;
import com.youth.banner.Banner;

public final class FragmentOnlineMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final QMUIRoundLinearLayout llContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentOnlineMusicBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull QMUIRoundLinearLayout llContent, @NonNull RecyclerView rvList,
      @NonNull TabLayout tabLayout, @NonNull TextView tvSearch, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.llContent = llContent;
    this.rvList = rvList;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the form of the root's layout params. Attaching is left to the
    // addView below, and with attachToParent true that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_online_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this labelled block past the constructor, so only
    // the first missing view is reported. For example, if banner and ll_content are found but
    // rv_list is not, id stays R.id.rv_list, and tab_layout, tv_search and view_pager are skipped.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // findViewById takes its return type from the variable it is assigned to, so a view of some
      // other class under this id throws ClassCastException here instead of the missing-view
      // error.
      QMUIRoundLinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs a LinearLayout at the top of the layout, and any other type throws
      // ClassCastException.
      return new FragmentOnlineMusicBinding((LinearLayout) rootView, banner, llContent, rvList,
          tabLayout, tvSearch, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
