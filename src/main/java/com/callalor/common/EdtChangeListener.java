/*
 * Formats an EditText into groups of 3, 4 and 4 characters separated by spaces, so typing
 * 13812345678 shows "138 1234 5678". It reports each resulting text to a GetEndTex listener.
 * EdtChange adds a TextWatcher whose onTextChanged rebuilds the grouped string, writes it back
 * when it differs and moves the cursor over any space it inserted. setGetEndTex must be called
 * before the first edit, because afterTextChanged calls the listener directly.
 */
package com.callalor.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EdtChangeListener {
    private EditText editText;

    /**
     * Each call adds another watcher, so it should be called once per EditText.
     */
    public void EdtChange(final EditText editText) {
        this.editText = editText;

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                // 前3个字符后插入一个空格，之后每4个字符再插入一个空格进行分组
                StringBuilder sb = new StringBuilder();
                // Input made only of spaces clears the field.
                if (s.length() > 0 && s.toString().replace(" ", "").isEmpty()) {
                    editText.setText("");
                }
                // Indexes 3, 8 and 13 are where the spaces of "xxx xxxx xxxx" sit. Characters at
                // those indexes are copied as they are, while spaces anywhere else are dropped.
                // Whenever the builder reaches length 4, 9 or 14 and its last character is not a
                // space, a space is inserted before that character. For example, s "1234" copies
                // '4' at index 3, giving length 4, and becomes "123 4".
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && i != 13) {
                        if (s.charAt(i) == ' ') {
                            continue;
                        } else {
                            sb.append(s.charAt(i));
                            if ((sb.length() == 4 || sb.length() == 9 || sb.length() == 14)) {
                                if (sb.charAt(sb.length() - 1) != ' ') {
                                    sb.insert(sb.length() - 1, ' ');
                                }
                            }
                        }
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9 || sb.length() == 14)) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // Leading or trailing whitespace is removed and the cursor is put at the end.
                if (s.toString().length() != trim(s).toString().length()) {
                    editText.setText(trim(s).toString());
                    editText.setSelection(trim(s).toString().length());
                }
                if (!sb.toString().equals(s.toString())) {
                    // The cursor goes just after the edited character. If the rebuilt text has a
                    // space there, the cursor moves one further on insertion (before 0) or one
                    // back on deletion; otherwise a one-character deletion moves it back one. For
                    // example, typing '4' at start 3 gives "123 4", a space at 3 and before 0, so
                    // the index is 5.
                    int index = start + 1;
                    if (start < sb.length()) {
                        if (sb.charAt(start) == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }
                    } else {
                        // When start lies past the rebuilt text, the field is left unchanged.
                        return;
                    }
                    editText.setText(sb.toString());
                    editText.setSelection(index);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getEndTex.endtex(s.toString());
            }
        });
    }


    /**
     * Works like String.trim on a CharSequence, removing characters up to ' ' from both ends. It
     * returns the same instance when nothing is removed.
     */
    public CharSequence trim(CharSequence charSequence) {
        int st = 0;
        int len = charSequence.length();

        while ((st < len) && (charSequence.charAt(st) <= ' ')) {
            st++;
        }
        while ((st < len) && (charSequence.charAt(len - 1) <= ' ')) {
            len--;
        }
        return ((st > 0) || (len < charSequence.length())) ? charSequence.subSequence(st, len) : charSequence;
    }


    public GetEndTex getEndTex;

    public void setGetEndTex(GetEndTex getEndTex) {
        this.getEndTex = getEndTex;
    }

    public interface GetEndTex {
        public void endtex(String tex);
    }

}
