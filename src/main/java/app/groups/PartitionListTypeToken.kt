package app.groups

import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

/**
 * deepCopy passes d() of an instance to Gson to read the list back.
 */
class PartitionListTypeToken :
    TypeToken<ArrayList<PartitionMainModel>>()
