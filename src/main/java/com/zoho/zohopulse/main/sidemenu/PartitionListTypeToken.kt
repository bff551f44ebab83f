package com.zoho.zohopulse.main.sidemenu

import I6.a_2

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

import java.util.ArrayList

/**
 * Subclassing with a concrete type argument keeps the full ArrayList<PartitionMainModel?>? type in
 * the class signature, where reflection can read it.
 */
class PartitionListTypeToken : a_2<ArrayList<PartitionMainModel?>?>()
