package com.quarator.settings.utils.pickerview.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.settings.utils.pickerview.LoopListener;
import com.quarator.settings.utils.pickerview.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择（年/月/日三个滚轮），底部弹出，初始为今天。点“确定”回调
 * onDatePickCompleted(年, 月, 日, "yyyy-MM-dd") 并关闭，“取消”直接关闭。
 */
public class DatePickerPopWin extends PopupWindow {
    private final Builder builder;
    private final LoopView yearView, monthView, dayView;

    private DatePickerPopWin(final Builder builder) {
        super(builder.activity);
        this.builder = builder;
        View view = LayoutInflater.from(builder.activity).inflate(R.layout.popwin_date_picker, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimBottom);

        view.findViewById(R.id.ll_date_picker_title).setBackgroundColor(builder.colorTitleBackground);
        TextView cancel = (TextView) view.findViewById(R.id.tv_date_picker_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.tv_date_picker_confirm);
        cancel.setText(builder.textCancel);
        cancel.setTextColor(builder.colorCancel);
        cancel.setTextSize(builder.btnTextSize);
        confirm.setText(builder.textConfirm);
        confirm.setTextColor(builder.colorConfirm);
        confirm.setTextSize(builder.btnTextSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = builder.minYear + yearView.getSelectedItem();
                int month = monthView.getSelectedItem() + 1;
                int day = dayView.getSelectedItem() + 1;
                if (builder.listener != null) {
                    builder.listener.onDatePickCompleted(year, month, day, year + "-" + two(month) + "-" + two(day));
                }
                dismiss();
            }
        });

        yearView = style((LoopView) view.findViewById(R.id.lv_date_year));
        monthView = style((LoopView) view.findViewById(R.id.lv_date_month));
        dayView = style((LoopView) view.findViewById(R.id.lv_date_day));
        List<String> years = new ArrayList<>();
        for (int y = builder.minYear; y <= builder.maxYear; y++) {
            years.add(y + builder.activity.getString(R.string.date_picker_year));
        }
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(two(m) + builder.activity.getString(R.string.date_picker_month));
        }
        yearView.setItems(years);
        monthView.setItems(months);
        Calendar today = Calendar.getInstance();
        yearView.setInitPosition(Math.max(0, Math.min(years.size() - 1, today.get(Calendar.YEAR) - builder.minYear)));
        monthView.setInitPosition(today.get(Calendar.MONTH));
        updateDays();
        dayView.setInitPosition(today.get(Calendar.DAY_OF_MONTH) - 1);
        LoopListener daysFollow = new LoopListener() {
            @Override
            public void onItemSelect(int index) {
                updateDays();
            }
        };
        yearView.setListener(daysFollow);
        monthView.setListener(daysFollow);
    }

    private LoopView style(LoopView loopView) {
        loopView.setTextSize(builder.viewTextSize);
        loopView.setOuterTextColor(builder.fourTextColor);
        loopView.setCenterTextColor(builder.centerTextColor);
        loopView.setCenterLineColor(builder.centerLineTextColor);
        return loopView;
    }

    /** 日的个数跟随所选年月（如闰年二月 29 天） */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(builder.minYear + yearView.getSelectedItem(), monthView.getSelectedItem(), 1);
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            days.add(two(d) + builder.activity.getString(R.string.date_picker_day));
        }
        dayView.setItems(days);
    }

    private static String two(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    public static class Builder {
        private final Activity activity;
        private final OnDatePickedListener listener;
        private int colorTitleBackground = 0xFFF5F5F5;
        private String textConfirm = "确定";
        private String textCancel = "取消";
        private int colorConfirm = 0xFF333333;
        private int colorCancel = 0xFF999999;
        private int btnTextSize = 16;
        private int viewTextSize = 18;
        private int minYear = 1900;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        private int fourTextColor = 0xFFAFAFAF;
        private int centerTextColor = 0xFF313131;
        private int centerLineTextColor = 0xFFC5C5C5;

        /** @param type 选择类型，1 为年月日（目前只有这一种） */
        public Builder(int type, Activity activity, OnDatePickedListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder colorTitleBackground(int color) {
            colorTitleBackground = color;
            return this;
        }

        public Builder textConfirm(String text) {
            textConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            textCancel = text;
            return this;
        }

        public Builder colorConfirm(int color) {
            colorConfirm = color;
            return this;
        }

        public Builder colorCancel(int color) {
            colorCancel = color;
            return this;
        }

        public Builder btnTextSize(int size) {
            btnTextSize = size;
            return this;
        }

        public Builder viewTextSize(int size) {
            viewTextSize = size;
            return this;
        }

        public Builder minYear(int year) {
            minYear = year;
            return this;
        }

        public Builder maxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder fourTextColor(int color) {
            fourTextColor = color;
            return this;
        }

        public Builder centerTextColor(int color) {
            centerTextColor = color;
            return this;
        }

        public Builder centerLineTextColor(int color) {
            centerLineTextColor = color;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }
}
