/*
 * Holds a conference id, a current status string, a message timestamp, a module string, a list of
 * user ids and a single user id, and converts them to and from kotlinx.serialization formats.
 * Serializer.deserialize reads elements into locals and sets one bit per element index it sees.
 * The marker constructor then requires all six bits before it stores the values.
 * Serializer.serialize opens a structure and lets writeSelf write all six elements in index order.
 * Indices 0 to 5 must agree across the descriptor, the decode paths, writeSelf and both child
 * serializer tables.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Instances never change after construction: every field is final and assigned once in the
 * constructor. equals, hashCode and toString cover the same six fields in the same order.
 */
@Serializable
public final class FilterOption {

  public static final Companion Companion;

  private final String conferenceId;

  private final String currentStatus;

  /**
   * messageTime and module are read only inside this class, by equals, hashCode, toString and
   * writeSelf.
   */
  private final Long messageTime;

  private final String module;

  /**
   * Raw List filled through the ArrayListSerializer of strings at index 4 of childSerializers, so
   * a decoded value holds String elements or is null.
   */
  private final List userIds;

  /**
   * A single id at index 5, kept apart from the list at index 4.
   */
  private final String userId;


  /*
    This method is used to get the conferenceId of a FilterOption
  */
  public String getConferenceId() {
    return conferenceId;
  }

  /*
    This method is used to get the currentStatus of a FilterOption
  */
  public String getCurrentStatus() {
    return currentStatus;
  }

  /*
    This method is used to get the UserId of a FilterOption
  */
  public String getUserId() {
    return userId;
  }

  /*
    This method is used to get the UserIds of a FilterOption
  */
  public List getUserIds() {
    // Returns the stored reference rather than a copy, so a change made through it is seen by
    // equals and hashCode.
    return userIds;
  }


