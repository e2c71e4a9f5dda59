/*
 * Shows completed tasks in a swipe-to-refresh list and forwards every user action to
 * DoneClientFragmentPresenter. initView styles the subtitle, has the presenter build the adapter,
 * which comes back through bindTaskRecyclerView, and wires pull-to-refresh to a page 1 reload.
 * Scrolling to the bottom asks the presenter for the next page. The presenter in turn updates the
 * count, the date range and the spinner through the IDoneView methods.
 */
package com.quaviren.real_estate.activity.main.fragment.done;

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

public class DoneFragment extends BaseFragment<IDoneView, DoneClientFragmentPresenter> implements IDoneView {

    @BindView(R.id.tv_info_count)
    TextView tvInfoCount;
    @BindView(R.id.info_title)
    TextView tvSubtitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_done_select_date)
    TextView mTvSelectTime;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private LinearLayoutManager layoutManager;

    @Override
    protected int attachResource() {
        return R.layout.layout_down_fragment;
    }

    @Override
    protected DoneClientFragmentPresenter createPresenter() {
        return new DoneClientFragmentPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        if (getContext() != null) {
            // The subtitle font is loaded from the app assets only when the fragment has a
            // context; otherwise the default typeface stays.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/tahoma.ttf");
            tvSubtitle.setTypeface(tf);
        }

        // The presenter creates the adapter here and hands it back through bindTaskRecyclerView,
        // which sets up rvTask.
        mPresenter.initClientTaskRV();

        swipe.setColorSchemeColors(getResources().getColor(R.color.colorBlue));
        // A pull always reloads from page 1 with the current date range and filters.
        swipe.setOnRefreshListener(() -> mPresenter.firstRequestData());

        swipe.setProgressViewEndTarget(true, (int) MeasureUtils.dp2px(50));

    }

    @Override
    public void bindTaskRecyclerView(ClientRvAdapter adapter) {

        // Row buttons pass the adapter position straight to the presenter, which looks it up in
        // the module's task list.
        adapter.setListener(new ClientRvAdapter.OnClientRvAdapterClickListener() {

            @Override
            public void onDetailClick(int position) {
                mPresenter.requestClientTaskDetail(position);
            }

            @Override
            public void onHandleClick(int position) {
                mPresenter.requestClientTaskHandle(position);
            }
        });
        rvTask.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        rvTask.setLayoutManager(layoutManager);
        rvTask.addItemDecoration(new RvItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvTask.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                // Paging fires when the last item is visible during a downward scroll: with 20
                // rows, last visible index 19 meets 20 - 1; the presenter drops the call while
                // loading or on the last page.
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {

                    mPresenter.loadMore();

                }
            }
        });
    }


    @Override
    public void setTaskCount(String count) {
        tvInfoCount.setText(count);
    }

    @Override
    public void setRefreshAnimation(boolean refreshing) {
        // The change is posted to the view's message queue instead of being applied at once.
        swipe.post(() -> swipe.setRefreshing(refreshing));
    }

    @Override
    public void setSelectDate(String date) {
        mTvSelectTime.setText(date);
    }

    /**
     * The search icon opens the filter dialog and the date row opens the range picker.
     */
    @OnClick({R.id.iv_search, R.id.ll_done_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                mPresenter.search();
                break;
            case R.id.ll_done_select_date:
                mPresenter.selectDate();
                break;
        }
    }
}
