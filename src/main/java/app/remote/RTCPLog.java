/*
 * Defines an immutable eight-field record (two longs, a string, two enums and three nullable
 * extras) and the kotlinx.serialization code that writes and reads it. RTCPLog.serializer() yields
 * RTCPLogSerializer, which encodes through the static write method and decodes into locals,
 * setting one bit per element in a mask that the marker constructor requires to be complete. Both
 * enum fields go through EnumSerializer, which writes Action by its wire string and Status by
 * name, and tries Action first when reading. The two abstract string holders, AdditionalInfo2 and
 * AdditionalInfo3, are written as their bare string and read back as their catch-all subclass.
 */
package app.remote;

import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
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

/**
 * RTCPLog is immutable: every field is final and set once by one of the two constructors, and
 * equals, hashCode and toString all cover the eight fields. Serialization goes through
 * RTCPLogSerializer, not reflection, and the element indices 0 to 7 used there must stay in step
 * across the descriptor, childSerializers, write and deserialize, because each of them addresses
 * elements by index alone.
 */
@Serializable
public final class RTCPLog {

	/**
	 * Element 0, serial name "actionid", read and written as a primitive long.
	 */
	private final long actionId;
	/**
	 * Element 1, serial name "subcategory"; written through EnumSerializer as the Action's wire
	 * string rather than its constant name, so START_MEETING goes out as "START".
	 */
	private final Action subCategory;
	/**
	 * Element 2, serial name "sessionid"; the public constructor rejects null, and hashCode reads
	 * its hash without a null guard, so it is expected to be non-null.
	 */
	private final String sessionId;
	/**
	 * Element 3, serial name "message", although it holds a Status; EnumSerializer writes it by
	 * constant name, so COMPLETED goes out as "COMPLETED".
	 */
	private final Status message;
	/**
	 * Element 4, serial name "ctime", a primitive long handled exactly like actionId.
	 */
	private final long createdTime;
	/**
	 * Element 5, serial name "addinfo1"; written through a nullable wrapper around the int
	 * serializer, so a null is encoded as a null element rather than left out.
	 */
	private final Integer additionalInfo1;
	/**
	 * Element 6, serial name "addinfo2"; written as the held string of whichever AdditionalInfo2
	 * subclass it is, and always read back as AdditionalInfo2.Other.
	 */
	private final AdditionalInfo2 additionalInfo2;
	/**
	 * Element 7, serial name "addinfo3"; same shape as element 6 but for AdditionalInfo3, read
	 * back as OtherInfo3.
	 */
	private final AdditionalInfo3 additionalInfo3;

	/**
	 * Holder through which Kotlin callers reach serializer(); created with the marker constructor
	 * because the no-argument one is private.
	 */
	public static final RTCPLogCompanion Companion = new RTCPLogCompanion(null);

	/**
	 * Kotlin callers write RTCPLog.serializer(), as for a Kotlin serializable class.
	 */
	@SuppressWarnings("unchecked")
	public static KSerializer<RTCPLog> serializer() {
		// Companion.serializer() returns a raw KSerializer, which is why the unchecked warning is
		// suppressed; the object handed back is always RTCPLogSerializer.instance.
		return Companion.serializer();
	}

	/**
	 * Stateless companion whose only task is to hand out the shared RTCPLogSerializer.
	 */
	public static final class RTCPLogCompanion {
		private RTCPLogCompanion() { }
		/**
		 * Returns the singleton rather than a new object; RTCPLogSerializer keeps only static
		 * state, so one instance serves every caller.
		 */
		public final KSerializer serializer() { return RTCPLogSerializer.instance; }
		/**
		 * Public entry used by the static Companion field; the marker argument is ignored and only
		 * distinguishes this signature from the private constructor.
		 */
		public RTCPLogCompanion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Reads and writes RTCPLog as a structure of eight elements. Its descriptor, childSerializers,
	 * deserialize and the static RTCPLog.write all refer to the same indices 0 to 7, so adding,
	 * removing or reordering a field means changing all four together, along with the bit values
	 * in the seen mask.
	 */
	public static final class RTCPLogSerializer implements GeneratedSerializer {
		/**
		 * Declared before the static block, so Java's textual initialisation order sets it first
		 * and the block can pass a non-null serializer to the descriptor; moving it below the
		 * block would hand the descriptor null.
		 */
		public static final RTCPLogSerializer instance = new RTCPLogSerializer();

		/**
		 * Returns the single static descriptor; deserialize and serializeValue both fetch it here,
		 * so reads and writes always use the same element table.
		 */
		public final SerialDescriptor getDescriptor() {
			return descriptor;
		}

		/**
		 * Assigned once in the static block below and shared by every call on this serializer.
		 */
		private static final SerialDescriptor descriptor;

		static {
			// Eight is the element count; it must equal the number of addElement calls below and
			// the length of the childSerializers array.
			PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog", instance, 8);
			// The false flag marks each element as required: when a decoder ends the structure
			// without one, its bit stays clear in the seen mask and the marker constructor throws.
			// This holds for addinfo1 to addinfo3 as well, so those must be present in the input
			// even when their value is null.
			pluginDescriptor.addElement("actionid", false);
			pluginDescriptor.addElement("subcategory", false);
			pluginDescriptor.addElement("sessionid", false);
			pluginDescriptor.addElement("message", false);
			pluginDescriptor.addElement("ctime", false);
			pluginDescriptor.addElement("addinfo1", false);
			pluginDescriptor.addElement("addinfo2", false);
			pluginDescriptor.addElement("addinfo3", false);
			// Published only after all eight elements are added, so no caller can see a partly
			// filled descriptor.
			descriptor = pluginDescriptor;
		}

		/**
		 * Private so that instance remains the only RTCPLogSerializer object.
		 */
		private RTCPLogSerializer() { }

		@Override
		public KSerializer[] typeParametersSerializers() {
			// RTCPLog has no type parameters, so the library's default answer is returned
			// unchanged.
			return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		}

		@Override
		public KSerializer[] childSerializers() {
			// The three nullable fields get wrapped serializers so that a null can be written and
			// read at indices 5 to 7; the two shared element serializers below stay unwrapped
			// because their fields never hold null on the public path.
			final KSerializer nullableInteger = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
			final KSerializer nullableAdditionalInfo2 = BuiltinSerializersKt.getNullable(AdditionalInfo2Serializer.instance);
			final KSerializer nullableAdditionalInfo3 = BuiltinSerializersKt.getNullable(AdditionalInfo3Serializer.instance);
			// Indexed by element number: position i must hold the serializer for descriptor
			// element i.
			final KSerializer[] serializers = new KSerializer[8];
			// Stores the long serializer at index 0 and keeps a local reference so index 4, the
			// second long, reuses it; the next line does the same for the enum serializer shared
			// by indices 1 and 3.
			final LongSerializer longSerializer = (LongSerializer) (serializers[0] = LongSerializer.INSTANCE);
			final EnumSerializer enumSerializer = (EnumSerializer) (serializers[1] = EnumSerializer.instance);
			// Index 2, sessionid, is a plain non-null string.
			serializers[2] = StringSerializer.INSTANCE;
			serializers[3] = enumSerializer;
			serializers[4] = longSerializer;
			// Indices 5 to 7 receive the nullable wrappers in the order addinfo1, addinfo2,
			// addinfo3.
			serializers[5] = nullableInteger;
			serializers[6] = nullableAdditionalInfo2;
			serializers[7] = nullableAdditionalInfo3;

			return serializers;
		}

		/**
		 * Builds an RTCPLog from a decoder by one of two paths. If the format reports sequential
		 * decoding, all eight elements are read in index order and every bit of seen is set;
		 * otherwise elements arrive in any order, each sets its own bit, and the loop stops at the
		 * end signal. Either way seen goes to the marker constructor, which throws unless all
		 * eight bits are set.
		 */
		@Override
		public RTCPLog deserialize(Decoder decoder) {
			int seen;
			long actionId;
			long createdTime;
			Integer additionalInfo1;
			String sessionId;
			AdditionalInfo2 additionalInfo2;
			AdditionalInfo3 additionalInfo3;
			Status message;
			// A null decoder fails here, before any structure is opened.
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			final SerialDescriptor descriptor2 = getDescriptor();
			// Opens the structure; every element read below goes through this composite decoder
			// until endStructure closes it.
			final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
			final boolean decodeSequentially = beginStructure.decodeSequentially();
			// Declared outside both branches because the loop passes the value decoded so far back
			// in as the previous value when subcategory appears again.
			Action action = null;

			// The sequential path trusts the input to hold the elements in exact descriptor order
			// with none missing; it checks no index.
			if (decodeSequentially) {
				actionId = beginStructure.decodeLongElement(descriptor2, 0);
				final EnumSerializer enumSerializer = EnumSerializer.instance;
				// The shared enum serializer returns an Enum, cast to Action because index 1 is
				// the subcategory slot.
				action = (Action) beginStructure.decodeSerializableElement(descriptor2, 1, enumSerializer, null);
				sessionId = beginStructure.decodeStringElement(descriptor2, 2);
				// Same serializer, cast to Status because index 3 is the message slot.
				message = (Status) beginStructure.decodeSerializableElement(descriptor2, 3, enumSerializer, null);
				createdTime = beginStructure.decodeLongElement(descriptor2, 4);
				additionalInfo1 = beginStructure.decodeNullableSerializableElement(descriptor2, 5, IntSerializer.INSTANCE, null);
				additionalInfo2 = (AdditionalInfo2) beginStructure.decodeNullableSerializableElement(descriptor2, 6, AdditionalInfo2Serializer.instance, null);
				additionalInfo3 = (AdditionalInfo3) beginStructure.decodeNullableSerializableElement(descriptor2, 7, AdditionalInfo3Serializer.instance, null);
				// 255 is 0xFF, all eight element bits, since every element has just been read.
				seen = 255;
			} else {
				// Start every local empty so that an element missing from the input stays null or
				// 0L and leaves its bit clear for the constructor check.
				additionalInfo3 = null;
				additionalInfo2 = null;
				additionalInfo1 = null;
				sessionId = null;
				message = null;
				seen = 0;
				boolean reading = true;
				actionId = 0L;
				createdTime = 0L;
				// Each pass asks the decoder which element comes next; a repeated key is decoded
				// again, the later result replaces the earlier one, and its bit is simply set
				// again.
				while (reading) {
					final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
					switch (decodeElementIndex) {
						default: {
							// An index outside 0 to 7 does not belong to this descriptor, so
							// decoding stops with an exception naming that index.
							throw new UnknownFieldException(decodeElementIndex);
						}
						// -1 is the decoder's end-of-structure signal and ends the loop.
						case -1: {
							reading = false;
							break;
						}
						case 0: {
							actionId = beginStructure.decodeLongElement(descriptor2, 0);
							// Bit 0 (0x1) records actionid. Worked example: an input holding only
							// actionid, subcategory, sessionid, message and ctime finishes with
							// seen = 0x1F, which is 31, and the constructor then reports the three
							// addinfo elements as missing.
							seen |= 0x1;
							break;
						}
						case 1: {
							// Passes the action decoded so far as the previous value; on the first
							// occurrence that is null.
							action = (Action) beginStructure.decodeSerializableElement(descriptor2, 1, EnumSerializer.instance, action);
							// Bit 1 (0x2) records subcategory.
							seen |= 0x2;
							break;
						}
						case 2: {
							sessionId = beginStructure.decodeStringElement(descriptor2, 2);
							// Bit 2 (0x4) records sessionid.
							seen |= 0x4;
							break;
						}
						case 3: {
							message = (Status) beginStructure.decodeSerializableElement(descriptor2, 3, EnumSerializer.instance, message);
							// Bit 3 (0x8) records message.
							seen |= 0x8;
							break;
						}
						case 4: {
							createdTime = beginStructure.decodeLongElement(descriptor2, 4);
							// Bit 4 (0x10, which is 16) records ctime.
							seen |= 0x10;
							break;
						}
						case 5: {
							// This may decode to null; the bit is set all the same, because the
							// mask tracks presence of the element, not a non-null value.
							additionalInfo1 = beginStructure.decodeNullableSerializableElement(descriptor2, 5, IntSerializer.INSTANCE, additionalInfo1);
							// Bit 5 (0x20, which is 32) records addinfo1.
							seen |= 0x20;
							break;
						}
						case 6: {
							// The AdditionalInfo2 serializer turns whatever string it reads into
							// an Other.
							additionalInfo2 = (AdditionalInfo2) beginStructure.decodeNullableSerializableElement(descriptor2, 6, AdditionalInfo2Serializer.instance, additionalInfo2);
							// Bit 6 (0x40, which is 64) records addinfo2.
							seen |= 0x40;
							break;
						}
						case 7: {
							// Read through the AdditionalInfo3 serializer, which always yields an
							// OtherInfo3.
							additionalInfo3 = (AdditionalInfo3) beginStructure.decodeNullableSerializableElement(descriptor2, 7, AdditionalInfo3Serializer.instance, additionalInfo3);
							// Bit 7 (0x80, which is 128) records addinfo3; with all eight bits
							// set, seen reaches 255.
							seen |= 0x80;
							break;
						}
					}
				}
			}

			// Closes the structure opened above; it must follow the last element read and come
			// before the record is built.
			beginStructure.endStructure(descriptor2);
			// The trailing null is the marker argument that selects the seen-checking constructor
			// rather than the public one.
			return new RTCPLog(seen, actionId, action, sessionId, message, createdTime, additionalInfo1, additionalInfo2, additionalInfo3, null);
		}

