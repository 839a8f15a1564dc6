package unnamed;

import android.content.res.Configuration;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The navigation drawer of a drawer screen. The current app navigates with the main screen's
 * bottom tabs and its drawer layout (base_drawer) holds no drawer, so there are no items to show,
 * select or open: the drawer is always closed, and the toolbar's items go to the screen itself.
 * With shouldCloseActivity, the toolbar's navigation icon closes the screen.
 */
public class DrawerManager {

    public DrawerManager(AppCompatActivity activity, Toolbar toolbar) {
        this(activity, toolbar, false);
    }

    public DrawerManager(AppCompatActivity activity, Toolbar toolbar, boolean shouldCloseActivity) {
        if (toolbar != null && shouldCloseActivity) {
            toolbar.setNavigationOnClickListener(view -> activity.finish());
        }
    }

    public void selectItem(int menuItemId) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void syncState() {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public boolean isDrawerOpen() {
        return false;
    }

    public void closeDrawer() {
    }

    public void onUrlChanged() {
    }

    public void onAuthEvent(String authEvent) {
    }
}
