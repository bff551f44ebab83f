/*
 * Function from a meeting member to a label; it ignores the member and always returns the string
 * it was built with.
 */
package text;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rtcp.meetings.model.MeetingMember;

// Returns the same fixed label for every member.
final class LabelSupplier extends Lambda implements Function1 {
   final String $label;

   LabelSupplier(String label) {
      super(1);
      this.$label = label;
   }

   public final String getLabel(MeetingMember it) {
      // A null member still throws here, even though its value is never used.
      Intrinsics.checkNotNullParameter(it, "it");
      return this.$label;
   }

   @Override
   public Object invoke(Object member) {
      // The cast means an argument that is not a MeetingMember throws ClassCastException.
      return this.getLabel((MeetingMember)member);
   }
}
