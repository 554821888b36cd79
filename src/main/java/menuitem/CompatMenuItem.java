package menuitem;

import android.view.MenuItem;

/** An item of a support menu, shown to framework callers through MenuItemWrapper. */
public interface CompatMenuItem extends MenuItem {
}
