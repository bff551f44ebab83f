package app.timesheet;

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

/** Told which user was picked in a user list (the user a time log is recorded for). */
public interface OnUserSelectedListener {

    void onUserSelected(UserDetailsMainModel userDetailsMainModel);
}
