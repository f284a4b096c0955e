// Stand-in for androidx data binding's ViewDataBinding: a generated binding over an inflated layout.
package unnamed;

import android.view.View;

public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
