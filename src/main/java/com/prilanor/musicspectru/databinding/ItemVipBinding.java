/*
 * Wraps the item_vip layout so callers reach its button, two text views and inner QMUILinearLayout
 * as typed fields instead of repeated lookups. Either inflate overload creates the view and hands
 * it to bind, which checks every required child and only then builds the instance. bind can also
 * be called directly on a view inflated elsewhere. The root FrameLayout is kept privately for
 * getRoot, while flContent exposes that same object publicly.
 */
package com.prilanor.musicspectru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.commonlib.widget.qmui.layout.QMUILinearLayout;
import com.example.commonlib.widget.qmui.roundwidget.QMUIRoundButton;
import com.prilanor.musicspectru.R;

public final class ItemVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton btnOpened;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final QMUILinearLayout llContent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ItemVipBinding(@NonNull FrameLayout rootView, @NonNull QMUIRoundButton btnOpened,
      @NonNull FrameLayout flContent, @NonNull QMUILinearLayout llContent, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOpened = btnOpened;
    this.flContent = flContent;
    this.llContent = llContent;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the view the parent's
    // layout params without adding it; attaching, if asked for, happens once below.
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    missingId: {
      id = R.id.btn_opened;
      QMUIRoundButton btnOpened = rootView.findViewById(id);
      if (btnOpened == null) {
        break missingId;
      }

      // flContent needs no lookup because it is the root itself, so it cannot be missing; a root
      // that is not a FrameLayout fails here with a ClassCastException before the remaining
      // children are checked.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.ll_content;
      QMUILinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVipBinding((FrameLayout) rootView, btnOpened, flContent, llContent, tvPrice,
          tvTitle);
    }
    // getResourceName turns the numeric id of the first child not found into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
