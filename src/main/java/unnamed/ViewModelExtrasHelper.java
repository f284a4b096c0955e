package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Default view-model creation extras: none, so the owner's factory uses its own arguments.
 */
public class ViewModelExtrasHelper {

    public static CreationExtras defaultExtras(HasDefaultViewModelProviderFactory owner) {
        return CreationExtras.Empty.INSTANCE;
    }
}
