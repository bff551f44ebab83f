package app.network

import api.response.PartitionMembersModel

/** Receives the members of a partition once ScopeLoader has fetched them. */
fun interface PartitionMembersCallback {
    fun onResult(members: PartitionMembersModel)
}
