/*
 * Captures the generic type ArrayList of UserDetailsMainModel so Gson can deserialize the members
 * JSON array into it.
 */
package com.zoho.zohopulse.main.groups.create;

import com.google.gson.reflect.TypeToken;

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import java.util.ArrayList;

public final class CreateGroupActivity$MembersCountHandler$MembersListType extends TypeToken<ArrayList<UserDetailsMainModel>> {
    CreateGroupActivity$MembersCountHandler$MembersListType() {
    }
}
