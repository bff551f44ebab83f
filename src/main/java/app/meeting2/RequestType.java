package app.meeting2;

/**
 * Kind of a waiting request of a member. code is the string stored in the requestType column of
 * WaitingRequestMemberEntity ('waiting_room', 'approved_waiting_room', 'rejected_waiting_room', as the
 * queries compare them); NONE stands for a member with no request.
 */
public enum RequestType {
    NONE("none"),
    WAITING_ROOM("waiting_room"),
    APPROVED_WAITING_ROOM("approved_waiting_room"),
    REJECTED_WAITING_ROOM("rejected_waiting_room");

    private final String code;

    RequestType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * An unknown code reads back as NONE.
     */
    public static RequestType fromCode(String code) {
        for (RequestType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return NONE;
    }
}
