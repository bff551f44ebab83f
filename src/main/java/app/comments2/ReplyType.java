package app.comments2;

import Uc.a_2;
import Uc.b_2;

public enum ReplyType {
    COMMENT,
    ANSWER,
    PRIVATE_COMMENT;

    /**
     * Built from values(), so all three types are passed in declaration order.
     */
    private static final a_2 ALL_TYPES = b_2.a(values());
}
