package app.board.model

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.volley.AddGroupModel

/** Turns the addGroup reply into the group model that is cached and shown for the new group. */
object AddGroupMapper {

    /** Null when the reply carries no group id. */
    @JvmStatic
    fun toPartitionModel(model: AddGroupModel?): PartitionMainModel? {
        if (model?.id == null) return null
        val partition = PartitionMainModel()
        partition.id = model.id
        partition.partitionId = model.id
        partition.name = model.name
        partition.url = model.url
        partition.partitionUrl = model.url
        partition.bgColor = model.bgColor
        partition.logo = model.logo
        partition.isPrivate = model.isPrivate
        partition.type = "GROUP"
        partition.isJoined = true
        partition.isAdmin = true
        return partition
    }
}
