/*
 * Stores the dialog's back icon, three search inputs and search button in the dialog's fields
 * without any click wiring, so the dialog itself must set any tap handling on btnBack or
 * btnSearch. unbind only nulls those five fields, since this binding keeps no views of its own.
 */
package com.quaviren.real_estate.activity.lib;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

/**
 * Binds SearchLibDialog's views. A view missing from the layout
 * makes binding throw.
 */
public class SearchLibDialog_ViewBinding implements Unbinder {
  private SearchLibDialog target;

  @UiThread
  public SearchLibDialog_ViewBinding(SearchLibDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must exist before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLibDialog_ViewBinding(SearchLibDialog target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.editSearchCid = Utils.findRequiredViewAsType(source, R.id.edit_search_cid, "field 'editSearchCid'", EditText.class);
    target.editSearchClient = Utils.findRequiredViewAsType(source, R.id.edit_search_client, "field 'editSearchClient'", EditText.class);
    target.editSearchSn = Utils.findRequiredViewAsType(source, R.id.edit_search_sn, "field 'editSearchSn'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLibDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.editSearchCid = null;
    target.editSearchClient = null;
    target.editSearchSn = null;
    target.btnSearch = null;
  }
}