  @Override
  public boolean equals(Object o) {
    // Same-instance shortcut. The Intrinsics.areEqual checks below are null-aware: two nulls are
    // equal, and a null against a value is unequal.
    if (this == o)
      return true;
    // instanceof also rejects null. The class is final, so the comparison holds both ways.
    if (!(o instanceof FilterOption)) {
      return false;
    }
    FilterOption option =(FilterOption)o;

    if (!Intrinsics.areEqual(this.conferenceId, option.conferenceId)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.currentStatus, option.currentStatus)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.messageTime, option.messageTime)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.module, option.module)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.userIds, option.userIds)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.userId, option.userId)) {
      return false;
    }

    return true;
  }


  @Override
  public int hashCode() {
    // Folds the six fields with multiplier 31 in equals order, and each null counts as 0. With
    // every field null the result is 0. With only userId set to a string s, it is s.hashCode(),
    // since userId is folded last.
    int result = 0;
    
    int conferenceMid = (this.conferenceId==null?0:this.conferenceId.hashCode());
    result = result*31 + conferenceMid;
    int currentStatusMid = (this.currentStatus==null?0:this.currentStatus.hashCode());
    result = result*31 + currentStatusMid;      
    int messageTimeMid = (this.messageTime==null?0:this.messageTime.hashCode());
    result = result*31 + messageTimeMid;
    int moduleMid = (this.module==null?0:this.module.hashCode());
    result = result*31 + moduleMid;
    int useridsMid = (this.userIds==null?0:this.userIds.hashCode());
    result = result*31 + useridsMid;
    int useridMid = (this.userId==null?0:this.userId.hashCode());
    result = result*31 + useridMid;
    return result;
  }


  @Override
  public String toString() {
    // Prints the Java field names in braces, comma-separated, and null fields print as the text
    // null.
    StringBuilder sb = new StringBuilder();
    sb.append("{conferenceId=");
    sb.append(this.conferenceId);
    sb.append(", currentStatus=");
    sb.append(this.currentStatus);
    sb.append(", messageTime=");
    sb.append(this.messageTime);
    sb.append(", module=");
    sb.append(this.module);
    sb.append(", userIds=");
    sb.append(this.userIds);
    sb.append(", userId=");
    sb.append(this.userId);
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

    public final KSerializer<FilterOption> serializer() {
      return FilterOption.Serializer.INSTANCE;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }


  /**
   * Singleton serializer. Its descriptor is built in its own static block the first time this
   * nested class is used, not when FilterOption loads.
   */
  public static final class Serializer implements GeneratedSerializer<FilterOption> {
    public static final Serializer INSTANCE;

    private static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }




    @Override
    public FilterOption deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      // beginStructure here is paired with the endStructure after both decode paths. Locals start
      // as null, so an element that is never read stays null.
      CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
      KSerializer[] serializers = FilterOption.getChildSerializers();
      // running keeps the index loop going. seen collects bit 1 << i for each element index i
      // read.
      int running = 1;
      int seen = 0;

      int index;
      Object conferenceId = null, currentStatus = null;
      Object messageTime = null, module = null;
      Object userIds = null, userId = null;
      // A decoder that reports sequential decoding supplies all six elements in index order. Each
      // is read once, and the mask is set to 63 (0x3F) directly.
      if (compositeDecoder.decodeSequentially()) {

        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        conferenceId = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, stringSerializer, conferenceId);
        currentStatus = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, stringSerializer, currentStatus);
        messageTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, messageTime);
        module = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, stringSerializer, module);
        // Index 4 uses the list serializer from the outer childSerializers table, the same entry
        // writeSelf uses.
        userIds = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, serializers[4], userIds);
        userId = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, stringSerializer, userId);
        seen = 63;
      } else {
        while (running != 0) {

          // Yields the next element's index, or -1 at the end of the structure. A repeated key
          // decodes again, replaces the local and sets the same bit, so the mask is unchanged.
          index = compositeDecoder.decodeElementIndex(descriptor);
          switch (index) {
            // Only stops the loop, so endStructure still runs.
            case -1:
              running = 0;
              break;

            case 0:
              conferenceId = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, conferenceId);
              seen |= 0x1;
              break;

            case 1:
              currentStatus = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, currentStatus);
              seen |= 0x2;
              break;

            case 2:
              messageTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, messageTime);
              seen |= 0x4;
              break;

            case 3:
              module = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, module);
              seen |= 0x8;
              break;

            case 4:
              userIds = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, serializers[4], userIds);
              seen |= 0x10;
              break;

            case 5:
              userId = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, userId);
              seen |= 0x20;
              break;

            // Any index outside 0 to 5 aborts decoding.
            default:
              throw new UnknownFieldException(index);
          }
        }
      }
      compositeDecoder.endStructure(descriptor);
      // Example: input with every key except module gives seen = 0x37. Since 0x37 & 0x3F is not
      // 63, the constructor throws a missing-field error for module. The final null fills the
      // marker parameter.
      return new FilterOption(seen, (String)conferenceId, (String)currentStatus, (Long)messageTime, (String)module, (List)userIds, (String)userId, null);
    }





    @Override
    public void serialize(Encoder encoder, FilterOption value) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
      // writeSelf writes only the elements, so it must run between this begin call and the end
      // call below.
      FilterOption.writeSelf(value, compositeEncoder, descriptor);
      compositeEncoder.endStructure(descriptor);
    }




    @Override
    public KSerializer<?>[] childSerializers() {
      // Follows element order 0 to 5, and every entry is wrapped as nullable to match the nullable
      // fields. Index 4 reuses the outer table's list serializer, so changing the list type means
      // updating that table.
      KSerializer[] serializers = FilterOption.getChildSerializers();
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[] { BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer),
          BuiltinSerializersKt.getNullable(serializers[4]), BuiltinSerializersKt.getNullable(stringSerializer) };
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
      // the type name formats see, and it is not this Java class's name.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleJoinRequestResponse", serializer, 6);
      // No element is marked optional, which matches the constructor's all-bits mask.
      serialDescriptor.addElement("conferenceId", false);
      serialDescriptor.addElement("currentStatus", false);
      serialDescriptor.addElement("messageTime", false);
      serialDescriptor.addElement("module", false);
      serialDescriptor.addElement("userIds", false);
      serialDescriptor.addElement("userId", false);
      descriptor = serialDescriptor;
    }

  }

    static  {
    
      // Only index 4 gets an entry. The other indices use StringSerializer or LongSerializer
      // referenced directly.
      Companion = new Companion(null);
      childSerializers = new KSerializer[] { null, null, null, null, 
          new ArrayListSerializer(StringSerializer.INSTANCE), null };
    }

  /**
   * The only constructor. seen is the presence mask from deserialize, and the last parameter is
   * unused and arrives as null.
   */
  public FilterOption(int seen, String conferenceId, String currentStatus, Long messageTime, String module, List userIds, String userId, SerializationConstructorMarker serializationConstructorMarker) {
    // all six elements are required
    if (63 != (seen & 0x3F)) {
      // Passes 63 as the set of required elements, so the library can name each missing one from
      // the descriptor.
      PluginExceptionsKt.throwMissingFieldException(seen, 63, Serializer.INSTANCE.getDescriptor());
    }

    this.conferenceId = conferenceId;
    this.currentStatus = currentStatus;
    this.messageTime = messageTime;
    this.module = module;
    this.userIds = userIds;
    this.userId = userId;
  }



  /**
   * Per-index table shared by deserialize, childSerializers() and writeSelf. Its only non-null
   * entry is the list serializer at index 4.
   */
  private static final KSerializer[] childSerializers;

  public static final KSerializer[] getChildSerializers() {
    return childSerializers;
  }




  /**
   * Writes each of the six elements with no shouldEncodeElementDefault check, in index order, and
   * nulls are written too.
   */
  public static final void writeSelf(FilterOption self, CompositeEncoder output, SerialDescriptor serialDesc) {
    KSerializer[] serializers = childSerializers;
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
    output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.currentStatus);
    output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, self.messageTime);
    output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, self.module);
    // Uses the same table entry as deserialize, so lists are read and written in the same form.
    output.encodeNullableSerializableElement(serialDesc, 4, serializers[4], self.userIds);
    output.encodeNullableSerializableElement(serialDesc, 5, stringSerializer, self.userId);
  }
}
