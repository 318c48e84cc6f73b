/*
 * Holds typed references to the views of the fragment_vip layout. Both inflate overloads build the
 * tree from R.layout.fragment_vip and pass its root to bind, and callers with an already inflated
 * view can call bind directly. bind finds five child views by ID and stores them, with the
 * FrameLayout root, in final fields. Because every path ends in bind, a layout without one of the
 * IDs fails the same way however the binding is made. getRoot returns that root so a fragment can
 * show it.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilanor.musicspectru.R;

public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheckProtocol;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvWechat;

  private FragmentVipBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCheckProtocol, @NonNull RecyclerView rvList,
      @NonNull TextView tvAlipay, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCheckProtocol = ivCheckProtocol;
    this.rvList = rvList;
    this.tvAlipay = tvAlipay;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater still uses parent only for layout params and returns
    // the layout's own root, which bind needs. Attaching is done separately below. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Lookups run in this order and break out at the first null, so only the first missing ID is
    // reported. For example, a layout lacking iv_check_protocol gets an exception naming that ID,
    // and rv_list, tv_alipay and tv_wechat are never searched.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_check_protocol;
      ImageView ivCheckProtocol = rootView.findViewById(id);
      if (ivCheckProtocol == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = rootView.findViewById(id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in is not a FrameLayout, even if
      // all five children were found.
      return new FragmentVipBinding((FrameLayout) rootView, ivBg, ivCheckProtocol, rvList,
          tvAlipay, tvWechat);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
