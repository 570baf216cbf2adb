/*
 * Stand-in for the travijuu NumberPicker (com.travijuu:numberpicker, not served): a row of a
 * "−" button, the value and a "+" button. Each button steps the value by the unit within
 * [min, max]; a step that would leave the range leaves the value as it is and tells the
 * LimitExceededListener the bound and the value the step would have given (setValue outside the
 * range likewise). Every change, by a button or by setValue, is told to the ValueChangedListener. min, max, value and unit come from
 * the layout attributes of the same names (res/values/attrs.xml), defaulting to 0, 999999, 1, 1.
 */
package com.travijuu.numberpicker.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderix.cantoneseguru.R;
import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.LimitExceededListener;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

public class NumberPicker extends LinearLayout {
    private int min = 0;
    private int max = 999999;
    private int value = 1;
    private int unit = 1;
    private ValueChangedListener valueChangedListener;
    private LimitExceededListener limitExceededListener;
    private final Button decrementButton;
    private final Button incrementButton;
    private final TextView displayText;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker);
            min = array.getInteger(R.styleable.NumberPicker_min, min);
            max = array.getInteger(R.styleable.NumberPicker_max, max);
            value = array.getInteger(R.styleable.NumberPicker_value, value);
            unit = array.getInteger(R.styleable.NumberPicker_unit, unit);
            array.recycle();
        }
        value = Math.max(min, Math.min(max, value));
        decrementButton = new Button(context);
        decrementButton.setText("\u2212");
        decrementButton.setOnClickListener(v -> step(-unit, ActionEnum.DECREMENT));
        displayText = new TextView(context);
        displayText.setGravity(Gravity.CENTER);
        displayText.setMinEms(2);
        incrementButton = new Button(context);
        incrementButton.setText("+");
        incrementButton.setOnClickListener(v -> step(unit, ActionEnum.INCREMENT));
        addView(decrementButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(displayText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(incrementButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        displayText.setText(String.valueOf(value));
    }

    private void step(int delta, ActionEnum action) {
        int next = value + delta;
        if (next > max || next < min) {
            if (limitExceededListener != null) limitExceededListener.limitExceeded(next > max ? max : min, next);
            return;
        }
        change(next, action);
    }

    private void change(int next, ActionEnum action) {
        value = next;
        displayText.setText(String.valueOf(value));
        if (valueChangedListener != null) valueChangedListener.valueChanged(value, action);
    }

    public int getValue() {
        return value;
    }

    /** Sets a value within [min, max]; one outside the range is refused as a step would be. */
    public void setValue(int value) {
        if (value < min || value > max) {
            if (limitExceededListener != null) limitExceededListener.limitExceeded(value > max ? max : min, value);
            return;
        }
        change(value, ActionEnum.MANUAL);
    }

    public void increment() {
        step(unit, ActionEnum.INCREMENT);
    }

    public void decrement() {
        step(-unit, ActionEnum.DECREMENT);
    }

    public void setValueChangedListener(ValueChangedListener listener) {
        valueChangedListener = listener;
    }

    public void setLimitExceededListener(LimitExceededListener listener) {
        limitExceededListener = listener;
    }
}
