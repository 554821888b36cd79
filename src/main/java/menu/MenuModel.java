package menu;

import android.view.Menu;

/** A support menu: the menu of a SupportActionMode, shown to framework callers through MenuWrapper. */
public interface MenuModel extends Menu {
}
