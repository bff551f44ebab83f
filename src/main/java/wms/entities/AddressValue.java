/*
 * Holds one nullable address string and serializes it with kotlinx.serialization. A decode goes
 * through Serializer.deserialize, which reads element 0 and records in a bit mask whether it
 * appeared. It then builds the value with the mask constructor, which leaves the address null when
 * the bit is clear. An encode goes through serialize, which calls write$Self between
 * beginStructure and endStructure. Companion.serializer hands out the single Serializer instance.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The participant of a WMS user-info update (HandleUpdateUserInfoResponse.participant): the
 * member's address, which the meeting client looks the member up by. The field is optional and
 * null when absent.
 */
@Serializable
public final class AddressValue {
  public static final Companion Companion = new Companion(null);
  private final String address;

  public AddressValue(String address) {
    this.address = address;
  }

  /**
   * Bit 0 of seen0 tells whether the address was in the input. For example, seen0 = 0 gives null
   * whatever is passed, and seen0 = 1 with "x" gives "x". The marker argument only sets this
   * signature apart.
   */
  public AddressValue(int seen0, String address, SerializationConstructorMarker serializationConstructorMarker) {
    this.address = (seen0 & 1) == 0 ? null : address;
  }

  /**
   * A null address is written only when the format asks to encode defaults. Decoding still
   * restores it, because a missing element decodes to null.
   */
  public static final void write$Self(AddressValue self, CompositeEncoder output, SerialDescriptor serialDesc) {
    if (output.shouldEncodeElementDefault(serialDesc, 0) || self.address != null) {
      output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.address);
    }
  }

  public final String getAddress() {
    return this.address;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AddressValue)) {
      return false;
    }
    // areEqual treats two null addresses as equal.
    return Intrinsics.areEqual(this.address, ((AddressValue) other).address);
  }

  @Override
  public int hashCode() {
    // A null address hashes to 0, so hashCode agrees with equals.
    return this.address == null ? 0 : this.address.hashCode();
  }

  @Override
  public String toString() {
    return "AddressValue(address=" + this.address + ")";
  }

  public static final class Companion {
    private Companion() {
    }

    public final KSerializer serializer() {
      return AddressValue.Serializer.INSTANCE;
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  public static final class Serializer implements GeneratedSerializer {
    public static final AddressValue.Serializer INSTANCE = new AddressValue.Serializer();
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
    public KSerializer[] childSerializers() {
      // Nullable String serializer, matching element 0's nullable type.
      return new KSerializer[] { BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE) };
    }

    @Override
    public AddressValue deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      String address = null;
      int seen = 0;
      // In sequential mode the format gives every element in order, so element 0 is read once and
      // marked seen.
      if (input.decodeSequentially()) {
        address = input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, null);
        seen = 1;
      } else {
        boolean reading = true;
        while (reading) {
          // -1 ends the loop. Index 0 is read, passing the previous address as the old value. Any
          // other index throws UnknownFieldException.
          int index = input.decodeElementIndex(desc);
          if (index == -1) {
            reading = false;
          } else if (index == 0) {
            address = input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, address);
            seen |= 1;
          } else {
            throw new UnknownFieldException(index);
          }
        }
      }
      input.endStructure(desc);
      return new AddressValue(seen, address, null);
    }

    public void serialize(Encoder encoder, AddressValue value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      AddressValue.write$Self(value, output, desc);
      output.endStructure(desc);
    }

    /**
     * Bridge for untyped callers; a value that is not an AddressValue fails the cast with
     * ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
      this.serialize(encoder, (AddressValue) value);
    }

    static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.AddressValue", INSTANCE, 1);
      // true marks address optional, so input without it still decodes, giving a null address.
      serialDescriptor.addElement("address", true);
      descriptor = serialDescriptor;
    }
  }
}
