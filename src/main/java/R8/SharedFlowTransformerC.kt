/*
 * Exposes a Flow<Long?> as Flow<Int?>: each collect re-collects upstream through
 * FlowCollectorWrapperC, which converts each value.
 */
package R8

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SharedFlowTransformerC(
  private val upstream: Flow<Long?>,
) : Flow<Int?> {
  public override suspend fun collect(collector: FlowCollector<Int?>) {
    upstream.collect(FlowCollectorWrapperC(collector))
  }
}
