package com.zoho.zohopulse.main.sidemenu

import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import java.util.ArrayList

/**
 * Gson type token for an `ArrayList<PartitionMainModel>`.
 */

class FavouritesListTokenB :
    TypeToken<ArrayList<PartitionMainModel?>?>()
