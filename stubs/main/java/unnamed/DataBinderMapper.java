// Stand-in for androidx data binding's DataBinderMapper: finds the binding class for a layout.
package unnamed;

import android.view.View;

import java.util.List;

/**
 * Unlike the androidx mapper, declares no convertBrIdToString or getLayoutId.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    public abstract List<DataBinderMapper> collectDependencies();
}
