/*
 * Binds the fragment_home root view through ViewDataBinding, adding no fields or behaviour.
 */
package unnamed;

import android.view.View;

/**
 * The binding of layout fragment_home (tag "layout/fragment_home_0").
 */
public class FragmentHomeBinding extends ViewDataBinding {

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
