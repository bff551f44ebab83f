/*
 * Represents the outcome of loading one stream. Success carries the loaded model, while Error and
 * Default carry an optional reason text and a reasonId. The three are nested subclasses that reach
 * the private no-argument constructor through a public overload taking a DefaultConstructorMarker.
 * Each behaves as a value object: equals compares the fields, hashCode combines the same fields,
 * and toString prints them as Name(field=value).
 */
package app.stream;

import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class StreamResult
{
    public static final class Success extends StreamResult
    {
        private final ConnectSingleStreamModel data;

        public Success(ConnectSingleStreamModel data)
        {
            super((DefaultConstructorMarker) null);

            // data is required, which lets hashCode call data.hashCode() without a null check.
            Intrinsics.checkNotNullParameter(data, "data");

            this.data = data;
        }

        public final ConnectSingleStreamModel getData()
        {
            return this.data;
        }


        // : java.lang.Object
        @Override
        public boolean equals(Object o)
        {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Success)) {
                return false;
            }
            Success success = (Success) o;

            // areEqual treats two nulls as equal and otherwise uses data.equals.
            if (!Intrinsics.areEqual(this.data, success.data)) {
                return false;
            }

            return true;
        }

        // : java.lang.Object
        @Override
        public int hashCode()
        {
            return this.data.hashCode();
        }

        // : java.lang.Object
        @Override
        public String toString()
        {
            return "Success(data=" + this.data + ")";
        }
    }




    public static final class Error extends StreamResult
    {
        private final String reason;
        private final int reasonId;

        /** An error with only its reason (reasonId -1, no string resource). */
        public Error(String reason)
        {
            this(reason, -1);
        }

        public Error(String reason, int reasonId)
        {
            super((DefaultConstructorMarker) null);

            // Unlike Success.data, reason is not null-checked; equals, hashCode and toString all
            // handle a null reason.
            this.reason = reason;
            this.reasonId = reasonId;
        }

        public final String getReason()
        {
            return this.reason;
        }

        public final int getReasonId()
        {
            return this.reasonId;
        }


        // : java.lang.Object
        @Override
        public boolean equals(Object o)
        {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Error)) {
                return false;
            }
            Error error = (Error) o;

            if (!Intrinsics.areEqual(this.reason, error.reason)) {
                return false;
            }
            // Both fields must match: Error("x", 5) and Error("x", -1) are not equal.
            return this.reasonId == error.reasonId;
        }

        // : java.lang.Object
        @Override
        public int hashCode()
        {
            String str = this.reason;
            // A null reason counts as 0, and Integer.hashCode returns the value itself, so
            // Error(null) hashes to 0 * 31 + (-1) = -1.
            return ((str == null ? 0 : str.hashCode()) * 31) + Integer.hashCode(this.reasonId);
        }

        // : java.lang.Object
        @Override
        public String toString()
        {
            return "Error(reason=" + this.reason + ", reasonId=" + this.reasonId + ")";
        }
    }




    public static final class Default extends StreamResult
    {
        private final String reason;
        private final int reasonId;

        // Defaults: bit 0 of mask leaves reason null, bit 1 sets reasonId to -1
        public Default(String reason, int reasonId, int mask, DefaultConstructorMarker defaultConstructorMarker)
        {
            // With mask 3 the result has reason null and reasonId -1 whatever was passed. Mask 2
            // keeps the given reason but forces the id to -1.
            this(((mask & 1) != 0) ? null : reason, ((mask & 2) != 0) ? -1 : reasonId);
        }

        /**
         * Same fields and value rules as Error, but a separate class, so an Error and a Default
         * with equal fields are never equal.
         */
        public Default(String reason, int reasonId) {
            super((DefaultConstructorMarker) null);
            this.reason = reason;
            this.reasonId = reasonId;
        }

        // : java.lang.Object
        @Override
        public boolean equals(Object o)
        {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Default)) {
                return false;
            }
            Default other = (Default) o;

            if (!Intrinsics.areEqual(this.reason, other.reason)) {
                return false;
            }
            return this.reasonId == other.reasonId;
        }

        // : java.lang.Object
        @Override
        public int hashCode()
        {
            String str = this.reason;
            return ((str == null ? 0 : str.hashCode()) * 31) + Integer.hashCode(this.reasonId);
        }

        // : java.lang.Object
        @Override
        public String toString()
        {
            return "Default(reason=" + this.reason + ", reasonId=" + this.reasonId + ")";
        }
    }




    /**
     * Only code inside StreamResult can call this directly.
     */
    private StreamResult()
    {

    }


    /**
     * Nested subclasses pass null here to reach the private constructor; the marker itself is
     * never read.
     */
    public StreamResult(DefaultConstructorMarker defaultConstructorMarker)
    {
        this();
    }
}
