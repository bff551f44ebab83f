/*
 * Builds WebSocket text frames for acknowledgements. A list of integers is joined with commas,
 * wrapped in a one-field data class and encoded with the shared Json instance into an object whose
 * only key is "s". The nested serializer and companion give kotlinx.serialization a descriptor, a
 * writer and a reader for that class. The singleton also holds separator frames that are created
 * once, when the class loads.
 */
package net.syvotia;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

/**
 * Helper object for encoding sequence IDs to JSON format
 */
public final class AcknowledgementCodec {

	/**
	 * Single shared instance; the constructor is private.
	 */
	public static final AcknowledgementCodec instance = new AcknowledgementCodec();

	/**
	 * These frames are built once and shared by every caller of the getters.
	 */
	private static final io.ktor.websocket.Frame.Text emptySeparator = new io.ktor.websocket.Frame.Text("");
	private static final io.ktor.websocket.Frame.Text dashSeparator = new io.ktor.websocket.Frame.Text("-");
	private static final io.ktor.websocket.Frame.Text dotSeparator = new io.ktor.websocket.Frame.Text(".");
	private static final io.ktor.websocket.Frame.Text commaSeparator = new io.ktor.websocket.Frame.Text(",");
	private static final io.ktor.websocket.Frame.Text underscoreSeparator = new io.ktor.websocket.Frame.Text("_");

	private AcknowledgementCodec() {

	}

	/**
	 * Encode a list of sequence IDs into an acknowledgement string
	 * Format: {"s": "1,2,3"}
	 *
	 * @param sequenceIds The list of sequence IDs to encode
	 * @return An acknowledgement string
	 */
	public final io.ktor.websocket.Frame.Text encodeSequenceIds(List<Integer> sequenceIds) {
		Intrinsics.checkNotNullParameter(sequenceIds, "sequenceIds");
		kotlinx.serialization.json.Json codec = JsonConvertersKt.getJson();
		// Joins with "," and uses no prefix, no postfix and no limit (-1), so [1, 2, 3] becomes
		// "1,2,3" and an empty list becomes an empty string.
		String joinedString = CollectionsKt.joinToString(sequenceIds, ",", "", "", -1, "...", null);
		AcknowledgementData data = new AcknowledgementData(joinedString);
		codec.getSerializersModule();
		// Encoding goes through the generated serializer, so the field appears under key "s"; with
		// pretty printing off, [1, 2, 3] yields {"s":"1,2,3"}.
		String encoded = codec.encodeToString(AcknowledgementData.Companion.serializer(), data);
		return new io.ktor.websocket.Frame.Text(encoded);
	}

	/**
	 * A simple empty separator
	 *
	 * @return A simple empty separator
	 */
	public final io.ktor.websocket.Frame.Text getEmptySeparator() {
		return emptySeparator;
	}

	/**
	 * A simple dash separator
	 *
	 * @return A simple dash separator
	 */
	public final io.ktor.websocket.Frame.Text getDashSeparator() {
		return dashSeparator;
	}


	@kotlinx.serialization.Serializable
	public static final class AcknowledgementData {
		public static final AcknowledgementDataCompanion Companion = new AcknowledgementDataCompanion(null);
		/**
		 * The joined sequence IDs, serialized as element 0, which the descriptor names "s".
		 */
		private final String sequence;

		public static final void writeSelf(AcknowledgementData self, kotlinx.serialization.encoding.CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
			// Writes the single field at index 0, which must match the element order in the
			// serializer's descriptor.
			output.encodeStringElement(descriptor, 0, self.sequence);
		}

		public int hashCode() {
			// Derived from sequence alone, so it agrees with equals.
			return sequence.hashCode();
		}

		/**
		 * Deserialization path. Bit 0 of seen must be set, meaning "s" was read. Otherwise throwMissingFieldException
		 * is called with the descriptor before the field is assigned.
		 */
		public AcknowledgementData(int seen, String sequence, SerializationConstructorMarker marker) {
			if (1 != (seen & 1)) {
				PluginExceptionsKt.throwMissingFieldException(seen, 1, AcknowledgementDataSerializer.INSTANCE.getDescriptor());
			}
			this.sequence = sequence;
		}

