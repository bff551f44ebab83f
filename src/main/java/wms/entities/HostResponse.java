/*
 * Holds a name and an id, both nullable strings, and converts them to and from a structured format
 * through kotlinx.serialization. HostResponseSerializer decodes the two keys into locals while
 * tracking a two-bit mask. The masked constructor then rejects the result unless both keys were
 * present, and write$Self always writes both, nulls included.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class HostResponse {
  public static final Companion Companion = new Companion(null);
  private final String name;
  private final String id;

  /**
   * In seen0, bit 0 stands for name and bit 1 for id, so 3 means both arrived. The marker argument
   * is unused.
   */
  public HostResponse(int seen0, String name, String id, SerializationConstructorMarker serializationConstructorMarker) {
    // Both properties are required.
    if (3 != (seen0 & 3)) {
      // For example, seen0 = 1 (name only) is rejected with id reported as missing.
      PluginExceptionsKt.throwMissingFieldException(seen0, 3, HostResponse.HostResponseSerializer.INSTANCE.getDescriptor());
    }

    this.name = name;
    this.id = id;
  }

  /**
   * Always writes both elements, nulls included, at indices 0 and 1 to match the descriptor.
   */
  public static final void write$Self(HostResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.name);
    output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.id);
  }

  public final String getId() {
    return this.id;
  }

  /**
   * Null-tolerant comparison of name and id, the same two fields hashCode combines.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof HostResponse)) {
      return false;
    }
    HostResponse that = (HostResponse) other;
    if (!Intrinsics.areEqual(this.name, that.name)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.id, that.id)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // For example, name = null and id = null gives 0 * 31 + 0 = 0.
    int result = (this.name == null ? 0 : this.name.hashCode()) * 31;
    return result + (this.id != null ? this.id.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "{name=" + this.name + ", id=" + this.id + "}";
  }

  public static final class Companion {
    private Companion() {
    }

    public final KSerializer serializer() {
      return HostResponse.HostResponseSerializer.INSTANCE;
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  /**
   * Stateless singleton serializer for the two-key structure described below.
   */
  public static final class HostResponseSerializer implements GeneratedSerializer {
    public static final HostResponse.HostResponseSerializer INSTANCE = new HostResponse.HostResponseSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private HostResponseSerializer() {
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
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Both elements use a nullable string serializer, in index order.
      return new KSerializer[] { BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer) };
    }

    @Override
    public HostResponse deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      String name;
      String id;
      int seen;
      // Sequential mode reads name then id and sets the mask to 3 without checking each one.
      if (input.decodeSequentially()) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        name = input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
        id = input.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
        seen = 3;
      } else {
        // Keyed mode: keys may come in either order, each sets its own bit, and -1 ends the loop.
        boolean reading = true;
        seen = 0;
        id = null;
        name = null;

        while (reading) {
          int index = input.decodeElementIndex(desc);
          if (index != -1) {
            if (index != 0) {
              if (index != 1) {
                // Any index other than 0 or 1 aborts decoding.
                throw new UnknownFieldException(index);
              }

              id = input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, id);
              seen |= 2;
            } else {
              name = input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, name);
              seen |= 1;
            }
          } else {
            reading = false;
          }
        }
      }

      input.endStructure(desc);
      // An incomplete mask makes the constructor throw here, after the structure has been closed.
      return new HostResponse(seen, name, id, null);
    }

    public void serialize(Encoder encoder, HostResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      HostResponse.write$Self(value, output, desc);
      output.endStructure(desc);
    }

    /**
     * Untyped bridge required by the serializer interface. It casts and delegates.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
      this.serialize(encoder, (HostResponse) value);
    }

    static {
      // Declares name and id as required elements, matching the mask of 3 in the constructor.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HostResponse", INSTANCE, 2);
      serialDescriptor.addElement("name", false);
      serialDescriptor.addElement("id", false);
      descriptor = serialDescriptor;
    }
  }
}
