/*
 * A process-wide event hub: observers register per integer event id, and posting an id calls each
 * of that id's observers synchronously, in registration order, with the posted arguments.
 * Registrations live in a SparseArray of lists held by the single global instance, so an observer
 * stays registered until removeObserver is called with the same id.
 */
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;

public class NotificationCenter {

    public static final int proxySettingsChanged = 1;

    private static final NotificationCenter globalInstance = new NotificationCenter();

    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);
    }

    public static NotificationCenter getGlobalInstance() {
        return globalInstance;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects == null) {
            observers.put(id, objects = new ArrayList<>());
        }
        // Registering twice for one id is ignored, so one post reaches an observer once.
        if (!objects.contains(observer)) {
            objects.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects != null) {
            // The emptied list stays in the array; posting that id then loops over nothing.
            objects.remove(observer);
        }
    }

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects == null) {
            return;
        }
        // A copy, so an observer may remove itself while it is notified.
        for (NotificationCenterDelegate observer : new ArrayList<>(objects)) {
            observer.didReceivedNotification(id, args);
        }
    }
}
