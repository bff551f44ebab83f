package meetings.remote;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Common part of the token replies (ClientTokenResponse, UpdateClientTokenResponse): descriptor
 * elements 0-2, "clientAccessToken", "refreshToken" and "expiresIn", all optional (absent means
 * null). Subclasses add their own elements from index 3 and call writeSelf first.
 */
public abstract class MeetingResponse {
    private final String clientAccessToken;
    private final String refreshToken;
    private final Long expiresIn;

    /**
     * Serialization constructor: bits 0-2 of seen tell which of the three elements were read; an
     * unread one stays null.
     */
    public MeetingResponse(int seen, String clientAccessToken, String refreshToken, Long expiresIn, SerializationConstructorMarker serializationConstructorMarker) {
        this.clientAccessToken = (seen & 1) == 0 ? null : clientAccessToken;
        this.refreshToken = (seen & 2) == 0 ? null : refreshToken;
        this.expiresIn = (seen & 4) == 0 ? null : expiresIn;
    }

    /** A reply built in code carries none of the three common elements. */
    public MeetingResponse() {
        this(null, null, null);
    }

    public MeetingResponse(String clientAccessToken, String refreshToken, Long expiresIn) {
        this.clientAccessToken = clientAccessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    /**
     * Writes elements 0-2; a null element is left out unless the format asks for defaults.
     */
    public static final void writeSelf(MeetingResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.clientAccessToken != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.clientAccessToken);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.refreshToken != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.refreshToken);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.expiresIn != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, self.expiresIn);
        }
    }

    /** Subclasses override this with their own "clientaccesstoken" element. */
    public String getClientAccessToken() {
        return this.clientAccessToken;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public Long getExpiresIn() {
        return this.expiresIn;
    }
}
