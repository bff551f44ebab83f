package app.groups

import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

/**
 * deepCopy passes getType() of an instance to Gson to read the list back.
 */
class PartitionListTypeToken :
    TypeToken<ArrayList<PartitionMainModel>>()
