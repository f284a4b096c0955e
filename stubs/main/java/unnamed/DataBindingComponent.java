// Stand-in for androidx data binding's DataBindingComponent: the component handed to each binding.
package unnamed;

public interface DataBindingComponent {
}
