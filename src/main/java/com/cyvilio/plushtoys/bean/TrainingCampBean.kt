package com.cyvilio.plushtoys.bean

import java.io.Serializable

/**
 * Java serialization also needs every list element to be Serializable, or writing fails.
 */
class TrainingCampBean(
    /**
     * banner列表
     */
    var BannerAdList: List<BannerBean>,
    /**
     * 攻略列表：分组列表
     */
    var ChanneGroupList: MutableList<HelpCenterBean.ProblemGroupListBean>
): Serializable
