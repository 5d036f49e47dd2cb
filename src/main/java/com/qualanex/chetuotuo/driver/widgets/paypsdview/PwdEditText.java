/*
 * A field that takes at most six digits with numeric password input and reports its whole text to
 * an optional listener after every change. The limit comes from a LengthFilter, so typed or pasted
 * text beyond six characters is cut off. getTextLength returns the same constant to callers.
 */
package com.qualanex.chetuotuo.driver.widgets.paypsdview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A digit field of fixed length for the pay password; every change is told to the listener.
 */
public class PwdEditText extends AppCompatEditText {

    private static final int TEXT_LENGTH = 6;

    private OnTextChangeListener onTextChangeListener;

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set from XML, leaving only the six-character limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(TEXT_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, changes go unreported; there is no catch-up once a
                // listener is attached.
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChanged(s.toString());
                }
            }
        });
    }

    /**
     * Always returns 6, the maximum length, not the current length of the text.
     */
    public int getTextLength() {
        return TEXT_LENGTH;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }
}
