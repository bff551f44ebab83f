/*
 * b builds a value from each constraints argument and stores it in pageState, and i returns a
 * wrapper over pageState that passes each value through FilterOption.pageOf. b also calls D on the
 * measurable with the same constraints and hands r0(), g0() and a PageConfigurer to I_2.a.
 */
package app.paging

import A0.E_2
import A0.H_2
import A0.I_2
import A0.J_2
import A0.X_2
import A0.y_2
import td.N_2
import td.f_2
import td.g_2
import td.h_2
import td.x_2

class PagedDataSource : F2.i_2, y_2 {
    /**
     * pageState is seeded from FilterOption.initial(), so it holds a value before b is first
     * called.
     */
    private val pageState: x_2<V0.b_2> = N_2.a(V0.b_2.b(FilterOption.initial()))

    override suspend fun i(): F2.h_2 {
        return h_2.v(FilteredFlow(pageState))
    }

    override fun b(scope: J_2, measurable: E_2, constraints: Long): H_2 {
        pageState.value = V0.b_2.b(constraints)
        val placeable = measurable.D(constraints)
        return I_2.a(scope, placeable.r0(), placeable.g0(), null, PageConfigurer(placeable), 4, null)
    }

    private class PageConfigurer(private val placeable: X_2) : Function1<X_2.a_2, Unit> {
        override fun invoke(scope: X_2.a_2) {
            // The placeable is placed at offset 0, 0.
            X_2.a_2.f(scope, placeable, 0, 0, 0.0f, 4, null)
        }
    }

    // Maps each upstream value and forwards only the non-null results.
    private class FilteredFlow(private val upstream: f_2<V0.b_2>) : f_2<F2.h_2> {
        override suspend fun b(collector: g_2<F2.h_2>) {
            this.upstream.b(FilteredCollector(collector))
        }


        class FilteredCollector(private val collector: g_2<F2.h_2>) : g_2<V0.b_2> {
            override suspend fun a(value: V0.b_2) {
                val page = FilterOption.pageOf(value.t())
                if (page != null) {
                    this.collector.a(page)
                }
            }
        }
    }
}
