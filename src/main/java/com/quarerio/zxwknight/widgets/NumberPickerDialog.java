/*
 * Shows a number picker in an alert dialog and reports the result to the caller's value-change
 * listener only when OK is pressed. The dialog listens to the picker itself and keeps the latest
 * old and new values in two fields, which the OK handler forwards together with the picker. Cancel
 * does nothing beyond the default dismissal.
 */
package com.quarerio.zxwknight.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.quarerio.zxwknight.R;

public class NumberPickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        NumberPicker.OnValueChangeListener {
    private final NumberPicker.OnValueChangeListener mCallback;
    private final NumberPicker mNumberPicker;

    /**
     * Value before the most recent scroll, not the opening value: opening at 5 and scrolling to 6
     * then 7 leaves oldVal 6 and newVal 7, and that pair is what OK reports.
     */
    private int oldVal;
    private int newVal;

    public NumberPickerDialog(Context context, NumberPicker.OnValueChangeListener callBack, int maxvalue, int minvalue, int defaultValue) {
        super(context, 0);
        mCallback = callBack;

        setIcon(0);
        setTitle(context.getString(R.string.zip_ratio));

        // The dialog's themed context inflates the layout so the picker takes the dialog theme,
        // while the strings still come from the caller's context.
        Context themeContext = getContext();
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), this);

        LayoutInflater inflater = (LayoutInflater) themeContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_number_picker_dialog, null);
        setView(view);

        mNumberPicker = (NumberPicker) view.findViewById(R.id.numberPicker);

        // initialize state
        mNumberPicker.setMaxValue(maxvalue);
        mNumberPicker.setMinValue(minvalue);
        mNumberPicker.setValue(defaultValue);
        // Reads back getValue rather than using defaultValue, so both fields hold what the picker
        // accepted within the range set above.
        oldVal = newVal = mNumberPicker.getValue();

        mNumberPicker.setOnValueChangedListener(this);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.oldVal = oldVal;
        this.newVal = newVal;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                // If the picker was never moved, oldVal and newVal both hold the shown value.
                mCallback.onValueChange(mNumberPicker, oldVal, newVal);
                break;
            default:break;
        }
    }

    /**
     * Sets the picker and re-syncs both fields, so the pair reported on OK starts from this value;
     * returns this for chaining.
     */
    public NumberPickerDialog setCurrentValue(int currentValue) {
        mNumberPicker.setValue(currentValue);
        oldVal = newVal = mNumberPicker.getValue();
        return this;
    }
}