		/**
		 * Normal construction path; a null sequence is rejected.
		 */
		public AcknowledgementData(String sequence) {
			Intrinsics.checkNotNullParameter(sequence, "sequence");
			this.sequence = sequence;
		}

		@Override
		public boolean equals(final Object other) {
			if (this == other) return true;
			if (!(other instanceof AcknowledgementData)) return false;
			final AcknowledgementData data = (AcknowledgementData) other;
			if (!Intrinsics.areEqual(this.sequence, data.sequence))
				return false;
			return true;
		}

		public String toString() {
			return ("AcknowledgementData(sequence=" + this.sequence + ")");
		}

		public static final class AcknowledgementDataSerializer implements GeneratedSerializer {
			public static final AcknowledgementDataSerializer INSTANCE;
			private static final PluginGeneratedSerialDescriptor descriptor;

			private AcknowledgementDataSerializer() {
			}

			public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
				return descriptor;
			}

			public void serializeValue(kotlinx.serialization.encoding.Encoder encoder, AcknowledgementData value) {
				Intrinsics.checkNotNullParameter(encoder, "encoder");
				Intrinsics.checkNotNullParameter(value, "value");
				kotlinx.serialization.descriptors.SerialDescriptor desc = this.getDescriptor();
				kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
				AcknowledgementData.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

			public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
				// Untyped entry point required by the interface; it casts the value and delegates.
				this.serializeValue(encoder, (AcknowledgementData) value);
			}

			public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
				return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
			}

			public kotlinx.serialization.KSerializer[] childSerializers() {
				// One child serializer, for the single string field.
				return new kotlinx.serialization.KSerializer[]{StringSerializer.INSTANCE};
			}

			static {
				// The instance is created first so the descriptor can refer to it; the descriptor
				// holds one required (non-optional) element named "s".
				AcknowledgementDataSerializer answer = new AcknowledgementDataSerializer();
				INSTANCE = answer;
				PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.zoho.wms.pex.internals.WmsFrames.AcknowledgementData", answer, 1);
				desc.addElement("s", false);
				descriptor = desc;
			}

			public AcknowledgementData deserialize(kotlinx.serialization.encoding.Decoder decoder) {
				Intrinsics.checkNotNullParameter(decoder, "decoder");
				kotlinx.serialization.descriptors.SerialDescriptor desc = this.getDescriptor();
				kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
				// In sequential mode the decoder delivers elements in order, so element 0 is read
				// directly and seen starts with bit 0 already set.
				boolean sequential = input.decodeSequentially();

				int seen = 1;
				String sequence;

				if (sequential) {
					sequence = input.decodeStringElement(desc, 0);
				} else {
					boolean reading = true;
					// Otherwise fields may arrive in any order, and seen records which ones were
					// read.
					seen = 0;
					sequence = null;

					while (reading) {
						// An index of -1 ends the structure, and 0 is the only known index, so any
						// other index throws; a repeated "s" keeps the last value read.
						int index = input.decodeElementIndex(desc);
						if (index == -1) {
							reading = false;
						} else {
							if (index != 0) throw new UnknownFieldException(index);
							sequence = input.decodeStringElement(desc, 0);
							seen |= 1;
						}
					}
				}
				input.endStructure(desc);
				// Passing seen on lets the constructor reject input that never supplied "s".
				return new AcknowledgementData(seen, sequence, (SerializationConstructorMarker) null);
			}

		}

		public static final class AcknowledgementDataCompanion {

			private AcknowledgementDataCompanion() {
			}

			/**
			 * Returns the shared serializer that encodeSequenceIds uses.
			 */
			public final kotlinx.serialization.KSerializer serializer() {
				return AcknowledgementDataSerializer.INSTANCE;
			}

			/**
			 * An overload taking a marker, so the static Companion field can be created with null;
			 * it only calls the private constructor.
			 */
			public AcknowledgementDataCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
				this();
			}

		}

	}
}
