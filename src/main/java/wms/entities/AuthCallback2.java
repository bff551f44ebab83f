/*
 * Holds a conference-level notice and converts it to and from kotlinx.serialization formats. It
 * carries a conference id, the acting user's id, a message timestamp, an audio status object, a
 * flag restricting unmute and a list of excluded ids. Serializer.deserialize reads elements into
 * locals and sets one bit per element index it sees, then hands both to the marker constructor,
 * which fails if any required bit is missing. Serializer.serialize opens a structure and lets
 * writeSelf write the elements. Element indices 0 to 5 must agree across the descriptor, both
 * decode paths, writeSelf and both child serializer tables.
 */
package wms.entities;

import java.util.List;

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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Instances never change after construction: every field is final and set only by the constructor
 * below, and equals, hashCode and toString all read the same six fields in the same order.
 */
@Serializable
public final class AuthCallback2  {

  /**
   * Gives access to the serializer; assigned in the outer static block when this class loads.
   */
  public static final Companion Companion;

  private final String conferenceId;

  private final String actionUserId;

  /**
   * Read only inside this class, by equals, hashCode, toString and writeSelf.
   */
  private final Long messageTime;

  /**
   * Its wire name is unmuteRestricted, with a lower-case m. It is the only optional element, and
   * it becomes false when the input leaves it out.
   */
  private final boolean unMuteRestricted;

  /**
   * Raw List decoded through the ArrayListSerializer of strings at index 5 of childSerializers, so
   * a decoded value holds String elements or is null.
   */
  private final List excludedIds;
  /**
   * Read and written at element index 3 with AVStatusResponse's own serializer, wrapped so that
   * null is allowed.
   */
  private final AVStatusResponse audio;


  /*
    This method is used to get the conferenceId of a AuthCallback2
  */
  public String getConferenceId() {
    return conferenceId;
  }

  /*
    This method is used to get the  actionUserId of a AuthCallback2
  */
  public String getActionUserId() {
    return actionUserId;
  }

  /*
    This method is used to get the  audio of a AuthCallback2
  */
  public AVStatusResponse getAudio() {
    return audio;
  }

  /*
    This method is used to get the unMuteRestricted of a AuthCallback2
  */
  public boolean getUnMuteRestricted() {
    return unMuteRestricted;
  }

  /*
    This method is used to get the  excludedIds of a AuthCallback2
  */
  public List getExcludedIds() {
    // Returns the stored reference, not a copy, so a change made through it is seen by this
    // object's equals and hashCode.
    return excludedIds;
  }


