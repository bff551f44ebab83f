/*
 * Holds a conference id, the acting user's id, a message timestamp, a module string and a list of
 * co-host user ids, and converts them to and from kotlinx.serialization formats.
 * Serializer.deserialize reads elements into locals and sets one bit per element index it sees.
 * The marker constructor then requires all five bits before it stores the values.
 * Serializer.serialize opens a structure and lets writeSelf write the five elements in index
 * order. Indices 0 to 4 must agree across the descriptor, the decode paths, writeSelf and both
 * child serializer tables.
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
 * constructor. equals, hashCode and toString read the same five fields in the same order.
 */
@Serializable
public final class IceCandidate2 {

  public static final Companion Companion;

  private final String conferenceId;

  private final String actionUserId;

  /**
   * messageTime and module are read only inside this class, by equals, hashCode, toString and
   * writeSelf.
   */
  private final Long messageTime;

  private final String module;

  /**
   * Its wire name is cohostUserIds, with a lower-case h. Decoding fills it through the
   * ArrayListSerializer of strings at index 4, so it holds String elements or is null.
   */
  private final List coHostUserIds;


  /*
     This method is used to get the conferenceId of an IceCandidate2
   */
  public String getConferenceId() {
    return conferenceId;
  }

  /*
    This method is used to get the  actionUserId of an IceCandidate2
  */
  public String getActionUserId() {
    return actionUserId;
  }

  /*
     This method is used to get the coHostUserIds of an IceCandidate2
   */
  public List getCoHostUserIds() {
    // Returns the stored reference, not a copy, so a change made through it is seen by equals and
    // hashCode.
    return coHostUserIds;
  }


