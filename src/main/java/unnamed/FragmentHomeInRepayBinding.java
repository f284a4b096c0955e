/*
 * Binds the fragment_home_in_repay root view through ViewDataBinding, adding no fields or
 * behaviour of its own.
 */
package unnamed;

import android.view.View;

/**
 * The binding of layout fragment_home_in_repay (tag "layout/fragment_home_in_repay_0").
 */
public class FragmentHomeInRepayBinding extends ViewDataBinding {

    public FragmentHomeInRepayBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
