/*
 * Re-emits each Long? downstream as Int?, so null passes as null and toInt truncates, e.g.
 * 4294967297 becomes 1.
 */
package R8

import kotlinx.coroutines.flow.FlowCollector

public class FlowCollectorWrapperB(
  private val collector: FlowCollector<Int?>,
) : FlowCollector<Long?> {
  public override suspend fun emit(value: Long?) {
    collector.emit(value?.toInt())
  }
}
