/*
 * Holds the fields of a user-out message for a conference: the user, the acting user, the module,
 * a numeric end reason, and details of a previous and an assigned host. The object is read from
 * and written to a structured format through kotlinx.serialization.
 * HandleUserOutResponseSerializer decodes the nine keys named in its descriptor into locals and
 * records each key that arrives as one bit of a mask. It hands the values and the mask to the
 * masked constructor, which rejects the result unless all nine bits are set. Encoding goes through
 * write$Self, which writes every element in descriptor order. The nested UserDetailsResponse
 * follows the same scheme for four keys and is the serializer for both host elements.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class HandleUserOutResponse {
  /**
   * Static entry point whose serializer() returns the shared HandleUserOutResponseSerializer
   * instance.
   */
  public static final Companion Companion = new Companion(null);
  /**
   * Every field is final and nullable. A key that arrives with an explicit null still sets its bit
   * in the decode mask, so a null field does not mean the key was absent.
   */
  private final String conferenceId;
  private final Long messageTime;
  private final String userName;
  private final String userId;
  private final String module;
  private final String actionUserId;
  /**
   * Numeric code, shown by toString through describeEndReason. Only 2, 3, 4, 5 and 7 have names
   * there.
   */
  private final Integer endReason;
  /**
   * Both host fields are decoded and encoded through UserDetailsResponseSerializer, so a host
   * object that lacks any of its four keys makes the whole response fail to decode.
   */
  private final UserDetailsResponse previousHost;
  private final UserDetailsResponse assignedHost;

  /**
   * Maps an end reason code to a readable name, or to the code itself
   * when it has none.
   */
  private final String describeEndReason(Integer reason) {
    // Tests the code against each named value in turn. For example, 5 yields "user_kicked_out", an
    // unlisted code such as 6 yields "6", and null yields "null" through String.valueOf.
    return reason != null && reason.intValue() == 2 ? "api_triggered" : reason != null && reason.intValue() == 3 ? "user_rejoined" : reason != null && reason.intValue() == 4 ? "session_expired" : reason != null && reason.intValue() == 5 ? "user_kicked_out" : reason != null && reason.intValue() == 7 ? "negotiation_failure" : String.valueOf(reason);
  }

  /**
   * The deserializer calls this constructor. In seen0, bit 0 stands for conferenceId and so on
   * through bit 8 for assignedHost, in descriptor order, so 511 is all nine bits set. The marker
   * argument is never read, and callers pass null.
   */
  public HandleUserOutResponse(int seen0, String conferenceId, Long messageTime, String userName, String userId, String module, String actionUserId, Integer endReason, UserDetailsResponse previousHost, UserDetailsResponse assignedHost, SerializationConstructorMarker serializationConstructorMarker) {
    // All nine properties are required.
    if (511 != (seen0 & 511)) {
      // Reports the absent keys by their descriptor names. For example, seen0 = 255 has bits 0 to
      // 7 set, so only assignedHost (bit 8) is reported as missing.
      PluginExceptionsKt.throwMissingFieldException(seen0, 511, HandleUserOutResponse.HandleUserOutResponseSerializer.INSTANCE.getDescriptor());
    }

    this.conferenceId = conferenceId;
    this.messageTime = messageTime;
    this.userName = userName;
    this.userId = userId;
    this.module = module;
    this.actionUserId = actionUserId;
    this.endReason = endReason;
    this.previousHost = previousHost;
    this.assignedHost = assignedHost;
  }

  /**
   * Writes all nine elements without condition, each at the same index the descriptor and the
   * deserializer use, so nulls are written out explicitly rather than skipped. Reordering these
   * indices without changing the descriptor and the decode cases would move values onto the wrong
   * keys.
   */
  public static final void write$Self(HandleUserOutResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.conferenceId);
    output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, self.messageTime);
    output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.userName);
    output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, self.userId);
    output.encodeNullableSerializableElement(serialDesc, 4, stringSerializer, self.module);
    output.encodeNullableSerializableElement(serialDesc, 5, stringSerializer, self.actionUserId);
    output.encodeNullableSerializableElement(serialDesc, 6, IntSerializer.INSTANCE, self.endReason);
    // One nested serializer instance serves both host elements, indices 7 and 8.
    HandleUserOutResponse.UserDetailsResponse.UserDetailsResponseSerializer hostSerializer = HandleUserOutResponse.UserDetailsResponse.UserDetailsResponseSerializer.INSTANCE;
    output.encodeNullableSerializableElement(serialDesc, 7, hostSerializer, self.previousHost);
    output.encodeNullableSerializableElement(serialDesc, 8, hostSerializer, self.assignedHost);
  }

  public final String getActionUserId() {
    return this.actionUserId;
  }

  public final UserDetailsResponse getAssignedHost() {
    return this.assignedHost;
  }

  public final String getConferenceId() {
    return this.conferenceId;
  }

  public final Integer getEndReason() {
    return this.endReason;
  }

  /**
   * Compares all nine fields with null-tolerant equality, and the hosts through
   * UserDetailsResponse.equals. It checks the same fields that hashCode combines, which keeps
   * equal objects hashing alike.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof HandleUserOutResponse)) {
      return false;
    }
    HandleUserOutResponse that = (HandleUserOutResponse) other;
    if (!Intrinsics.areEqual(this.conferenceId, that.conferenceId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.messageTime, that.messageTime)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.userName, that.userName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.userId, that.userId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.module, that.module)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.actionUserId, that.actionUserId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.endReason, that.endReason)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.previousHost, that.previousHost)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.assignedHost, that.assignedHost)) {
      return false;
    }
    return true;
  }

  public final UserDetailsResponse getPreviousHost() {
    return this.previousHost;
  }

  public final String getUserId() {
    return this.userId;
  }

  public final String getUserName() {
    return this.userName;
  }

  @Override
  public int hashCode() {
    // Folds the field hashes in declaration order with the multiplier 31, counting a null as 0.
    // For example, an instance with every field null hashes to 0.
    int result = (this.conferenceId == null ? 0 : this.conferenceId.hashCode()) * 31;
    result = (result + (this.messageTime == null ? 0 : this.messageTime.hashCode())) * 31;
    result = (result + (this.userName == null ? 0 : this.userName.hashCode())) * 31;
    result = (result + (this.userId == null ? 0 : this.userId.hashCode())) * 31;
    result = (result + (this.module == null ? 0 : this.module.hashCode())) * 31;
    result = (result + (this.actionUserId == null ? 0 : this.actionUserId.hashCode())) * 31;
    result = (result + (this.endReason == null ? 0 : this.endReason.hashCode())) * 31;
    result = (result + (this.previousHost == null ? 0 : this.previousHost.hashCode())) * 31;
    return result + (this.assignedHost != null ? this.assignedHost.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Only endReason is translated, so endReason 3 prints as "user_rejoined". The hosts print
    // through their own toString, and null fields print as "null".
    return "{conferenceId=" + this.conferenceId + ", messageTime=" + this.messageTime + ", userName=" + this.userName + ", userId=" + this.userId + ", module=" + this.module
            + ", actionUserId=" + this.actionUserId + ", endReason=" + describeEndReason(this.endReason) + ", previousHost=" + this.previousHost + ", assignedHost=" + this.assignedHost + "}";
  }

  /**
   * Host details made of three nullable strings and one nullable integer. All four are required
   * when decoding and all four are always written when encoding.
   */
  @Serializable
  public static final class UserDetailsResponse {
    /**
     * Static entry point whose serializer() returns UserDetailsResponseSerializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);
    private final String userId;
    private final Integer aclValue;
    private final String aclName;
    private final String skipWaitingRoom;

    /**
     * Bits 0 to 3 of seen0 stand for userId, aclValue, aclName and skipWaitingRoom, and 15 is all
     * four set. For example, seen0 = 7 reaches the exception with skipWaitingRoom reported
     * missing.
     */
    public UserDetailsResponse(int seen0, String userId, Integer aclValue, String aclName, String skipWaitingRoom, SerializationConstructorMarker serializationConstructorMarker) {
      // All four properties are required.
      if (15 != (seen0 & 15)) {
        PluginExceptionsKt.throwMissingFieldException(seen0, 15, HandleUserOutResponse.UserDetailsResponse.UserDetailsResponseSerializer.INSTANCE.getDescriptor());
      }

      this.userId = userId;
      this.aclValue = aclValue;
      this.aclName = aclName;
      this.skipWaitingRoom = skipWaitingRoom;
    }

    /**
     * Writes the four elements in index order, nulls included, with the same indices as the
     * descriptor and the decode switch.
     */
    public static final void write$Self(UserDetailsResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.userId);
      output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, self.aclValue);
      output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.aclName);
      output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, self.skipWaitingRoom);
    }

    public final String getAclName() {
      return this.aclName;
    }

    public final Integer getAclValue() {
      return this.aclValue;
    }

    public final String getUserId() {
      return this.userId;
    }

    /**
     * Field-by-field, null-tolerant equality over the same four fields that hashCode uses.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof UserDetailsResponse)) {
        return false;
      }
      UserDetailsResponse that = (UserDetailsResponse) other;
      if (!Intrinsics.areEqual(this.userId, that.userId)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.aclValue, that.aclValue)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.aclName, that.aclName)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.skipWaitingRoom, that.skipWaitingRoom)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Same 31-multiplier fold as the outer class, with null counting as 0.
      int result = (this.userId == null ? 0 : this.userId.hashCode()) * 31;
      result = (result + (this.aclValue == null ? 0 : this.aclValue.hashCode())) * 31;
      result = (result + (this.aclName == null ? 0 : this.aclName.hashCode())) * 31;
      return result + (this.skipWaitingRoom != null ? this.skipWaitingRoom.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "{userId=" + this.userId + ", aclValue=" + this.aclValue + ", aclName=" + this.aclName + ", skipWaitingRoom=" + this.skipWaitingRoom + "}";
    }

    public static final class Companion {
      private Companion() {
      }

      public final KSerializer serializer() {
        return HandleUserOutResponse.UserDetailsResponse.UserDetailsResponseSerializer.INSTANCE;
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
        this();
      }
    }

    /**
     * Stateless singleton serializer for the host record. Its descriptor uses all-lower-case keys
     * (userid, aclvalue, aclname, skipwaitingroom), and those names, not the Java field names, are
     * what the input must carry.
     */
    public static final class UserDetailsResponseSerializer implements GeneratedSerializer {
      public static final HandleUserOutResponse.UserDetailsResponse.UserDetailsResponseSerializer INSTANCE = new HandleUserOutResponse.UserDetailsResponse.UserDetailsResponseSerializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      private UserDetailsResponseSerializer() {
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
        this.serialize(encoder, (HandleUserOutResponse.UserDetailsResponse) value);
      }

      /**
       * One serializer per element in index order, each wrapped as nullable to match the nullable
       * fields.
       */
      @Override
      public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[] { BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer) };
      }

      @Override
      public HandleUserOutResponse.UserDetailsResponse deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = this.getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        String userId = null;
        Integer aclValue;
        String aclName;
        String skipWaitingRoom;
        int seen;
        // In sequential mode the decoder supplies every element in index order, so all four are
        // read directly and the mask is set to 15 without checking each one.
        if (input.decodeSequentially()) {
          StringSerializer stringSerializer = StringSerializer.INSTANCE;
          userId = input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
          aclValue = input.decodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, null);
          aclName = input.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
          skipWaitingRoom = input.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
          seen = 15;
        } else {
          // Otherwise keys may arrive in any order. Each decoded index sets its own bit, and the
          // loop ends when the decoder returns -1.
          boolean reading = true;
          seen = 0;
          aclValue = null;
          aclName = null;
          skipWaitingRoom = null;

          while (reading) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
              case -1:
                reading = false;
                break;
              case 0:
                // The value decoded so far is passed in as the previous value. If a key repeats,
                // the later result is the one kept.
                userId = input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, userId);
                seen |= 1;
                break;
              case 1:
                aclValue = input.decodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, aclValue);
                seen |= 2;
                break;
              case 2:
                aclName = input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, aclName);
                seen |= 4;
                break;
              case 3:
                skipWaitingRoom = input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, skipWaitingRoom);
                seen |= 8;
                break;
              default:
                // Any index outside 0 to 3 aborts decoding.
                throw new UnknownFieldException(index);
            }
          }
        }

        // The structure is closed before construction, so missing keys are reported by the
        // constructor only after the whole input object has been consumed.
        input.endStructure(desc);
        return new HandleUserOutResponse.UserDetailsResponse(seen, userId, aclValue, aclName, skipWaitingRoom, null);
      }

      public void serialize(Encoder encoder, HandleUserOutResponse.UserDetailsResponse value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor desc = this.getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        HandleUserOutResponse.UserDetailsResponse.write$Self(value, output, desc);
        output.endStructure(desc);
      }

      static {
        // Declares four elements in index order under the fully qualified serial name. The false
        // flag marks each as required, which matches the 15 mask in the constructor.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleUserOutResponse.UserDetailsResponse", INSTANCE, 4);
        serialDescriptor.addElement("userid", false);
        serialDescriptor.addElement("aclvalue", false);
        serialDescriptor.addElement("aclname", false);
        serialDescriptor.addElement("skipwaitingroom", false);
        descriptor = serialDescriptor;
      }
    }
  }

  /**
   * Static entry point whose serializer() returns HandleUserOutResponseSerializer.INSTANCE.
   */
  public static final class Companion {
    private Companion() {
    }

    public final KSerializer serializer() {
      return HandleUserOutResponse.HandleUserOutResponseSerializer.INSTANCE;
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  /**
   * Stateless singleton that maps the outer object to and from the nine-element structure in its
   * descriptor.
   */
  public static final class HandleUserOutResponseSerializer implements GeneratedSerializer {
    public static final HandleUserOutResponse.HandleUserOutResponseSerializer INSTANCE = new HandleUserOutResponse.HandleUserOutResponseSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private HandleUserOutResponseSerializer() {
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
      HandleUserOutResponse.UserDetailsResponse.UserDetailsResponseSerializer hostSerializer = HandleUserOutResponse.UserDetailsResponse.UserDetailsResponseSerializer.INSTANCE;
      // Nullable serializers in index order: six strings and a long at the indices their fields
      // use, an integer at 6, and the nested host serializer at 7 and 8.
      return new KSerializer[] { BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(hostSerializer), BuiltinSerializersKt.getNullable(hostSerializer) };
    }

    @Override
    public HandleUserOutResponse deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      String conferenceId = null;
      Long messageTime;
      String userName;
      String userId;
      String module;
      String actionUserId;
      Integer endReason;
      UserDetailsResponse previousHost;
      UserDetailsResponse assignedHost;
      int seen;
      // In sequential mode all nine elements are read in index order and the mask is set to 511
      // directly.
      if (input.decodeSequentially()) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        conferenceId = input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
        messageTime = input.decodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, null);
        userName = input.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
        userId = input.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
        module = input.decodeNullableSerializableElement(desc, 4, stringSerializer, null);
        actionUserId = input.decodeNullableSerializableElement(desc, 5, stringSerializer, null);
        endReason = input.decodeNullableSerializableElement(desc, 6, IntSerializer.INSTANCE, null);
        HandleUserOutResponse.UserDetailsResponse.UserDetailsResponseSerializer hostSerializer = HandleUserOutResponse.UserDetailsResponse.UserDetailsResponseSerializer.INSTANCE;
        previousHost = (UserDetailsResponse) input.decodeNullableSerializableElement(desc, 7, hostSerializer, null);
        assignedHost = (UserDetailsResponse) input.decodeNullableSerializableElement(desc, 8, hostSerializer, null);
        seen = 511;
      } else {
        // Keyed mode: the locals start null, and each index that arrives ORs in its own bit, from
        // 1 for index 0 to 256 for index 8. For example, input with only conferenceId and userId
        // ends with seen = 1 | 8 = 9, which the constructor then rejects.
        boolean reading = true;
        seen = 0;
        previousHost = null;
        assignedHost = null;
        endReason = null;
        actionUserId = null;
        module = null;
        messageTime = null;
        userName = null;
        userId = null;

        while (reading) {
          int index = input.decodeElementIndex(desc);
          switch (index) {
            case -1:
              reading = false;
              break;
            case 0:
              conferenceId = input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, conferenceId);
              seen |= 1;
              break;
            case 1:
              messageTime = input.decodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, messageTime);
              seen |= 2;
              break;
            case 2:
              userName = input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, userName);
              seen |= 4;
              break;
            case 3:
              userId = input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, userId);
              seen |= 8;
              break;
            case 4:
              module = input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, module);
              seen |= 16;
              break;
            case 5:
              actionUserId = input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, actionUserId);
              seen |= 32;
              break;
            case 6:
              endReason = input.decodeNullableSerializableElement(desc, 6, IntSerializer.INSTANCE, endReason);
              seen |= 64;
              break;
            case 7:
              // A host element is decoded as a whole nested structure through the host serializer,
              // which applies its own four-key check.
              previousHost = input.decodeNullableSerializableElement(desc, 7, HandleUserOutResponse.UserDetailsResponse.UserDetailsResponseSerializer.INSTANCE, previousHost);
              seen |= 128;
              break;
            case 8:
              assignedHost = input.decodeNullableSerializableElement(desc, 8, HandleUserOutResponse.UserDetailsResponse.UserDetailsResponseSerializer.INSTANCE, assignedHost);
              seen |= 256;
              break;
            default:
              // Indices outside 0 to 8 abort decoding.
              throw new UnknownFieldException(index);
          }
        }
      }

      input.endStructure(desc);
      // The constructor, not this method, decides whether the collected mask is complete.
      return new HandleUserOutResponse(seen, conferenceId, messageTime, userName, userId, module, actionUserId, endReason, previousHost, assignedHost, null);
    }

    /**
     * Opens the structure, lets write$Self emit the elements, then closes it. The close must
     * follow the writes for the encoder to finish the object.
     */
    public void serialize(Encoder encoder, HandleUserOutResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      HandleUserOutResponse.write$Self(value, output, desc);
      output.endStructure(desc);
    }

    /**
     * Untyped entry point required by the serializer interface. It casts and delegates, so a value
     * of another type fails with ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
      this.serialize(encoder, (HandleUserOutResponse) value);
    }

    static {
      // The element names here are the keys in the input. endreason is spelled in lower case while
      // the other keys are camel case, so renaming a field leaves the format unchanged, whereas
      // editing these strings changes it.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.wms.entities.HandleUserOutResponse", INSTANCE, 9);
      serialDescriptor.addElement("conferenceId", false);
      serialDescriptor.addElement("messageTime", false);
      serialDescriptor.addElement("userName", false);
      serialDescriptor.addElement("userId", false);
      serialDescriptor.addElement("module", false);
      serialDescriptor.addElement("actionUserId", false);
      serialDescriptor.addElement("endreason", false);
      serialDescriptor.addElement("previousHost", false);
      serialDescriptor.addElement("assignedHost", false);
      descriptor = serialDescriptor;
    }
  }
}
