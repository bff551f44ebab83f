package com.zoho.zohopulse.main.groups.create;

import I6.a_2;

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import java.util.ArrayList;

/**
 * Declares ArrayList<UserDetailsMainModel> as the type Gson uses to parse "userDetails".
 */
public final class CreateGroupActivity$MembersCountHandler$MembersListType extends a_2<ArrayList<UserDetailsMainModel>> {
    CreateGroupActivity$MembersCountHandler$MembersListType() {
    }
}
