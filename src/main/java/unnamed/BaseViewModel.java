/*
 * Gives subclasses the Application as their Context, which outlives any activity, so a long
 * request holds no screen.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

/**
 * A view model that holds the application, handed out as the Context its requests use.
 */
public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(Application application) {
        super(application);
    }

    public Context getContext() {
        return getApplication();
    }
}
