/*
 * Stand-in for DateTimePicker (com.loper7.date_time_picker): CardDatePickerDialog, a bottom dialog
 * with a wheel for each displayed field (0 year, 1 month, 2 day), built in code. It opens on
 * today's date; "choose" hands the chosen date (local midnight) in milliseconds to the caller's
 * listener, "cancel" calls the cancel listener; both close the dialog.
 */
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CardDatePickerDialog extends Dialog {

    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final Builder builder;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private CardDatePickerDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));
        root.setBackground(background(builder.backGroundModel));

        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        root.addView(title);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = wheel(wheels, YEAR, MIN_YEAR, MAX_YEAR);
        monthPicker = wheel(wheels, MONTH, 1, 12);
        dayPicker = wheel(wheels, DAY, 1, 31);
        yearPicker.setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());
        monthPicker.setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());
        root.addView(wheels);
        backToNow();

        if (builder.showBackNow) {
            Button now = new Button(context);
            now.setText("回到今天");
            now.setOnClickListener(v -> backToNow());
            root.addView(now);
        }

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(builder.cancelText);
        cancel.setOnClickListener(v -> {
            if (builder.onCancel != null) {
                builder.onCancel.onCancel();
            }
            dismiss();
        });
        Button choose = new Button(context);
        choose.setText(builder.chooseText);
        choose.setOnClickListener(v -> {
            if (builder.onChoose != null) {
                builder.onChoose.onChoose(chosenMillis());
            }
            dismiss();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(choose, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** A wheel with its label, shown only when its field is in the display types. */
    private NumberPicker wheel(LinearLayout parent, int type, int min, int max) {
        NumberPicker picker = new NumberPicker(builder.context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Only types 0 to 2 get a wheel here. The library also has hour, minute and second wheels
        // (types 3 to 5), and this stub ignores those types.
        if (builder.displayTypes.contains(type)) {
            parent.addView(picker);
            TextView label = new TextView(builder.context);
            label.setText(type < builder.labels.length ? builder.labels[type] : "");
            parent.addView(label);
        }
        return picker;
    }

    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void backToNow() {
        Calendar now = Calendar.getInstance();
        yearPicker.setValue(now.get(Calendar.YEAR));
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        fitDays();
        dayPicker.setValue(now.get(Calendar.DAY_OF_MONTH));
    }

    /** Fields that are not displayed count as their first value (January, the 1st). */
    private long chosenMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(),
                builder.displayTypes.contains(MONTH) ? monthPicker.getValue() - 1 : Calendar.JANUARY,
                builder.displayTypes.contains(DAY) ? dayPicker.getValue() : 1);
        return calendar.getTimeInMillis();
    }

    /** 0: a card with all corners rounded; 1: a square sheet; 2: a sheet with rounded top corners. */
    private GradientDrawable background(int model) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        float r = dp(12);
        if (model == 0) {
            drawable.setCornerRadius(r);
        } else if (model == 2) {
            drawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        }
        return drawable;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                builder.context.getResources().getDisplayMetrics());
    }

    public static class Builder {

        public interface OnChooseListener {
            void onChoose(long millisecond);
        }

        public interface OnCancelListener {
            void onCancel();
        }

        private final Context context;
        private boolean showBackNow = true;
        private int backGroundModel;
        private List<Integer> displayTypes = new ArrayList<>(Arrays.asList(YEAR, MONTH, DAY));
        private String title = "";
        private String[] labels = {"", "", ""};
        private String chooseText = "OK";
        private OnChooseListener onChoose;
        private String cancelText = "Cancel";
        private OnCancelListener onCancel;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether a button that goes back to today is shown. */
        public Builder showBackNow(boolean showBackNow) {
            this.showBackNow = showBackNow;
            return this;
        }

        public Builder setBackGroundModel(int model) {
            backGroundModel = model;
            return this;
        }

        /** The fields shown: 0 year, 1 month, 2 day. */
        public Builder setDisplayType(List<Integer> types) {
            displayTypes = types;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLabelText(String year, String month, String day) {
            labels = new String[]{year, month, day};
            return this;
        }

        public Builder setOnChoose(String text, OnChooseListener listener) {
            chooseText = text;
            onChoose = listener;
            return this;
        }

        public Builder setOnCancel(String text, OnCancelListener listener) {
            cancelText = text;
            onCancel = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
