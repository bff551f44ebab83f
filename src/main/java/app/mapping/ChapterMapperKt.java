/*
 * Converts a user-roles network response into the UserRoles model by copying three role entries:
 * primary admin, secondary admin and participant. Each entry is built from its resourceKey, name
 * and collectiveName. The method is a static Kotlin-style extension, so the response is the sole
 * parameter, and a null one fails the not-null check.
 */
package app.mapping;

import meetings.remote.entities.UserRolesResponse;

import app.meeting2.UserRoles;

import kotlin.jvm.internal.Intrinsics;

public abstract class ChapterMapperKt {
    public static final UserRoles toChapters(UserRolesResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        // Each role getter is called once per field, three times in all, and the code takes it to
        // return the same object each time. A missing role still produces a UserRoleDetails, with
        // all three fields null.
        UserRolesResponse.UserRoleDetailsResponse callPrimaryAdmin = response.getCallPrimaryAdmin();
        String resourceKey = callPrimaryAdmin != null ? callPrimaryAdmin.getResourceKey() : null;
        UserRolesResponse.UserRoleDetailsResponse callPrimaryAdmin2 = response.getCallPrimaryAdmin();
        String name = callPrimaryAdmin2 != null ? callPrimaryAdmin2.getName() : null;
        UserRolesResponse.UserRoleDetailsResponse callPrimaryAdmin3 = response.getCallPrimaryAdmin();
        UserRoles.UserRoleDetails userRoleDetails = new UserRoles.UserRoleDetails(resourceKey, name, callPrimaryAdmin3 != null ? callPrimaryAdmin3.getCollectiveName() : null);
        UserRolesResponse.UserRoleDetailsResponse callSecondaryAdmin = response.getCallSecondaryAdmin();
        String resourceKey2 = callSecondaryAdmin != null ? callSecondaryAdmin.getResourceKey() : null;
        UserRolesResponse.UserRoleDetailsResponse callSecondaryAdmin2 = response.getCallSecondaryAdmin();
        String name2 = callSecondaryAdmin2 != null ? callSecondaryAdmin2.getName() : null;
        UserRolesResponse.UserRoleDetailsResponse callSecondaryAdmin3 = response.getCallSecondaryAdmin();
        UserRoles.UserRoleDetails userRoleDetails2 = new UserRoles.UserRoleDetails(resourceKey2, name2, callSecondaryAdmin3 != null ? callSecondaryAdmin3.getCollectiveName() : null);
        UserRolesResponse.UserRoleDetailsResponse callParticipant = response.getCallParticipant();
        String resourceKey3 = callParticipant != null ? callParticipant.getResourceKey() : null;
        UserRolesResponse.UserRoleDetailsResponse callParticipant2 = response.getCallParticipant();
        String name3 = callParticipant2 != null ? callParticipant2.getName() : null;
        UserRolesResponse.UserRoleDetailsResponse callParticipant3 = response.getCallParticipant();
        // The constructor order is primary admin, secondary admin, then participant. The three
        // details objects share a type, so swapping two of them would still compile.
        return new UserRoles(userRoleDetails, userRoleDetails2, new UserRoles.UserRoleDetails(resourceKey3, name3, callParticipant3 != null ? callParticipant3.getCollectiveName() : null));
    }
}
