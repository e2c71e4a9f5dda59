/*
 * Hosts the approve task list: a RecyclerView inside a SwipeRefreshLayout, a count label and a
 * search button. In initView the presenter builds the adapter and hands it back through
 * bindTaskRecyclerView, where the fragment wires item clicks and endless scrolling to presenter
 * calls. The presenter drives the count label and the refresh spinner through the IApproveView
 * methods. The fragment keeps no task data of its own.
 */
package com.quaviren.real_estate.activity.main.fragment.approve;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.mvp.base.BaseFragment;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.adpater.client.ClientRvAdapter;
import com.quaviren.real_estate.utils.MeasureUtils;
import com.quaviren.real_estate.widget.RvItemDecoration;

public final class ApproveFragment extends BaseFragment<IApproveView, ApprovePresenter> implements IApproveView {
    @BindView(R.id.info_title)
    TextView tvSubtitle;
    @BindView(R.id.tv_info_count)
    TextView tvInfoCount;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Kept as a field because the scroll listener reads it to find the last visible row.
     */
    private LinearLayoutManager layoutManager;

    public ApproveFragment() {
    }

    protected int attachResource() {
        return R.layout.layout_approve_fragment;
    }

    protected ApprovePresenter createPresenter() {
        return new ApprovePresenter();
    }

    protected void initView(Bundle savedInstanceState) {
        if (this.getContext() != null) {
            // Loaded only when the fragment has a context, since the assets come from it.
            Typeface tf = Typeface.createFromAsset(this.getContext().getAssets(), "font/tahoma.ttf");
            this.tvSubtitle.setTypeface(tf);
        }

        // Must run after the views are bound, because the presenter calls bindTaskRecyclerView on
        // this fragment straight away.
        this.mPresenter.initClientTaskRV();
        this.swipe.setColorSchemeColors(this.getResources().getColor(R.color.colorBlue));
        this.swipe.setOnRefreshListener(() -> {
            // A pull to refresh always restarts from page 1 and keeps the current search filters.
            this.mPresenter.firstRequestData();
        });
        // The spinner's resting position is converted from 50 dp to pixels for the device's
        // density.
        this.swipe.setProgressViewEndTarget(true, (int)MeasureUtils.dp2px(50.0F));
    }

    public void bindTaskRecyclerView(ClientRvAdapter adapter) {
        adapter.setListener(new ClientRvAdapter.OnClientRvAdapterClickListener() {
            public void onDetailClick(int position) {
                ApproveFragment.this.mPresenter.requestClientTaskDetail(position);
            }

            public void onHandleClick(int position) {
                ApproveFragment.this.mPresenter.requestClientTaskHandle(position);
            }
        });
        this.rvTask.setAdapter(adapter);
        this.layoutManager = new LinearLayoutManager(this.getActivity());
        this.rvTask.setLayoutManager(this.layoutManager);
        // Each call to this method adds another decoration and scroll listener, so it is meant to
        // be called once per view.
        this.rvTask.addItemDecoration(new RvItemDecoration(this.getActivity(), DividerItemDecoration.VERTICAL));
        this.rvTask.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Load the next page once the last item is visible while scrolling down
                int lastVisibleItem = ApproveFragment.this.layoutManager.findLastVisibleItemPosition();
                int totalItemCount = ApproveFragment.this.layoutManager.getItemCount();
                // With 20 rows loaded, the last visible position reaching 19 during a downward
                // scroll (dy > 0) asks for more. The presenter drops this call while a request is
                // in flight or when no pages remain, so repeated scroll events are harmless.
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    ApproveFragment.this.mPresenter.loadMore();
                }

            }
        });
    }

    public void setTaskCount(String count) {
        this.tvInfoCount.setText(count);
    }

    public void setRefreshAnimation(boolean refreshing) {
        // Queues the change on the view's message queue instead of applying it at once.
        this.swipe.post(() -> {
            this.swipe.setRefreshing(refreshing);
        });
    }

    @OnClick({R.id.iv_search})
    public void onViewClicked() {
        this.mPresenter.search();
    }
}
