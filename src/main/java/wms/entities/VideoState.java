/*
 * Holds one member's video state, a muted flag and an optional timestamp, and maps it to and from
 * a two-element kotlinx.serialization structure: "muted" at index 0, which may be absent, and
 * "time" at index 1, which must be present. Serializer.deserialize reads whichever elements arrive
 * into locals and records each one in a seen bitmask. It then hands them to the seen-mask
 * constructor, which rejects a missing time and defaults muted to false. Serializer.serialize
 * delegates to write$Self, which leaves muted out when it holds that default. Companion.serializer
 * returns the single Serializer instance.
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

/**
 * A member's video state in WMS user-in / offer messages ("video": {"muted", "time"}), the video
 * counterpart of MemberAudioResponse: an optional muted flag and a required but nullable time.
 */
@Serializable
public final class VideoState {
  public static final Companion Companion = new Companion(null);
  private final boolean muted;
  private final Long time;

  /**
   * seen0 is a presence mask: bit value 1 means muted was read and bit value 2 means time was
   * read. For example, input with only time gives seen0 = 2, which passes the check, and muted
   * becomes false. Input with only muted gives seen0 = 1, and 1 & 2 = 0, so the constructor
   * throws.
   */
  public VideoState(int seen0, boolean muted, Long time, SerializationConstructorMarker serializationConstructorMarker) {
    // Only "time" is required; muted defaults to false.
    if (2 != (seen0 & 2)) {
      // The throw gets the actual mask, the required mask 2 and the descriptor, so the error can
      // name the missing element.
      PluginExceptionsKt.throwMissingFieldException(seen0, 2, VideoState.Serializer.INSTANCE.getDescriptor());
    }
    // An absent muted falls back to false, the same value write$Self skips, so omitting it on
    // write and defaulting it on read give back the same object.
    if ((seen0 & 1) == 0) {
      this.muted = false;
    } else {
      this.muted = muted;
    }
    // Only the presence of time is required, not a value, so an explicit null time is accepted.
    this.time = time;
  }

  public static final void write$Self(VideoState self, CompositeEncoder output, SerialDescriptor serialDesc) {
    // Muted is written only when it is true or when the format asks for default values to be
    // encoded.
    if (output.shouldEncodeElementDefault(serialDesc, 0) || self.muted) {
      output.encodeBooleanElement(serialDesc, 0, self.muted);
    }
    // Time is always written, null included, because decoding fails without it.
    output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, self.time);
  }

  public final boolean getMuted() {
    return this.muted;
  }

  /** Video is on when it is not muted. */
  public final boolean isEnabled() {
    return !this.muted;
  }

  public final Long getTime() {
    return this.time;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof VideoState)) {
      return false;
    }
    VideoState that = (VideoState) other;
    // Intrinsics.areEqual compares the boxed time values and treats two nulls as equal.
    return this.muted == that.muted && Intrinsics.areEqual(this.time, that.time);
  }

  @Override
  public int hashCode() {
    // Combines the same two fields equals compares, so equal objects hash alike; a null time
    // contributes 0.
    return Boolean.hashCode(this.muted) * 31 + (this.time == null ? 0 : this.time.hashCode());
  }

  @Override
  public String toString() {
    return "{muted=" + this.muted + ", time=" + this.time + "}";
  }

  public static final class Companion {
    private Companion() {
    }

    public final KSerializer serializer() {
      return VideoState.Serializer.INSTANCE;
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  public static final class Serializer implements GeneratedSerializer {
    public static final VideoState.Serializer INSTANCE = new VideoState.Serializer();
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
      // The order must match the element indices: index 0 is Boolean and index 1 is a nullable
      // Long.
      return new KSerializer[] { BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE) };
    }

    @Override
    public VideoState deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = this.getDescriptor();
      // Every beginStructure is closed by the endStructure call after both read paths.
      CompositeDecoder input = decoder.beginStructure(desc);
      boolean muted = false;
      Long time = null;
      int seen = 0;
      // In sequential mode the format promises every element in order, so each is read once and
      // seen is set to 3, both bits.
      if (input.decodeSequentially()) {
        muted = input.decodeBooleanElement(desc, 0);
        time = input.decodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, null);
        seen = 3;
      } else {
        boolean reading = true;
        while (reading) {
          // decodeElementIndex returns -1 once the structure has no more elements, which ends the
          // loop.
          int index = input.decodeElementIndex(desc);
          if (index == -1) {
            reading = false;
          } else if (index == 0) {
            muted = input.decodeBooleanElement(desc, 0);
            seen |= 1;
          } else if (index == 1) {
            // The previously read time is passed as the old value, so a repeated key simply
            // overwrites it.
            time = input.decodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, time);
            seen |= 2;
          } else {
            // Any index other than 0 or 1 is not in the descriptor and aborts decoding.
            throw new UnknownFieldException(index);
          }
        }
      }
      input.endStructure(desc);
      return new VideoState(seen, muted, time, null);
    }

    public void serialize(Encoder encoder, VideoState value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      VideoState.write$Self(value, output, desc);
      output.endStructure(desc);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // The Object overload casts and forwards to the typed serialize.
      this.serialize(encoder, (VideoState) value);
    }

    static {
      // The descriptor declares two elements; the boolean passed to addElement marks the element
      // optional, so muted is optional and time is required.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.VideoState", INSTANCE, 2);
      serialDescriptor.addElement("muted", true);
      serialDescriptor.addElement("time", false);
      descriptor = serialDescriptor;
    }
  }
}
