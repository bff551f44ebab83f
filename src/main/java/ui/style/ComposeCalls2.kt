@file:JvmName("ComposeCalls2")

package ui.style

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/*
 * More entry points for hand-written Java composables and modifiers (beside ComposeCalls.kt): Compose members whose
 * parameters or results are inline classes (Constraints), under plain JVM names.
 */

/** Measurable.measure(constraints). */
@JvmName("measure")
fun measure(measurable: Measurable, constraints: Constraints): Placeable = measurable.measure(constraints)

/** The Constraints a layout lambda receives boxed (as Object), as the packed value the Java side passes on. */
@JvmName("constraintsValue")
fun constraintsValue(constraints: Any): Constraints = constraints as Constraints
