/*
 * Screen for recording an interview about an asset. The user enters a name, picks one or more
 * respondent types, writes an evaluation and a remark, and submits, with a list of earlier records
 * underneath. The activity only holds views and forwards events: AskingPresenter reads the fields
 * through the getters, fills them through the setters and decides whether the form is editable.
 * initView styles the page, then asks the presenter to bind the history adapter and hook the type
 * selector, which call back into bindRvAdapter and addIntervieweeTypeSelectListener.
 */
package com.quaviren.real_estate.activity.asking;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.utils.MeasureUtils;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.RvItemDecoration;
import com.quaviren.real_estate.widget.TopBarView;
import com.quaviren.real_estate.widget.select.ISelectItem;
import com.quaviren.real_estate.widget.select.SelectTextView;

import java.util.Collection;

public class AskingActivity extends BaseActivity<IAskingView, AskingPresenter> implements IAskingView {


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.topbar_asking)
    TopBarView topbarAsking;

    @BindView(R.id.name_title)
    TextView nameTitle;
    @BindView(R.id.edit_name)
    EditText editName;

    @BindView(R.id.type_title)
    TextView typeTitle;
    @BindView(R.id.select_type)
    SelectTextView selectType;

    @BindView(R.id.evaluation_title)
    TextView evaluationTitle;
    @BindView(R.id.edit_evaluation)
    EditText editEvaluation;

    @BindView(R.id.remark_title)
    TextView remarkTitle;
    @BindView(R.id.edit_remark)
    EditText editRemark;

    @BindView(R.id.btn_submit)
    RelativeLayout btnSubmit;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.btn_area)
    CardView btnArea;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.ll_asking)
    LinearLayout llAsking;
    @BindView(R.id.history_title)
    TextView tvHistoryTitle;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;


    @Override
    protected void initView() {
        // One Typeface from the app assets is applied to every title and input, so the whole form
        // uses a single font.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/tahoma.ttf");

        title.setTypeface(tf);
        nameTitle.setTypeface(tf);
        typeTitle.setTypeface(tf);
        evaluationTitle.setTypeface(tf);
        remarkTitle.setTypeface(tf);
        text.setTypeface(tf);
        editName.setTypeface(tf);
        selectType.setTypeface(tf);
        editEvaluation.setTypeface(tf);
        editRemark.setTypeface(tf);
        tvHistoryTitle.setTypeface(tf);

        Drawable drawable = getResources().getDrawable(R.drawable.icon_social_survey);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first; 80 by
        // 80 is in pixels.
        drawable.setBounds(0, 0, 80, 80);
        title.setCompoundDrawables(drawable, null, null, null);


        topbarAsking.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                AskingActivity.this.finish();
            }

            // Right-side top bar clicks are ignored on this page.
            @Override
            public void onRightClick() {

            }
        });


        // Both calls reach back into this activity's view methods, so they come last in initView.
        mPresenter.initRvAdapter();
        mPresenter.setSelectListener();
    }


    @Override
    public void setStartAnimation() {
        super.setStartAnimation();
        // Slides the form area up from 650dp below its place into position over 800 ms, easing in
        // and out.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llArea, "translationY", MeasureUtils.dp2px(650), 0).setDuration(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    protected int attachResource() {
        return R.layout.layout_asking_activity;
    }

    @Override
    protected AskingPresenter createPresenter() {
        return new AskingPresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        // Returns 0, so this activity names no fragment container.
        return 0;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The presenter checks the fields and sends the record only if they pass.
        mPresenter.submitAsking();
    }


    /**
     * The getters trim their text, so a name or remark of only spaces reads as empty and fails the
     * presenter's input check.
     */
    @Override
    public String getIntervieweeName() {
        return editName.getText().toString().trim();
    }

    @Override
    public String getEvaluation() {
        return editEvaluation.getText().toString().trim();
    }

    @Override
    public String getRemark() {
        return editRemark.getText().toString().trim();
    }


    @Override
    public void setIntervieweeName(String name) {
        editName.setText(name);
    }


    /**
     * Receives the comma-joined labels the presenter builds after a selection finishes.
     */
    @Override
    public void setIntervieweeTypeText(String text) {
        selectType.setText(text);
    }


    @Override
    public void setIntervieweeTypeItems(Collection<ISelectItem> items) {
        // The options the selector offers; the presenter passes the module's full respondent type
        // set.
        selectType.setItems(items);
    }

    @Override
    public void addIntervieweeTypeSelectListener(SelectTextView.OnSelectFinishListener listener) {
        selectType.setSelectFinishListener(listener);
    }

    @Override
    public void setEvaluation(String evaluation) {
        editEvaluation.setText(evaluation);
    }

    @Override
    public void setRemark(String remark) {
        editRemark.setText(remark);
    }

    /**
     * Read-only mode disables every input, paints its background white and hides the submit card,
     * the llAsking section and the title. Editable mode only enables the inputs and shows the
     * submit card, leaving backgrounds and those sections as they are. The type selector is
     * blocked through setClickable rather than setEnabled.
     */
    @Override
    public void setPageEditable(boolean editable) {
        if (editable) {
            editName.setEnabled(true);
            selectType.setClickable(true);
            editEvaluation.setEnabled(true);
            editRemark.setEnabled(true);
            btnArea.setVisibility(View.VISIBLE);

        } else {
            editName.setEnabled(false);
            editName.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            selectType.setClickable(false);
            selectType.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            editEvaluation.setEnabled(false);
            editEvaluation.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            editRemark.setEnabled(false);
            editRemark.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            btnArea.setVisibility(View.GONE);
            llAsking.setVisibility(View.GONE);

            title.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindRvAdapter(AskRvAdapter askRvAdapter) {
        // Called from the presenter's initRvAdapter, this sets a vertical linear layout and a
        // divider decoration along with the adapter.
        rvHistory.setAdapter(askRvAdapter);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.addItemDecoration(new RvItemDecoration(this, RecyclerView.VERTICAL));
    }
}
