/*
 * Holds two audio flags and a nullable time value and converts them through kotlinx.serialization.
 * Unlike the other records alongside it, the two booleans are optional. The descriptor marks them
 * optional, the masked constructor sets each to false when its bit is missing, and write$Self
 * leaves out a false flag unless the encoder asks for defaults. Only time must be present in the
 * input, though it may be null.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
public final class MemberAudioResponse {
  public static final Companion Companion = new Companion(null);
  /**
   * Plain booleans rather than nullable wrappers, so an absent key and an explicit false end up
   * the same.
   */
  private final boolean unMuteRestricted;
  private final boolean muted;
  private final Long time;

  /**
   * In seen0, bit 1 stands for unMuteRestricted, bit 2 for muted and bit 4 for time. Only bit 4 is
   * required, so seen0 = 4 builds an object with both flags false, while seen0 = 3 throws with
   * time reported as missing.
   */
  public MemberAudioResponse(int seen0, boolean unMuteRestricted, boolean muted, Long time, SerializationConstructorMarker serializationConstructorMarker) {
    // Only "time" is required; the flags default to false.
    if (4 != (seen0 & 4)) {
      PluginExceptionsKt.throwMissingFieldException(seen0, 4, MemberAudioResponse.MemberAudioResponseSerializer.INSTANCE.getDescriptor());
    }

    // A flag whose bit is missing takes the default false, ignoring whatever was passed for it.
    if ((seen0 & 1) == 0) {
      this.unMuteRestricted = false;
    } else {
      this.unMuteRestricted = unMuteRestricted;
    }

    if ((seen0 & 2) == 0) {
      this.muted = false;
    } else {
      this.muted = muted;
    }

    this.time = time;
  }

  public static final void write$Self(MemberAudioResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    // A flag is written when it is true or when the encoder is set to write defaults. Otherwise a
    // false flag is left out, and decoding restores it through the constructor default.
    if (output.shouldEncodeElementDefault(serialDesc, 0) || self.unMuteRestricted) {
      output.encodeBooleanElement(serialDesc, 0, self.unMuteRestricted);
    }
    if (output.shouldEncodeElementDefault(serialDesc, 1) || self.muted) {
      output.encodeBooleanElement(serialDesc, 1, self.muted);
    }
    // time is always written, even when null, because it is a required element.
    output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, self.time);
  }

  public final boolean getMuted() {
    return this.muted;
  }

  public final boolean getUnMuteRestricted() {
    return this.unMuteRestricted;
  }

  /**
   * Compares both flags directly and time with null-tolerant equality, the same fields hashCode
   * uses.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof MemberAudioResponse)) {
      return false;
    }
    MemberAudioResponse that = (MemberAudioResponse) other;
    if (this.unMuteRestricted != that.unMuteRestricted) {
      return false;
    }
    if (this.muted != that.muted) {
      return false;
    }
    if (!Intrinsics.areEqual(this.time, that.time)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false. For example, both flags false with
    // time null gives (1237 * 31 + 1237) * 31 + 0 = 1227104.
    int result = (Boolean.hashCode(this.unMuteRestricted) * 31 + Boolean.hashCode(this.muted)) * 31;
    return result + (this.time == null ? 0 : this.time.hashCode());
  }

  @Override
  public String toString() {
    return "{unMuteRestricted=" + this.unMuteRestricted + ", muted=" + this.muted + ", time=" + this.time + "}";
  }

  public static final class Companion {
    private Companion() {
    }

    public final KSerializer serializer() {
      return MemberAudioResponse.MemberAudioResponseSerializer.INSTANCE;
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  /**
   * Stateless singleton serializer for the three-element audio structure.
   */
  public static final class MemberAudioResponseSerializer implements GeneratedSerializer {
    public static final MemberAudioResponse.MemberAudioResponseSerializer INSTANCE = new MemberAudioResponse.MemberAudioResponseSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private MemberAudioResponseSerializer() {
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
      // The flags use the non-nullable boolean serializer, and only time is wrapped as nullable.
      return new KSerializer[] { BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE) };
    }

    @Override
    public MemberAudioResponse deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      boolean unMuteRestricted;
      boolean muted;
      Long time;
      int seen;
      // Sequential mode reads all three elements and sets the mask to 7, so the defaults in the
      // constructor never apply.
      if (input.decodeSequentially()) {
        unMuteRestricted = input.decodeBooleanElement(desc, 0);
        muted = input.decodeBooleanElement(desc, 1);
        time = input.decodeNullableSerializableElement(desc, 2, LongSerializer.INSTANCE, null);
        seen = 7;
      } else {
        // Keyed mode starts both flags at false and time at null, then ORs in 1, 2 or 4 as each
        // key arrives, until the decoder returns -1.
        seen = 0;
        boolean reading = true;
        unMuteRestricted = false;
        muted = false;
        time = null;

        while (reading) {
          int index = input.decodeElementIndex(desc);
          if (index != -1) {
            if (index != 0) {
              if (index != 1) {
                if (index != 2) {
                  // Any index other than 0, 1 or 2 aborts decoding.
                  throw new UnknownFieldException(index);
                }

                time = input.decodeNullableSerializableElement(desc, 2, LongSerializer.INSTANCE, time);
                seen |= 4;
              } else {
                muted = input.decodeBooleanElement(desc, 1);
                seen |= 2;
              }
            } else {
              unMuteRestricted = input.decodeBooleanElement(desc, 0);
              seen |= 1;
            }
          } else {
            reading = false;
          }
        }
      }

      input.endStructure(desc);
      // The constructor checks only the time bit and supplies defaults for the flags that did not
      // arrive.
      return new MemberAudioResponse(seen, unMuteRestricted, muted, time, null);
    }

    public void serialize(Encoder encoder, MemberAudioResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      MemberAudioResponse.write$Self(value, output, desc);
      output.endStructure(desc);
    }

    /**
     * Untyped bridge required by the serializer interface. It casts and delegates.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
      this.serialize(encoder, (MemberAudioResponse) value);
    }

    static {
      // true marks the two flags optional and false makes time required, matching the checks in
      // the constructor. The first key is spelled unmuteRestricted with a lower-case m, unlike the
      // field name.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.MemberAudioResponse", INSTANCE, 3);
      serialDescriptor.addElement("unmuteRestricted", true);
      serialDescriptor.addElement("muted", true);
      serialDescriptor.addElement("time", false);
      descriptor = serialDescriptor;
    }
  }
}
