@file:JvmName("c_2")

package d0

import V.H0_2
import V.I0_2
import V.l_2

// Shifts the bits into the three-bit slot chosen by the key
fun a(bits:Int, key:Int):Int{
    // The slot is the last decimal digit of the key; key 12 gives 2*3+1 = 7, so bits 2 become 256.
    return bits shl (key % 10 *3+1)

}

// Returns the remembered lambda of this group, or creates and remembers a new one
fun b(composer: l_2, key:Int, tracked:Boolean, block:Any?): a_2 {
    composer.f(key.rotateLeft(1))
    val value = composer.h()
    val composableLambda: b_2
    // The empty sentinel means nothing is remembered yet. Any other value is reused with its block
    // replaced.
    if (value === l_2.a.a()) {
        composableLambda = b_2(key, tracked, block)
        composer.K(composableLambda)
    } else {
        composableLambda = value as b_2
        composableLambda.t(block)
    }
    composer.P()
    return composableLambda
}

fun c(key: Int,  tracked: Boolean, block: Any?): a_2 {
    return b_2(key, tracked, block)
}

fun d(key: Int):Int{
    return a(2,key)
}

/**
 * A null old always counts as a match. A non-null old matches only when both are I0_2 and old.s()
 * is false, they are equal, or their j() values are equal.
 */
fun e(old:H0_2?, new:H0_2?):Boolean {
    if (old != null) {
        if (old is I0_2 && new is I0_2) {
            if (!old.s() || old == new || old.j() == new.j()) {
                return true
            }
        }

        return false
    }
    return true
}

fun f(key:Int):Int{
    return a(1,key)
}
