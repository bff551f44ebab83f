package app.groups

import I6.a_2
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

/**
 * deepCopy passes d() of an instance to Gson to read the list back.
 */
class PartitionListTypeToken :
    a_2<ArrayList<PartitionMainModel>>()