		@Override
		public void serialize(Encoder encoder, Object o) {
			// Bridges the untyped interface method; a value that is not an RTCPLog fails the cast
			// with ClassCastException.
			this.serializeValue(encoder, (RTCPLog) o);
		}

		/**
		 * Opens a structure with the same descriptor used for reading, lets RTCPLog.write emit the
		 * eight elements, then closes it; the begin and end calls must bracket the write.
		 */
		public void serializeValue(Encoder encoder, RTCPLog value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			final SerialDescriptor descriptor2 = this.getDescriptor();
			final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
			// Field access sits in RTCPLog.write, a static method of the outer class, which can
			// read the private fields directly.
			RTCPLog.write(value, beginStructure, descriptor2);
			beginStructure.endStructure(descriptor2);
		}
	}

	/**
	 * Writes all eight elements in index order 0 to 7 without conditions; unlike the subclass
	 * write methods it never skips a value equal to a default, and nullable elements are written
	 * even when null.
	 */
	public static void write(RTCPLog self, CompositeEncoder output, SerialDescriptor serialDesc) {
		output.encodeLongElement(serialDesc, 0, self.actionId);
		// One EnumSerializer reference serves both enum slots, index 1 for Action and index 3 for
		// Status.
		EnumSerializer enumSerializer = EnumSerializer.instance;
		output.encodeSerializableElement(serialDesc, 1, enumSerializer, self.subCategory);
		output.encodeStringElement(serialDesc, 2, self.sessionId);
		output.encodeSerializableElement(serialDesc, 3, enumSerializer, self.message);
		output.encodeLongElement(serialDesc, 4, self.createdTime);
		// Indices 5 to 7 use the nullable encode call, so a null field is emitted as a null
		// element rather than omitted, which keeps them present for the required descriptor
		// entries on reading.
		output.encodeNullableSerializableElement(serialDesc, 5, IntSerializer.INSTANCE, self.additionalInfo1);
		output.encodeNullableSerializableElement(serialDesc, 6, AdditionalInfo2Serializer.instance, self.additionalInfo2);
		output.encodeNullableSerializableElement(serialDesc, 7, AdditionalInfo3Serializer.instance, self.additionalInfo3);
	}

	/**
	 * Exposes the Status stored under the serial name "message"; together with getSubCategory
	 * these are the only field getters in the class.
	 */
	public final Status getMessage() {
		return this.message;
	}

	/**
	 * Returns the Action that is written as the subcategory element.
	 */
	public final Action getSubCategory() {
		return this.subCategory;
	}

	/**
	 * Compares all eight fields in declaration order and returns false at the first difference.
	 * Enum fields are compared by reference, which is exact for enum constants; the string, the
	 * boxed Integer and the two AdditionalInfo values go through a null-safe equality check, so
	 * two records whose addinfo fields are all null can still be equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o instanceof RTCPLog) {
			RTCPLog other = (RTCPLog)o;
			if (this.actionId != other.actionId) {
				return false;
			} else if (this.subCategory != other.subCategory) {
				return false;
			} else if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
				return false;
			} else if (this.message != other.message) {
				return false;
			} else if (this.createdTime != other.createdTime) {
				return false;
			} else if (!Intrinsics.areEqual(this.additionalInfo1, other.additionalInfo1)) {
				return false;
			} else if (!Intrinsics.areEqual(this.additionalInfo2, other.additionalInfo2)) {
				return false;
			} else if (!Intrinsics.areEqual(this.additionalInfo3, other.additionalInfo3)) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Combines the fields in the same order as equals with the usual multiply-by-31 step, so equal
	 * records hash equally. Longs are folded with Long.hashCode, which XORs the high and low
	 * halves: for 4294967301 (0x100000005) that gives 0x100000004, cut to int as 4. A null
	 * optional field contributes 0.
	 */
	public int hashCode() {
		int result = Long.hashCode(this.actionId);
		// Enum and string hashes are read directly, relying on the three non-null fields that the
		// public constructor checks.
		result = result * 31 + this.subCategory.hashCode();
		result = result * 31 + this.sessionId.hashCode();
		result = result * 31 + this.message.hashCode();
		result = result * 31 + Long.hashCode(this.createdTime);
		Integer additionalInfo1 = this.additionalInfo1;
		// A null addinfo1 adds 0, consistent with equals treating two nulls as equal.
		result = result * 31 + (additionalInfo1 == null ? 0 : additionalInfo1.hashCode());
		AdditionalInfo2 additionalInfo2 = this.additionalInfo2;
		result = result * 31 + (additionalInfo2 == null ? 0 : additionalInfo2.hashCode());
		AdditionalInfo3 additionalInfo3 = this.additionalInfo3;
		result = result * 31 + (additionalInfo3 == null ? 0 : additionalInfo3.hashCode());
		return result;
	}

	public String toString() {
		// Prints fields under their property names, not their serial names, so actionId appears
		// here where the encoded form uses "actionid".
		return "RTCPLog(actionId=" + this.actionId + ", subCategory=" + this.subCategory + ", sessionId=" + this.sessionId + ", message=" + this.message + ", createdTime=" + this.createdTime + ", additionalInfo1=" + this.additionalInfo1 + ", additionalInfo2=" + this.additionalInfo2 + ", additionalInfo3=" + this.additionalInfo3 + ")";
	}

	/**
	 * Public constructor for building a record in code. The three reference parameters that may
	 * not be null are checked before any field is set, so a null there throws and no record is
	 * created; actionId and createdTime are primitives, and the three extras may be null.
	 */
	public RTCPLog(long actionId, Action subCategory, String sessionId, Status message, long createdTime, Integer additionalInfo1, AdditionalInfo2 additionalInfo2, AdditionalInfo3 additionalInfo3) {
		// Checks run in parameter order, so when subCategory and sessionId are both null the
		// failure names subCategory.
		Intrinsics.checkNotNullParameter(subCategory, "subCategory");
		Intrinsics.checkNotNullParameter(sessionId, "sessionId");
		Intrinsics.checkNotNullParameter(message, "message");
		this.actionId = actionId;
		this.subCategory = subCategory;
		this.sessionId = sessionId;
		this.message = message;
		this.createdTime = createdTime;
		this.additionalInfo1 = additionalInfo1;
		this.additionalInfo2 = additionalInfo2;
		this.additionalInfo3 = additionalInfo3;
	}

	// Used by the generated serializer; seen is the bitmask of decoded fields, all eight are required.
	public RTCPLog(int seen, long actionId, Action subCategory, String sessionId, Status message, long createdTime, Integer additionalInfo1, RTCPLog.AdditionalInfo2 additionalInfo2, RTCPLog.AdditionalInfo3 additionalInfo3, SerializationConstructorMarker marker) {

		// Keeps the low eight bits and requires all of them: seen = 255 passes, while seen = 0xBF
		// (191, bit 6 clear) throws with addinfo2 reported as missing.
		if (255 != (seen & 255)) {
			// Throws, so the assignments below run only for a complete input; the descriptor is
			// passed so the error can name the missing elements.
			PluginExceptionsKt.throwMissingFieldException(seen, 255, RTCPLogSerializer.instance.getDescriptor());
		}
		// Values are stored as decoded; the mask test above is the only check on this path.
		this.actionId = actionId;
		this.subCategory = subCategory;
		this.sessionId = sessionId;
		this.message = message;
		this.createdTime = createdTime;
		this.additionalInfo1 = additionalInfo1;
		this.additionalInfo2 = additionalInfo2;
		this.additionalInfo3 = additionalInfo3;
	}

	/**
	 * Each Action constant carries a wire string and a timeout in milliseconds. EnumSerializer
	 * writes the wire string, not the constant name, and reads it back by scanning the constants
	 * in declaration order, so the order of this list decides which constant a shared string
	 * decodes to.
	 */
	@Serializable(with = EnumSerializer.class)
	public enum Action {
		/**
		 * The wire string differs from the name here: START_MEETING is written as "START". Its
		 * timeout is 60000 ms, 60 seconds, shared only with JOIN_MEETING.
		 */
		START_MEETING("START", 60000L),
		JOIN_MEETING("JOIN", 60000L),
		/**
		 * 5000 ms, five seconds, the timeout held by most entries below.
		 */
		DISABLE_VIDEO("MUTE_VIDEO", 5000L),
		ENABLE_VIDEO("UNMUTE_VIDEO", 5000L),
		DISABLE_AUDIO("MUTE_AUDIO", 5000L),
		ENABLE_AUDIO("UNMUTE_AUDIO", 5000L),
		START_SCREEN_SHARE("START_SCREEN_SHARE", 5000L),
		STOP_SCREEN_SHARE("STOP_SCREEN_SHARE", 5000L),
		BRING_TO_SPOTLIGHT("ADD_SPOTLIGHT", 5000L),
		REMOVE_FROM_SPOTLIGHT("REMOVE_SPOTLIGHT", 5000L),
		CONFIGURE_SPOTLIGHT("UPDATE_SPOTLIGHT", 5000L),
		DISABLE_SPOTLIGHT("DISABLE_SPOTLIGHT", 5000L),
		/**
		 * 10000 ms, ten seconds, shared with END_MEETING, WMS_CONNECTION and
		 * ASSIGN_AND_LEAVE_MEETING.
		 */
		LEAVE_MEETING("LEAVE", 10000L),
		END_MEETING("END", 10000L),
		/**
		 * 16000 ms, the only entry with this timeout.
		 */
		RECONNECT("RECONNECT", 16000L),
		SWITCH_LAYOUT("LAYOUT_SWITCH", 5000L),
		/**
		 * Carries -1 instead of a duration, as do WMS_INFO, SCREEN_SHARE and UNDEFINED; -1 is also
		 * what the mask constructor below substitutes.
		 */
		IP_VERSION_INFO("IP_VERSION_INFO", -1L),
		WMS_INFO("WMS_INFO", -1L),
		WMS_CONNECTION("WMS_CONNECTION", 10000L),
		VALIDATE("VALIDATE", 5000L),
		SCREEN_SHARE("SCREEN_SHARE", -1L),
		ENABLE_AUDIO_ALL("UNMUTE_ALL", 5000L),
		DISABLE_AUDIO_ALL("MUTE_ALL", 5000L),
		ENABLE_AUDIO_RESTRICTION("UNMUTE_RESTRICTION", 5000L),
		ASSIGN_AND_LEAVE_MEETING("ASSIGN_AND_LEAVE", 10000L),
		/**
		 * Shares the wire string "MUTE_AUDIO" with DISABLE_AUDIO; reading stops at the earlier
		 * constant, so that string always decodes to DISABLE_AUDIO.
		 */
		DISABLE_OTHER_AUDIO("MUTE_AUDIO", 5000L),
		/**
		 * Likewise shares "UNMUTE_AUDIO" with ENABLE_AUDIO, which the read scan finds first.
		 */
		ENABLE_OTHER_AUDIO("UNMUTE_AUDIO", 5000L),
		/**
		 * Written as "UNDEFINED", which is not the "Undefined" fallback EnumSerializer writes for
		 * an enum of neither type.
		 */
		UNDEFINED("UNDEFINED", -1L);

		/**
		 * Built once from values() at class initialisation and kept as the library's entries list.
		 */
		private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
		/**
		 * Companion that hands out the serializer through serializerLazy.
		 */
		public static final RTCPLog.Action.ActionCompanion Companion = new RTCPLog.Action.ActionCompanion((DefaultConstructorMarker)null);
		/**
		 * PUBLICATION mode lets concurrent first calls each run the initializer and keeps the
		 * first result published; since the initializer returns the existing
		 * EnumSerializer.instance, every caller gets the same object either way.
		 */
		private static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumSerializer.instance);
		/**
		 * The wire string written for this constant; reading looks it up by exact, case-sensitive
		 * match.
		 */
		private final String value3;
		/**
		 * Timeout in milliseconds as listed with the constant; -1 for the four entries that carry
		 * no duration.
		 */
		private final long timeoutMillis;

		/**
		 * Static accessor through which the companion reaches the private lazy field.
		 */
		public static final Lazy getSerializerLazy() {
			return serializerLazy;
		}

		public final String getValue3() {
			return this.value3;
		}

		public final long getTimeoutMillis() {
			return this.timeoutMillis;
		}

		// Bit 2 of defaultsMask selects the default timeout of -1.
		Action(String value, long timeoutMillis, int defaultsMask, DefaultConstructorMarker marker) {
			// Worked example: with defaultsMask 2 the passed timeoutMillis is ignored and -1 is
			// used; with 0 the passed value, such as 5000, is kept.
			this(value, (defaultsMask & 2) != 0 ? -1L : timeoutMillis);
		}

		/**
		 * Every constant above goes through this two-argument form with an explicit timeout.
		 */
		private Action(String value, long timeoutMillis) {
			this.value3 = value;
			this.timeoutMillis = timeoutMillis;
		}

		/**
		 * Companion for Kotlin callers asking Action for its serializer.
		 */
		public static final class ActionCompanion {
			private ActionCompanion() { }

			private final KSerializer resolveSerializer() {
				// Forces the lazy on the first call; later calls return the stored EnumSerializer.
				return (KSerializer)RTCPLog.Action.getSerializerLazy().getValue();
			}

			/**
			 * Public face of resolveSerializer; the serializer it returns also handles Status, so
			 * nothing here is specific to Action.
			 */
			public final KSerializer serializer() {
				return this.resolveSerializer();
			}

			public ActionCompanion(final DefaultConstructorMarker marker) {
				this();
			}
		}
	}

	/**
	 * Status has no wire string of its own; EnumSerializer writes and reads it by constant name.
	 */
	@Serializable(with = EnumSerializer.class)
	public enum Status {
		/**
		 * Reading matches by name, so reordering these constants does not change what a given
		 * string decodes to; renaming one does.
		 */
		INITIATED,
		COMPLETED,
		FAILED,
		TIMEOUT,
		INCOMPLETE,
		INTERMEDIATE;

