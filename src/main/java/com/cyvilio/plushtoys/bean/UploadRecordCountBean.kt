/*
 * Carries three mutable upload tallies (succeeded, failed, in progress) as a Serializable object;
 * it stores no total.
 */
package com.cyvilio.plushtoys.bean

import java.io.Serializable

class UploadRecordCountBean(
    // 上传成功的数量
    var successCount:Int,
    // 上传异常的数量
    var failCount:Int,
    // 上传中的数量
    var uploadingCount:Int,
)  : Serializable
