/*
 * Abstract serializable base with an optional title, subtitle and timestamp, each null when
 * absent. Its serializer is a polymorphic one over this class, built on the first
 * Companion.serializer() call by SerializerHolder and kept in a lazy. write encodes the three
 * elements, and the mask constructor rebuilds them when decoding.
 */
package app.model3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public abstract class MeetingResponse {

    public static final MediaRecordCompanion Companion = new MediaRecordCompanion(null);
    /**
     * PUBLICATION mode lets concurrent first calls each build a serializer, but every caller then
     * sees the one value that was stored.
     */
    private static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SerializerHolder.INSTANCE);
    private String title;
    private String subtitle;
    private Long timestamp;

    public abstract String getLabel();

    public MeetingResponse() {}

    /**
     * Bit 0 of mask marks title as present, bit 1 subtitle and bit 2 timestamp. An absent element
     * stays null. For example, mask 5 sets title and timestamp and leaves subtitle null.
     */
    public MeetingResponse(int mask, String title, String subtitle, Long timestamp, SerializationConstructorMarker serialConstructorMarker) {
        if ((mask & 1) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((mask & 2) == 0) {
            this.subtitle = null;
        } else {
            this.subtitle = subtitle;
        }
        if ((mask & 4) == 0) {
            this.timestamp = null;
        } else {
            this.timestamp = timestamp;
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Each element is written when it is non-null or when the format asks for defaults to be
     * encoded. Element 0 takes its value from the subclass's getLabel(), and elements 1 and 2 from
     * the stored fields.
     */
    public static final void write(MeetingResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.getLabel() != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.getLabel());
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.getSubtitle() != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.getSubtitle());
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.getTimestamp() != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, self.getTimestamp());
        }
    }

    public static final Lazy getSerializerLazy() {
        return serializerLazy;
    }

    public static final class MediaRecordCompanion {

        private MediaRecordCompanion() {}

        private final KSerializer resolveSerializer() {
            return (KSerializer) getSerializerLazy().getValue();
        }

        public final KSerializer serializer() {
            return resolveSerializer();
        }

        public MediaRecordCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
