/*
 * Bottom dialog whose three wheels (year, month, day) edit either a start or an end date, with
 * isStart deciding which set of fields the wheel callbacks write. The constructor builds the year,
 * month and day lists from today's calendar. onCreate selects today in the wheels and uses today
 * for both dates. Tapping the start or end label switches the target, refits the day list and
 * moves the wheels to that date's values. OK hands both labels' texts to OnSelectDateComplete and
 * leaves the dialog open.
 */
package com.quaviren.real_estate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.DateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateSelectDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "DateSelectDialog";

    private TextView tvStartDate;
    private TextView tvEndDate;
    private View viewStartDate;
    private View viewEndDate;
    private TextView tvSelectDateOk;

    private DateView dateStartYear;
    private DateView dateStartMonth;
    private DateView dateStartDay;

    private List<String> mYearList;
    private List<String> mMonthList;
    private List<String> mDayList;

    /**
     * First year on the year wheel, so year Y sits at wheel index Y - startYear; onClick depends
     * on this mapping.
     */
    private int startYear = 1950;  //开始时间
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;
    private int selectStartYear; // 开始时间的年份
    private int selectStartMonth;// 开始时间的月份
    private int selectStartDay;  // 开始时间的日
    private int selectEndYear;   // 结束时间的年份
    private int selectEndMonth; // 结束时间的月份
    private int selectEndDay; // 结束时间的日
    /**
     * True while the wheels edit the start date. Tapping the start or end label flips it, and all
     * three wheel listeners branch on it.
     */
    private boolean isStart = true;
    private Context mContext;
    /**
     * Created in getYearMonthDay and reused by changeDayList and getDayList to measure month
     * lengths, so the constructor must build it before any wheel event.
     */
    private Calendar mCalendar;
    /**
     * When false, the start/end label row is hidden, so isStart stays true and only the start date
     * can be changed.
     */
    private boolean isShowStateEndTime = true;
    private LinearLayout llStartEndTime;
    private OnSelectDateComplete onSelectDateComplete;

    public DateSelectDialog(@NonNull Context context, boolean isShow) {
        super(context);
        // Window layout is set up in the constructor, before onCreate inflates the content.
        this.setWindowAttributes();
        this.mContext = context;
        this.isShowStateEndTime = isShow;
        this.mYearList = new ArrayList();
        this.mMonthList = new ArrayList();
        this.mDayList = new ArrayList();
        // Fills the three lists and today's fields now, because onCreate indexes into them
        // straight away.
        this.getYearMonthDay();
    }

    public void setOnSelectDateComplete(OnSelectDateComplete onSelectDateComplete) {
        this.onSelectDateComplete = onSelectDateComplete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_date);

        ImageView ivBack = findViewById(R.id.iv_select_date_back);
        dateStartYear = findViewById(R.id.date_start_year);
        dateStartMonth = findViewById(R.id.date_start_month);
        dateStartDay = findViewById(R.id.date_start_day);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvSelectDateOk = findViewById(R.id.tv_select_date_ok);
        viewStartDate = findViewById(R.id.view_start_date);
        viewEndDate = findViewById(R.id.view_end_date);
        llStartEndTime = findViewById(R.id.ll_start_end_time);

        ivBack.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvSelectDateOk.setOnClickListener(this);

        if (isShowStateEndTime)
            llStartEndTime.setVisibility(View.VISIBLE);
        else
            llStartEndTime.setVisibility(View.GONE);

        // The day wheel and mDayList share one list object, which changeDayList and getDayList
        // later refill in place.
        dateStartYear.setItems(this.mYearList);
        dateStartMonth.setItems(mMonthList);
        dateStartDay.setItems(mDayList);
        // The years run from startYear to the current year + 2, so size - 3 is the current year.
        // For current year Y, the last three entries are Y, Y+1 and Y+2.
        dateStartYear.setSeletion(mYearList.size() - 3);
        // Month and day wheels are zero-based, hence the - 1. The day list was built for the
        // current month, so the current day is always within it.
        dateStartMonth.setSeletion(mCurrentMonth - 1);
        dateStartDay.setSeletion(mCurrentDay - 1);

        // Start and end both begin as today, read back from the lists so they match what the
        // wheels show.
        this.selectStartYear = Integer.parseInt(this.mYearList.get(this.mYearList.size() - 3));
        this.selectStartMonth = Integer.parseInt(this.mMonthList.get(mCurrentMonth - 1));
        this.selectStartDay = Integer.parseInt(this.mDayList.get(mCurrentDay - 1));

        this.selectEndYear = Integer.parseInt(this.mYearList.get(this.mYearList.size() - 3));
        this.selectEndMonth = Integer.parseInt(this.mMonthList.get(mCurrentMonth - 1));
        this.selectEndDay = Integer.parseInt(this.mDayList.get(mCurrentDay - 1));

        tvStartDate.setText(selectStartYear + "-" + selectStartMonth + "-" + selectStartDay);
        tvEndDate.setText(selectEndYear + "-" + selectEndMonth + "-" + selectEndDay);

        // Changing the year goes to changeDayList first, which rebuilds the day wheel for the new
        // month length and resets the edited date's day to 1; the label then shows day 1.
        dateStartYear.setOnWheelViewListener(new DateView.OnDateViewListener() {
            @Override
            public void onSelected(int selectedIndex, String selectYear) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", selectYear: " + selectYear);
                if (isStart) {
                    selectStartYear = Integer.parseInt(selectYear);
                    changeDayList();
                    tvStartDate.setText(selectStartYear + "-" + selectStartMonth + "-" + selectStartDay);
                } else {
                    selectEndYear = Integer.parseInt(selectYear);
                    changeDayList();
                    tvEndDate.setText(selectEndYear + "-" + selectEndMonth + "-" + selectEndDay);
                }
            }
        });
        // Same flow as the year wheel. A month change can alter the month length, so the day list
        // is rebuilt and the day is reset to 1.
        dateStartMonth.setOnWheelViewListener(new DateView.OnDateViewListener() {
            @Override
            public void onSelected(int selectedIndex, String selectMonth) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", selectMonth: " + selectMonth);
                if (isStart) {
                    selectStartMonth = Integer.parseInt(selectMonth);
                    changeDayList();
                    tvStartDate.setText(selectStartYear + "-" + selectStartMonth + "-" + selectStartDay);
                } else {
                    selectEndMonth = Integer.parseInt(selectMonth);
                    changeDayList();
                    tvEndDate.setText(selectEndYear + "-" + selectEndMonth + "-" + selectEndDay);
                }
            }
        });
        // A day change never alters the month length, so only the stored day and its label are
        // updated.
        dateStartDay.setOnWheelViewListener(new DateView.OnDateViewListener() {
            @Override
            public void onSelected(int selectedIndex, String selectDay) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", selectDay: " + selectDay);
                if (isStart) {
                    selectStartDay = Integer.parseInt(selectDay);
                    tvStartDate.setText(selectStartYear + "-" + selectStartMonth + "-" + selectStartDay);
                } else {
                    selectEndDay = Integer.parseInt(selectDay);
                    tvEndDate.setText(selectEndYear + "-" + selectEndMonth + "-" + selectEndDay);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_date_back:
                this.dismiss();
                break;
            case R.id.tv_start_date:
                isStart = true;
                tvStartDate.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                tvEndDate.setTextColor(mContext.getResources().getColor(R.color.colorTextColor1));
                viewStartDate.setBackgroundResource(R.color.colorBlue);
                viewEndDate.setBackgroundResource(R.color.colorTextColor2);
                // The day list reflects whichever date was edited last, so it only needs
                // rebuilding for the start date when the two dates fall in different months or
                // years.
                if (selectEndMonth != selectStartMonth || selectEndYear != selectStartYear) {
                    this.getDayList();
                }
                // Moves the wheels to the start date. The year index is the year minus startYear,
                // so 1952 goes to index 2.
                dateStartYear.setSeletion(selectStartYear - startYear);
                dateStartMonth.setSeletion(selectStartMonth - 1);
                dateStartDay.setSeletion(selectStartDay - 1);
                break;
            case R.id.tv_end_date:
                isStart = false;
                tvStartDate.setTextColor(mContext.getResources().getColor(R.color.colorTextColor1));
                tvEndDate.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                viewStartDate.setBackgroundResource(R.color.colorTextColor2);
                viewEndDate.setBackgroundResource(R.color.colorBlue);
                // Same check as for the start date, this time refitting the day list to the end
                // date's month.
                if (selectEndMonth != selectStartMonth || selectEndYear != selectStartYear) {
                    this.getDayList();
                }
                dateStartYear.setSeletion(selectEndYear - startYear);
                dateStartMonth.setSeletion(selectEndMonth - 1);
                dateStartDay.setSeletion(selectEndDay - 1);
                break;
            case R.id.tv_select_date_ok:
                if (this.onSelectDateComplete != null) {
                    // Both strings use the labels' year-month-day form with unpadded month and
                    // day, so month 3, day 5 ends in "-3-5".
                    this.onSelectDateComplete.onSelectDateComplete(tvStartDate.getText().toString(), tvEndDate.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Anchors the dialog to the bottom edge at full width with a transparent background and no
     * padding. It does nothing if the dialog has no window.
     */
    private void setWindowAttributes() {
        Window window = this.getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Rebuilds the day list for the date being edited and resets that date's day to 1, with the
     * wheel at index 0, so a day such as 31 can't outlive a switch to a shorter month. The length
     * comes from getActualMaximum: February of a leap year gives 29, so the list becomes "1" to
     * "29".
     */
    private void changeDayList() {
        int maxDayInMonth;
        if (isStart) {
            // Calendar months are zero-based, hence the - 1. Day 1 exists in every month, so the
            // calendar stays in the month being measured.
            mCalendar.set(this.selectStartYear, this.selectStartMonth - 1, 1);
            maxDayInMonth = this.mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            this.selectStartDay = 1;
        } else {
            mCalendar.set(this.selectEndYear, this.selectEndMonth - 1, 1);
            maxDayInMonth = this.mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            this.selectEndDay = 1;
        }
        this.mDayList.clear();
        for (int k = 1; k <= maxDayInMonth; ++k) {
            this.mDayList.add(String.valueOf(k));
        }
        this.dateStartDay.setItems(this.mDayList);
        this.dateStartDay.setSeletion(0);
    }

    /**
     * Refits the day list like changeDayList but keeps the stored day and the wheel position; the
     * onClick callers set the day wheel's selection right after.
     */
    private void getDayList() {
        int maxDayInMonth;
        if (isStart) {
            mCalendar.set(this.selectStartYear, this.selectStartMonth - 1, 1);
            maxDayInMonth = this.mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            mCalendar.set(this.selectEndYear, this.selectEndMonth - 1, 1);
            maxDayInMonth = this.mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        this.mDayList.clear();
        for (int k = 1; k <= maxDayInMonth; ++k) {
            this.mDayList.add(String.valueOf(k));
        }
        this.dateStartDay.setItems(this.mDayList);
    }

    private void getYearMonthDay() {
        this.mYearList.clear();
        this.mMonthList.clear();
        this.mDayList.clear();
        // Takes today as its reference; every later month-length lookup moves this same instance.
        this.mCalendar = Calendar.getInstance();
        this.mCalendar.setTime(new Date());
        this.mCurrentYear = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so + 1 gives 1 to 12, which matches the month list and the
        // selection indices used in onCreate.
        this.mCurrentMonth = mCalendar.get(Calendar.MONTH) + 1;
        this.mCurrentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        // The first day list spans only the current month, because onCreate starts both dates on
        // today.
        int maxDayInMonth = this.mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Includes two years past the current one, which is why onCreate selects index size - 3.
        for (int i = this.startYear; i <= this.mCurrentYear + 2; ++i) {
            this.mYearList.add("" + i);
        }
        for (int j = 1; j < 13; ++j) {
            this.mMonthList.add("" + j);
        }
        for (int k = 1; k <= maxDayInMonth; ++k) {
            this.mDayList.add("" + k);
        }
    }

    /**
     * Called on OK with the two date label texts; with the end row hidden, endDate still holds the
     * text set in onCreate.
     */
    public interface OnSelectDateComplete {
        void onSelectDateComplete(String startDate, String endDate);
    }
}
