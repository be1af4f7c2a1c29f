/*
 * Shows a three-wheel year, month and day picker and toasts the chosen date. initTime must run
 * before the wheels are bound, because it fills the selection strings and the year, month and day
 * lists that the adapters then copy. The selection lives in three suffixed strings such as "3月",
 * and the wheel listeners write them. Changing the month, or the year while in February, rebuilds
 * the day list so its length matches that month. judgeDayOut clamps the day first so the composed
 * date stays valid.
 */
package com.solleza.ziyyy.wheel.demo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class DemoActivity extends AppCompatActivity {
    private WheelView wheelView1;
    private WheelView wheelView2;
    private WheelView wheelView3;

    private final List<String> yearList = new ArrayList<>();
    private final List<String> monthList = new ArrayList<>();
    private final List<String> dayList = new ArrayList<>();

    private String selectYear = "";
    private String selectMonth = "";
    private String selectDay = "";
    private final String selectDate = null;//在这个字段，“2023-01-01”这种样子

    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private final SimpleDateFormat sdfC = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        initTime();

        wheelView1 = findViewById(R.id.wheel_view1);
        wheelView2 = findViewById(R.id.wheel_view2);
        wheelView3 = findViewById(R.id.wheel_view3);

        wheelView1.setCyclic(true);
        wheelView2.setCyclic(true);
        wheelView3.setCyclic(true);

        wheelView1.setAdapter(new DateAdapter(yearList));
        wheelView2.setAdapter(new DateAdapter(monthList));
        wheelView3.setAdapter(new DateAdapter(dayList));

        updateYMDPosition();

        wheelView1.setOnItemSelectedListener(i -> {
            selectYear = yearList.get(i);
            // Only February's length depends on the year, so a year change in any other month
            // leaves the day list as it is.
            if (getMonthInt() == 2) updateDayList(true);
        });

        wheelView2.setOnItemSelectedListener(i -> {
            selectMonth = monthList.get(i);
            updateDayList(true);
        });

        wheelView3.setOnItemSelectedListener(i -> {
            selectDay = dayList.get(i);
        });

        findViewById(R.id.btn).setOnClickListener(view -> {
            Toast.makeText(this, getSelectDate(), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * 展示年月日选择框
     */
    private void updateYMDPosition() {
        wheelView1.setCurrentItem(yearList.indexOf(selectYear));
        wheelView2.setCurrentItem(monthList.indexOf(selectMonth));
        wheelView3.setCurrentItem(dayList.indexOf(selectDay));
    }

    /**
     * 初始化时间
     */
    private void initTime() {
        Calendar cal = Calendar.getInstance();
        Date dateT = null;
        try {
            // If selectDate is empty or fails to parse, dateT stays null and today's date seeds
            // the selection.
            if (!TextUtils.isEmpty(selectDate)) {
                dateT = sdf.parse(selectDate);
            }
        } catch (Exception ignored) {
        }

        if (dateT != null) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(dateT);
            setDate(instance);
        } else {
            setDate(cal);
        }
        // The year range always comes from today's year, not from a parsed selectDate: for current
        // year Y the list runs from Y+5 down to Y-4, ten entries, newest first.
        int year = cal.get(Calendar.YEAR) + 5;
        yearList.clear();
        for (int i = 0; i < 10; i++) {
            yearList.add((year - i) + "年");
        }
        monthList.clear();
        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "月");
        }
        // Passes false because wheelView3 is still null here; onCreate binds it only after
        // initTime returns.
        updateDayList(false);
    }

    /**
     * 设置日期
     */
    private void setDate(Calendar cal) {
        if (cal == null) {
            selectYear = "";
            selectMonth = "";
            selectDay = "";
            return;
        }
        selectYear = cal.get(Calendar.YEAR) + "年";
        selectMonth = (cal.get(Calendar.MONTH) + 1) + "月";
        selectDay = cal.get(Calendar.DATE) + "日";
    }

    /**
     * 更新日数据
     */
    private void updateDayList(boolean isSelect) {
        // Clamping first keeps the composed string a real date: moving from 31日 to 4月 sets
        // selectDay to 30日 before parsing.
        judgeDayOut();

        Calendar cal = Calendar.getInstance();
        String selectDate = getSelectDate();
        try {
            // If parsing with the 年月日 pattern fails, the trace is printed and cal keeps today's
            // date, so the list takes the current month's length.
            cal.setTime(sdfC.parse(selectDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int maxDay = cal.getActualMaximum(Calendar.DATE);
        dayList.clear();
        for (int i = 1; i <= maxDay; i++) {
            dayList.add(i + "日");
        }
        if (isSelect) {
            // The adapter holds its own copy of dayList, so the wheel sees the new length only
            // through a fresh adapter; the possibly clamped selectDay is then reselected.
            wheelView3.setAdapter(new DateAdapter(dayList));
            wheelView3.setCurrentItem(dayList.indexOf(selectDay));
        }
    }

    /**
     * 获取选择的日期
     */
    private String getSelectDate() {
        return selectYear + selectMonth + selectDay;
    }

    private void judgeDayOut() {//判断显示天数是否越界
        Calendar cal = Calendar.getInstance();
        // The day is reset to 1 before the year and month change, so a current day of 31 cannot
        // roll a shorter target month over into the next one.
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.YEAR, getYearInt());
        cal.set(Calendar.MONTH, getMonthInt() - 1);
        int day = getDayInt();
        int maxDay = cal.getActualMaximum(Calendar.DATE);
        if (day > maxDay) {
            selectDay = maxDay + "日";
        }
    }

    private int getYearInt() {
        if (TextUtils.isEmpty(selectYear)) return 0;
        return toInt(selectYear.replace("年", ""));
    }

    private int getMonthInt() {
        if (TextUtils.isEmpty(selectMonth)) return 0;
        return toInt(selectMonth.replace("月", ""));
    }

    private int getDayInt() {
        if (TextUtils.isEmpty(selectDay)) return 0;
        return toInt(selectDay.replace("日", ""));
    }

    private int toInt(String data) {
        // Non-numeric text yields 0, and so do values that pass isNumeric but not parseInt, such
        // as "1.5" or numbers beyond int range.
        if (null != data && isNumeric(data)) {
            try {
                return Integer.parseInt(data);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    private boolean isNumeric(String data) {
        // Accepts an optional minus sign and an optional decimal part; the pattern is compiled
        // again on every call.
        Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
        return !TextUtils.isEmpty(data) && pattern.matcher(data).matches();
    }
}
