/*
 * Binds the client detail activity's views into its fields and routes the next and back buttons to
 * its onViewClicked, then undoes this in unbind. Every lookup is required: a missing id or a view
 * of the wrong type throws with the quoted field name in the message. The two clickable views are
 * kept in fields so that unbind can remove their listeners. unbind may be called once per binding.
 * A second call throws.
 */
package com.quaviren.real_estate.activity.client.detail.client;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.TopBarView;

public class ClientMultiAssetDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private ClientMultiAssetDetailActivity target;

    /**
     * The next button, kept so that unbind can detach its click listener.
     */
    private View view2131296315;

    /**
     * The back button, kept for the same reason as the next button.
     */
    private View view2131296309;

    @UiThread
    public ClientMultiAssetDetailActivity_ViewBinding(ClientMultiAssetDetailActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set, or
        // every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClientMultiAssetDetailActivity_ViewBinding(final ClientMultiAssetDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each call finds the id under source and casts it to the given class, throwing if the
        // view is absent or has another type.
        target.topbarClientDetail = Utils.findRequiredViewAsType(source, R.id.topbar_client_detail, "field 'topbarClientDetail'", TopBarView.class);
        target.tvCid = Utils.findRequiredViewAsType(source, R.id.tv_cid, "field 'tvCid'", TextView.class);
        target.tvDisplayName = Utils.findRequiredViewAsType(source, R.id.tv_display_name, "field 'tvDisplayName'", TextView.class);
        target.tvKhmerName = Utils.findRequiredViewAsType(source, R.id.tv_khmer_name, "field 'tvKhmerName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.locationTag = Utils.findRequiredViewAsType(source, R.id.location_tag, "field 'locationTag'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.cidTag = Utils.findRequiredViewAsType(source, R.id.cid_tag, "field 'cidTag'", TextView.class);
        target.displayTag = Utils.findRequiredViewAsType(source, R.id.display_tag, "field 'displayTag'", TextView.class);
        target.khmerTag = Utils.findRequiredViewAsType(source, R.id.khmer_tag, "field 'khmerTag'", TextView.class);
        target.phoneTag = Utils.findRequiredViewAsType(source, R.id.phone_tag, "field 'phoneTag'", TextView.class);
        target.addressTag = Utils.findRequiredViewAsType(source, R.id.address_tag, "field 'addressTag'", TextView.class);
        target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
        target.rvCidArea = Utils.findRequiredViewAsType(source, R.id.cid_area, "field 'rvCidArea'", LinearLayout.class);
        target.rvPhoneArea = Utils.findRequiredViewAsType(source, R.id.phone_area, "field 'rvPhoneArea'", LinearLayout.class);
        target.rvDisplayArea = Utils.findRequiredViewAsType(source, R.id.display_area, "field 'rvDisplayArea'", LinearLayout.class);
        target.rvKhmerArea = Utils.findRequiredViewAsType(source, R.id.khmer_name_area, "field 'rvKhmerArea'", LinearLayout.class);
        target.llTextInfoArea = Utils.findRequiredViewAsType(source, R.id.text_info_area, "field 'llTextInfoArea'", LinearLayout.class);
        target.rlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rlArea'", ScrollView.class);
        target.rlAddressArea = Utils.findRequiredViewAsType(source, R.id.Address_area, "field 'rlAddressArea'", LinearLayout.class);
        target.rlLocationArea = Utils.findRequiredViewAsType(source, R.id.location_area, "field 'rlLocationArea'", LinearLayout.class);
        target.residentTag = Utils.findRequiredViewAsType(source, R.id.resident_address_tag, "field 'residentTag'", TextView.class);
        target.tvResident = Utils.findRequiredViewAsType(source, R.id.tv_resident_address, "field 'tvResident'", TextView.class);
        // The dividers are bound as plain View with no cast, so any view type under these ids is
        // accepted.
        target.divider = Utils.findRequiredView(source, R.id.deliver, "field 'divider'");
        target.divider1 = Utils.findRequiredView(source, R.id.deliver_1, "field 'divider1'");
        target.divider2 = Utils.findRequiredView(source, R.id.deliver_2, "field 'divider2'");
        target.divider3 = Utils.findRequiredView(source, R.id.deliver_3, "field 'divider3'");
        target.divider4 = Utils.findRequiredView(source, R.id.deliver_4, "field 'divider4'");
        // Looked up once as a plain View so that the same reference can be cast into tvNext,
        // stored for unbind and given the click listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.btn_next, "field 'tvNext'", TextView.class);
        view2131296315 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so quick double taps call onViewClicked only once. Both buttons share
        // onViewClicked, which has to tell them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the next button: cast into the field, keep the view, attach the shared
        // click handler.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.btn_back, "field 'tvBack'", TextView.class);
        view2131296309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mapTag = Utils.findRequiredViewAsType(source, R.id.map_tag, "field 'mapTag'", TextView.class);
        target.mRgMapType = Utils.findRequiredViewAsType(source, R.id.rg_map_type, "field 'mRgMapType'", RadioGroup.class);
        target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClientMultiAssetDetailActivity target = this.target;
        // The first unbind nulls target, so any later call fails here instead of touching a
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the activity drop its view references after unbinding.
        target.topbarClientDetail = null;
        target.tvCid = null;
        target.tvDisplayName = null;
        target.tvKhmerName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.locationTag = null;
        target.tvLocation = null;
        target.cidTag = null;
        target.displayTag = null;
        target.khmerTag = null;
        target.phoneTag = null;
        target.addressTag = null;
        target.frame = null;
        target.rvCidArea = null;
        target.rvPhoneArea = null;
        target.rvDisplayArea = null;
        target.rvKhmerArea = null;
        target.llTextInfoArea = null;
        target.rlArea = null;
        target.rlAddressArea = null;
        target.rlLocationArea = null;
        target.residentTag = null;
        target.tvResident = null;
        target.divider = null;
        target.divider1 = null;
        target.divider2 = null;
        target.divider3 = null;
        target.divider4 = null;
        target.tvNext = null;
        target.tvBack = null;
        target.mapTag = null;
        target.mRgMapType = null;
        target.rlMap = null;

        // The anonymous listeners capture target, so they are removed from the kept views before
        // those references are dropped.
        view2131296315.setOnClickListener(null);
        view2131296315 = null;
        view2131296309.setOnClickListener(null);
        view2131296309 = null;
    }
}
