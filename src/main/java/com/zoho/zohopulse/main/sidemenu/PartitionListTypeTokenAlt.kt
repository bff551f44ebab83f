/*
 * Holds the same generic partition-list type as PartitionListTypeToken, as a separate subclass.
 */
package com.zoho.zohopulse.main.sidemenu

import com.google.gson.reflect.TypeToken

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

import java.util.ArrayList

class PartitionListTypeTokenAlt : TypeToken<ArrayList<PartitionMainModel?>?>()
