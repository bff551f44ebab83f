/*
 * Wraps a single sqldelight ColumnAdapter, rejecting null at construction and returning the same
 * instance from its getter.
 */
package app.db.member;

import kotlin.jvm.internal.Intrinsics;

public final class RequestTypeHolder {
    private final app.cash.sqldelight.ColumnAdapter requestTypeAdapter;

    public RequestTypeHolder(app.cash.sqldelight.ColumnAdapter requestTypeAdapter) {
        Intrinsics.checkNotNullParameter(requestTypeAdapter, "requestTypeAdapter");
        this.requestTypeAdapter = requestTypeAdapter;
    }

    public final app.cash.sqldelight.ColumnAdapter getRequestTypeAdapter() {
        return this.requestTypeAdapter;
    }
}
