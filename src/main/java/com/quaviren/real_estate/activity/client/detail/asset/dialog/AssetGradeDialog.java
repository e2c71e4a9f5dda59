/*
 * Shows a list of asset grades in a bottom dialog and passes taps on a row or its detail button to
 * a listener supplied by the caller. The constructor only stores the title, list and listener and
 * shapes the window. The views do not exist until onCreate, which the platform runs on the first
 * show or create. In onCreate the layout is inflated and bound, and a new adapter is built from
 * the stored list and given the stored listener, so both must be set before the dialog first
 * appears. Tapping the back icon only dismisses the dialog.
 */
package com.quaviren.real_estate.activity.client.detail.asset.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.client.detail.asset.dialog.adapter.AssetGradeRvAdapter;
import com.quaviren.real_estate.bean.asset.grade.IAssetGrade;
import com.quaviren.real_estate.widget.RvItemDecoration;

import java.util.List;

/**
 * 资产等级的下方弹出对话框，可以选择等级和查看详情
 */
public class AssetGradeDialog extends Dialog {

    @BindView(R.id.iv_down_back)
    ImageView ivDownBack;
    @BindView(R.id.tv_down_title)
    TextView tvDownTitle;
    @BindView(R.id.rv_down_recyclerView)
    RecyclerView rvDownRecyclerView;
    @BindView(R.id.tv_down_no_data)
    TextView tvDownNoData;

    private List<IAssetGrade> list = null;
    private AssetGradeRvAdapter adapter;
    private String title = "";

    /**
     * The window is set up here, before show, so the dialog opens at the bottom at full screen
     * width. cancelable controls both back-key and outside-touch dismissal.
     */
    public AssetGradeDialog(@NonNull Context context, String title, List<IAssetGrade> list,boolean cancelable, AssetGradeRvAdapter.OnItemClickListener onItemClickListener) {
        super(context, R.style.style_down_dialog);
        this.list = list;
        this.title = title;
        this.onItemClickListener = onItemClickListener;
        //底部弹出，宽度铺满
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The transparent background and zero decor padding remove the default inset frame of a
        // dialog window, so the MATCH_PARENT width below reaches both screen edges.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.setCancelable(cancelable);
        this.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnItemClickListener(AssetGradeRvAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * This field is read only in onCreate. A listener set after the adapter has been built is not
     * passed on to that adapter.
     */
    private AssetGradeRvAdapter.OnItemClickListener onItemClickListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_down_asset_grade);
        // Binding has to follow setContentView, because the views are looked up in the dialog's
        // window and the required lookups would fail before the layout exists.
        ButterKnife.bind(this);
        adapter = new AssetGradeRvAdapter(this.getContext(),list);
        tvDownTitle.setText(title);
        adapter.setOnItemClickListener(onItemClickListener);
        rvDownRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDownRecyclerView.addItemDecoration(new RvItemDecoration(getContext(), LinearLayout.VERTICAL));
        rvDownRecyclerView.setAdapter(adapter);
    }


    @OnClick(R.id.iv_down_back)
    public void onViewClicked() {
        dismiss();
    }
}