  @Override
  public boolean equals(Object o) {
    // Same-instance shortcut. The checks below use Intrinsics.areEqual, under which two nulls are
    // equal and a null against a value is unequal.
    if (this == o)
      return true;
    // instanceof also rejects null. Because the class is final, no subclass can make the
    // comparison one-sided.
    if (!(o instanceof AuthCallback2)) {
      return false;
    }
    AuthCallback2 callback =(AuthCallback2)o;

    if (!Intrinsics.areEqual(this.conferenceId, callback.conferenceId)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.actionUserId, callback.actionUserId)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.messageTime, callback.messageTime)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.audio, callback.audio)) {
      return false;
    }

    // The primitive flag is compared directly. Every other field may be null.
    if (this.unMuteRestricted != callback.unMuteRestricted) {
      return false;
    }

    if (!Intrinsics.areEqual(this.excludedIds, callback.excludedIds)) {
      return false;
    }

    return true;
  }


  @Override
  public int hashCode() {
    // Folds the six fields with multiplier 31 in equals order, and a null counts as 0. With every
    // reference null and the flag false, the result is 1237*31 = 38347, since
    // Boolean.hashCode(false) is 1237 and one more field follows it.
    int result = 0;
    
    int conferenceMid = (this.conferenceId==null?0:this.conferenceId.hashCode());
    result = result*31 + conferenceMid;
    int currentStatusMid = (this.actionUserId==null?0:this.actionUserId.hashCode());
    result = result*31 + currentStatusMid;      
    int messageTimeMid = (this.messageTime==null?0:this.messageTime.hashCode());
    result = result*31 + messageTimeMid;
    int audioMid = (this.audio==null?0:this.audio.hashCode());
    result = result*31 + audioMid;
    int useridsMid = Boolean.hashCode(this.unMuteRestricted);
    result = result*31 + useridsMid;
    int useridMid = (this.excludedIds==null?0:this.excludedIds.hashCode());
    result = result*31 + useridMid;
    return result;
  }


  @Override
  public String toString() {
    // Uses the Java field names, so the flag prints as unMuteRestricted and not as its wire name.
    // Null fields print as the text null.
    StringBuilder sb = new StringBuilder();
    sb.append("{conferenceId=");
    sb.append(this.conferenceId);
    sb.append(", actionUserId=");
    sb.append(this.actionUserId);
    sb.append(", messageTime=");
    sb.append(this.messageTime);
    sb.append(", audio=");
    sb.append(this.audio);
    sb.append(", unMuteRestricted=");
    sb.append(this.unMuteRestricted);
    sb.append(", excludedIds=");
    sb.append(this.excludedIds);
    sb.append('}');
    return sb.toString();
  }


  /**
   * The public constructor taking a DefaultConstructorMarker only delegates to the private one.
   * The outer static block calls it with null.
   */
  public static final class Companion {
    private Companion() {
    }

    public final KSerializer<AuthCallback2> serializer() {
      return AuthCallback2.Serializer.INSTANCE;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }


  /**
   * Singleton serializer. Its static block builds the descriptor the first time this nested class
   * is used, for example through Companion.serializer(), not when the outer class loads.
   */
  public static final class Serializer implements GeneratedSerializer<AuthCallback2> {
    public static final Serializer INSTANCE;

    private static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }




    @Override
    public AuthCallback2 deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      // This beginStructure is paired with the endStructure after both decode paths. Locals start
      // as null or false, so an element that is never read keeps that value.
      CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
      KSerializer[] serializers = AuthCallback2.getChildSerializers();
      // running keeps the index loop going. seen gets bit 1 << i for each element index i read,
      // and the constructor tests it for required elements.
      int running = 1;
      int seen = 0;

      int index;
      Object conferenceId = null, actionUserId = null;
      Object messageTime = null, audio = null;
      boolean muteRestricted = false;
      Object excludedIds = null;
      // When the decoder reports sequential decoding, it supplies every element in index order.
      // All six are read once, and the mask is set to 63 (0x3F) directly.
      if (compositeDecoder.decodeSequentially()) {

        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        conferenceId = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, stringSerializer, conferenceId);
        actionUserId = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, stringSerializer, actionUserId);
        messageTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, messageTime);
        audio = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, AVStatusResponse.AVStatusResponseSerializer.INSTANCE, audio);
        muteRestricted = compositeDecoder.decodeBooleanElement(descriptor, 4);
        // Index 5 uses the list serializer from the outer childSerializers table, the same entry
        // writeSelf uses.
        excludedIds = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, serializers[5], excludedIds);
        seen = 63;
      } else {
        while (running != 0) {

          // Yields the next element's index, or -1 when the structure ends. A repeated key decodes
          // again, replaces the local and sets the same bit, so duplicates leave the mask
          // unchanged.
          index = compositeDecoder.decodeElementIndex(descriptor);
          switch (index) {
            // Only stops the loop instead of returning, so endStructure still runs afterwards.
            case -1:
              running = 0;
              break;

            case 0:
              conferenceId = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, conferenceId);
              seen |= 0x1;
              break;

            case 1:
              actionUserId = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, actionUserId);
              seen |= 0x2;
              break;

            case 2:
              messageTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, messageTime);
              seen |= 0x4;
              break;

            case 3:
              audio = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, AVStatusResponse.AVStatusResponseSerializer.INSTANCE, audio);
              seen |= 0x8;
              break;

            // Decoded as a primitive boolean, so unlike the other elements it cannot be null.
            case 4:
              muteRestricted = compositeDecoder.decodeBooleanElement(descriptor, 4);
              seen |= 0x10;
              break;

            case 5:
              excludedIds = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, serializers[5], excludedIds);
              seen |= 0x20;
              break;

            // Any index outside 0 to 5 aborts decoding.
            default:
              throw new UnknownFieldException(index);
          }
        }
      }
      compositeDecoder.endStructure(descriptor);
      // Example: if messageTime is absent, seen is 0x1|0x2|0x8|0x10|0x20 = 0x3B. Masking with 0x2F
      // gives 0x2B, not 0x2F, so the constructor throws a missing-field error. The final null
      // fills the marker parameter.
      return new AuthCallback2(seen, (String)conferenceId, (String)actionUserId, (Long)messageTime, (AVStatusResponse)audio, muteRestricted, (List)excludedIds, null);
    }





    @Override
    public void serialize(Encoder encoder, AuthCallback2 value) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
      // writeSelf writes only the elements, so it must sit between this begin call and the end
      // call below.
      AuthCallback2.writeSelf(value, compositeEncoder, descriptor);
      compositeEncoder.endStructure(descriptor);
    }




    @Override
    public KSerializer<?>[] childSerializers() {
      // Follows element order 0 to 5. Each reference element is wrapped as nullable to match its
      // nullable field, while index 4 uses the plain BooleanSerializer because the flag is
      // primitive. Index 5 reuses the outer table's list serializer, so changing the list type
      // means updating that table.
      KSerializer[] serializers = AuthCallback2.getChildSerializers();
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[] { BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(AVStatusResponse.AVStatusResponseSerializer.INSTANCE), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(serializers[5]) };
    }




    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      // The class has no type parameters, so this defers to the interface's default.
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
    private Serializer() {}

    static  {
      Serializer serializer = new Serializer();
      INSTANCE = serializer;
      // The count 6 must equal the number of addElement calls below. The serial name given here is
      // the type name that formats see, and it is not this Java class's name.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleMuteAllStatusResponse", serializer, 6);
      serialDescriptor.addElement("conferenceId", false);
      serialDescriptor.addElement("actionUserId", false);
      serialDescriptor.addElement("messageTime", false);
      serialDescriptor.addElement("audio", false);
      // Only this element is marked optional (true). This matches the required mask 0x2F, which
      // leaves out bit 0x10.
      serialDescriptor.addElement("unmuteRestricted", true);
      serialDescriptor.addElement("excludedIds", false);
      descriptor = serialDescriptor;
    }

  }

    static  {
    
      // Only index 5 gets an entry. The other indices use serializers that the encode and decode
      // code reference directly.
      Companion = new Companion(null);
      childSerializers = new KSerializer[] { null, null, null, null, null,
          new ArrayListSerializer(StringSerializer.INSTANCE) };
    }

  /**
   * The only constructor. seen is the presence mask built by deserialize, and the last parameter
   * is unused here and arrives as null.
   */
  public AuthCallback2(int seen, String conferenceId, String actionUserId, Long messageTime, AVStatusResponse audio, boolean muteRestricted, List excludedIds, SerializationConstructorMarker serializationConstructorMarker) {
    // every element except the optional one at index 4 is required
    if (0x2F != (seen & 0x2F)) {
      // Passes 47 as the set of required elements, so the library can name the ones that are
      // missing.
      PluginExceptionsKt.throwMissingFieldException(seen, 47, Serializer.INSTANCE.getDescriptor());
    }

    this.conferenceId = conferenceId;
    this.actionUserId = actionUserId;
    this.messageTime = messageTime;
    this.audio = audio;
    // An absent flag becomes false, which is the same value writeSelf leaves out, so a false flag
    // reads back the same whether or not it was written.
    if ((seen & 0x10) == 0) {
      this.unMuteRestricted = false;
    } else {
      this.unMuteRestricted = muteRestricted;
    }
    this.excludedIds = excludedIds;
  }



  /**
   * Per-index table shared by deserialize, childSerializers() and writeSelf. Its only non-null
   * entry is the list serializer at index 5.
   */
  private static final KSerializer[] childSerializers;

  public static final KSerializer[] getChildSerializers() {
    return childSerializers;
  }




  /**
   * Writes the elements in index order. Each reference element is written even when it is null.
   */
  public static final void writeSelf(AuthCallback2 self, CompositeEncoder output, SerialDescriptor serialDesc) {
    KSerializer[] serializers = childSerializers;
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
    output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.actionUserId);
    output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, self.messageTime);

    AVStatusResponse.AVStatusResponseSerializer aVStatusResponseSerializer = AVStatusResponse.AVStatusResponseSerializer.INSTANCE;
    output.encodeNullableSerializableElement(serialDesc, 3, aVStatusResponseSerializer, self.audio);
    // the flag is written only when it differs from its default or defaults are encoded
    if (output.shouldEncodeElementDefault(serialDesc, 4) || self.unMuteRestricted)
      output.encodeBooleanElement(serialDesc, 4, self.unMuteRestricted);
    // Uses the same table entry as deserialize, so lists are read and written in the same form.
    output.encodeNullableSerializableElement(serialDesc, 5, serializers[5], self.excludedIds);
  }

}
