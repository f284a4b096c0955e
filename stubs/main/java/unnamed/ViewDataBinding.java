// Stand-in for androidx data binding's ViewDataBinding: a generated binding over an inflated layout.
package unnamed;

import android.view.View;

public abstract class ViewDataBinding {

    /** Nothing reads a binding's component or root back. */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
    }
}
