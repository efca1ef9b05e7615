// Stand-in for the RongCloud IM kit's IUnReadMessageObserver (not served by Maven): hears the unread count of the
// conversation types it watches.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
