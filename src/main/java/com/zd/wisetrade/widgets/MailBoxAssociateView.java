/*
 * Email-style input field built on AppCompatMultiAutoCompleteTextView that offers suggestions only
 * while its whole text is letters and digits, unless type is 1. lock, unlock and unlockAndManage
 * swap in a single InputFilter that either keeps the current text or accepts every edit. Focus
 * changes are timed: gaining focus stores a timestamp and losing it prints the elapsed
 * milliseconds with the view id.
 */
package com.zd.wisetrade.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

public class MailBoxAssociateView extends AppCompatMultiAutoCompleteTextView implements TextWatcher, View.OnTouchListener {

    /**
     * 1 turns off suggestions in enoughToFilter; 0, set in init, and any other value leave them
     * on.
     */
    private int type;
    Long time;

    public MailBoxAssociateView(Context context) {
        super(context);
        init();
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnTouchListener(this);
        addTextChangedListener(this);
        type = 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public boolean enoughToFilter() {
        if (type == 1) {
            return false;
        }
        String text = getText().toString();
        // The regex must match the whole text and needs at least one character, so "abc12" shows
        // suggestions while "" or "abc@" does not.
        return text.matches("^[a-zA-Z0-9]+$");
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Drawable drawable = getCompoundDrawables()[2];
        if (drawable == null)
            return false;
        if (motionEvent.getAction() != MotionEvent.ACTION_UP)
            return false;
        // Every path returns false, so the touch is never consumed and normal touch handling still
        // runs.
        return false;
    }

    public void setIconResource(int resId) {

    }

    public void setDeleteImage(int resId) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void unlock() {
        // Returning null from an InputFilter accepts the typed text as is, so edits go through
        // unchanged.
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> null});
    }

    public void lock() {
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Returning the replaced span of dest keeps the old text, whether the edit deletes,
            // inserts or replaces a selection.
            return dest.subSequence(dstart, dend);
        }});
    }

    /**
     * Accepts every edit like unlock and also makes the view focusable in touch mode again.
     */
    public void unlockAndManage() {
        setFocusableInTouchMode(true);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return null;
            }
        }});
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // time is set here only, so the elapsed value printed on losing focus counts from the
            // most recent gain of focus.
            time = System.currentTimeMillis();
        } else {
            System.out.println("~~~~~~~~~~" + getId() + ":" + (System.currentTimeMillis() - time));
        }

    }
}
