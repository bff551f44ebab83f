/*
 * Abstract base for options that build MenuItem2 with null name, icon 0, null actions and both
 * boolean slots false.
 */
package menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class BaseOption extends MenuItem2 {
   protected BaseOption() {
      super((String)null, 0, (Function0)null, (Function2)null, false, (String)null, (Integer)null, (Function0)null, (Function2)null, false);
   }
}
