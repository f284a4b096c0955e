/*
 * Casts an object to the platform ViewTranslationCallback; an argument of any other type throws
 * ClassCastException.
 */
package unnamed;

import android.view.translation.ViewTranslationCallback;

public abstract class ViewTranslationCompat {
    public static ViewTranslationCallback asTranslationCallback(Object obj) {
        return (ViewTranslationCallback) obj;
    }
}
