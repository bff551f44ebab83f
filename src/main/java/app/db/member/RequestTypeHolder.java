package app.db.member;

import dd.t_2;

public final class RequestTypeHolder {
    private final o2.b_2 requestTypeAdapter;

    public RequestTypeHolder(o2.b_2 requestTypeAdapter) {
        t_2.f(requestTypeAdapter, "requestTypeAdapter");
        this.requestTypeAdapter = requestTypeAdapter;
    }

    public final o2.b_2 getRequestTypeAdapter() {
        return this.requestTypeAdapter;
    }
}
