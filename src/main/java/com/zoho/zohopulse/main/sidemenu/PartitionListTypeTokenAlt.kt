package com.zoho.zohopulse.main.sidemenu

import I6.a_2

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

import java.util.ArrayList

/**
 * Same captured type as PartitionListTypeToken, as a separate class so each use site has its own
 * token type.
 */
class PartitionListTypeTokenAlt : a_2<ArrayList<PartitionMainModel?>?>()
