/*
 * Marker interface adding no members to the platform Menu contract.
 */
package unnamed;

import android.view.Menu;

public interface ActionMenu extends Menu {
}
