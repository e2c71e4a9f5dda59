/*
 * Binds a PromptDialog's message text and two buttons, and routes both button clicks to the
 * dialog's single onClick. Binding happens in the constructor. unbind reverses it once: it clears
 * the dialog's fields and removes the click listeners, and a second call throws. The two view
 * references are kept only so unbind can detach their listeners.
 */
package com.quaviren.real_estate.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.SimpleButton;

/**
 * Binds PromptDialog's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public class PromptDialog_ViewBinding implements Unbinder {
  private PromptDialog target;

  private View btnPositiveView;
  private View btnNegativeView;

  @UiThread
  public PromptDialog_ViewBinding(PromptDialog target) {
    // Without a source view, lookups run against the dialog window's decor view. The dialog's
    // content must therefore be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromptDialog_ViewBinding(final PromptDialog target, View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btnPositive' and method 'onClick'");
    target.btnPositive = Utils.castView(view, R.id.btn_positive, "field 'btnPositive'", SimpleButton.class);
    btnPositiveView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one onClick, which receives the tapped view to tell them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'btnNegative' and method 'onClick'");
    target.btnNegative = Utils.castView(view, R.id.btn_negative, "field 'btnNegative'", SimpleButton.class);
    btnNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromptDialog target = this.target;
    // Guards against a double unbind. target is nulled right after this check, so a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.btnPositive = null;
    target.btnNegative = null;

    // The listeners are removed so the button views no longer hold a reference back to the dialog.
    btnPositiveView.setOnClickListener(null);
    btnPositiveView = null;
    btnNegativeView.setOnClickListener(null);
    btnNegativeView = null;
  }
}
