package net.syvotia;

import Fd.H0_2;
import Fd.K_2;
import Fd.M0_2;
import Fd.w0_2;
import Fd.x0_2;

import Pc.s_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

/**
 * Helper object for encoding sequence IDs to JSON format
 */
public final class AcknowledgementCodec {

	public static final AcknowledgementCodec instance = new AcknowledgementCodec();

	/**
	 * Built once; only the empty and dash values have getters here.
	 */
	private static final Mc.c_2.f_2 emptySeparator = new Mc.c_2.f_2("");
	private static final Mc.c_2.f_2 dashSeparator = new Mc.c_2.f_2("-");
	private static final Mc.c_2.f_2 dotSeparator = new Mc.c_2.f_2(".");
	private static final Mc.c_2.f_2 commaSeparator = new Mc.c_2.f_2(",");
	private static final Mc.c_2.f_2 underscoreSeparator = new Mc.c_2.f_2("_");

	private AcknowledgementCodec() {

	}

	/**
	 * Encode a list of sequence IDs into an acknowledgement string
	 * Format: {"s": "1,2,3"}
	 *
	 * @param sequenceIds The list of sequence IDs to encode
	 * @return An acknowledgement string
	 */
	public final Mc.c_2.f_2 encodeSequenceIds(List<Integer> sequenceIds) {
		Intrinsics.checkNotNullParameter(sequenceIds, "sequenceIds");
		Gd.b_2 codec = JsonConvertersKt.getJson();
		// Joins with commas and no prefix or suffix, for example [1, 2, 3] gives "1,2,3".
		String joinedString = s_2.s0(sequenceIds, ",", null, null, 0, null, null, 62, null);
		AcknowledgementData data = new AcknowledgementData(joinedString);
		codec.a();
		// The serializer names the field "s", giving {"s":"1,2,3"} for the example above.
		String encoded = codec.b(AcknowledgementData.Companion.serializer(), data);
		return new Mc.c_2.f_2(encoded);
	}

	/**
	 * A simple empty separator
	 *
	 * @return A simple empty separator
	 */
	public final Mc.c_2.f_2 getEmptySeparator() {
		return emptySeparator;
	}

	/**
	 * A simple dash separator
	 *
	 * @return A simple dash separator
	 */
	public final Mc.c_2.f_2 getDashSeparator() {
		return dashSeparator;
	}


	@Bd.g_2
	public static final class AcknowledgementData {
		public static final AcknowledgementDataCompanion Companion = new AcknowledgementDataCompanion(null);
		private final String sequence;

		/**
		 * Writes the single field at index 0, matching the descriptor's one element.
		 */
		public static final void writeSelf(AcknowledgementData self, Ed.d_2 output, Dd.f_2 descriptor) {
			output.s(descriptor, 0, self.sequence);
		}

		public int hashCode() {
			return sequence.hashCode();
		}

		/**
		 * Deserialization path. Bit 0 of seen must be set, meaning "s" was read. Otherwise w0_2.b
		 * is called with the descriptor before the field is assigned.
		 */
		public AcknowledgementData(int seen, String sequence, H0_2 marker) {
			if (1 != (seen & 1)) {
				w0_2.b(seen, 1, AcknowledgementDataSerializer.INSTANCE.a());
			}
			this.sequence = sequence;
		}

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

		public static final class AcknowledgementDataSerializer implements K_2 {
			public static final AcknowledgementDataSerializer INSTANCE;
			private static final x0_2 descriptor;

			private AcknowledgementDataSerializer() {
			}

			public Dd.f_2 a() {
				return descriptor;
			}

			public void serializeValue(Ed.f_2 encoder, AcknowledgementData value) {
				Intrinsics.checkNotNullParameter(encoder, "encoder");
				Intrinsics.checkNotNullParameter(value, "value");
				Dd.f_2 desc = this.a();
				Ed.d_2 output = encoder.c(desc);
				AcknowledgementData.writeSelf(value, output, desc);
				output.b(desc);
			}

			public void d(Ed.f_2 encoder, Object value) {
				this.serializeValue(encoder, (AcknowledgementData) value);
			}

			public Bd.b_2[] c() {
				return K_2.a_2.a(this);
			}

			public Bd.b_2[] e() {
				// One child serializer, for the single field at index 0.
				return new Bd.b_2[]{M0_2.a};
			}

			static {
				AcknowledgementDataSerializer answer = new AcknowledgementDataSerializer();
				INSTANCE = answer;
				// One element named "s", declared not optional. Index 0 and the mask bit 1 used
				// elsewhere depend on this count.
				x0_2 desc = new x0_2("com.zoho.wms.pex.internals.WmsFrames.AcknowledgementData", answer, 1);
				desc.n("s", false);
				descriptor = desc;
			}

			public AcknowledgementData b(Ed.e_2 decoder) {
				Intrinsics.checkNotNullParameter(decoder, "decoder");
				Dd.f_2 desc = this.a();
				Ed.c_2 input = decoder.c(desc);
				// When the decoder reads in declared order, field 0 is read directly and seen
				// stays 1. Otherwise indices are read until -1.
				boolean sequential = input.A();

				int seen = 1;
				String sequence;

				if (sequential) {
					sequence = input.C(desc, 0);
				} else {
					boolean reading = true;
					seen = 0;
					sequence = null;

					while (reading) {
						int index = input.p(desc);
						if (index == -1) {
							reading = false;
						} else {
							// Any index other than 0 is rejected with UnknownFieldException.
							if (index != 0) throw new UnknownFieldException(index);
							sequence = input.C(desc, 0);
							seen |= 1;
						}
					}
				}
				input.b(desc);
				// The seen mask is checked in the constructor, not here.
				return new AcknowledgementData(seen, sequence, (H0_2) null);
			}

		}

		public static final class AcknowledgementDataCompanion {

			private AcknowledgementDataCompanion() {
			}

			public final Bd.b_2 serializer() {
				return AcknowledgementDataSerializer.INSTANCE;
			}

			public AcknowledgementDataCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
				this();
			}

		}

	}
}
