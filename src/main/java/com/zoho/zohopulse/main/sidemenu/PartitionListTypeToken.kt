/*
 * Captures the nullable list-of-partitions type so Gson can deserialize generic JSON.
 */
package com.zoho.zohopulse.main.sidemenu

import com.google.gson.reflect.TypeToken

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

import java.util.ArrayList

class PartitionListTypeToken : TypeToken<ArrayList<PartitionMainModel?>?>()
