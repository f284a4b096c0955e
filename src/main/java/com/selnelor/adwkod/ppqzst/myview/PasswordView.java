/*
 * Draws a row of equal boxes and takes digits either from the soft keyboard's input connection or
 * from hardware keys, and both routes end in add or delete. cells holds one digit per box, and
 * filled counts the leading boxes in use, so cells[0..filled) is always the typed code and every
 * later entry is null. Each change tells the listener before and after, then redraws. Filling the
 * last box also reports the finished code. A touch gives the view focus and asks for the keyboard.
 */
package com.selnelor.adwkod.ppqzst.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import unnamed.AttrIds;

/**
 * A row of boxes for a numeric code, one digit per box, typed from the keyboard. The listener
 * hears each change and, once every box is filled, the digits.
 *
 * @attr ref AttrIds#passwordViewAttrs
 */
public class PasswordView extends View {

    /**
     * Its length is the box count, which is fixed at construction.
     */
    private final String[] cells;
    private int filled;
    private final int borderColor;
    private final int borderWidth;
    private final boolean cipherEnable;
    private final int cursorColor;
    private final int passwordPadding;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordListener listener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Attributes are read by index within AttrIds.passwordViewAttrs, so that array's order
        // must match the indexes below; indexes 4 to 6 are not read.
        TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.passwordViewAttrs);
        borderColor = array.getColor(0, Color.parseColor("#8E99AA"));
        borderWidth = array.getDimensionPixelSize(1, (int) (density * 1.5f));
        cipherEnable = array.getBoolean(2, false);
        cursorColor = array.getColor(3, Color.parseColor("#2F6BFF"));
        // The box count defaults to 4 and cannot change later because cells is final.
        cells = new String[array.getInteger(7, 4)];
        passwordPadding = array.getDimensionPixelSize(8, (int) (density * 12));
        array.recycle();

        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(borderWidth);
        textPaint.setColor(Color.parseColor("#222222"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(density * 22);
        // Being focusable in touch mode lets the touch handler's requestFocus succeed so the
        // keyboard can attach.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setPasswordListener(PasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
        // Every touch event is consumed, but only the down event acts.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Declaring the view a text editor lets an input method connect to it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The number type asks for a numeric keyboard, but commitText still filters out non-digits
        // in case other text arrives.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // The view keeps its own state in cells, and the two overrides route keyboard input there.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // A commit of "12a3" adds 1, 2 and 3 in order, and add ignores any digits that
                // arrive once all boxes are full.
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isDigit(text.charAt(i))) {
                        add(String.valueOf(text.charAt(i)));
                    }
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Each character before the cursor removes the last digit; afterLength is ignored.
                for (int i = 0; i < beforeLength; i++) {
                    delete();
                }
                return true;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Key codes 0 to 9 are consecutive, so KEYCODE_7 minus KEYCODE_0 gives 7.
            add(String.valueOf(keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
            return true;
        }
        // Any other key goes to the framework's default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void add(String digit) {
        // Digits beyond the last box are dropped, and the listener is not told.
        if (filled == cells.length) {
            return;
        }
        if (listener != null) {
            listener.onInputBeforeChange(typed());
        }
        // With 4 boxes and 2 filled, the digit goes into cells[2] and filled becomes 3.
        cells[filled++] = digit;
        changed(false);
        if (filled == cells.length && listener != null) {
            // Listeners get a copy, so changing the array cannot alter the view's state.
            listener.onInputFinished(cells.clone());
        }
    }

    private void delete() {
        // Deleting when nothing has been typed does nothing and tells no one.
        if (filled == 0) {
            return;
        }
        if (listener != null) {
            listener.onInputBeforeChange(typed());
        }
        // Pre-decrement clears the last filled box, which keeps the filled prefix contiguous.
        cells[--filled] = null;
        changed(true);
    }

    private void changed(boolean deleted) {
        if (listener != null) {
            // Listeners are told in a fixed order: the typed text first, then the per-box array,
            // and the view redraws after both.
            listener.onInputStateChanged(typed(), deleted);
            listener.onInputChanged(cells.clone());
        }
        invalidate();
    }

    private String typed() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < filled; i++) {
            text.append(cells[i]);
        }
        return text.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each box is sized square from the width minus the gaps; for example, width 400, padding
        // 12 and 4 boxes give (400 - 36) / 4 = 91.
        int box = (width - passwordPadding * (cells.length - 1)) / cells.length;
        setMeasuredDimension(width, resolveSize(box, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The box size is recomputed in float from the real width, so the boxes fill the row
        // exactly.
        float box = (getWidth() - passwordPadding * (cells.length - 1)) / (float) cells.length;
        // Insetting by half the stroke keeps the border inside the box, because strokes are
        // centred on the edge.
        float half = borderWidth / 2f;
        for (int i = 0; i < cells.length; i++) {
            // Box i starts after i boxes and i gaps; in the example above, box 2 starts at 2 * (91
            // + 12) = 206.
            float left = i * (box + passwordPadding);
            // The box the next digit goes into is drawn in the cursor colour.
            boxPaint.setColor(i == filled && hasFocus() ? cursorColor : borderColor);
            canvas.drawRect(left + half, half, left + box - half, getHeight() - half, boxPaint);
            if (cells[i] != null) {
                // Ascent is negative, so subtracting the mean of descent and ascent from the
                // centre drops the baseline by half the text height and centres the glyph.
                float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
                // With cipher on, each digit is drawn as a bullet, but cells still holds the real
                // digits that go to the listener.
                canvas.drawText(cipherEnable ? "\u2022" : cells[i], left + box / 2, baseline, textPaint);
            }
        }
    }

    public interface PasswordListener {
        /** All boxes are filled; the digits, one per box. */
        void onInputFinished(String[] input);

        /** About to change; the digits typed so far. */
        void onInputBeforeChange(String partInput);

        /** Changed; the digits typed now, and whether a digit was deleted. */
        void onInputStateChanged(String partInput, boolean flagDelKey);

        /** Changed; one entry per box, null where empty. */
        void onInputChanged(String[] arrayInputed);
    }
}
