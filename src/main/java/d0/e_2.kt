/*
 * Maps u_2 keys to v1_2 values, stored in a t_2 node tree together with an entry count. e passes
 * the key's hash, the key and the value to the root node's P and wraps the node it gets back in a
 * new e_2. a_2 is a builder that becomes an e_2 again through build.
 */
package d0

import V.u_2
import V.v1_2
import V.x_2
import V.z0_2

import a0.d_2
import a0.f_2
import a0.t_2

class e_2(node: t_2<u_2<Any?>, v1_2<Any?>>, size: Int):
    d_2<u_2<Any?>, v1_2<Any?>>(node, size),
    z0_2
{

    override fun <T> b(key: u_2<T>): T = x_2.c(this, key)

    override fun e(key: u_2<Any?>, value: v1_2<Any?>): z0_2 {
        // When P returns null, this same map is returned; otherwise the new map's size is size
        // plus result.b().
        val result: t_2.b_2<u_2<Any?>, v1_2<Any?>> = t().P(key.hashCode(), key, value, 0) ?: return this
        return e_2(result.a(), size + result.b())
    }

    override fun a(): a_2 = a_2(this)

    class a_2(private var t: e_2) : f_2<u_2<Any?>, v1_2<Any?>>(t), z0_2.a_2 {

        // Keeps the current map while its node is unchanged, else freezes a new one
        override fun build(): e_2 {
            val map: e_2
            if (j() === t.t()) {
                map = t
            } else {
                q(c0.e_2())
                map = e_2(j(), size)
            }
            t = map
            return map
        }
    }

    companion object b_2 {
        // Shared empty instance
        private val u: e_2 = e_2(t_2.e.a() as t_2<u_2<Any?>, v1_2<Any?>>, 0)

        fun a(): e_2 = u
    }
}
