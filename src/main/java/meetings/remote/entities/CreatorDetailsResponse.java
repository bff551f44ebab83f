/*
 * Maps a reply's creator object to and from kotlinx serialization. Serializer.deserialize collects
 * the element it finds and a bitmask of what was read, then hands both to the serialization
 * constructor, which rejects input without "id". Serializer.serialize wraps write$Self between
 * beginStructure and endStructure. Both directions and the missing-field error share the one
 * descriptor built in the static block, and Companion.serializer returns the single Serializer
 * instance.
 */
package meetings.remote.entities;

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

/**
 * The meeting's creator in a meeting-details reply ("creator"): one required, nullable key "id"
 * (PlaybackMapperKt turns it into CreatorDetails).
 */
@Serializable
public final class CreatorDetailsResponse {
  public static final Companion Companion = new Companion(null);
  private final String id;

  /**
   * Bit 0 of seen0 marks "id" as read: seen0 = 0 throws a missing-field exception, while seen0 = 1
   * with id null is accepted and keeps null.
   */
  public CreatorDetailsResponse(int seen0, String id, SerializationConstructorMarker serializationConstructorMarker) {
    if (1 != (seen0 & 1)) {
      PluginExceptionsKt.throwMissingFieldException(seen0, 1, CreatorDetailsResponse.Serializer.INSTANCE.getDescriptor());
    }
    this.id = id;
  }

  public static final void write$Self(CreatorDetailsResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    // The element is written even when null, so a written copy always carries the required key and
    // decodes again without a missing-field error.
    output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.id);
  }

  public final String getId() {
    return this.id;
  }

  @Override
  public boolean equals(Object other) {
    return this == other || (other instanceof CreatorDetailsResponse && Intrinsics.areEqual(this.id, ((CreatorDetailsResponse) other).id));
  }

  @Override
  public int hashCode() {
    // A null id hashes to 0, in line with equals, which treats two null ids as equal.
    return this.id == null ? 0 : this.id.hashCode();
  }

  @Override
  public String toString() {
    return "{id=" + this.id + "}";
  }

  public static final class Companion {
    private Companion() {
    }

    public final KSerializer serializer() {
      return CreatorDetailsResponse.Serializer.INSTANCE;
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  public static final class Serializer implements GeneratedSerializer {
    public static final CreatorDetailsResponse.Serializer INSTANCE = new CreatorDetailsResponse.Serializer();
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
      // One nullable string serializer, in the same position as element 0 of the descriptor.
      return new KSerializer[] { BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE) };
    }

    @Override
    public CreatorDetailsResponse deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      String id = null;
      int seen = 0;
      // In sequential mode the format supplies elements in descriptor order, so id is read once
      // and marked seen without asking for indices.
      if (input.decodeSequentially()) {
        id = input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, null);
        seen = 1;
      } else {
        boolean reading = true;
        while (reading) {
          // -1 ends the loop. A repeated "id" is decoded with the earlier value passed in and
          // replaces it, and any other index throws UnknownFieldException.
          int index = input.decodeElementIndex(desc);
          if (index == -1) {
            reading = false;
          } else if (index == 0) {
            id = input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, id);
            seen |= 1;
          } else {
            throw new UnknownFieldException(index);
          }
        }
      }
      input.endStructure(desc);
      // The required-key check runs here, in the constructor, after the structure has been closed.
      return new CreatorDetailsResponse(seen, id, null);
    }

    public void serialize(Encoder encoder, CreatorDetailsResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      CreatorDetailsResponse.write$Self(value, output, desc);
      output.endStructure(desc);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // Bridge for callers holding the untyped serializer; a value of another class fails the cast
      // with ClassCastException.
      this.serialize(encoder, (CreatorDetailsResponse) value);
    }

    static {
      // The element count of 1 must match the addElement calls. "id" is the wire key, and false
      // marks it non-optional, which is why the constructor demands bit 0.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("meetings.remote.entities.CreatorDetailsResponse", INSTANCE, 1);
      serialDescriptor.addElement("id", false);
      descriptor = serialDescriptor;
    }
  }
}
