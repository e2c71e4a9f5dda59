/*
 * Binds a top bar and four text views (tv_lib_pic, tv_lib_video, tv_lib_location,
 * tv_lib_pic_offline). Each text view is both an activity field and a click source that goes to
 * onViewClicked(View). The binding also keeps the four views itself, so their listeners can be
 * removed after unbind has nulled the activity's fields.
 */
package com.quaviren.real_estate.activity.lib.document;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.TopBarView;

/**
 * Binds LibDocumentActivity's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public final class LibDocumentActivity_ViewBinding implements Unbinder {
  private LibDocumentActivity target;

  private View tvLibPicView;
  private View tvLibVideoView;
  private View tvLibLocationView;
  private View tvLibPicOfflineView;

  @UiThread
  public LibDocumentActivity_ViewBinding(LibDocumentActivity target) {
    // The decor view covers the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibDocumentActivity_ViewBinding(final LibDocumentActivity target, View source) {
    this.target = target;

    View view;
    // Filled from topbar_lib, the same id that LibActivity's binding uses for its topBarView.
    target.topbarLib = Utils.findRequiredViewAsType(source, R.id.topbar_lib, "field 'topbarLib'", TopBarView.class);
    // A missing view throws IllegalStateException naming both the field and the method, and a view
    // of another type throws from castView.
    view = Utils.findRequiredView(source, R.id.tv_lib_pic, "field 'tvLibPic' and method 'onViewClicked'");
    target.tvLibPic = Utils.castView(view, R.id.tv_lib_pic, "field 'tvLibPic'", TextView.class);
    tvLibPicView = view;
    // Debounced: a second tap made while one is still pending is dropped, across all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler is shared, so it must decide by p0's id which of the four views was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lib_video, "field 'tvLibVideo' and method 'onViewClicked'");
    target.tvLibVideo = Utils.castView(view, R.id.tv_lib_video, "field 'tvLibVideo'", TextView.class);
    tvLibVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lib_location, "field 'tvLibLocation' and method 'onViewClicked'");
    target.tvLibLocation = Utils.castView(view, R.id.tv_lib_location, "field 'tvLibLocation'", TextView.class);
    tvLibLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lib_pic_offline, "field 'tvLibPicOffline' and method 'onViewClicked'");
    target.tvLibPicOffline = Utils.castView(view, R.id.tv_lib_pic_offline, "field 'tvLibPicOffline'", TextView.class);
    tvLibPicOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LibDocumentActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarLib = null;
    target.tvLibPic = null;
    target.tvLibVideo = null;
    target.tvLibLocation = null;
    target.tvLibPicOffline = null;

    // Detaching the listeners means these views no longer reach the captured activity.
    tvLibPicView.setOnClickListener(null);
    tvLibPicView = null;
    tvLibVideoView.setOnClickListener(null);
    tvLibVideoView = null;
    tvLibLocationView.setOnClickListener(null);
    tvLibLocationView = null;
    tvLibPicOfflineView.setOnClickListener(null);
    tvLibPicOfflineView = null;
  }
}
