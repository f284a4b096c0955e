package unnamed;

import android.view.View;

/**
 * The binding of layout fragment_home (tag "layout/fragment_home_0").
 */
public class FragmentHomeBinding2 extends ViewDataBinding {

    public FragmentHomeBinding2(DataBindingComponent component, View root) {
        super(component, root);
    }
}
