/*
 * Wires the map editing screen. The title text, the btn_lib view and the map-type radio group go
 * into the activity's fields, and five buttons (btn_lib, btn_back, btn_edit, btn_last and btn_now)
 * all forward taps to one onViewClicked(View). Only btnLib is both stored and clickable; the other
 * four buttons are held only by this binding, so unbind can still remove their listeners. unbind
 * nulls the three activity fields and detaches all five listeners.
 */
package com.quaviren.real_estate.activity.client.detail.asset.map;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

/**
 * Binds AssetMapEditActivity's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public final class AssetMapEditActivity_ViewBinding implements Unbinder {
  private AssetMapEditActivity target;

  private View btnLibView;
  private View btnBackView;
  private View btnEditView;
  private View btnLastView;
  private View btnNowView;

  @UiThread
  public AssetMapEditActivity_ViewBinding(AssetMapEditActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetMapEditActivity_ViewBinding(final AssetMapEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_lib, "field 'btnLib' and method 'onViewClicked'");
    target.btnLib = Utils.castView(view, R.id.btn_lib, "field 'btnLib'", TextView.class);
    btnLibView = view;
    // Debounced: a repeat tap made before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons end up here, so onViewClicked must branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    // The radio group gets no listener here, so the activity must attach any map-type change
    // handling itself.
    target.mRgMapType = Utils.findRequiredViewAsType(source, R.id.rg_map_type, "field 'mRgMapType'", RadioGroup.class);
    // Looked up only for its click, so a missing btn_back throws with a message that names the
    // method rather than a field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onViewClicked'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_last, "method 'onViewClicked'");
    btnLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_now, "method 'onViewClicked'");
    btnNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssetMapEditActivity target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnLib = null;
    target.mRgMapType = null;

    // Each listener reaches the activity through the captured target, so removing the listeners
    // lets the activity be collected even if these views live on.
    btnLibView.setOnClickListener(null);
    btnLibView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnLastView.setOnClickListener(null);
    btnLastView = null;
    btnNowView.setOnClickListener(null);
    btnNowView = null;
  }
}
