package app.listener;

/**
 * Told which notification row the user swiped to mark read/unread or to mute/unmute. The swipe
 * helper reports through toggleReadState / toggleNotifications; screens override onReadAction /
 * onMuteAction.
 */
public abstract class NotificationItemListener {

    public void onReadAction(int position) {
    }

    public void onMuteAction(int position) {
    }

    public void toggleReadState(int position) {
        onReadAction(position);
    }

    public void toggleNotifications(int position) {
        onMuteAction(position);
    }
}
