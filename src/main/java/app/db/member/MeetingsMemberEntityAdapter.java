package app.db.member;

import app.cash.sqldelight.ColumnAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Column adapters of MeetingsMemberEntity: the text columns viewType, memberType and role (columns 4
 * to 6 of the member select lists) are decoded and encoded through these.
 */
public final class MeetingsMemberEntityAdapter {
    private final ColumnAdapter viewTypeAdapter;
    private final ColumnAdapter memberTypeAdapter;
    private final ColumnAdapter roleAdapter;

    public MeetingsMemberEntityAdapter(ColumnAdapter viewTypeAdapter, ColumnAdapter memberTypeAdapter, ColumnAdapter roleAdapter) {
        Intrinsics.checkNotNullParameter(viewTypeAdapter, "viewTypeAdapter");
        Intrinsics.checkNotNullParameter(memberTypeAdapter, "memberTypeAdapter");
        Intrinsics.checkNotNullParameter(roleAdapter, "roleAdapter");
        this.viewTypeAdapter = viewTypeAdapter;
        this.memberTypeAdapter = memberTypeAdapter;
        this.roleAdapter = roleAdapter;
    }

    /** viewType column. */
    public final ColumnAdapter detailsCodec() {
        return this.viewTypeAdapter;
    }

    /** memberType column. */
    public final ColumnAdapter activityStateCodec() {
        return this.memberTypeAdapter;
    }

    /** role column. */
    public final ColumnAdapter adminRoleCodec() {
        return this.roleAdapter;
    }

    public final ColumnAdapter getViewTypeAdapter() {
        return this.viewTypeAdapter;
    }

    public final ColumnAdapter getMemberTypeAdapter() {
        return this.memberTypeAdapter;
    }

    public final ColumnAdapter getRoleAdapter() {
        return this.roleAdapter;
    }
}
