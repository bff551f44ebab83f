/*
 * Gives Gson the generic list type used when copying partition lists.
 */
package app.partition

import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

class PartitionListType: TypeToken<ArrayList<PartitionMainModel>>()
