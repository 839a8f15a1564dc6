package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the drawer screens that are alive about the drawer's state. The last state given to one
 * screen is the state every registered screen then hears.
 */
public final class DrawerEventDispatcher {

    public interface Listener {
        void onDrawerStateChanged(int newState);

        void onDrawerScrolled(int newOffset);

        void selectDrawerItem(int menuItemId);
    }

    private static final DrawerEventDispatcher INSTANCE = new DrawerEventDispatcher();

    private final List<Listener> listeners = new ArrayList<>();
    private int state;

    private DrawerEventDispatcher() {
    }

    public static DrawerEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyListener(Listener listener, int newState) {
        state = newState;
        listener.onDrawerStateChanged(newState);
    }

    public void notifyListeners() {
        notifyListeners(state);
    }

    public void notifyListeners(int newState) {
        state = newState;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onDrawerStateChanged(newState);
        }
    }
}
