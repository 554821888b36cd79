/*
 * The calls ActionModeWrapper forwards. Every method passes through unchanged except getMenu,
 * whose MenuModel the wrapper turns into a framework Menu.
 */
package actionmode;

import android.view.MenuInflater;
import android.view.View;

import menu.MenuModel;

/** An action mode of the support action bar, shown to framework callers through ActionModeWrapper. */
public interface SupportActionMode {
    void setTitle(CharSequence title);

    /**
     * Resource-id overload of setTitle, forwarded as is.
     */
    void setTitle(int resId);

    void setSubtitle(CharSequence subtitle);

    void setSubtitle(int resId);

    void setCustomView(View view);

    void invalidate();

    void finish();

    MenuModel getMenu();

    CharSequence getTitle();

    CharSequence getSubtitle();

    View getCustomView();

    MenuInflater getMenuInflater();
}
