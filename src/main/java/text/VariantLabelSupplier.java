/*
 * Function that maps any meeting member to the one label captured at construction, whatever member
 * is passed.
 */
package text;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rtcp.meetings.model.MeetingMember;

// Returns the same fixed label for every member.
final class VariantLabelSupplier extends Lambda implements Function1 {
   final String $label;

   VariantLabelSupplier(String label) {
      super(1);
      this.$label = label;
   }

   public final String getLabel(MeetingMember it) {
      // Rejects a null member before it returns the label, although the label never depends on the
      // member.
      Intrinsics.checkNotNullParameter(it, "it");
      return this.$label;
   }

   @Override
   public Object invoke(Object member) {
      // The cast means an argument of any other type throws ClassCastException before a label is
      // returned.
      return this.getLabel((MeetingMember)member);
   }
}
