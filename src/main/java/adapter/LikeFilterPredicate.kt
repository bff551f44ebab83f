/*
 * Matches reactions whose type is LIKE in any letter case; null types never match.
 */
package adapter

import com.zoho.zohopulse.main.model.ReactionsItemModel

object LikeFilterPredicate : (ReactionsItemModel) -> Boolean {

    override fun invoke(it: ReactionsItemModel): Boolean {
        return it.type?.uppercase() == "LIKE"
    }
}
