/*
 * Holds five nullable values and converts them to and from kotlinx.serialization formats: three id
 * strings, a nested CoHostsDetailsResponse and a message time. Serializer.deserialize reads the
 * elements in any order and records each key it meets as a bit, from 1 through 16. The marker
 * constructor then rejects the result unless all five bits are set. Encoding runs from
 * Serializer.serialize to encodeValue and then writeSelf, which writes every element, nulls
 * included. The nested object is always handled by CoHostsDetailsResponse's own serializer, so its
 * format is set by that class.
 */
package wms.entities;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class HandleReplacedHostResponse {
    public static final Companion Companion = new Companion(null);
    private final String assignedHostId;
    /**
     * On the wire this field uses the key "cohostsDetails" with a lowercase h, as given in the
     * descriptor. Input spelled like the field name maps to no known element.
     */
    private final CoHostsDetailsResponse coHostsDetails;
    private final String conferenceId;
    private final Long messageTime;
    private final String previousHostId;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Bits follow descriptor order: 1 previousHostId, 2 assignedHostId, 4 conferenceId, 8
     * cohostsDetails and 16 messageTime. For input lacking messageTime, i is 15, and 15 & 31 = 15
     * is not 31, so the constructor throws. A key present with a null value still sets its bit.
     */
    public HandleReplacedHostResponse(int i, String previousHostId, String assignedHostId, String conferenceId, CoHostsDetailsResponse coHostsDetailsResponse, Long messageTime, SerializationConstructorMarker serializationConstructorMarker) {
        // All five fields must be present in the input
        if (31 != (i & 31)) {
            PluginExceptionsKt.throwMissingFieldException(i, 31, Serializer.INSTANCE.getDescriptor());
        }
        this.previousHostId = previousHostId;
        this.assignedHostId = assignedHostId;
        this.conferenceId = conferenceId;
        this.coHostsDetails = coHostsDetailsResponse;
        this.messageTime = messageTime;
    }

    /**
     * Elements are written by descriptor index, so index 3 goes out under the key
     * "cohostsDetails". Null values are written as nulls, so all five keys always appear and the
     * output passes the presence check when decoded again.
     */
    public static final void writeSelf(HandleReplacedHostResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.previousHostId);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.assignedHostId);
        output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.conferenceId);
        // The nested details are encoded by CoHostsDetailsResponse's serializer inside this
        // structure, and a null here is written as a plain null.
        output.encodeNullableSerializableElement(serialDesc, 3, CoHostsDetailsResponse.CoHostsDetailsResponseSerializer.INSTANCE, self.coHostsDetails);
        output.encodeNullableSerializableElement(serialDesc, 4, LongSerializer.INSTANCE, self.messageTime);
    }

    public final String getAssignedHostId() {
        return this.assignedHostId;
    }

    public final CoHostsDetailsResponse getCoHostsDetails() {
        return this.coHostsDetails;
    }

    public final String getConferenceId() {
        return this.conferenceId;
    }

    public final String getPreviousHostId() {
        return this.previousHostId;
    }

    /**
     * Checks all five fields null-safely. coHostsDetails is compared with
     * CoHostsDetailsResponse.equals, so the result depends on how that class defines equality.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandleReplacedHostResponse)) {
            return false;
        }
        HandleReplacedHostResponse that = (HandleReplacedHostResponse) other;
        if (!Intrinsics.areEqual(this.previousHostId, that.previousHostId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assignedHostId, that.assignedHostId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.conferenceId, that.conferenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coHostsDetails, that.coHostsDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageTime, that.messageTime)) {
            return false;
        }
        return true;
    }

    /**
     * Follows the same field order as equals, with 31 as the multiplier and 0 for null. The nested
     * part comes from CoHostsDetailsResponse.hashCode, so equal nested objects must hash alike for
     * this class to work in hash-based collections.
     */
    @Override
    public int hashCode() {
        String previousHostId = this.previousHostId;
        int result = previousHostId == null ? 0 : previousHostId.hashCode();
        int result2 = result * 31;
        String assignedHostId = this.assignedHostId;
        int result3 = (result2 + (assignedHostId == null ? 0 : assignedHostId.hashCode())) * 31;
        String conferenceId = this.conferenceId;
        int result4 = (result3 + (conferenceId == null ? 0 : conferenceId.hashCode())) * 31;
        CoHostsDetailsResponse coHostsDetailsResponse = this.coHostsDetails;
        int result5 = (result4 + (coHostsDetailsResponse == null ? 0 : coHostsDetailsResponse.hashCode())) * 31;
        Long messageTime = this.messageTime;
        return result5 + (messageTime != null ? messageTime.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Puts conferenceId first, unlike the descriptor order, and shows the nested details
        // through their own toString. This is not the serialized form.
        return "{conferenceId=" + this.conferenceId + ", previousHostId=" + this.previousHostId + ", assignedHostId=" + this.assignedHostId + ", coHostsDetails=" + this.coHostsDetails + ", messageTime=" + this.messageTime + "}";
    }

    /**
     * Maps instances to and from encoders and decoders through one static descriptor of five
     * required elements, held with the singleton.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private Serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (HandleReplacedHostResponse) value);
        }

        static {
            // INSTANCE is set first because the descriptor constructor takes this serializer.
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The last argument, 5, is the element count, and it matches the five addElement calls
            // that follow.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleReplacedHostResponse", serializer, 5);
            pluginGeneratedSerialDescriptor.addElement("previousHostId", false);
            pluginGeneratedSerialDescriptor.addElement("assignedHostId", false);
            pluginGeneratedSerialDescriptor.addElement("conferenceId", false);
            // This key differs in case from the field name. Changing it changes both the input
            // accepted and the output written for index 3.
            pluginGeneratedSerialDescriptor.addElement("cohostsDetails", false);
            pluginGeneratedSerialDescriptor.addElement("messageTime", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Wraps every element serializer as nullable, including the nested one, in descriptor
         * order, matching the nullable reads and writes.
         */
        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(CoHostsDetailsResponse.CoHostsDetailsResponseSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public HandleReplacedHostResponse deserialize(Decoder decoder) {
            int i;
            Object conferenceId;
            Object messageTime;
            Object coHostsDetails;
            Object assignedHostId;
            Object previousHostId;
            // Fails on a null decoder before any input is read.
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            // In sequential mode all five elements arrive in index order, so they are read
            // directly and i is set to the full mask 31.
            if (beginStructure.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                previousHostId = beginStructure.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, (Object) null);
                assignedHostId = beginStructure.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, (Object) null);
                conferenceId = beginStructure.decodeNullableSerializableElement(descriptor2, 2, stringSerializer, (Object) null);
                coHostsDetails = beginStructure.decodeNullableSerializableElement(descriptor2, 3, CoHostsDetailsResponse.CoHostsDetailsResponseSerializer.INSTANCE, (Object) null);
                messageTime = beginStructure.decodeNullableSerializableElement(descriptor2, 4, LongSerializer.INSTANCE, (Object) null);
                i = 31;
            } else {
                // Otherwise keys can come in any order. Each local starts null and the loop sets
                // its bit when the key appears.
                previousHostId = null;
                boolean done = false;
                messageTime = null;
                assignedHostId = null;
                coHostsDetails = null;
                conferenceId = null;
                int seen = 0;
                while (!done) {
                    int index = beginStructure.decodeElementIndex(descriptor2);
                    if (index != -1) {
                        if (index == 0) {
                            previousHostId = beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, previousHostId);
                            seen |= 1;
                        } else if (index == 1) {
                            assignedHostId = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, assignedHostId);
                            seen |= 2;
                        } else if (index == 2) {
                            conferenceId = beginStructure.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, conferenceId);
                            seen |= 4;
                        } else if (index == 3) {
                            // The prior coHostsDetails is passed as the previous value, so a
                            // repeated key reaches the nested serializer together with the earlier
                            // result.
                            coHostsDetails = beginStructure.decodeNullableSerializableElement(descriptor2, 3, CoHostsDetailsResponse.CoHostsDetailsResponseSerializer.INSTANCE, coHostsDetails);
                            seen |= 8;
                        } else if (index == 4) {
                            messageTime = beginStructure.decodeNullableSerializableElement(descriptor2, 4, LongSerializer.INSTANCE, messageTime);
                            seen |= 16;
                        } else {
                            // Any index other than 0 to 4 or the end marker -1 stops decoding.
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        done = true;
                    }
                }
                i = seen;
            }
            // The object is closed before construction, so a missing-key error comes only after
            // the whole input has been read.
            beginStructure.endStructure(descriptor2);
            return new HandleReplacedHostResponse(i, (String) previousHostId, (String) assignedHostId, (String) conferenceId, (CoHostsDetailsResponse) coHostsDetails, (Long) messageTime, (SerializationConstructorMarker) null);
        }

        /**
         * Brackets writeSelf between beginStructure and endStructure on the same descriptor, after
         * rejecting null arguments.
         */
        public void encodeValue(Encoder encoder, HandleReplacedHostResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            HandleReplacedHostResponse.writeSelf(value, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }
    }
}
