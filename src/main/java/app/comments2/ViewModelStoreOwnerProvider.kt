/*
 * Calls the wrapped provider and casts its result to ViewModelStoreOwner; any other result type
 * throws ClassCastException.
 */
package app.comments2

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val provider: kotlin.jvm.functions.Function0<Any>,
) : kotlin.Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = provider.invoke() as ViewModelStoreOwner
}
