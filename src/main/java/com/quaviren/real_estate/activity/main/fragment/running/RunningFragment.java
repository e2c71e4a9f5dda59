/*
 * Shows the running-task list with pull-to-refresh, infinite scrolling and a search button, and
 * forwards each user action to RunningClientFragmentPresenter. During initView the presenter
 * builds the adapter and calls back into bindTaskRecyclerView, which wires item clicks, the layout
 * manager and the scroll listener. Scrolling to the last item calls loadMore and pulling down
 * calls firstRequestData. The presenter pushes back the count text and the spinner state.
 */
package com.quaviren.real_estate.activity.main.fragment.running;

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

public class RunningFragment extends BaseFragment<IRunningFragmentView, RunningClientFragmentPresenter >
        implements IRunningFragmentView{

    @BindView(R.id.info_title)
    TextView tvSubtitle;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.rv_task)
    RecyclerView rvTask;

    @BindView(R.id.tv_info_count)
    TextView tvInfoCount;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @Override
    protected int attachResource() {
        return R.layout.layout_running_fragment;
    }

    @Override
    protected RunningClientFragmentPresenter createPresenter() {
        return new RunningClientFragmentPresenter();
    }

    private LinearLayoutManager layoutManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getContext() != null) {
            // Applies the bundled Tahoma asset to the subtitle only when the fragment has a
            // context to read assets from.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/tahoma.ttf");
            tvSubtitle.setTypeface(tf);
        }
        // Comes back through bindTaskRecyclerView, which sets layoutManager and the listeners the
        // rest of the fragment relies on.
        mPresenter.initClientTaskRV();
        swipe.setColorSchemeColors(getResources().getColor(R.color.colorBlue));
        // Pull-to-refresh reloads from page 1, like the other lists.
        swipe.setOnRefreshListener(() -> mPresenter.firstRequestData());
        swipe.setProgressViewEndTarget(true, (int) MeasureUtils.dp2px(50f));
    }

    @Override
    public void bindTaskRecyclerView(ClientRvAdapter adapter) {
        // Item buttons pass their adapter position to the presenter, which reads the task at that
        // index from the module's list.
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
                // Asks for the next page once the last item is visible while scrolling down: with
                // 20 items, seeing position 19 with a positive dy calls loadMore. Repeat calls
                // during one request are dropped by the presenter's finishRefreshing check.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                if (lastVisibleItem >= (totalItemCount - 1) && dy > 0) {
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
    public void setRefreshAnimation(boolean show) {
        // Posted to the view's queue rather than set at once, so a call made before the layout is
        // attached still applies once it is.
        swipe.post(() -> swipe.setRefreshing(show));
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        mPresenter.search();
    }

    }
