/*
 * Checks that EmojiInputFilter returns typed text unchanged while EmojiCompat has not finished
 * loading, using a config whose metadata loader never calls back.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import android.text.SpannedString;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiInputFilterTest {
    @Test
    public void passesTextThroughWhileEmojiCompatIsLoading() {
        // metadata that never arrives keeps EmojiCompat in LOAD_STATE_LOADING
        EmojiCompat.reset(new EmojiCompat.Config(callback -> { }) { });
        EmojiInputFilter filter = new EmojiInputFilter(new TextView(RuntimeEnvironment.getApplication()));
        CharSequence typed = "hi \uD83D\uDE00";

        // assertSame demands the very same instance back, not an equal copy and not null.
        assertSame(typed, filter.filter(typed, 0, typed.length(), new SpannedString(""), 0, 0));
    }
}
