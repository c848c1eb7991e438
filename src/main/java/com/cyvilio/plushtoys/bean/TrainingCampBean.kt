/*
 * Gson fills these two lists from the JSON keys BannerAdList and ChanneGroupList via the field
 * annotations, so the Kotlin property names can change without breaking parsing.
 */
package com.cyvilio.plushtoys.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TrainingCampBean(
    /**
     * banner列表
     */
    @field:SerializedName("BannerAdList")
    var bannerAdList: List<BannerBean>,
    /**
     * 攻略列表：分组列表
     */
    @field:SerializedName("ChanneGroupList")
    var channeGroupList: MutableList<HelpCenterBean.ProblemGroupListBean>
): Serializable