		/**
		 * Entries list built once from values().
		 */
		private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
		public static final Status.StatusCompanion Companion = new Status.StatusCompanion((DefaultConstructorMarker)null);
		/**
		 * Same lazy pattern as Action, resolving to the shared EnumSerializer.instance.
		 */
		private static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumSerializer.instance);

		/**
		 * Static accessor that StatusCompanion uses to reach the lazy field.
		 */
		public static final Lazy getSerializerLazy() {
			return serializerLazy;
		}

		/**
		 * Companion for Kotlin callers asking Status for its serializer.
		 */
		public static final class StatusCompanion {
			private StatusCompanion() { }

			private final KSerializer resolveSerializer() {
				// The first call computes the lazy value; later calls return the same serializer.
				return (KSerializer)Status.getSerializerLazy().getValue();
			}

			/**
			 * Returns the same object as the Action companion, since both enums share
			 * EnumSerializer.
			 */
			public final KSerializer serializer() {
				return this.resolveSerializer();
			}

			public StatusCompanion(final DefaultConstructorMarker marker) {
				this();
			}
		}
	}

	// Action values are written as their wire value, Status values by name.
	public static final class EnumSerializer implements KSerializer<Object> {
		/**
		 * Shared by both enum slots of RTCPLog and by both enum companions.
		 */
		public static final RTCPLog.EnumSerializer instance = new RTCPLog.EnumSerializer();

		/**
		 * Private so that instance remains the only EnumSerializer.
		 */
		private EnumSerializer() { }

		/**
		 * Describes the value as a single STRING primitive. A new descriptor object is built on
		 * every call, so two calls do not return the same reference.
		 */
		public final SerialDescriptor getDescriptor() {
			return SerialDescriptorsKt.PrimitiveSerialDescriptor("com.zoho.rtcplatform.telviren.webrtcconnection.RTCPLogger.Enumerator", PrimitiveKind.STRING.INSTANCE);
		}

		@Override
		public void serialize(Encoder encoder, Object o) {
			// Casts to Enum; a non-enum value fails with ClassCastException before anything is
			// encoded.
			this.serializeValue(encoder, (Enum<?>) o);
		}

		/**
		 * Maps a string back to an enum constant in two passes: first Action in declaration order
		 * by wire string, then, only if that finds nothing, Status by constant name. Example:
		 * "MUTE_VIDEO" returns DISABLE_VIDEO from the first pass; "TIMEOUT" matches no Action
		 * string and returns Status.TIMEOUT; "mute_video" matches nothing because comparison is
		 * case-sensitive, so it throws.
		 */
		@Override
		public Enum deserialize(Decoder decoder) {
			Enum<?> action;
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			// Reads the whole value as one string; an enum slot never holds a nested structure.
			final String decoded = decoder.decodeString();
			final RTCPLog.Action[] values = RTCPLog.Action.values();
			final int length = values.length;
			int j = 0;
			// Linear search; the loop leaves action at the first constant whose wire string equals
			// the input, or null once it runs past the end.
			while (true) {
				// Past the last constant: clear action so the Status pass below runs.
				if (j >= length) {
					action = null;
					break;
				}
				action = values[j];
				// Exact equality; a constant earlier in the list wins over a later one with the
				// same string.
				if (Intrinsics.areEqual(((RTCPLog.Action) action).getValue3(), decoded)) {
					break;
				}
				++j;
			}
			// No Action matched, so the string is tried as a Status name.
			if (action == null) {
				Status[] enumArr = Status.values();
				int enumLength = enumArr.length;

				for (int k = 0; k < enumLength; k++) {
					Enum<?> status = enumArr[k];
					// Matches on name(), the Java constant name, exactly.
					if (Intrinsics.areEqual(status.name(), decoded)) {
						return status;
					}
				}

				// Neither pass matched, as with the "Undefined" string that serializeValue writes
				// for an enum of another type.
				throw new NoSuchElementException("Array contains no element matching the predicate.");
			}
			// Returned as an Action; each caller casts it to the type its element expects.
			return action;
		}

		/**
		 * Picks the string by the runtime type of the enum: an Action's wire string, a Status's
		 * constant name, or "Undefined" for any other enum.
		 */
		public void serializeValue(Encoder encoder, Enum value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			String string;
			if (value instanceof RTCPLog.Action) {
				// Wire string, so DISABLE_AUDIO and DISABLE_OTHER_AUDIO both write "MUTE_AUDIO".
				string = ((RTCPLog.Action)value).getValue3();
			} else if (value instanceof Status) {
				// Constant name, for example "INITIATED".
				string = ((Status)value).name();
			} else {
				// Fallback for enums of any other type.
				string = "Undefined";
			}
			// Emitted as one primitive string, matching the STRING descriptor.
			encoder.encodeString(string);
		}
	}

	/**
	 * Abstract holder of one string, exposed by getValue2, which is all AdditionalInfo2Serializer
	 * writes. Each subclass stores the same string again in its own field and bases equality,
	 * hashing, toString and its own one-element serializer on that copy; every subclass but Other
	 * also has a default string used when none is supplied.
	 */
	@Serializable(with = AdditionalInfo2Serializer.class)
	public abstract static class AdditionalInfo2 {
		/**
		 * Set by the subclass constructors through super(value, null), so it holds the same string
		 * as the subclass's own copy.
		 */
		private final String value;

		/**
		 * The string written on the wire for any AdditionalInfo2 value.
		 */
		public final String getValue2() {
			return this.value;
		}

		/**
		 * Private; subclasses reach it through the public marker constructor below.
		 */
		private AdditionalInfo2(String value) {
			this.value = value;
		}

		/**
		 * Sets the base string to "".
		 */
		private AdditionalInfo2() {
			this("");
		}

		/**
		 * Entry used by every subclass constructor; the marker argument only separates this
		 * signature from the private one.
		 */
		public AdditionalInfo2(String value, DefaultConstructorMarker marker) {
			this(value);
		}

		public AdditionalInfo2(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Companion returning AdditionalInfo2Serializer, the serializer RTCPLog uses for element
		 * 6.
		 */
		public static final AdditionalInfo2Companion Companion = new AdditionalInfo2Companion((DefaultConstructorMarker)null);

		public static final class AdditionalInfo2Companion {
			private AdditionalInfo2Companion() { }

			/**
			 * Returns the shared string serializer, not a subclass serializer, so any subclass is
			 * written as a bare string.
			 */
			public final KSerializer serializer() {
				return AdditionalInfo2Serializer.instance;
			}

			public AdditionalInfo2Companion(final DefaultConstructorMarker marker) {
				this();
			}
		}

		/**
		 * Catch-all subclass: AdditionalInfo2Serializer builds one from every string it reads. Its
		 * default string is the empty string, and unlike its siblings it has no no-argument
		 * constructor.
		 */
		@Serializable
		public static final class Other extends AdditionalInfo2 {
			/**
			 * Subclass copy of the string; equals, hashCode, toString and write use this, not the
			 * base field.
			 */
			private final String value7;
			public static final AdditionalInfo2.Other.OtherCompanion Companion = new AdditionalInfo2.Other.OtherCompanion((DefaultConstructorMarker)null);

			/**
			 * Hands the string to the base, then checks it for null; a null argument throws, so no
			 * Other is ever built around null this way.
			 */
			public Other(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value7 = value;
			}

			public static final class OtherCompanion {
				private OtherCompanion() { }
				/**
				 * Returns this subclass's one-element serializer, which is separate from
				 * AdditionalInfo2Serializer.
				 */
				public final KSerializer serializer() { return OtherSerializer.instance; }
				public OtherCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * Reads and writes Other as a structure with one optional element "v". A missing "v"
			 * is not an error: the marker constructor substitutes the empty string.
			 */
			public static final class OtherSerializer implements GeneratedSerializer {
				public static final AdditionalInfo2.Other.OtherSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Assigned before the descriptor is built, because the descriptor takes the
					// serializer instance as an argument.
					instance = new OtherSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo2.OTHER", instance, 1);
					// true marks "v" as optional, so the input may leave it out without a
					// missing-field failure.
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private OtherSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				@Override
				public Other deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					// In sequential mode "v" is read without checking and marked present.
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						// Loops until the end signal; any index other than 0 throws
						// UnknownFieldException, and a repeated "v" keeps the last string.
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// seen is 0 when "v" never arrived, and the constructor then uses the default
					// in place of the null in value.
					return new AdditionalInfo2.Other(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (Other) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo2.Other value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo2.Other.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo2.Other self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// Skips "v" when it equals the default "" unless the format asks for defaults:
				// Other("") writes an empty structure, which reads back as Other("") through the
				// default.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value7, "")) {
					output.encodeStringElement(serialDesc, 0, self.value7);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo2.Other)) {
					return false;
				} else {
					AdditionalInfo2.Other other = (AdditionalInfo2.Other)o;
					// Equal only to another Other with the same string; a sibling subclass holding
					// the same text is not equal.
					return Intrinsics.areEqual(this.value7, other.value7);
				}
			}

			@Override
			public int hashCode() {
				return this.value7.hashCode();
			}

			@Override
			public String toString() {
				// Prints OTHER(v=...) from the subclass copy of the string.
				return "OTHER(v=" + this.value7 + ")";
			}

			public Other(int seen, String value, SerializationConstructorMarker marker) {
				// Bit 0 of seen decides the string: clear gives "", set gives the decoded value.
				// The base receives the same choice, so getValue2 agrees with value7.
				super((seen & 1) == 0 ? "" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value7 = "";
				} else {
					this.value7 = value;
				}

			}
		}

		/**
		 * Subclass whose default string is "VIDEO_UPSTREAM"; VideoUpstream() and a decode without
		 * "v" both yield it.
		 */
		@Serializable
		public static final class VideoUpstream extends AdditionalInfo2 {
			/**
			 * Own copy of the string, used by equals, hashCode, toString and write.
			 */
			private final String value13;
			public static final AdditionalInfo2.VideoUpstream.VideoUpstreamCompanion Companion = new AdditionalInfo2.VideoUpstream.VideoUpstreamCompanion((DefaultConstructorMarker)null);

			/**
			 * Rejects null after passing the string to the base, so a null is never kept.
			 */
			public VideoUpstream(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value13 = value;
			}

			public static final class VideoUpstreamCompanion {
				private VideoUpstreamCompanion() { }
				/**
				 * Returns the subclass serializer; inside RTCPLog this type is written through
				 * AdditionalInfo2Serializer instead.
				 */
				public final KSerializer serializer() { return VideoUpstreamSerializer.instance; }
				public VideoUpstreamCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer for VideoUpstream, with optional element "v" defaulting to
			 * "VIDEO_UPSTREAM".
			 */
			public static final class VideoUpstreamSerializer implements GeneratedSerializer {
				public static final AdditionalInfo2.VideoUpstream.VideoUpstreamSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance first, then the descriptor that refers to it.
					instance = new VideoUpstreamSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo2.VIDEO_UPSTREAM", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private VideoUpstreamSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Reads "v" when present; seen records whether it was, and the marker constructor
				 * fills in the default when it was not.
				 */
				@Override
				public VideoUpstream deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							// Only index 0 or the end signal are accepted; anything else throws.
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					return new AdditionalInfo2.VideoUpstream(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (VideoUpstream) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo2.VideoUpstream value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo2.VideoUpstream.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo2.VideoUpstream self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// Omits "v" when it equals "VIDEO_UPSTREAM" unless defaults are requested:
				// VideoUpstream() writes an empty structure, VideoUpstream("x") writes v = "x".
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value13, "VIDEO_UPSTREAM")) {
					output.encodeStringElement(serialDesc, 0, self.value13);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo2.VideoUpstream)) {
					return false;
				} else {
					AdditionalInfo2.VideoUpstream other = (AdditionalInfo2.VideoUpstream)o;
					// Compares only the string; the instanceof test above already limits equality
					// to VideoUpstream.
					return Intrinsics.areEqual(this.value13, other.value13);
				}
			}

			@Override
			public int hashCode() {
				return this.value13.hashCode();
			}

			@Override
			public String toString() {
				return "VIDEO_UPSTREAM(v=" + this.value13 + ")";
			}

			public VideoUpstream(int seen, String value, SerializationConstructorMarker marker) {
				// Example: seen 0 gives "VIDEO_UPSTREAM" whatever value holds; seen 1 keeps the
				// decoded value.
				super((seen & 1) == 0 ? "VIDEO_UPSTREAM" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value13 = "VIDEO_UPSTREAM";
				} else {
					this.value13 = value;
				}

			}

			/**
			 * Kotlin callers write VideoUpstream() for the default value.
			 */
			public VideoUpstream() {
				this(null, 1, null);
			}

			/**
			 * Bit 0 of defaultsMask replaces value with "VIDEO_UPSTREAM"; with mask 0 the value
			 * passes through and must not be null.
			 */
			public VideoUpstream(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "VIDEO_UPSTREAM" : value);
			}
		}

		/**
		 * Subclass with default string "VIDEO_INPUT_UNMUTE", built and serialized the same way as
		 * VideoUpstream.
		 */
		@Serializable
		public static final class VideoInputUnmute extends AdditionalInfo2 {
			/**
			 * Subclass copy of the string; the base getValue2 returns the same text.
			 */
			private final String value12;
			public static final AdditionalInfo2.VideoInputUnmute.VideoInputUnmuteCompanion Companion = new AdditionalInfo2.VideoInputUnmute.VideoInputUnmuteCompanion((DefaultConstructorMarker)null);

			/**
			 * The null check follows the super call; a null argument throws.
			 */
			public VideoInputUnmute(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value12 = value;
			}

			public static final class VideoInputUnmuteCompanion {
				private VideoInputUnmuteCompanion() { }
				/**
				 * Gives the one-element serializer for this subclass.
				 */
				public final KSerializer serializer() { return VideoInputUnmuteSerializer.instance; }
				public VideoInputUnmuteCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * Serializer for a one-element structure whose optional "v" defaults to
			 * "VIDEO_INPUT_UNMUTE".
			 */
			public static final class VideoInputUnmuteSerializer implements GeneratedSerializer {
				public static final AdditionalInfo2.VideoInputUnmute.VideoInputUnmuteSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					instance = new VideoInputUnmuteSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo2.VIDEO_INPUT_UNMUTE", instance, 1);
					// Optional, so an absent "v" produces the default rather than an error.
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private VideoInputUnmuteSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Same two decode paths as the sibling serializers: sequential reads "v" at once,
				 * otherwise the loop waits for index 0 or the end signal.
				 */
				@Override
				public VideoInputUnmute deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// A missing "v" leaves seen at 0, which the constructor turns into
					// "VIDEO_INPUT_UNMUTE".
					return new AdditionalInfo2.VideoInputUnmute(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (VideoInputUnmute) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo2.VideoInputUnmute value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo2.VideoInputUnmute.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo2.VideoInputUnmute self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// A value equal to "VIDEO_INPUT_UNMUTE" is written only when the format encodes
				// defaults; any other string is always written.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value12, "VIDEO_INPUT_UNMUTE")) {
					output.encodeStringElement(serialDesc, 0, self.value12);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo2.VideoInputUnmute)) {
					return false;
				} else {
					AdditionalInfo2.VideoInputUnmute other = (AdditionalInfo2.VideoInputUnmute)o;
					return Intrinsics.areEqual(this.value12, other.value12);
				}
			}

			@Override
			public int hashCode() {
				return this.value12.hashCode();
			}

			@Override
			public String toString() {
				// Printed as VIDEO_INPUT_UNMUTE(v=...).
				return "VIDEO_INPUT_UNMUTE(v=" + this.value12 + ")";
			}

			public VideoInputUnmute(int seen, String value, SerializationConstructorMarker marker) {
				// Bit 0 clear means "v" was absent, so both the base and the subclass copy receive
				// the default.
				super((seen & 1) == 0 ? "VIDEO_INPUT_UNMUTE" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value12 = "VIDEO_INPUT_UNMUTE";
				} else {
					this.value12 = value;
				}

			}

			/**
			 * Kotlin callers write VideoInputUnmute() for the default value.
			 */
			public VideoInputUnmute() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 set swaps in the default; VideoInputUnmute() passes mask 1 with a null
			 * value, so that null never reaches the null check.
			 */
			public VideoInputUnmute(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "VIDEO_INPUT_UNMUTE" : value);
			}
		}

		/**
		 * Subclass with default string "VIDEO_INPUT_MUTE".
		 */
		@Serializable
		public static final class VideoInputMute extends AdditionalInfo2 {
			/**
			 * Subclass copy of the string that equality and write rely on.
			 */
			private final String value11;
			public static final AdditionalInfo2.VideoInputMute.VideoInputMuteCompanion Companion = new AdditionalInfo2.VideoInputMute.VideoInputMuteCompanion((DefaultConstructorMarker)null);

			/**
			 * Stores the string in the base and here; null is rejected.
			 */
			public VideoInputMute(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value11 = value;
			}

			public static final class VideoInputMuteCompanion {
				private VideoInputMuteCompanion() { }
				/**
				 * Returns VideoInputMuteSerializer.instance.
				 */
				public final KSerializer serializer() { return VideoInputMuteSerializer.instance; }
				public VideoInputMuteCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * Serializer for a structure with one optional element "v", defaulting to
			 * "VIDEO_INPUT_MUTE".
			 */
			public static final class VideoInputMuteSerializer implements GeneratedSerializer {
				public static final AdditionalInfo2.VideoInputMute.VideoInputMuteSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					instance = new VideoInputMuteSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo2.VIDEO_INPUT_MUTE", instance, 1);
					// Optional element: leaving it out is allowed and gives the default.
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private VideoInputMuteSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Decodes "v" if present and records presence in seen for the constructor.
				 */
				@Override
				public VideoInputMute deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// seen 0 yields "VIDEO_INPUT_MUTE"; seen 1 keeps the decoded string.
					return new AdditionalInfo2.VideoInputMute(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (VideoInputMute) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo2.VideoInputMute value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo2.VideoInputMute.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo2.VideoInputMute self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// VideoInputMute() writes no "v" unless defaults are requested;
				// VideoInputMute("x") always writes it.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value11, "VIDEO_INPUT_MUTE")) {
					output.encodeStringElement(serialDesc, 0, self.value11);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo2.VideoInputMute)) {
					return false;
				} else {
					AdditionalInfo2.VideoInputMute other = (AdditionalInfo2.VideoInputMute)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value11, other.value11);
				}
			}

			@Override
			public int hashCode() {
				return this.value11.hashCode();
			}

			@Override
			public String toString() {
				return "VIDEO_INPUT_MUTE(v=" + this.value11 + ")";
			}

			public VideoInputMute(int seen, String value, SerializationConstructorMarker marker) {
				// The base and the subclass copy get the same string, default or decoded.
				super((seen & 1) == 0 ? "VIDEO_INPUT_MUTE" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value11 = "VIDEO_INPUT_MUTE";
				} else {
					this.value11 = value;
				}

			}

			/**
			 * Kotlin callers write VideoInputMute() for the default value.
			 */
			public VideoInputMute() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "VIDEO_INPUT_MUTE" over the given value.
			 */
			public VideoInputMute(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "VIDEO_INPUT_MUTE" : value);
			}
		}

		/**
		 * Subclass with default string "VIDEO_DOWNSTREAM".
		 */
		@Serializable
		public static final class VideoDownstream extends AdditionalInfo2 {
			/**
			 * Subclass copy of the string, the basis for equals and hashCode.
			 */
			private final String value10;
			public static final AdditionalInfo2.VideoDownstream.VideoDownstreamCompanion Companion = new AdditionalInfo2.VideoDownstream.VideoDownstreamCompanion((DefaultConstructorMarker)null);

			/**
			 * Passes the string up, then rejects null.
			 */
			public VideoDownstream(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value10 = value;
			}

			public static final class VideoDownstreamCompanion {
				private VideoDownstreamCompanion() { }
				/**
				 * Returns VideoDownstreamSerializer.instance.
				 */
				public final KSerializer serializer() { return VideoDownstreamSerializer.instance; }
				public VideoDownstreamCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer for VideoDownstream, optional "v" with default
			 * "VIDEO_DOWNSTREAM".
			 */
			public static final class VideoDownstreamSerializer implements GeneratedSerializer {
				public static final AdditionalInfo2.VideoDownstream.VideoDownstreamSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance assigned before the descriptor that takes it.
					instance = new VideoDownstreamSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo2.VIDEO_DOWNSTREAM", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private VideoDownstreamSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Two paths as elsewhere; an unexpected index throws, a missing "v" is filled in
				 * by the constructor.
				 */
				@Override
				public VideoDownstream deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// seen tells the constructor whether value holds a decoded string or should be
					// replaced by the default.
					return new AdditionalInfo2.VideoDownstream(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (VideoDownstream) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo2.VideoDownstream value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo2.VideoDownstream.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo2.VideoDownstream self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// Skips a value equal to "VIDEO_DOWNSTREAM" unless defaults are requested, so a
				// default instance writes an empty structure.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value10, "VIDEO_DOWNSTREAM")) {
					output.encodeStringElement(serialDesc, 0, self.value10);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo2.VideoDownstream)) {
					return false;
				} else {
					AdditionalInfo2.VideoDownstream other = (AdditionalInfo2.VideoDownstream)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value10, other.value10);
				}
			}

			@Override
			public int hashCode() {
				return this.value10.hashCode();
			}

			@Override
			public String toString() {
				return "VIDEO_DOWNSTREAM(v=" + this.value10 + ")";
			}

			public VideoDownstream(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "VIDEO_DOWNSTREAM" to both copies.
				super((seen & 1) == 0 ? "VIDEO_DOWNSTREAM" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value10 = "VIDEO_DOWNSTREAM";
				} else {
					this.value10 = value;
				}

			}

			/**
			 * Kotlin callers write VideoDownstream() for the default value.
			 */
			public VideoDownstream() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "VIDEO_DOWNSTREAM"; VideoDownstream() uses mask 1.
			 */
			public VideoDownstream(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "VIDEO_DOWNSTREAM" : value);
			}
		}

		/**
		 * Subclass whose default string is "SS_UPSTREAM", which differs from the
		 * SCREEN_SHARE_UPSTREAM prefix used by toString.
		 */
		@Serializable
		public static final class ScreenShareUpstream extends AdditionalInfo2 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value9;
			public static final AdditionalInfo2.ScreenShareUpstream.ScreenShareUpstreamCompanion Companion = new AdditionalInfo2.ScreenShareUpstream.ScreenShareUpstreamCompanion((DefaultConstructorMarker)null);

			/**
			 * Stores the string in the base and here after the null check passes.
			 */
			public ScreenShareUpstream(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value9 = value;
			}

			public static final class ScreenShareUpstreamCompanion {
				private ScreenShareUpstreamCompanion() { }
				/**
				 * Returns ScreenShareUpstreamSerializer.instance.
				 */
				public final KSerializer serializer() { return ScreenShareUpstreamSerializer.instance; }
				public ScreenShareUpstreamCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "SS_UPSTREAM".
			 */
			public static final class ScreenShareUpstreamSerializer implements GeneratedSerializer {
				public static final AdditionalInfo2.ScreenShareUpstream.ScreenShareUpstreamSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance assigned first so the descriptor can refer to it.
					instance = new ScreenShareUpstreamSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo2.SCREEN_SHARE_UPSTREAM", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private ScreenShareUpstreamSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Reads "v" if present; absence is recorded as seen 0.
				 */
				@Override
				public ScreenShareUpstream deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// The constructor substitutes "SS_UPSTREAM" when seen is 0.
					return new AdditionalInfo2.ScreenShareUpstream(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (ScreenShareUpstream) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo2.ScreenShareUpstream value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo2.ScreenShareUpstream.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo2.ScreenShareUpstream self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// Compares against "SS_UPSTREAM", not the toString prefix, when deciding whether
				// to skip "v".
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value9, "SS_UPSTREAM")) {
					output.encodeStringElement(serialDesc, 0, self.value9);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo2.ScreenShareUpstream)) {
					return false;
				} else {
					AdditionalInfo2.ScreenShareUpstream other = (AdditionalInfo2.ScreenShareUpstream)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value9, other.value9);
				}
			}

			@Override
			public int hashCode() {
				return this.value9.hashCode();
			}

			@Override
			public String toString() {
				// Printed as SCREEN_SHARE_UPSTREAM(v=...); the default value itself is
				// "SS_UPSTREAM".
				return "SCREEN_SHARE_UPSTREAM(v=" + this.value9 + ")";
			}

			public ScreenShareUpstream(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "SS_UPSTREAM" to both the base and this field.
				super((seen & 1) == 0 ? "SS_UPSTREAM" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value9 = "SS_UPSTREAM";
				} else {
					this.value9 = value;
				}

			}

			/**
			 * Kotlin callers write ScreenShareUpstream() for the default value.
			 */
			public ScreenShareUpstream() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "SS_UPSTREAM"; ScreenShareUpstream() uses mask 1.
			 */
			public ScreenShareUpstream(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "SS_UPSTREAM" : value);
			}
		}

		/**
		 * Subclass whose default string is "SS_DOWNSTREAM"; toString prints the prefix
		 * SCREEN_SHARE_DOWNSTREAM.
		 */
		@Serializable
		public static final class ScreenShareDownstream extends AdditionalInfo2 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value8;
			public static final AdditionalInfo2.ScreenShareDownstream.ScreenShareDownstreamCompanion Companion = new AdditionalInfo2.ScreenShareDownstream.ScreenShareDownstreamCompanion((DefaultConstructorMarker)null);

			/**
			 * Rejects null after handing the string to the base.
			 */
			public ScreenShareDownstream(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value8 = value;
			}

			public static final class ScreenShareDownstreamCompanion {
				private ScreenShareDownstreamCompanion() { }
				/**
				 * Returns ScreenShareDownstreamSerializer.instance.
				 */
				public final KSerializer serializer() { return ScreenShareDownstreamSerializer.instance; }
				public ScreenShareDownstreamCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "SS_DOWNSTREAM".
			 */
			public static final class ScreenShareDownstreamSerializer implements GeneratedSerializer {
				public static final AdditionalInfo2.ScreenShareDownstream.ScreenShareDownstreamSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance first, descriptor second.
					instance = new ScreenShareDownstreamSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo2.SCREEN_SHARE_DOWNSTREAM", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private ScreenShareDownstreamSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Decodes the optional "v"; any other index throws.
				 */
				@Override
				public ScreenShareDownstream deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// A missing "v" becomes "SS_DOWNSTREAM" in the constructor.
					return new AdditionalInfo2.ScreenShareDownstream(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (ScreenShareDownstream) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo2.ScreenShareDownstream value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo2.ScreenShareDownstream.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo2.ScreenShareDownstream self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// A value equal to "SS_DOWNSTREAM" is left out unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value8, "SS_DOWNSTREAM")) {
					output.encodeStringElement(serialDesc, 0, self.value8);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo2.ScreenShareDownstream)) {
					return false;
				} else {
					AdditionalInfo2.ScreenShareDownstream other = (AdditionalInfo2.ScreenShareDownstream)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value8, other.value8);
				}
			}

			@Override
			public int hashCode() {
				return this.value8.hashCode();
			}

			@Override
			public String toString() {
				// Printed as SCREEN_SHARE_DOWNSTREAM(v=...).
				return "SCREEN_SHARE_DOWNSTREAM(v=" + this.value8 + ")";
			}

			public ScreenShareDownstream(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "SS_DOWNSTREAM" to both copies.
				super((seen & 1) == 0 ? "SS_DOWNSTREAM" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value8 = "SS_DOWNSTREAM";
				} else {
					this.value8 = value;
				}

			}

			/**
			 * Kotlin callers write ScreenShareDownstream() for the default value.
			 */
			public ScreenShareDownstream() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "SS_DOWNSTREAM".
			 */
			public ScreenShareDownstream(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "SS_DOWNSTREAM" : value);
			}
		}

		/**
		 * Subclass whose default string is "DATACHANNEL", without the underscore that toString
		 * prints in DATA_CHANNEL.
		 */
		@Serializable
		public static final class DataChannel2 extends AdditionalInfo2 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value6;
			public static final AdditionalInfo2.DataChannel2.DataChannelCompanion Companion = new AdditionalInfo2.DataChannel2.DataChannelCompanion((DefaultConstructorMarker)null);

			/**
			 * Passes the string up, then rejects null.
			 */
			public DataChannel2(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value6 = value;
			}

			public static final class DataChannelCompanion {
				private DataChannelCompanion() { }
				/**
				 * Returns DataChannelSerializer.instance, named without the 2 that the class
				 * carries.
				 */
				public final KSerializer serializer() { return DataChannelSerializer.instance; }
				public DataChannelCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "DATACHANNEL".
			 */
			public static final class DataChannelSerializer implements GeneratedSerializer {
				public static final AdditionalInfo2.DataChannel2.DataChannelSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance assigned before the descriptor that takes it.
					instance = new DataChannelSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo2.DATA_CHANNEL", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private DataChannelSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Same two decode paths as the sibling serializers.
				 */
				@Override
				public DataChannel2 deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// seen 0 makes the constructor use "DATACHANNEL".
					return new AdditionalInfo2.DataChannel2(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (DataChannel2) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo2.DataChannel2 value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo2.DataChannel2.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo2.DataChannel2 self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// Skips "v" when it equals "DATACHANNEL" unless defaults are requested;
				// "DATA_CHANNEL" would be written, since it differs.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value6, "DATACHANNEL")) {
					output.encodeStringElement(serialDesc, 0, self.value6);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo2.DataChannel2)) {
					return false;
				} else {
					AdditionalInfo2.DataChannel2 other = (AdditionalInfo2.DataChannel2)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value6, other.value6);
				}
			}

			@Override
			public int hashCode() {
				return this.value6.hashCode();
			}

			@Override
			public String toString() {
				// Printed as DATA_CHANNEL(v=...).
				return "DATA_CHANNEL(v=" + this.value6 + ")";
			}

			public DataChannel2(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "DATACHANNEL" to both copies.
				super((seen & 1) == 0 ? "DATACHANNEL" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value6 = "DATACHANNEL";
				} else {
					this.value6 = value;
				}

			}

			/**
			 * Kotlin callers write DataChannel2() for the default value.
			 */
			public DataChannel2() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "DATACHANNEL"; DataChannel2() uses mask 1.
			 */
			public DataChannel2(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "DATACHANNEL" : value);
			}
		}

		/**
		 * Subclass with default string "AUDIO_UPSTREAM".
		 */
		@Serializable
		public static final class AudioUpstream extends AdditionalInfo2 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value5;
			public static final AdditionalInfo2.AudioUpstream.AudioUpstreamCompanion Companion = new AdditionalInfo2.AudioUpstream.AudioUpstreamCompanion((DefaultConstructorMarker)null);

			/**
			 * Rejects null after storing the string in the base.
			 */
			public AudioUpstream(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value5 = value;
			}

			public static final class AudioUpstreamCompanion {
				private AudioUpstreamCompanion() { }
				/**
				 * Returns AudioUpstreamSerializer.instance.
				 */
				public final KSerializer serializer() { return AudioUpstreamSerializer.instance; }
				public AudioUpstreamCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "AUDIO_UPSTREAM".
			 */
			public static final class AudioUpstreamSerializer implements GeneratedSerializer {
				public static final AdditionalInfo2.AudioUpstream.AudioUpstreamSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance before descriptor, as the descriptor constructor needs it.
					instance = new AudioUpstreamSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo2.AUDIO_UPSTREAM", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private AudioUpstreamSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Decodes the optional "v", recording presence in seen.
				 */
				@Override
				public AudioUpstream deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// A missing "v" becomes "AUDIO_UPSTREAM".
					return new AdditionalInfo2.AudioUpstream(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AudioUpstream) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo2.AudioUpstream value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo2.AudioUpstream.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo2.AudioUpstream self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// AudioUpstream() writes no "v" unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value5, "AUDIO_UPSTREAM")) {
					output.encodeStringElement(serialDesc, 0, self.value5);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo2.AudioUpstream)) {
					return false;
				} else {
					AdditionalInfo2.AudioUpstream other = (AdditionalInfo2.AudioUpstream)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value5, other.value5);
				}
			}

			@Override
			public int hashCode() {
				return this.value5.hashCode();
			}

			@Override
			public String toString() {
				// Printed as AUDIO_UPSTREAM(v=...).
				return "AUDIO_UPSTREAM(v=" + this.value5 + ")";
			}

			public AudioUpstream(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "AUDIO_UPSTREAM" to both copies.
				super((seen & 1) == 0 ? "AUDIO_UPSTREAM" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value5 = "AUDIO_UPSTREAM";
				} else {
					this.value5 = value;
				}

			}

			/**
			 * Kotlin callers write AudioUpstream() for the default value.
			 */
			public AudioUpstream() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "AUDIO_UPSTREAM".
			 */
			public AudioUpstream(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "AUDIO_UPSTREAM" : value);
			}
		}

		/**
		 * Subclass with default string "AUDIO_INPUT_UNMUTE".
		 */
		@Serializable
		public static final class AudioInputUnmute extends AdditionalInfo2 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value4;
			public static final AdditionalInfo2.AudioInputUnmute.AudioInputUnmuteCompanion Companion = new AdditionalInfo2.AudioInputUnmute.AudioInputUnmuteCompanion((DefaultConstructorMarker)null);

			/**
			 * Passes the string up, then rejects null.
			 */
			public AudioInputUnmute(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value4 = value;
			}

			public static final class AudioInputUnmuteCompanion {
				private AudioInputUnmuteCompanion() { }
				/**
				 * Returns AudioInputUnmuteSerializer.instance.
				 */
				public final KSerializer serializer() { return AudioInputUnmuteSerializer.instance; }
				public AudioInputUnmuteCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "AUDIO_INPUT_UNMUTE".
			 */
			public static final class AudioInputUnmuteSerializer implements GeneratedSerializer {
				public static final AdditionalInfo2.AudioInputUnmute.AudioInputUnmuteSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance assigned before the descriptor is built.
					instance = new AudioInputUnmuteSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo2.AUDIO_INPUT_UNMUTE", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private AudioInputUnmuteSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Same two paths; an index other than 0 throws.
				 */
				@Override
				public AudioInputUnmute deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// seen 0 makes the constructor use "AUDIO_INPUT_UNMUTE".
					return new AdditionalInfo2.AudioInputUnmute(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AudioInputUnmute) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo2.AudioInputUnmute value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo2.AudioInputUnmute.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo2.AudioInputUnmute self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// The default string is omitted unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value4, "AUDIO_INPUT_UNMUTE")) {
					output.encodeStringElement(serialDesc, 0, self.value4);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo2.AudioInputUnmute)) {
					return false;
				} else {
					AdditionalInfo2.AudioInputUnmute other = (AdditionalInfo2.AudioInputUnmute)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value4, other.value4);
				}
			}

			@Override
			public int hashCode() {
				return this.value4.hashCode();
			}

			@Override
			public String toString() {
				// Printed as AUDIO_INPUT_UNMUTE(v=...).
				return "AUDIO_INPUT_UNMUTE(v=" + this.value4 + ")";
			}

			public AudioInputUnmute(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "AUDIO_INPUT_UNMUTE" to both copies.
				super((seen & 1) == 0 ? "AUDIO_INPUT_UNMUTE" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value4 = "AUDIO_INPUT_UNMUTE";
				} else {
					this.value4 = value;
				}

			}

			/**
			 * Kotlin callers write AudioInputUnmute() for the default value.
			 */
			public AudioInputUnmute() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "AUDIO_INPUT_UNMUTE".
			 */
			public AudioInputUnmute(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "AUDIO_INPUT_UNMUTE" : value);
			}
		}

		/**
		 * Subclass with default string "AUDIO_INPUT_MUTE".
		 */
		@Serializable
		public static final class AudioInputMute extends AdditionalInfo2 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value3;
			public static final AdditionalInfo2.AudioInputMute.AudioInputMuteCompanion Companion = new AdditionalInfo2.AudioInputMute.AudioInputMuteCompanion((DefaultConstructorMarker)null);

			/**
			 * Rejects null after passing the string to the base.
			 */
			public AudioInputMute(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value3 = value;
			}

			public static final class AudioInputMuteCompanion {
				private AudioInputMuteCompanion() { }
				/**
				 * Returns AudioInputMuteSerializer.instance.
				 */
				public final KSerializer serializer() { return AudioInputMuteSerializer.instance; }
				public AudioInputMuteCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "AUDIO_INPUT_MUTE".
			 */
			public static final class AudioInputMuteSerializer implements GeneratedSerializer {
				public static final AdditionalInfo2.AudioInputMute.AudioInputMuteSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance first, then the descriptor that refers to it.
					instance = new AudioInputMuteSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo2.AUDIO_INPUT_MUTE", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private AudioInputMuteSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Decodes the optional "v" into value and records presence in seen.
				 */
				@Override
				public AudioInputMute deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// A missing "v" becomes "AUDIO_INPUT_MUTE".
					return new AdditionalInfo2.AudioInputMute(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AudioInputMute) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo2.AudioInputMute value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo2.AudioInputMute.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo2.AudioInputMute self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// Skips "v" when it equals "AUDIO_INPUT_MUTE" unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value3, "AUDIO_INPUT_MUTE")) {
					output.encodeStringElement(serialDesc, 0, self.value3);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo2.AudioInputMute)) {
					return false;
				} else {
					AdditionalInfo2.AudioInputMute other = (AdditionalInfo2.AudioInputMute)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value3, other.value3);
				}
			}

			@Override
			public int hashCode() {
				return this.value3.hashCode();
			}

			@Override
			public String toString() {
				// Printed as AUDIO_INPUT_MUTE(v=...).
				return "AUDIO_INPUT_MUTE(v=" + this.value3 + ")";
			}

			public AudioInputMute(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "AUDIO_INPUT_MUTE" to both copies.
				super((seen & 1) == 0 ? "AUDIO_INPUT_MUTE" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value3 = "AUDIO_INPUT_MUTE";
				} else {
					this.value3 = value;
				}

			}

			/**
			 * Kotlin callers write AudioInputMute() for the default value.
			 */
			public AudioInputMute() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "AUDIO_INPUT_MUTE".
			 */
			public AudioInputMute(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "AUDIO_INPUT_MUTE" : value);
			}
		}

		/**
		 * Subclass with default string "AUDIO_DOWNSTREAM".
		 */
		@Serializable
		public static final class AudioDownstream extends AdditionalInfo2 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value2;
			public static final AdditionalInfo2.AudioDownstream.AudioDownstreamCompanion Companion = new AdditionalInfo2.AudioDownstream.AudioDownstreamCompanion((DefaultConstructorMarker)null);

			/**
			 * Passes the string up, then rejects null.
			 */
			public AudioDownstream(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value2 = value;
			}

			public static final class AudioDownstreamCompanion {
				private AudioDownstreamCompanion() { }
				/**
				 * Returns AudioDownstreamSerializer.instance.
				 */
				public final KSerializer serializer() { return AudioDownstreamSerializer.instance; }
				public AudioDownstreamCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "AUDIO_DOWNSTREAM".
			 */
			public static final class AudioDownstreamSerializer implements GeneratedSerializer {

				public static final AdditionalInfo2.AudioDownstream.AudioDownstreamSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance assigned before the descriptor that takes it.
					instance = new AudioDownstreamSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo2.AUDIO_DOWNSTREAM", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;

				}

				private AudioDownstreamSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Decodes the optional "v"; sequential input reads it directly, other input goes
				 * through the index loop below.
				 */
				public AudioDownstream deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					SerialDescriptor descriptor2 = this.getDescriptor();
					CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;

						while(reading) {
							int index = beginStructure.decodeElementIndex(descriptor2);
							// A switch instead of the if chain used by the siblings, with the same
							// outcome: -1 ends the loop, 0 reads "v" and sets bit 0, any other
							// index throws.
							switch (index) {
								case -1:
									reading = false;
									break;
								case 0:
									decoded = beginStructure.decodeStringElement(descriptor2, 0);
									seen |= 1;
									break;
								default:
									throw new UnknownFieldException(index);
							}
						}

						value = decoded;
					}

					beginStructure.endStructure(descriptor2);
					// seen 0 makes the constructor use "AUDIO_DOWNSTREAM".
					return new AdditionalInfo2.AudioDownstream(seen, value, null);
				}

				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AdditionalInfo2.AudioDownstream) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo2.AudioDownstream value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					SerialDescriptor descriptor2 = this.getDescriptor();
					CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo2.AudioDownstream.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo2.AudioDownstream self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// AudioDownstream() writes no "v" unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value2, "AUDIO_DOWNSTREAM")) {
					output.encodeStringElement(serialDesc, 0, self.value2);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo2.AudioDownstream)) {
					return false;
				} else {
					AdditionalInfo2.AudioDownstream other = (AdditionalInfo2.AudioDownstream)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value2, other.value2);
				}
			}

			@Override
			public int hashCode() {
				return this.value2.hashCode();
			}

			@Override
			public String toString() {
				// Printed as AUDIO_DOWNSTREAM(v=...).
				return "AUDIO_DOWNSTREAM(v=" + this.value2 + ")";
			}

			public AudioDownstream(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "AUDIO_DOWNSTREAM" to both copies.
				super((seen & 1) == 0 ? "AUDIO_DOWNSTREAM" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value2 = "AUDIO_DOWNSTREAM";
				} else {
					this.value2 = value;
				}

			}

			/**
			 * Kotlin callers write AudioDownstream() for the default value.
			 */
			public AudioDownstream() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "AUDIO_DOWNSTREAM".
			 */
			public AudioDownstream(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "AUDIO_DOWNSTREAM" : value);
			}
		}
	}

	/**
	 * Second abstract string holder, used for RTCPLog element 7. Like AdditionalInfo2 it keeps one
	 * base string that AdditionalInfo3Serializer writes, while each subclass keeps its own copy
	 * for equality, hashing, toString and its one-element serializer; reading always produces
	 * OtherInfo3.
	 */
	@Serializable(
			with = AdditionalInfo3Serializer.class
	)
	public abstract static class AdditionalInfo3 {
		/**
		 * Set by the subclass constructors through super(value, null), matching the subclass's own
		 * copy.
		 */
		private final String value;

		/**
		 * The string written on the wire for any AdditionalInfo3 value.
		 */
		public final String getValue2() {
			return this.value;
		}

		/**
		 * Private; subclasses reach it through the public marker constructor below.
		 */
		private AdditionalInfo3(String value) {
			this.value = value;
		}

		/**
		 * Sets the base string to "".
		 */
		private AdditionalInfo3() {
			this("");
		}

		/**
		 * Entry used by every subclass constructor; the marker only distinguishes the signature.
		 */
		public AdditionalInfo3(String value, DefaultConstructorMarker marker) {
			this(value);
		}

		public AdditionalInfo3(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Companion returning AdditionalInfo3Serializer.
		 */
		public static final AdditionalInfo3Companion Companion = new AdditionalInfo3Companion((DefaultConstructorMarker)null);

		/**
		 * Subclass whose default string is "ICECANDIDATE", without the underscore that toString
		 * prints in ICE_CANDIDATE.
		 */
		@Serializable
		public static final class IceCandidate2 extends AdditionalInfo3 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value19;
			public static final IceCandidateCompanion Companion = new IceCandidateCompanion((DefaultConstructorMarker)null);

			/**
			 * Stores the string in the base and here; null throws.
			 */
			public IceCandidate2(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value19 = value;
			}

			public static final class IceCandidateCompanion {
				private IceCandidateCompanion() { }

				public final KSerializer serializer() {
					// Returns this subclass's one-element serializer.
					return IceCandidate2.IceCandidateSerializer.instance;
				}

				public IceCandidateCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "ICECANDIDATE"; its static
			 * block sits at the end of the class.
			 */
			public static final class IceCandidateSerializer implements GeneratedSerializer {
				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}
				private static final SerialDescriptor descriptor;
				/**
				 * Has no initializer; only the static block at the end of this class assigns it,
				 * before building the descriptor.
				 */
				public static final IceCandidate2.IceCandidateSerializer instance;

				private IceCandidateSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				@Override
				public IceCandidate2 deserialize(Decoder decoder) {
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					// Starts at 0 in both paths; the sequential branch sets it to 1, the loop sets
					// it when "v" arrives.
					int seen = 0;
					String value;
					if (beginStructure.decodeSequentially()) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							// -1 ends the loop; 0 reads "v"; anything else throws.
							if (index != -1) {
								if (index != 0) {
									throw new UnknownFieldException(index);
								}
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}

					beginStructure.endStructure(descriptor2);
					// A missing "v" becomes "ICECANDIDATE" in the constructor.
					return new IceCandidate2(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object value) {
					serializeValue(encoder, (IceCandidate2) value);
				}

				public final void serializeValue(Encoder encoder, IceCandidate2 value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					IceCandidate2.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}

				static {
					// Instance first, because the descriptor constructor on the next line takes
					// it.
					instance = new IceCandidateSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor(
							"com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo3.ICE_CANDIDATE",
							instance,
							1
					);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}
			}

			public static void write(IceCandidate2 self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// Skips "v" when it equals "ICECANDIDATE" unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value19, "ICECANDIDATE")) {
					output.encodeStringElement(serialDesc, 0, self.value19);
				}
			}

			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof IceCandidate2)) {
					return false;
				} else {
					final IceCandidate2 other = (IceCandidate2) o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value19, other.value19);
				}
			}

			public int hashCode() {
				return this.value19.hashCode();
			}

			public String toString() {
				// Printed as ICE_CANDIDATE(v=...).
				return "ICE_CANDIDATE(v=" + this.value19 + ")";
			}

			public IceCandidate2(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "ICECANDIDATE" to both copies.
				super((seen & 1) == 0 ? "ICECANDIDATE" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value19 = "ICECANDIDATE";
				} else {
					this.value19 = value;
				}
			}

			/**
			 * Kotlin callers write IceCandidate2() for the default value.
			 */
			public IceCandidate2() {
				this(null, 1, null);
			}

			public IceCandidate2(String value, int defaultsMask, DefaultConstructorMarker marker) {
				// Mask bit 0 selects "ICECANDIDATE"; IceCandidate2() uses mask 1.
				this((defaultsMask & 1) != 0 ? "ICECANDIDATE" : value);
			}
		}

		/**
		 * Subclass with default string "ICE_CHECKING".
		 */
		@Serializable
		public static final class IceChecking extends AdditionalInfo3 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value20;
			public static final RTCPLog.AdditionalInfo3.IceChecking.IceCheckingCompanion Companion = new RTCPLog.AdditionalInfo3.IceChecking.IceCheckingCompanion((DefaultConstructorMarker)null);

			/**
			 * Passes the string up, then rejects null.
			 */
			public IceChecking(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value20 = value;
			}

			public static final class IceCheckingCompanion {
				private IceCheckingCompanion() { }
				/**
				 * Returns IceCheckingSerializer.instance.
				 */
				public final KSerializer serializer() { return IceCheckingSerializer.instance; }
				public IceCheckingCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "ICE_CHECKING".
			 */
			public static final class IceCheckingSerializer implements GeneratedSerializer {
				public static final RTCPLog.AdditionalInfo3.IceChecking.IceCheckingSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance assigned before the descriptor that needs it.
					instance = new IceCheckingSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo3.ICE_CHECKING", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private IceCheckingSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Same two decode paths as the sibling serializers.
				 */
				@Override
				public IceChecking deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// seen 0 makes the constructor use "ICE_CHECKING".
					return new RTCPLog.AdditionalInfo3.IceChecking(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (IceChecking) o);
				}

				public void serializeValue(Encoder encoder, IceChecking value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					IceChecking.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(IceChecking self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// The default string is written only when defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value20, "ICE_CHECKING")) {
					output.encodeStringElement(serialDesc, 0, self.value20);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof IceChecking)) {
					return false;
				} else {
					IceChecking other = (IceChecking)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value20, other.value20);
				}
			}

			public int hashCode() {
				return this.value20.hashCode();
			}

			public String toString() {
				// Printed as ICE_CHECKING(v=...).
				return "ICE_CHECKING(v=" + this.value20 + ")";
			}

			public IceChecking(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "ICE_CHECKING" to both copies.
				super((seen & 1) == 0 ? "ICE_CHECKING" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value20 = "ICE_CHECKING";
				} else {
					this.value20 = value;
				}

			}

			/**
			 * Kotlin callers write IceChecking() for the default value.
			 */
			public IceChecking() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "ICE_CHECKING".
			 */
			public IceChecking(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "ICE_CHECKING" : value);
			}
		}

		/**
		 * Subclass with default string "ICE_CLOSED".
		 */
		@Serializable
		public static final class IceClosed extends AdditionalInfo3 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value21;
			public static final AdditionalInfo3.IceClosed.IceClosedCompanion Companion = new AdditionalInfo3.IceClosed.IceClosedCompanion((DefaultConstructorMarker)null);

			/**
			 * Rejects null after storing the string in the base.
			 */
			public IceClosed(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value21 = value;
			}

			public static final class IceClosedCompanion {
				private IceClosedCompanion() { }
				/**
				 * Returns IceClosedSerializer.instance.
				 */
				public final KSerializer serializer() { return IceClosedSerializer.instance; }
				public IceClosedCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "ICE_CLOSED".
			 */
			public static final class IceClosedSerializer implements GeneratedSerializer {
				public static final AdditionalInfo3.IceClosed.IceClosedSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance first, then the descriptor.
					instance = new IceClosedSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo3.ICE_CLOSED", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private IceClosedSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Decodes the optional "v"; an unexpected index throws.
				 */
				@Override
				public AdditionalInfo3.IceClosed deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// A missing "v" becomes "ICE_CLOSED".
					return new AdditionalInfo3.IceClosed(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AdditionalInfo3.IceClosed) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo3.IceClosed value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo3.IceClosed.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo3.IceClosed self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// IceClosed() writes no "v" unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value21, "ICE_CLOSED")) {
					output.encodeStringElement(serialDesc, 0, self.value21);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo3.IceClosed)) {
					return false;
				} else {
					AdditionalInfo3.IceClosed other = (AdditionalInfo3.IceClosed)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value21, other.value21);
				}
			}

			@Override
			public int hashCode() {
				return this.value21.hashCode();
			}

			@Override
			public String toString() {
				// Printed as ICE_CLOSED(v=...).
				return "ICE_CLOSED(v=" + this.value21 + ")";
			}

			public IceClosed(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "ICE_CLOSED" to both copies.
				super((seen & 1) == 0 ? "ICE_CLOSED" : value, (DefaultConstructorMarker) null);
				if ((seen & 1) == 0) {
					this.value21 = "ICE_CLOSED";
				} else {
					this.value21 = value;
				}

			}

			/**
			 * Kotlin callers write IceClosed() for the default value.
			 */
			public IceClosed() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "ICE_CLOSED".
			 */
			public IceClosed(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "ICE_CLOSED" : value);
			}
		}

		/**
		 * Subclass with default string "ICE_DISCONNECTED".
		 */
		@Serializable
		public static final class IceDisconnected extends AdditionalInfo3 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value23;
			public static final RTCPLog.AdditionalInfo3.IceDisconnected.IceDisconnectedCompanion Companion = new RTCPLog.AdditionalInfo3.IceDisconnected.IceDisconnectedCompanion((DefaultConstructorMarker)null);

			/**
			 * Passes the string up, then rejects null.
			 */
			public IceDisconnected(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value23 = value;
			}

			public static final class IceDisconnectedCompanion {
				private IceDisconnectedCompanion() { }
				/**
				 * Returns IceDisconnectedSerializer.instance.
				 */
				public final KSerializer serializer() { return IceDisconnectedSerializer.instance; }
				public IceDisconnectedCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "ICE_DISCONNECTED".
			 */
			public static final class IceDisconnectedSerializer implements GeneratedSerializer {
				public static final RTCPLog.AdditionalInfo3.IceDisconnected.IceDisconnectedSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance assigned before the descriptor is built.
					instance = new IceDisconnectedSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo3.ICE_DISCONNECTED", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private IceDisconnectedSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Reads "v" when present and records that in seen.
				 */
				@Override
				public IceDisconnected deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// seen 0 makes the constructor use "ICE_DISCONNECTED".
					return new RTCPLog.AdditionalInfo3.IceDisconnected(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (RTCPLog.AdditionalInfo3.IceDisconnected) o);
				}

				public void serializeValue(Encoder encoder, RTCPLog.AdditionalInfo3.IceDisconnected value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					RTCPLog.AdditionalInfo3.IceDisconnected.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(IceDisconnected self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// Skips "v" when it equals "ICE_DISCONNECTED" unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value23, "ICE_DISCONNECTED")) {
					output.encodeStringElement(serialDesc, 0, self.value23);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof IceDisconnected)) {
					return false;
				} else {
					IceDisconnected other = (IceDisconnected)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value23, other.value23);
				}
			}

			public int hashCode() {
				return this.value23.hashCode();
			}

			public String toString() {
				// Printed as ICE_DISCONNECTED(v=...).
				return "ICE_DISCONNECTED(v=" + this.value23 + ")";
			}

			public IceDisconnected(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "ICE_DISCONNECTED" to the base; the lines below do the same for
				// this field.
				super((seen & 1) == 0 ? "ICE_DISCONNECTED" : value, (DefaultConstructorMarker) null);

				if ((seen & 1) == 0) {
					this.value23 = "ICE_DISCONNECTED";
				} else {
					this.value23 = value;
				}

			}

			/**
			 * Kotlin callers write IceDisconnected() for the default value.
			 */
			public IceDisconnected() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "ICE_DISCONNECTED".
			 */
			public IceDisconnected(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "ICE_DISCONNECTED" : value);
			}
		}

		/**
		 * Subclass with default string "ICE_CONNECTED".
		 */
		@Serializable
		public static final class IceConnected extends AdditionalInfo3 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value22;
			public static final AdditionalInfo3.IceConnected.IceConnectedCompanion Companion = new AdditionalInfo3.IceConnected.IceConnectedCompanion((DefaultConstructorMarker)null);

			/**
			 * Rejects null after passing the string to the base.
			 */
			public IceConnected(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value22 = value;
			}

			public static final class IceConnectedCompanion {
				private IceConnectedCompanion() { }
				/**
				 * Returns IceConnectedSerializer.instance.
				 */
				public final KSerializer serializer() { return IceConnectedSerializer.instance; }
				public IceConnectedCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "ICE_CONNECTED".
			 */
			public static final class IceConnectedSerializer implements GeneratedSerializer {
				public static final AdditionalInfo3.IceConnected.IceConnectedSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance first so the descriptor can refer to it.
					instance = new IceConnectedSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo3.ICE_CONNECTED", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private IceConnectedSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Same two decode paths as the siblings.
				 */
				@Override
				public IceConnected deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// A missing "v" becomes "ICE_CONNECTED".
					return new AdditionalInfo3.IceConnected(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AdditionalInfo3.IceConnected) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo3.IceConnected value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo3.IceConnected.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo3.IceConnected self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// The default string is left out unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value22, "ICE_CONNECTED")) {
					output.encodeStringElement(serialDesc, 0, self.value22);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo3.IceConnected)) {
					return false;
				} else {
					AdditionalInfo3.IceConnected other = (AdditionalInfo3.IceConnected)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value22, other.value22);
				}
			}

			@Override
			public int hashCode() {
				return this.value22.hashCode();
			}

			@Override
			public String toString() {
				// Printed as ICE_CONNECTED(v=...).
				return "ICE_CONNECTED(v=" + this.value22 + ")";
			}

			public IceConnected(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "ICE_CONNECTED" to both copies.
				super((seen & 1) == 0 ? "ICE_CONNECTED" : value, (DefaultConstructorMarker) null);

				if ((seen & 1) == 0) {
					this.value22 = "ICE_CONNECTED";
				} else {
					this.value22 = value;
				}

			}

			/**
			 * Kotlin callers write IceConnected() for the default value.
			 */
			public IceConnected() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "ICE_CONNECTED".
			 */
			public IceConnected(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "ICE_CONNECTED" : value);
			}
		}

		/**
		 * Subclass with default string "ICE_FAILED".
		 */
		@Serializable
		public static final class IceFailed extends AdditionalInfo3 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value24;
			public static final AdditionalInfo3.IceFailed.IceFailedCompanion Companion = new AdditionalInfo3.IceFailed.IceFailedCompanion((DefaultConstructorMarker)null);

			/**
			 * Passes the string up, then rejects null.
			 */
			public IceFailed(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value24 = value;
			}

			public static final class IceFailedCompanion {
				private IceFailedCompanion() { }
				/**
				 * Returns IceFailedSerializer.instance.
				 */
				public final KSerializer serializer() { return IceFailedSerializer.instance; }
				public IceFailedCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "ICE_FAILED".
			 */
			public static final class IceFailedSerializer implements GeneratedSerializer {
				public static final AdditionalInfo3.IceFailed.IceFailedSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance assigned before the descriptor that takes it.
					instance = new IceFailedSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo3.ICE_FAILED", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private IceFailedSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Decodes the optional "v"; any index other than 0 throws.
				 */
				@Override
				public IceFailed deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// seen 0 makes the constructor use "ICE_FAILED".
					return new AdditionalInfo3.IceFailed(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AdditionalInfo3.IceFailed) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo3.IceFailed value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo3.IceFailed.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo3.IceFailed self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// IceFailed() writes no "v" unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value24, "ICE_FAILED")) {
					output.encodeStringElement(serialDesc, 0, self.value24);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo3.IceFailed)) {
					return false;
				} else {
					AdditionalInfo3.IceFailed other = (AdditionalInfo3.IceFailed)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value24, other.value24);
				}
			}

			@Override
			public int hashCode() {
				return this.value24.hashCode();
			}

			@Override
			public String toString() {
				// Printed as ICE_FAILED(v=...).
				return "ICE_FAILED(v=" + this.value24 + ")";
			}

			public IceFailed(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "ICE_FAILED" to both copies.
				super((seen & 1) == 0 ? "ICE_FAILED" : value, (DefaultConstructorMarker) null);

				if ((seen & 1) == 0) {
					this.value24 = "ICE_FAILED";
				} else {
					this.value24 = value;
				}

			}

			/**
			 * Kotlin callers write IceFailed() for the default value.
			 */
			public IceFailed() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "ICE_FAILED".
			 */
			public IceFailed(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "ICE_FAILED" : value);
			}
		}

		/**
		 * Subclass with default string "DISCONNECTED".
		 */
		@Serializable
		public static final class Disconnected extends AdditionalInfo3 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value17;
			public static final AdditionalInfo3.Disconnected.DisconnectedCompanion Companion = new AdditionalInfo3.Disconnected.DisconnectedCompanion((DefaultConstructorMarker)null);

			/**
			 * Rejects null after storing the string in the base.
			 */
			public Disconnected(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value17 = value;
			}

			public static final class DisconnectedCompanion {
				private DisconnectedCompanion() { }
				/**
				 * Returns DisconnectedSerializer.instance.
				 */
				public final KSerializer serializer() { return DisconnectedSerializer.instance; }
				public DisconnectedCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "DISCONNECTED".
			 */
			public static final class DisconnectedSerializer implements GeneratedSerializer {
				public static final AdditionalInfo3.Disconnected.DisconnectedSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance first, then the descriptor.
					instance = new DisconnectedSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo3.DISCONNECTED", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private DisconnectedSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Reads "v" when present; seen records whether it was.
				 */
				@Override
				public AdditionalInfo3.Disconnected deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// A missing "v" becomes "DISCONNECTED".
					return new AdditionalInfo3.Disconnected(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AdditionalInfo3.Disconnected) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo3.Disconnected value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo3.Disconnected.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo3.Disconnected self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// Skips "v" when it equals "DISCONNECTED" unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value17, "DISCONNECTED")) {
					output.encodeStringElement(serialDesc, 0, self.value17);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo3.Disconnected)) {
					return false;
				} else {
					AdditionalInfo3.Disconnected other = (AdditionalInfo3.Disconnected)o;
					// Same-class, same-string equality; IceDisconnected with the same text is a
					// different class and not equal.
					return Intrinsics.areEqual(this.value17, other.value17);
				}
			}

			@Override
			public int hashCode() {
				return this.value17.hashCode();
			}

			@Override
			public String toString() {
				// Printed as DISCONNECTED(v=...).
				return "DISCONNECTED(v=" + this.value17 + ")";
			}

			public Disconnected(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "DISCONNECTED" to both copies.
				super((seen & 1) == 0 ? "DISCONNECTED" : value, (DefaultConstructorMarker) null);

				if ((seen & 1) == 0) {
					this.value17 = "DISCONNECTED";
				} else {
					this.value17 = value;
				}

			}

			/**
			 * Kotlin callers write Disconnected() for the default value.
			 */
			public Disconnected() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "DISCONNECTED".
			 */
			public Disconnected(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "DISCONNECTED" : value);
			}
		}

		/**
		 * Subclass with default string "FAILED", the same text as the Status constant FAILED but a
		 * separate type.
		 */
		@Serializable
		public static final class Failed extends AdditionalInfo3 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value18;
			public static final AdditionalInfo3.Failed.FailedCompanion Companion = new AdditionalInfo3.Failed.FailedCompanion((DefaultConstructorMarker)null);

			/**
			 * Passes the string up, then rejects null.
			 */
			public Failed(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value18 = value;
			}

			public static final class FailedCompanion {
				private FailedCompanion() { }
				/**
				 * Returns FailedSerializer.instance.
				 */
				public final KSerializer serializer() { return FailedSerializer.instance; }
				public FailedCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "FAILED".
			 */
			public static final class FailedSerializer implements GeneratedSerializer {
				public static final AdditionalInfo3.Failed.FailedSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance assigned before the descriptor is built.
					instance = new FailedSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo3.FAILED", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private FailedSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Same two decode paths as the siblings.
				 */
				@Override
				public AdditionalInfo3.Failed deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// seen 0 makes the constructor use "FAILED".
					return new AdditionalInfo3.Failed(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AdditionalInfo3.Failed) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo3.Failed value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo3.Failed.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo3.Failed self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// The default string is written only when defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value18, "FAILED")) {
					output.encodeStringElement(serialDesc, 0, self.value18);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo3.Failed)) {
					return false;
				} else {
					AdditionalInfo3.Failed other = (AdditionalInfo3.Failed)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value18, other.value18);
				}
			}

			@Override
			public int hashCode() {
				return this.value18.hashCode();
			}

			@Override
			public String toString() {
				// Printed as FAILED(v=...).
				return "FAILED(v=" + this.value18 + ")";
			}

			public Failed(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "FAILED" to both copies.
				super((seen & 1) == 0 ? "FAILED" : value, (DefaultConstructorMarker) null);

				if ((seen & 1) == 0) {
					this.value18 = "FAILED";
				} else {
					this.value18 = value;
				}

			}

			/**
			 * Kotlin callers write Failed() for the default value.
			 */
			public Failed() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "FAILED".
			 */
			public Failed(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "FAILED" : value);
			}
		}

		/**
		 * Subclass with default string "CONNECTED".
		 */
		@Serializable
		public static final class Connected extends AdditionalInfo3 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value16;
			public static final AdditionalInfo3.Connected.ConnectedCompanion Companion = new AdditionalInfo3.Connected.ConnectedCompanion((DefaultConstructorMarker)null);

			/**
			 * Rejects null after passing the string to the base.
			 */
			public Connected(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value16 = value;
			}

			public static final class ConnectedCompanion {
				private ConnectedCompanion() { }
				/**
				 * Returns ConnectedSerializer.instance.
				 */
				public final KSerializer serializer() { return ConnectedSerializer.instance; }
				public ConnectedCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "CONNECTED".
			 */
			public static final class ConnectedSerializer implements GeneratedSerializer {
				public static final AdditionalInfo3.Connected.ConnectedSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance first so the descriptor can refer to it.
					instance = new ConnectedSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo3.CONNECTED", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private ConnectedSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Decodes the optional "v"; an unexpected index throws.
				 */
				@Override
				public AdditionalInfo3.Connected deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// A missing "v" becomes "CONNECTED".
					return new AdditionalInfo3.Connected(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AdditionalInfo3.Connected) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo3.Connected value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo3.Connected.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo3.Connected self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// Connected() writes no "v" unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value16, "CONNECTED")) {
					output.encodeStringElement(serialDesc, 0, self.value16);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo3.Connected)) {
					return false;
				} else {
					AdditionalInfo3.Connected other = (AdditionalInfo3.Connected)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value16, other.value16);
				}
			}

			@Override
			public int hashCode() {
				return this.value16.hashCode();
			}

			@Override
			public String toString() {
				// Printed as CONNECTED(v=...).
				return "CONNECTED(v=" + this.value16 + ")";
			}

			public Connected(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "CONNECTED" to both copies.
				super((seen & 1) == 0 ? "CONNECTED" : value, (DefaultConstructorMarker) null);

				if ((seen & 1) == 0) {
					this.value16 = "CONNECTED";
				} else {
					this.value16 = value;
				}

			}

			/**
			 * Kotlin callers write Connected() for the default value.
			 */
			public Connected() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "CONNECTED".
			 */
			public Connected(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "CONNECTED" : value);
			}
		}

		/**
		 * Subclass with default string "CLOSED".
		 */
		@Serializable
		public static final class Closed extends AdditionalInfo3 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value15;
			public static final AdditionalInfo3.Closed.ClosedCompanion Companion = new AdditionalInfo3.Closed.ClosedCompanion((DefaultConstructorMarker)null);

			/**
			 * Passes the string up, then rejects null.
			 */
			public Closed(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value15 = value;
			}

			public static final class ClosedCompanion {
				private ClosedCompanion() { }
				/**
				 * Returns ClosedSerializer.instance.
				 */
				public final KSerializer serializer() { return ClosedSerializer.instance; }
				public ClosedCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "CLOSED".
			 */
			public static final class ClosedSerializer implements GeneratedSerializer {
				public static final AdditionalInfo3.Closed.ClosedSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance assigned before the descriptor that takes it.
					instance = new ClosedSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo3.CLOSED", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private ClosedSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Reads "v" when present and records that in seen.
				 */
				@Override
				public AdditionalInfo3.Closed deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// seen 0 makes the constructor use "CLOSED".
					return new AdditionalInfo3.Closed(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AdditionalInfo3.Closed) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo3.Closed value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo3.Closed.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo3.Closed self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// Skips "v" when it equals "CLOSED" unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value15, "CLOSED")) {
					output.encodeStringElement(serialDesc, 0, self.value15);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo3.Closed)) {
					return false;
				} else {
					AdditionalInfo3.Closed other = (AdditionalInfo3.Closed)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value15, other.value15);
				}
			}

			@Override
			public int hashCode() {
				return this.value15.hashCode();
			}

			@Override
			public String toString() {
				// Printed as CLOSED(v=...).
				return "CLOSED(v=" + this.value15 + ")";
			}

			public Closed(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "CLOSED" to both copies.
				super((seen & 1) == 0 ? "CLOSED" : value, (DefaultConstructorMarker) null);

				if ((seen & 1) == 0) {
					this.value15 = "CLOSED";
				} else {
					this.value15 = value;
				}

			}

			/**
			 * Kotlin callers write Closed() for the default value.
			 */
			public Closed() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "CLOSED".
			 */
			public Closed(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "CLOSED" : value);
			}
		}

		/**
		 * Subclass with default string "ANSWER".
		 */
		@Serializable
		public static final class Answer extends AdditionalInfo3 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value14;
			public static final AdditionalInfo3.Answer.AnswerCompanion Companion = new AdditionalInfo3.Answer.AnswerCompanion((DefaultConstructorMarker)null);

			/**
			 * Rejects null after storing the string in the base.
			 */
			public Answer(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value14 = value;
			}

			public static final class AnswerCompanion {
				private AnswerCompanion() { }
				/**
				 * Returns AnswerSerializer.instance.
				 */
				public final KSerializer serializer() { return AnswerSerializer.instance; }
				public AnswerCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "ANSWER".
			 */
			public static final class AnswerSerializer implements GeneratedSerializer {
				public static final AdditionalInfo3.Answer.AnswerSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance first, then the descriptor.
					instance = new AnswerSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo3.ANSWER", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private AnswerSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Same two decode paths as the siblings.
				 */
				@Override
				public AdditionalInfo3.Answer deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// A missing "v" becomes "ANSWER".
					return new AdditionalInfo3.Answer(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AdditionalInfo3.Answer) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo3.Answer value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo3.Answer.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo3.Answer self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// The default string is left out unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value14, "ANSWER")) {
					output.encodeStringElement(serialDesc, 0, self.value14);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo3.Answer)) {
					return false;
				} else {
					AdditionalInfo3.Answer other = (AdditionalInfo3.Answer)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value14, other.value14);
				}
			}

			@Override
			public int hashCode() {
				return this.value14.hashCode();
			}

			@Override
			public String toString() {
				// Printed as ANSWER(v=...).
				return "ANSWER(v=" + this.value14 + ")";
			}

			public Answer(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "ANSWER" to both copies.
				super((seen & 1) == 0 ? "ANSWER" : value, (DefaultConstructorMarker) null);

				if ((seen & 1) == 0) {
					this.value14 = "ANSWER";
				} else {
					this.value14 = value;
				}

			}

			/**
			 * Kotlin callers write Answer() for the default value.
			 */
			public Answer() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "ANSWER".
			 */
			public Answer(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "ANSWER" : value);
			}
		}

		/**
		 * Subclass with default string "OFFER".
		 */
		@Serializable
		public static final class Offer extends AdditionalInfo3 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value25;
			public static final AdditionalInfo3.Offer.OfferCompanion Companion = new AdditionalInfo3.Offer.OfferCompanion((DefaultConstructorMarker)null);

			/**
			 * Passes the string up, then rejects null.
			 */
			public Offer(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value25 = value;
			}

			public static final class OfferCompanion {
				private OfferCompanion() { }
				/**
				 * Returns OfferSerializer.instance.
				 */
				public final KSerializer serializer() { return OfferSerializer.instance; }
				public OfferCompanion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to "OFFER"; its static block
			 * sits at the end of the class.
			 */
			public static final class OfferSerializer implements GeneratedSerializer {
				public static final AdditionalInfo3.Offer.OfferSerializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				/**
				 * Private so that instance stays the only OfferSerializer.
				 */
				private OfferSerializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Decodes the optional "v"; any index other than 0 throws.
				 */
				public AdditionalInfo3.Offer deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// seen 0 makes the constructor use "OFFER".
					return new AdditionalInfo3.Offer(seen, value, null);
				}

				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AdditionalInfo3.Offer) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo3.Offer value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo3.Offer.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}

				static {
					// The only assignment of instance; it precedes the descriptor because the
					// descriptor takes it.
					instance = new OfferSerializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo3.OFFER", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}
			}

			public static void write(AdditionalInfo3.Offer self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// Offer() writes no "v" unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value25, "OFFER")) {
					output.encodeStringElement(serialDesc, 0, self.value25);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo3.Offer)) {
					return false;
				} else {
					AdditionalInfo3.Offer other = (AdditionalInfo3.Offer)o;
					// Same-class, same-string equality.
					return Intrinsics.areEqual(this.value25, other.value25);
				}
			}

			@Override
			public int hashCode() {
				return this.value25.hashCode();
			}

			@Override
			public String toString() {
				// Printed as OFFER(v=...).
				return "OFFER(v=" + this.value25 + ")";
			}

			public Offer(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives "OFFER" to both copies.
				super((seen & 1) == 0 ? "OFFER" : value, (DefaultConstructorMarker) null);

				if ((seen & 1) == 0) {
					this.value25 = "OFFER";
				} else {
					this.value25 = value;
				}

			}

			/**
			 * Kotlin callers write Offer() for the default value.
			 */
			public Offer() {
				this(null, 1, null);
			}

			/**
			 * Mask bit 0 selects "OFFER".
			 */
			public Offer(String value, int defaultsMask, DefaultConstructorMarker marker) {
				this((defaultsMask & 1) != 0 ? "OFFER" : value);
			}
		}

		/**
		 * Catch-all subclass: AdditionalInfo3Serializer builds one from every string it reads. Its
		 * default is the empty string, and it has no no-argument constructor.
		 */
		@Serializable
		public static final class OtherInfo3 extends AdditionalInfo3 {
			/**
			 * Subclass copy of the string.
			 */
			private final String value26;
			public static final AdditionalInfo3.OtherInfo3.OtherInfo3Companion Companion = new AdditionalInfo3.OtherInfo3.OtherInfo3Companion((DefaultConstructorMarker)null);

			/**
			 * Stores the string in the base and here; null throws.
			 */
			public OtherInfo3(String value) {
				super(value, (DefaultConstructorMarker)null);
				Intrinsics.checkNotNullParameter(value, "v");
				this.value26 = value;
			}

			public static final class OtherInfo3Companion {
				private OtherInfo3Companion() { }
				/**
				 * Returns OtherInfo3Serializer.instance.
				 */
				public final KSerializer serializer() { return OtherInfo3Serializer.instance; }
				public OtherInfo3Companion(final DefaultConstructorMarker marker) {
					this();
				}
			}

			/**
			 * One-element serializer with optional "v" defaulting to the empty string.
			 */
			public static final class OtherInfo3Serializer implements GeneratedSerializer {
				public static final AdditionalInfo3.OtherInfo3.OtherInfo3Serializer instance;

				public final SerialDescriptor getDescriptor() {
					return descriptor;
				}

				private static final SerialDescriptor descriptor;

				static {
					// Instance assigned before the descriptor is built.
					instance = new OtherInfo3Serializer();
					PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.telviren.data.remote.RTCPLog.AdditionalInfo3.OTHER", instance, 1);
					pluginDescriptor.addElement("v", true);
					descriptor = pluginDescriptor;
				}

				private OtherInfo3Serializer() { }

				@Override
				public KSerializer[] typeParametersSerializers() {
					return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
				}

				@Override
				public KSerializer[] childSerializers() {
					return new KSerializer[]{StringSerializer.INSTANCE};
				}

				/**
				 * Same two decode paths as the siblings.
				 */
				@Override
				public AdditionalInfo3.OtherInfo3 deserialize(Decoder decoder) {
					int seen;
					String value;
					Intrinsics.checkNotNullParameter(decoder, "decoder");
					final SerialDescriptor descriptor2 = getDescriptor();
					final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
					final boolean decodeSequentially = beginStructure.decodeSequentially();
					if (decodeSequentially) {
						value = beginStructure.decodeStringElement(descriptor2, 0);
						seen = 1;
					} else {
						String decoded = null;
						seen = 0;
						boolean reading = true;
						while (reading) {
							final int index = beginStructure.decodeElementIndex(descriptor2);
							if (index != -1) {
								if (index != 0)
									throw new UnknownFieldException(index);
								decoded = beginStructure.decodeStringElement(descriptor2, 0);
								seen = 1;
							} else {
								reading = false;
							}
						}
						value = decoded;
					}
					beginStructure.endStructure(descriptor2);
					// seen 0 makes the constructor use the empty string.
					return new AdditionalInfo3.OtherInfo3(seen, value, null);
				}

				@Override
				public void serialize(Encoder encoder, Object o) {
					this.serializeValue(encoder, (AdditionalInfo3.OtherInfo3) o);
				}

				public void serializeValue(Encoder encoder, AdditionalInfo3.OtherInfo3 value) {
					Intrinsics.checkNotNullParameter(encoder, "encoder");
					Intrinsics.checkNotNullParameter(value, "value");
					final SerialDescriptor descriptor2 = this.getDescriptor();
					final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
					AdditionalInfo3.OtherInfo3.write(value, beginStructure, descriptor2);
					beginStructure.endStructure(descriptor2);
				}
			}

			public static void write(AdditionalInfo3.OtherInfo3 self, CompositeEncoder output, SerialDescriptor serialDesc) {
				// OtherInfo3("") writes an empty structure unless defaults are requested.
				if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.value26, "")) {
					output.encodeStringElement(serialDesc, 0, self.value26);
				}
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				} else if (!(o instanceof AdditionalInfo3.OtherInfo3)) {
					return false;
				} else {
					AdditionalInfo3.OtherInfo3 other = (AdditionalInfo3.OtherInfo3)o;
					// Same-class, same-string equality; AdditionalInfo2.Other with the same text
					// is a different class and not equal.
					return Intrinsics.areEqual(this.value26, other.value26);
				}
			}

			@Override
			public int hashCode() {
				return this.value26.hashCode();
			}

			@Override
			public String toString() {
				// Prints OTHER(v=...), the same prefix as AdditionalInfo2.Other, so toString alone
				// does not tell the two apart.
				return "OTHER(v=" + this.value26 + ")";
			}

			public OtherInfo3(int seen, String value, SerializationConstructorMarker marker) {
				// seen 0 gives the empty string to both copies.
				super((seen & 1) == 0 ? "" : value, (DefaultConstructorMarker) null);

				if ((seen & 1) == 0) {
					this.value26 = "";
				} else {
					this.value26 = value;
				}

			}
		}

		/**
		 * Companion for Kotlin callers asking AdditionalInfo3 for its serializer.
		 */
		public static final class AdditionalInfo3Companion {
			private AdditionalInfo3Companion() { }

			public final KSerializer serializer() {
				// Returns the shared string serializer, not a subclass serializer.
				return AdditionalInfo3Serializer.instance;
			}

			public AdditionalInfo3Companion(final DefaultConstructorMarker marker) {
				this();
			}
		}
	}

	// Writes the value as a plain string; any string is read back as OTHER.
	public static final class AdditionalInfo2Serializer implements KSerializer<Object> {
		/**
		 * Shared by RTCPLog's element 6 and by the AdditionalInfo2 companion.
		 */
		public static final AdditionalInfo2Serializer instance;
		/**
		 * Set in the static block below.
		 */
		private static final SerialDescriptor descriptor;

		/**
		 * Private so that instance stays the only object of this class.
		 */
		private AdditionalInfo2Serializer() { }

		@Override
		public SerialDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public void serialize(Encoder encoder, Object o) {
			// Casts to AdditionalInfo2; any other type fails with ClassCastException.
			this.serializeValue(encoder, (AdditionalInfo2) o);
		}

		@Override
		public AdditionalInfo2 deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			// Every string becomes an Other: a written VideoUpstream() reads back as
			// Other("VIDEO_UPSTREAM"), which is not equal to the original because equality
			// compares subclasses.
			return new AdditionalInfo2.Other(decoder.decodeString());
		}

		/**
		 * Writes only getValue2, so the subclass type is not recorded in the output.
		 */
		public void serializeValue(Encoder encoder, AdditionalInfo2 value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			encoder.encodeString(value.getValue2());
		}

		static {
			instance = new AdditionalInfo2Serializer();
			// A STRING primitive descriptor, so formats treat element 6 as a plain string value.
			descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("com.zoho.rtcplatform.telviren.webrtcconnection.RTCPLogger.AdditionalInfo2", PrimitiveKind.STRING.INSTANCE);
		}
	}

	// Writes the value as a plain string; any string is read back as OTHER.
	public static final class AdditionalInfo3Serializer implements KSerializer<Object> {
		/**
		 * Shared by RTCPLog's element 7 and by the AdditionalInfo3 companion.
		 */
		public static final AdditionalInfo3Serializer instance;
		/**
		 * Set in the static block below.
		 */
		private static final SerialDescriptor descriptor;

		/**
		 * Private so that instance stays the only object of this class.
		 */
		private AdditionalInfo3Serializer() { }

		@Override
		public SerialDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public void serialize(Encoder encoder, Object o) {
			// Casts to AdditionalInfo3; any other type fails with ClassCastException.
			this.serializeValue(encoder, (AdditionalInfo3) o);
		}

		@Override
		public AdditionalInfo3 deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			// Every string becomes an OtherInfo3: a written Offer() reads back as
			// OtherInfo3("OFFER").
			return new AdditionalInfo3.OtherInfo3(decoder.decodeString());
		}

		/**
		 * Writes only getValue2, so the subclass type is not carried in the output.
		 */
		public void serializeValue(Encoder encoder, AdditionalInfo3 value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			encoder.encodeString(value.getValue2());
		}

		static {
			instance = new AdditionalInfo3Serializer();
			// A STRING primitive descriptor, so formats treat element 7 as a plain string value.
			descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("com.zoho.rtcplatform.telviren.webrtcconnection.RTCPLogger.AdditionalInfo3", PrimitiveKind.STRING.INSTANCE);
		}
	}
}