  @Override
  public boolean equals(Object o) {
    // Same-instance shortcut. The Intrinsics.areEqual checks below treat two nulls as equal, and a
    // null against a value as unequal.
    if (this == o)
      return true;
    // instanceof also rejects null. The class is final, so the comparison holds both ways.
    if (!(o instanceof IceCandidate2)) {
      return false;
    }
    IceCandidate2 candidate =(IceCandidate2)o;

    if (!Intrinsics.areEqual(this.conferenceId, candidate.conferenceId)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.actionUserId, candidate.actionUserId)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.messageTime, candidate.messageTime)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.module, candidate.module)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.coHostUserIds, candidate.coHostUserIds)) {
      return false;
    }

    return true;
  }


  @Override
  public int hashCode() {
    // Folds the five fields with multiplier 31 in equals order, and a null counts as 0. With every
    // field null the result is 0. With only coHostUserIds set to an empty list, it is 1, because
    // an empty List hashes to 1 and that field is folded last.
    int result = 0;
    
    int conferenceMid = (this.conferenceId==null?0:this.conferenceId.hashCode());
    result = result*31 + conferenceMid;
    int currentStatusMid = (this.actionUserId==null?0:this.actionUserId.hashCode());
    result = result*31 + currentStatusMid;      
    int messageTimeMid = (this.messageTime==null?0:this.messageTime.hashCode());
    result = result*31 + messageTimeMid;
    int moduleMid = (this.module==null?0:this.module.hashCode());
    result = result*31 + moduleMid;
    int useridsMid = (this.coHostUserIds==null?0:this.coHostUserIds.hashCode());
    result = result*31 + useridsMid;
    return result;
  }


  @Override
  public String toString() {
    // Uses the Java field names, so the list prints as coHostUserIds and not as its wire name.
    // Null fields print as the text null.
    StringBuilder sb = new StringBuilder();
    sb.append("{conferenceId=");
    sb.append(this.conferenceId);
    sb.append(", actionUserId=");
    sb.append(this.actionUserId);
    sb.append(", messageTime=");
    sb.append(this.messageTime);
    sb.append(", module=");
    sb.append(this.module);
    sb.append(", coHostUserIds=");
    sb.append(this.coHostUserIds);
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

    public final KSerializer<IceCandidate2> serializer() {
      return IceCandidate2.Serializer.INSTANCE;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }


  /**
   * Singleton serializer. Its static block builds the descriptor the first time this nested class
   * is used, not when IceCandidate2 loads.
   */
  public static final class Serializer implements GeneratedSerializer<IceCandidate2> {
    public static final Serializer INSTANCE;

    private static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }




    @Override
    public IceCandidate2 deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      // This beginStructure is paired with the endStructure after both decode paths. Locals start
      // as null, so an element that is never read stays null.
      CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
      KSerializer[] serializers = IceCandidate2.getChildSerializers();
      // running keeps the index loop going. seen collects bit 1 << i for each element index i
      // read.
      int running = 1;
      int seen = 0;

      int index;
      Object conferenceId = null, actionUserId = null;
      Object messageTime = null, module = null;
      Object userIds = null;
      // A decoder that reports sequential decoding supplies all five elements in index order. Each
      // is read once, and the mask is set to 31 (0x1F) directly.
      if (compositeDecoder.decodeSequentially()) {

        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        conferenceId = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, stringSerializer, conferenceId);
        actionUserId = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, stringSerializer, actionUserId);
        messageTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, messageTime);
        module = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, stringSerializer, module);
        // Index 4 uses the list serializer from the outer childSerializers table, the entry
        // writeSelf also uses.
        userIds = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, serializers[4], userIds);
        seen = 31;
      } else {
        while (running != 0) {

          // Yields the next element's index, or -1 when the structure ends. A repeated key decodes
          // again, replaces the local and sets the same bit, so the mask is unchanged.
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
              actionUserId = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, actionUserId);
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

            // Any index outside 0 to 4 aborts decoding.
            default:
              throw new UnknownFieldException(index);
          }
        }
      }
      compositeDecoder.endStructure(descriptor);
      // Example: if actionUserId is absent, seen is 0x1D. Since 0x1D & 0x1F is not 31, the
      // constructor throws a missing-field error for that element. The final null fills the marker
      // parameter.
      return new IceCandidate2(seen, (String)conferenceId, (String)actionUserId, (Long)messageTime, (String)module, (List)userIds, null);
    }





    @Override
    public void serialize(Encoder encoder, IceCandidate2 value) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
      // writeSelf writes only the elements, so it must run between this begin call and the end
      // call below.
      IceCandidate2.writeSelf(value, compositeEncoder, descriptor);
      compositeEncoder.endStructure(descriptor);
    }




    @Override
    public KSerializer<?>[] childSerializers() {
      // Follows element order 0 to 4, and each entry is wrapped as nullable to match the nullable
      // fields. Index 4 reuses the outer table's list serializer, so changing the list type means
      // updating that table.
      KSerializer[] serializers = IceCandidate2.getChildSerializers();
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[] { BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer),
          BuiltinSerializersKt.getNullable(serializers[4]) };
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
      // The count 5 must equal the number of addElement calls below. The serial name given here is
      // the type name formats see, and it is not this Java class's name.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleModifiedCoHostsResponse", serializer, 5);
      serialDescriptor.addElement("conferenceId", false);
      serialDescriptor.addElement("actionUserId", false);
      serialDescriptor.addElement("messageTime", false);
      serialDescriptor.addElement("module", false);
      // Input must use this exact spelling, cohostUserIds, which differs from the field name
      // coHostUserIds in the case of h.
      serialDescriptor.addElement("cohostUserIds", false);
      descriptor = serialDescriptor;
    }

  }

  static  {

    // Only index 4 gets an entry. Indices 0 to 3 use StringSerializer or LongSerializer referenced
    // directly.
    Companion = new Companion(null);
    childSerializers = new KSerializer[] { null, null, null,
        null, new ArrayListSerializer(StringSerializer.INSTANCE) };
  }

  /**
   * The only constructor. seen is the presence mask from deserialize, and the last parameter is
   * unused and arrives as null.
   */
  public IceCandidate2(int seen, String conferenceId, String actionUserId, Long messageTime, String module, List coHostUserIds, SerializationConstructorMarker serializationConstructorMarker) {
    // all five elements are required
    if (31 != (seen & 0x1F)) {
      // Passes 31 as the set of required elements, so the library can name each missing one from
      // the descriptor.
      PluginExceptionsKt.throwMissingFieldException(seen, 31, Serializer.INSTANCE.getDescriptor());
    }

    this.conferenceId = conferenceId;
    this.actionUserId = actionUserId;
    this.messageTime = messageTime;
    this.module = module;
    this.coHostUserIds = coHostUserIds;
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
   * Writes each of the five elements with no shouldEncodeElementDefault check, in index order, and
   * nulls are written too.
   */
  public static final void writeSelf(IceCandidate2 self, CompositeEncoder output, SerialDescriptor serialDesc) {
    KSerializer[] serializers = childSerializers;
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
    output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.actionUserId);
    output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, self.messageTime);
    output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, self.module);
    // Uses the same table entry as deserialize, so the list is read and written in the same form.
    output.encodeNullableSerializableElement(serialDesc, 4, serializers[4], self.coHostUserIds);
  }
}
