/*
 * Binds SearchTaskDialog's branch selector, three search fields, search button and back button to
 * the dialog's fields. Unlike the prompt binding, no click listeners are attached here. unbind
 * only nulls the fields, and throws if called a second time.
 */
package com.quaviren.real_estate.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.select.SelectTextView;

/**
 * Binds SearchTaskDialog's views. A view missing from the layout
 * makes binding throw.
 */
public class SearchTaskDialog_ViewBinding implements Unbinder {
  private SearchTaskDialog target;

  @UiThread
  public SearchTaskDialog_ViewBinding(SearchTaskDialog target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTaskDialog_ViewBinding(SearchTaskDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from the layout or the
    // view has a different type.
    target.selectSearchView = Utils.findRequiredViewAsType(source, R.id.select_search_branch, "field 'selectSearchView'", SelectTextView.class);
    target.editSearchCid = Utils.findRequiredViewAsType(source, R.id.edit_search_cid, "field 'editSearchCid'", EditText.class);
    target.editSearchClient = Utils.findRequiredViewAsType(source, R.id.edit_search_client, "field 'editSearchClient'", EditText.class);
    target.editSearchSn = Utils.findRequiredViewAsType(source, R.id.edit_search_sn, "field 'editSearchSn'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTaskDialog target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectSearchView = null;
    target.editSearchCid = null;
    target.editSearchClient = null;
    target.editSearchSn = null;
    target.btnSearch = null;
    target.btnBack = null;
  }
}
