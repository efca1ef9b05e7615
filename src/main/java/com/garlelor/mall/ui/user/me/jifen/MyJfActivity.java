/*
 * Shows the user's sign-in points screen. A request fetches the point total, the sign-in counts,
 * the signed-in days and the reward amounts, then fills the header and reward labels and draws a
 * month calendar through MyJfAdapter. The calendar is a 42-cell list that refreshCalendar rebuilds
 * from currentMonth. The arrows, the month picker and every reload set currentMonth and
 * monthOffset together, so the arrows always step from the month on screen. The sign-in button
 * posts a sign-in and then reloads, and an event bus message with code 32 also reloads.
 */
package com.garlelor.mall.ui.user.me.jifen;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.DateUtils;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.picker.builder.TimePickerBuilder;
import com.caltezo.widget.picker.listener.OnTimeSelectChangeListener;
import com.caltezo.widget.picker.listener.OnTimeSelectListener;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.MyJfAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.MySignEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Extends BaseActivity, which supplies context, titleBar, showLoading, hideLoading and
 * startActivityOf used below, and takes the layout from getLayoutId.
 */
public class MyJfActivity extends BaseActivity {

    @BindView(R.id.jf_titlebar)
    TitleBarLayout titlebar;
    @BindView(R.id.my_integral_t1)
    TextView myIntegralT1;
    @BindView(R.id.my_integral_t2)
    TextView myIntegralT2;
    @BindView(R.id.time_num)
    TextView timeNum;
    @BindView(R.id.qian_dao)
    TextView qianDao;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.jifen_t1)
    StateTextView jifenT1;
    @BindView(R.id.jifen_t2)
    StateTextView jifenT2;
    @BindView(R.id.jifen_t3)
    StateTextView jifenT3;
    @BindView(R.id.jifen_t4)
    StateTextView jifenT4;
    @BindView(R.id.jifen_t5)
    StateTextView jifenT5;

    /**
     * Replaced with a new adapter over calendarDays on each successful load, so refreshCalendar
     * only has to refill that list and notify.
     */
    private MyJfAdapter adapter;

    /**
     * Holds strings made by DateUtils.formatDate from the server's second timestamps, and is
     * cleared and refilled on each load. Being static, it outlives this activity instance and
     * keeps the last loaded values.
     */
    public static ArrayList<String> signedDays = new ArrayList<>();//打卡成功的时间
    /**
     * After refreshCalendar it always has 42 entries: day numbers, with 0 for cells outside the
     * month.
     */
    private ArrayList<Integer> calendarDays = new ArrayList<>();//当月显示的时间
    /**
     * Also static; each month change writes it before calling refreshCalendar, which reads it.
     */
    public static String currentMonth; //格式 yyyy-MM

    /**
     * Registers for events before anything else so that the unregister in onDestroy pairs with it.
     * It then hides the base title bar in favour of the bound one and starts the first load.
     */
    @Override
    public void initFromBundle(Bundle userArguments) {
        EventBusUtil.register(this);

        titleBar.setVisibility(View.GONE);
        titlebar.setActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_TXT);
        titlebar.setRightTextString("积分兑换");
        titlebar.setRightSideTxtColor(R.color.titlebar_txt_color);
        titlebar.setOnRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityOf(MyChangeActivity.class);
                    }
                });
        titlebar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        loadSignInfo();
    }

    /**
     * 接受事件会进入此方法
     */
    @Subscribe
    public void onEventThread(final EventMessage eventMessage) {
        // 事件类型 32 时重新加载签到数据
        if (eventMessage.getCode() == 32) {
            loadSignInfo();
        }
    }

    /**
     * 注销事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering events to a destroyed activity.
        EventBusUtil.unregister(this);
    }

    /**
     * Fetches the sign data and rebuilds the screen from it. It runs on start, after a successful
     * sign-in and on event code 32, and each call resets the calendar to the current month and
     * monthOffset to 0.
     */
    private void loadSignInfo() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.UserApi.POINT_MONTH_SIGN_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<MySignEntity>>() {
            @Override
            public void onData(ResponseBean<MySignEntity> response) {
                MySignEntity msg = response.data;

                int total_sign = msg.getTotal_sign();
                int point = msg.getPoint();
                int sign_days = msg.getSign_days();
                myIntegralT1.setText(point + "");
                timeNum.setText(sign_days + "");
                myIntegralT2.setText(total_sign + "天");

                List<Integer> signList = msg.getSignList();
                new Date().getTime();

                signedDays.clear();
                for (int i = 0; i < signList.size(); i++) {
                    // The cast to long happens before the multiply, so seconds become milliseconds
                    // in long arithmetic; an int times 1000 would overflow for present-day
                    // timestamps.
                    String s = DateUtils.formatDate((long) (signList.get(i)) * 1000);
                    signedDays.add(s);
                }

                recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // The adapter has to exist before refreshCalendar runs, because that method
                // notifies it.
                adapter = new MyJfAdapter(R.layout.item_my_jf, calendarDays);
                recyclerView.setAdapter(adapter);
                String today = DateUtils.formatDefaultNow();
                time.setText(today);
                currentMonth = DateUtils.getCurrentMonth(); //默认日历为当前月份
                monthOffset = 0;
                String curTodayTemp = DateUtils.getToday();
                // Today's string is looked up in signedDays; both come from DateUtils, so they
                // must use one format for the check to match.
                if (signedDays.contains(curTodayTemp)) {
                    qianDao.setText("已签到");
                    qianDao.setTextColor(Color.WHITE);
                    qianDao.setBackgroundResource(R.drawable.shape_bg_gray_round);
                } else {
                    // The button text doubles as state: onViewClicked only posts a sign-in when
                    // the label reads exactly this text.
                    qianDao.setText("点击签到");
                    qianDao.setTextColor(0xFF333333);
                    qianDao.setBackgroundResource(R.drawable.shape_bg_blue_round);
                }
                refreshCalendar();


                // Each reward label shows the server's string with a plus sign and unit, so "5"
                // becomes "+5积分".
                MySignEntity.SignPrizeBean sign_prize = msg.getSign_prize();
                String d_1 = sign_prize.getD_1();
                String d_7 = sign_prize.getD_7();
                String d_14 = sign_prize.getD_14();
                String d_21 = sign_prize.getD_21();
                String d_30 = sign_prize.getD_30();
                jifenT1.setText("+" + d_1 + "积分");
                jifenT2.setText("+" + d_7 + "积分");
                jifenT3.setText("+" + d_14 + "积分");
                jifenT4.setText("+" + d_21 + "积分");
                jifenT5.setText("+" + d_30 + "积分");
            }

            @Override
            public void onError(Response<ResponseBean<MySignEntity>> response) {
                super.onError(response);

            }
        });
    }

    /**
     * Number of months between currentMonth and the current month: -1 is last month and 2 is two
     * months ahead. The arrows, the picker and every load keep it in step.
     */
    private int monthOffset;//中间变量，用来显示年月

    @OnClick({R.id.qian_dao, R.id.left, R.id.time, R.id.right, R.id.jifen_jl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qian_dao:
                // Checking the label avoids a second sign-in request once today is signed; only
                // loadSignInfo sets this label.
                String s = qianDao.getText().toString();
                if (s.equals("点击签到")) {
                    initTitleBar();
                }
                break;
            case R.id.left:
                // Moves the offset and rebuilds the month string from it, so each tap steps
                // exactly one month from the shown month.
                monthOffset -= 1;
                currentMonth = DateUtils.formatMonthOffset(monthOffset);
                refreshCalendar();
                break;
            case R.id.time:
                initWindow();
                break;
            case R.id.right:
                monthOffset += 1;
                currentMonth = DateUtils.formatMonthOffset(monthOffset);
                refreshCalendar();
                break;
            case R.id.jifen_jl:

                startActivityOf(MyIntegralActivity.class);

                break;
        }
    }

    /**
     * Posts a sign-in while a loading indicator shows, and both branches hide the indicator. On
     * success it shows the server message and reloads, so the counts, calendar and button reflect
     * the new sign-in.
     */
    private void initTitleBar() {
        showLoading();
        HttpParams params = new HttpParams();
        HttpUtils.post(context, ApiEndpoints.UserApi.POINT_SIGN_IN_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {

            @Override
            public void onData(ResponseBean<Void> response) {
                hideLoading();
                ToastUtils.showToastText(response.msg);
                loadSignInfo();
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                hideLoading();
                ToastUtils.showToastText(response.body().msg);
            }
        });
    }


    /**
     * Opens a month picker that starts at today and is bounded by the start and end calendars set
     * below. Only the first two of the six type flags are set.
     */
    private void initWindow() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months count from 0, so 0 is January and 11 is December.
        startDate.set(1900, 0, 1);
        endDate.set(2150, 11, 31);

        //时间选择器
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The calendar is redrawn for the chosen month before the offset is updated.
                currentMonth = DateUtils.formatMonthOf(date);
                String[] s1 = currentMonth.split("-");
                refreshCalendar();
                String[] s2 = DateUtils.getCurrentMonth().split("-");
                int y1 = Integer.parseInt(s1[0]);
                int y2 = Integer.parseInt(s2[0]);
                int m1 = Integer.parseInt(s1[1]);
                int m2 = Integer.parseInt(s2[1]);
                // Recomputes the offset from the picked and current yyyy-MM strings so the arrows
                // continue from the picked month. For example, picking month 3 of the previous
                // year while in month 1 gives (-1)*12 + 3 - 1 = -10.
                monthOffset = (y1 - y2) * 12 + m1 - m2;
            }
        }).setCancelColor(Color.parseColor("#9E9E9E"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(selectedDate)
                .setRangeDate(startDate, endDate)
                .build()
                .show();
    }


    /**
     * Rebuilds calendarDays for currentMonth as a grid of 6 rows by 7 columns and shows the month
     * in the time label. Any exception ends the rebuild silently.
     */
    private void refreshCalendar() {
        try {
            String s1 = currentMonth;
            String[] s2 = s1.split("-");

            time.setText(currentMonth);  //显示年月

            DateUtils instance = DateUtils.getInstance();
            int maxDayOfMonth = instance.getMaxDayOfMonth(Integer.parseInt(s2[0]), Integer.parseInt(s2[1]));//计算当月最大天数
            String c2 = currentMonth + "-01";
            int dayOfWeekParsed = instance.getDayOfWeekParsed(c2, "yyyy-MM-dd");//计算当月1号周几

            calendarDays.clear();

            for (int i = 0; i < 42; i++) { //6行
                // Cell i holds day i - d + 2, where d is dayOfWeekParsed, so day 1 lands in cell d
                // - 1. Cells before it and after the last day hold 0. For d = 3 and 31 days, cells
                // 2 to 32 hold 1 to 31 and the rest hold 0.
                if (i > dayOfWeekParsed - 2 && i - dayOfWeekParsed + 1 < maxDayOfMonth) {
                    calendarDays.add(i - dayOfWeekParsed + 1 + 1);
                } else {
                    calendarDays.add(0);
                }
            }

            // The adapter already holds calendarDays itself, so notifying it is enough to redraw
            // the grid.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_jf;
    }
}
