/*
 * Fragment that shows the pending client tasks in a RecyclerView inside a SwipeRefreshLayout. It
 * passes user actions to PendingClientFragmentPresenter and shows what the presenter sends back. A
 * pull-to-refresh reloads page 1, and scrolling down to the last item asks for the next page. Item
 * clicks open the detail or handle screens, and the date and search controls open the presenter's
 * dialogs.
 */
package com.quaviren.real_estate.activity.main.fragment.pending;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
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

public class PendingGetFragment extends BaseFragment<IPendingFragmentView, PendingClientFragmentPresenter> implements IPendingFragmentView {
    @BindView(R.id.info_title)
    TextView tvSubtitle;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_info_count)
    TextView tvInfoCount;
    @BindView(R.id.tv_pending_get_select_date)
    TextView mTvSelectTime;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private LinearLayoutManager layoutManager;

    @Override // com.quaviren.mvp.base.BaseFragment
    protected int attachResource() {
        return R.layout.layout_pending_get_fragment;
    }

    @Override // com.quaviren.mvp.base.BaseFragment
    protected PendingClientFragmentPresenter createPresenter() {
        return new PendingClientFragmentPresenter();
    }

    @Override // com.quaviren.mvp.base.BaseFragment
    protected void initView(Bundle savedInstanceState) {
        // The font is loaded from assets only when the fragment has a context, so without one the
        // subtitle keeps its default typeface.
        if (getContext() != null) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/tahoma.ttf");
            this.tvSubtitle.setTypeface(tf);
        }
        // This makes the presenter create the adapter and call bindTaskRecyclerView, so the list
        // is set up before any refresh.
        this.mPresenter.initClientTaskRV();
        this.swipe.setColorSchemeColors(getResources().getColor(R.color.colorBlue));
        this.swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
            public void onRefresh() {
                // A pull always reloads from page 1 with the current filters and date range.
                PendingGetFragment.this.mPresenter.firstRequestData();
            }
        });
        // The spinner's end position is 50 dp, converted to pixels.
        this.swipe.setProgressViewEndTarget(true, (int) MeasureUtils.dp2px(50.0f));
    }

    @Override // com.quaviren.real_estate.activity.main.fragment.pending.IPendingFragmentView
    public void bindTaskRecyclerView(ClientRvAdapter adapter) {
        adapter.setListener(new ClientRvAdapter.OnClientRvAdapterClickListener() {
            @Override // com.quaviren.real_estate.adpater.client.ClientRvAdapter.OnClientRvAdapterClickListener
            public void onDetailClick(int position) {
                PendingGetFragment.this.mPresenter.requestClientTaskDetail(position);
            }

            @Override // com.quaviren.real_estate.adpater.client.ClientRvAdapter.OnClientRvAdapterClickListener
            public void onHandleClick(int position) {
                PendingGetFragment.this.mPresenter.requestClientTaskHandle(position);
            }
        });
        this.rvTask.setAdapter(adapter);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.rvTask.setLayoutManager(this.layoutManager);
        this.rvTask.addItemDecoration(new RvItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        this.rvTask.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page is asked for only while scrolling down with the last item visible;
                // with 20 items, position 19 in view and dy above 0, this calls loadMore. Upward
                // scrolls never trigger it.
                if (PendingGetFragment.this.layoutManager.findLastVisibleItemPosition() >= PendingGetFragment.this.layoutManager.getItemCount() - 1 && dy > 0) {
                    PendingGetFragment.this.mPresenter.loadMore();
                }
            }
        });
    }

    @Override // com.quaviren.real_estate.activity.main.fragment.pending.IPendingFragmentView
    public void setTaskCount(String count) {
        this.tvInfoCount.setText(count);
    }

    @Override // com.quaviren.real_estate.activity.main.fragment.pending.IPendingFragmentView
    public void setRefreshAnimation(boolean isRefresh) {
        // Posting queues the change on the swipe view's message queue instead of applying it in
        // this call.
        this.swipe.post(() -> PendingGetFragment.this.swipe.setRefreshing(isRefresh));
    }

    @Override // com.quaviren.real_estate.activity.main.fragment.pending.IPendingFragmentView
    public void setSelectDate(String date) {
        this.mTvSelectTime.setText(date);
    }

    @OnClick({R.id.ll_pending_get_select_date, R.id.iv_search})
    public void onViewClicked(View view) {
        // The search icon opens the search dialog and the date row opens the date picker; any
        // other view id does nothing.
        int id = view.getId();
        if (id != R.id.iv_search) {
            if (id == R.id.ll_pending_get_select_date) {
                this.mPresenter.selectDate();
            }
        } else {
            this.mPresenter.search();
        }
    }
}
