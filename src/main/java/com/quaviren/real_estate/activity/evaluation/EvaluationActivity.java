/*
 * Hosts the evaluation form screen: it binds the views, creates the presenter, and in initView
 * asks the presenter to load the last saved evaluation. When that load succeeds, the presenter
 * calls back setRvAdapter with a filled adapter. The submit button hands off to the presenter, and
 * setEditable shows or hides the button area. Address choices come back through onActivityResult,
 * which passes the row key and the chosen bean to the presenter to store and redraw.
 * setStartAnimation slides the form area up into place.
 */
package com.quaviren.real_estate.activity.evaluation;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.Constant;
import com.quaviren.real_estate.bean.address.SelectedAddressBean;
import com.quaviren.real_estate.utils.MeasureUtils;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.RvItemDecoration;
import com.quaviren.real_estate.widget.TopBarView;

public class EvaluationActivity extends BaseActivity<IEvaluationView, EvaluationPresenter> implements
        IEvaluationView {

    @BindView(R.id.topbar_evaluation)
    TopBarView topbarEvaluation;
    @BindView(R.id.rv_evaluation_form)
    RecyclerView rvEvaluationForm;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Holds the submit button; setEditable hides it for read-only forms.
     */
    @BindView(R.id.btn_area)
    CardView btnArea;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text)
    TextView text;
    /**
     * The area that setStartAnimation slides into view.
     */
    @BindView(R.id.ll_area)
    LinearLayout llArea;

    @Override
    protected int attachResource() {
        return R.layout.layout_evaluation_activity;
    }

    @Override
    protected int setFragmentContainerResId() {
        // No fragments are hosted here, so no container id is given.
        return 0;
    }

    @Override
    protected void initView() {
        // Loads the Tahoma font from the app assets for the title and text labels.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/tahoma.ttf");

        title.setTypeface(tf);
        text.setTypeface(tf);

        // The left top-bar button closes the screen; the right button does nothing here.
        topbarEvaluation.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                EvaluationActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The list gets no adapter yet: the presenter first fetches the last saved values, and
        // setRvAdapter only runs once that succeeds.
        mPresenter.initRvAdapter();
    }

    @Override
    public void setStartAnimation() {
        super.setStartAnimation();
        // Moves from dp2px(650) pixels below the layout position back to 0 over 800 ms, so the
        // form area rises into place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llArea, "translationY", MeasureUtils.dp2px(650), 0).setDuration(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    protected EvaluationPresenter createPresenter() {
        return new EvaluationPresenter();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        mPresenter.submitEvaluation();
    }

    @Override
    public void setRvAdapter(EvaluationFormRvAdapter adapter) {
        rvEvaluationForm.setNestedScrollingEnabled(true);
        rvEvaluationForm.setLayoutManager(new LinearLayoutManager(this));
        rvEvaluationForm.addItemDecoration(new RvItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvEvaluationForm.setAdapter(adapter);
        // Any scroll of the list moves focus onto the list itself and hides the soft keyboard, so
        // an edit field inside a row stops being edited while scrolling.
        rvEvaluationForm.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                rvEvaluationForm.setFocusable(true);//这里要设置成true否则不能控制焦点
                rvEvaluationForm.setFocusableInTouchMode(true);//这里要设置成true否则不能控制焦点
                rvEvaluationForm.requestFocus();
                // Uses the list's window token to find the window whose keyboard is hidden; flag 0
                // adds no extra hide conditions.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rvEvaluationForm.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void setEditable(boolean editable) {
        // The editable value comes from the page data the presenter reads ("editable"), which
        // defaults to true.
        if (editable) {
            btnArea.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button area takes no space in the layout.
            btnArea.setVisibility(View.GONE);
        }
    }

    public void selectAddress(String key) {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SELECT_ADDRESS_REQUEST_CODE is the request code the presenter uses when it opens the
        // address detail screen. Only SELECT_ADDRESS_RESULT_CODE with extras updates the address
        // for the returned key. Any other result is ignored.
        if (requestCode == Constant.SELECT_ADDRESS_REQUEST_CODE) {
            if (resultCode == Constant.SELECT_ADDRESS_RESULT_CODE) {
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    // "key" names the form row that the address belongs to, and "addressBean" is
                    // the chosen address. The presenter stores the bean under that key and redraws
                    // only that row.
                    String key = (String) extras.get("key");
                    SelectedAddressBean bean = (SelectedAddressBean) extras.getSerializable("addressBean");
                    mPresenter.updateSelectedAddressInfo(key, bean);
                }
            }
        }
    }
}
