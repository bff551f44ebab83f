/*
 * Function that always returns the fragment it was built with.
 */
package app.comments2

import androidx.fragment.app.Fragment

internal class ParentFragmentProvider(
    private val fragment: Fragment,
) : kotlin.Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
