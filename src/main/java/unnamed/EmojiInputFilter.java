/*
 * Runs text entered or set into a TextView through EmojiCompat processing. When EmojiCompat has
 * finished loading, filter processes the inserted slice directly. While it is loading or not yet
 * started, the text passes through unchanged and a lazily created watcher is registered. Once
 * EmojiCompat reports initialization, the watcher reprocesses the view's whole text if this same
 * filter is still installed and the view is attached to a window, then restores the selection.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {
    /**
     * The view this filter is installed on; filter reads its edit mode and text, and it is handed
     * to the watcher.
     */
    public final TextView textView;
    /**
     * Created on first use by getWatcher and then reused, so every registration from this filter
     * passes the same callback object.
     */
    public EmojiCompat.InitCallback watcher;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    /**
     * Applies whichever selection bounds are valid, treating a negative index as absent: (2,5)
     * selects a range, (3,-1) or (-1,3) puts the cursor at 3, and (-1,-1) leaves the selection
     * untouched.
     */
    public static void setSelectionSafely(Spannable spannable, int selectionStart, int selectionEnd) {
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(spannable, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(spannable, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(spannable, selectionEnd);
        }

    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // In the layout editor preview the text is returned as is, with no EmojiCompat calls.
        if (this.textView.isInEditMode()) {
            return source;
        } else {
            switch (EmojiCompat.get().getLoadState()) {
                case EmojiCompat.LOAD_STATE_LOADING:
                // Loading and not yet started register the watcher and then fall through to
                // default, returning the source unchanged; only a finished load processes text.
                case EmojiCompat.LOAD_STATE_DEFAULT:
                    EmojiCompat.get().registerInitCallback(this.getWatcher());
                default:
                    return source;
                case EmojiCompat.LOAD_STATE_SUCCEEDED:
                    // the view's own text being set is passed through unprocessed
                    boolean isSettingOwnText = dstart == 0 && dend == 0 && dest.length() == 0
                            && source == this.textView.getText();
                    if (!isSettingOwnText && source != null) {
                        // Only the start..end slice of source is being inserted, so it is cut out
                        // first; for source "abcdef" with start 2 and end 5, "cde" is processed.
                        if (start != 0 || end != source.length()) {
                            source = source.subSequence(start, end);
                        }

                        // Offsets start at 0 because the whole, possibly shortened, sequence is
                        // processed.
                        source = EmojiCompat.get().process(source, 0, source.length());
                    }

                    return source;
            }
        }
    }

    public final EmojiCompat.InitCallback getWatcher() {
        if (this.watcher == null) {
            this.watcher = new EmojiInputFilter.InputFilterWatcher(this.textView, this);
        }

        return this.watcher;
    }

    /**
     * Registered with EmojiCompat while loading; it holds only weak references, so a pending
     * callback does not keep the view or filter reachable.
     */
    public static class InputFilterWatcher extends EmojiCompat.InitCallback {
        public final Reference<TextView> textViewRef;
        public final Reference<InputFilter> inputFilterRef;

        public InputFilterWatcher(TextView textView, EmojiInputFilter inputFilter) {
            this.textViewRef = new WeakReference<>(textView);
            this.inputFilterRef = new WeakReference<>(inputFilter);
        }

        /**
         * Compares by identity, so only this exact filter instance in the view's current filter
         * array counts; a cleared reference or null array yields false.
         */
        public final boolean isFilterAttached(TextView textView, InputFilter inputFilter) {
            if (inputFilter != null && textView != null) {
                InputFilter[] textViewFilters = textView.getFilters();
                if (textViewFilters == null) {
                    return false;
                } else {
                    for (int i = 0; i < textViewFilters.length; ++i) {
                        if (textViewFilters[i] == inputFilter) {
                            return true;
                        }
                    }

                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            TextView textView = this.textViewRef.get();
            InputFilter inputFilter = this.inputFilterRef.get();
            // If the filter was removed or either object was collected, the text is left alone.
            if (this.isFilterAttached(textView, inputFilter)) {
                if (textView.isAttachedToWindow()) {
                    CharSequence originalText = textView.getText();
                    CharSequence processedText = EmojiCompat.get().process(originalText);
                    // EmojiCompat returns the same object when it finds nothing to change, so an
                    // identity match means setText can be skipped.
                    if (originalText == processedText) {
                        return;
                    }

                    // The selection is read before setText so it can be put back on the processed
                    // text afterwards through setSelectionSafely.
                    int selStart = Selection.getSelectionStart(processedText);
                    int selEnd = Selection.getSelectionEnd(processedText);
                    textView.setText(processedText);
                    if (processedText instanceof Spannable) {
                        setSelectionSafely((Spannable) processedText, selStart, selEnd);
                    }
                }

            }
        }
    }

}
