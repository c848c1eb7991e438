/*
 * Wraps the app's server calls as static methods that build an OkGo POST on a path passed through
 * Api.getUrlFilter, attach the caller's tag, add form fields and start the request asynchronously
 * with execute. Nothing is returned and nothing is stored: the reply reaches the caller only
 * through the given JsonCallback, whose type argument T is chosen by the caller. The methods share
 * no state, so they can be called in any order and from any screen. Every request carries the tag,
 * so a screen can cancel all of its pending calls at once through OkGo's tag cancellation.
 * Parameter keys are sent exactly as written, mixing PascalCase and snake_case, so renaming a key
 * changes the request itself.
 */
package com.cyvilio.plushtoys.network;

import com.lzy.okgo.OkGo;

import java.io.File;

/**
 * The API requests: each a POST on Api.getUrlFilter("/server/Ctrl/Action") with form params,
 * tagged with the caller's tag.
 */
public class NetWorkRequest {

    /** Collection state of shops (1) or goods (2) by id. */
    public static <T> void getCollectionState(Object tag, int collectionType, int id, JsonCallback<T> callback) {
        // Sends one id under the plural key CollectionIds, while postChangeCollection sends
        // CollectionId to a different Collection action; the two spellings are separate keys.
        OkGo.<T>post(Api.getUrlFilter("/server/Collection/CollectionInfoListGet"))
                .tag(tag)
                .params("CollectionType", collectionType)
                .params("CollectionIds", id)
                .execute(callback);
    }

    /** Claims a coupon group. */
    public static <T> void getCoupon(Object tag, int couponGroup, JsonCallback<T> callback) {
        // Only the group number is sent; nothing in this method names the receiving user.
        OkGo.<T>post(Api.getUrlFilter("/server/Coupon/CouponGroupReceive"))
                .tag(tag)
                .params("CouponGroup", couponGroup)
                .execute(callback);
    }

    /** Coupons of a shop (productId 0 = any goods). */
    public static <T> void getCouponPickList(Object tag, int productId, int shopId, JsonCallback<T> callback) {
        // The shop id goes out under the key BrandId, the same key that getShopDetail and
        // postRemindShopNew use for a shop.
        OkGo.<T>post(Api.getUrlFilter("/server/Coupon/CouponPickList"))
                .tag(tag)
                .params("ProductId", productId)
                .params("BrandId", shopId)
                .execute(callback);
    }

    /** A supplier settlement application (applyId 0 = the latest of the type). */
    public static <T> void getEntryInfo(Object tag, int applyId, int settledType, JsonCallback<T> callback) {
        // Uses the same ApplyId and SettledType keys as postEntryInfo, and postEntrySign also
        // takes ApplyId, so one id links all three calls.
        OkGo.<T>post(Api.getUrlFilter("/server/Supplier/SettledApplyGet"))
                .tag(tag)
                .params("ApplyId", applyId)
                .params("SettledType", settledType)
                .execute(callback);
    }

    /** Goods detail with specs, album, video, content and props. */
    public static <T> void getGoodsDetail(Object tag, int productId, JsonCallback<T> callback) {
        // All six IsWant flags are fixed at 1, so a caller cannot ask for a lighter reply without
        // changing this method.
        OkGo.<T>post(Api.getUrlFilter("/server/Search/ProductDetail"))
                .tag(tag)
                .params("ProductId", productId)
                .params("IsWantSpec", 1)
                .params("IsWantAlbum", 1)
                .params("IsWantSpecImg", 1)
                .params("IsWantVideo", 1)
                .params("IsWantContent", 1)
                .params("IsWantProps", 1)
                .execute(callback);
    }

    /** Recommended goods, one page. */
    public static <T> void getGoodsRecommendList(Object tag, int pageIndex, JsonCallback<T> callback) {
        // Only PageIndex is sent, with no PageSize unlike the other paged calls, so this method
        // does not choose the page length.
        OkGo.<T>post(Api.getUrlFilter("/server/Search/YouListList"))
                .tag(tag)
                .params("PageIndex", pageIndex)
                .execute(callback);
    }

    /** Group-buy goods, one page; type 1 ongoing, 2 upcoming. */
    public static <T> void getGroupBuyGoodsList(Object tag, int pageIndex, int pageSize, int type,
                                                JsonCallback<T> callback) {
        // The type value goes under ListType, and pageIndex and pageSize pass through unchanged,
        // so the caller does its own paging, for example by adding one to pageIndex for each
        // loaded page.
        OkGo.<T>post(Api.getUrlFilter("/server/ZeroGroup/ActivityProdList"))
                .tag(tag)
                .params("PageIndex", pageIndex)
                .params("PageSize", pageSize)
                .params("ListType", type)
                .execute(callback);
    }

    /** Group-buy goods waiting to start. */
    public static <T> void getGroupBuyGoodsWaitingList(Object tag, JsonCallback<T> callback) {
        // Sends no form fields, so the path alone picks this list, apart from
        // getGroupBuyGoodsList, which pages upcoming goods when type is 2.
        OkGo.<T>post(Api.getUrlFilter("/server/ZeroGroup/WaitingList"))
                .tag(tag)
                .execute(callback);
    }

    /** A group-buy group. */
    public static <T> void getGroupBuyInfo(Object tag, int groupItemId, JsonCallback<T> callback) {
        // Takes a group's GroupItemId. This key is different from ActivityProdId, which
        // postGroupBuyOrder and postGroupBuySubscribeMessage take for a goods.
        OkGo.<T>post(Api.getUrlFilter("/server/ZeroGroup/GroupItemGet"))
                .tag(tag)
                .params("GroupItemId", groupItemId)
                .execute(callback);
    }

    /** Unread group-buy prizes of the user. */
    public static <T> void getGroupBuyPrizeList(Object tag, JsonCallback<T> callback) {
        // Sends no user field, so this method does not set whose prizes come back;
        // getGroupBuyPrizeRead marks the listed records as read.
        OkGo.<T>post(Api.getUrlFilter("/server/ZeroGroup/PrizeList"))
                .tag(tag)
                .execute(callback);
    }

    /** Marks prizes read; recordIds like "5,8". */
    public static <T> void getGroupBuyPrizeRead(Object tag, String recordIds, JsonCallback<T> callback) {
        // The ids go out as one text field, not as a list. CommonUtil.cutStringTail can strip the
        // trailing comma that joining ids in a loop leaves behind.
        OkGo.<T>post(Api.getUrlFilter("/server/ZeroGroup/PrizeRead"))
                .tag(tag)
                .params("RecordIds", recordIds)
                .execute(callback);
    }

    /** Winners of a group-buy goods. */
    public static <T> void getGroupBuyWinningList(Object tag, int proId, JsonCallback<T> callback) {
        // The goods is identified by the key ProId, which is distinct from the ActivityProdId used
        // by the order and subscribe calls.
        OkGo.<T>post(Api.getUrlFilter("/server/ZeroGroup/WinningList"))
                .tag(tag)
                .params("ProId", proId)
                .execute(callback);
    }

    /** Latest group-buy joiners. */
    public static <T> void getJoinGroupBuyMembersList(Object tag, JsonCallback<T> callback) {
        // Sends no form fields, so this call cannot ask for a page or a filter of the joiners.
        OkGo.<T>post(Api.getUrlFilter("/server/ZeroGroup/JoinMemberList"))
                .tag(tag)
                .execute(callback);
    }

    /** Material-circle posts, one page. */
    public static <T> void getMaterialCircleList(Object tag, int pageIndex, int pageSize, int theShopId,
                                                 int classId, int orderFiled, int orderType, int isRecommend,
                                                 String searchKey, JsonCallback<T> callback) {
        // Eight fields pass through unchanged. The search text is sent as SelectKeyword and the
        // sort column as OrderFiled, spelled exactly as the key reads.
        OkGo.<T>post(Api.getUrlFilter("/server/Search/MaterialCircleList"))
                .tag(tag)
                .params("PageIndex", pageIndex)
                .params("PageSize", pageSize)
                .params("TheShopId", theShopId)
                .params("ClassId", classId)
                .params("OrderFiled", orderFiled)
                .params("OrderType", orderType)
                .params("IsRecommend", isRecommend)
                .params("SelectKeyword", searchKey)
                .execute(callback);
    }

    /** Unread message count and subscription state. */
    public static <T> void getMessageNoReadCount(Object tag, int type, JsonCallback<T> callback) {
        // The type value is the only filter sent, and the single reply carries both the count and
        // the subscription state.
        OkGo.<T>post(Api.getUrlFilter("/server/Message/NoReadCountGet"))
                .tag(tag)
                .params("Type", type)
                .execute(callback);
    }

    /** Coupons for new users. */
    public static <T> void getNewCouponList(Object tag, JsonCallback<T> callback) {
        // Sends no fields; getWorkNewCouponList calls a separate Coupon action for the work flow.
        OkGo.<T>post(Api.getUrlFilter("/server/Coupon/NewUserCouponList"))
                .tag(tag)
                .execute(callback);
    }

    /** Images of the WeChat service page. */
    public static <T> void getPayWechatService(Object tag, JsonCallback<T> callback) {
        // Sends no fields, so only the path sets this Common action apart from the others.
        OkGo.<T>post(Api.getUrlFilter("/server/Common/PayWechatServiceGet"))
                .tag(tag)
                .execute(callback);
    }

    /** Province, city and district tree. */
    public static <T> void getProvinceCityDistrictList(Object tag, JsonCallback<T> callback) {
        // Sends no fields, neither a parent id nor paging, so the whole tree comes back from one
        // request.
        OkGo.<T>post(Api.getUrlFilter("/server/Common/AreaListGet"))
                .tag(tag)
                .execute(callback);
    }

    /** Referral reward barrage. */
    public static <T> void getPullNewBarrageList(Object tag, JsonCallback<T> callback) {
        // Sends no fields, unlike the paged PullNew lists getPullNewInviteList and
        // getPullNewBillList.
        OkGo.<T>post(Api.getUrlFilter("/server/PullNew/BarrageList"))
                .tag(tag)
                .execute(callback);
    }

    /** Referral reward ranking. */
    public static <T> void getPullNewBonusRank(Object tag, JsonCallback<T> callback) {
        // Sends no fields, so this method cannot page through the ranking.
        OkGo.<T>post(Api.getUrlFilter("/server/PullNew/BonusRankList"))
                .tag(tag)
                .execute(callback);
    }

    /** Referral settings. */
    public static <T> void getPullNewConfig(Object tag, JsonCallback<T> callback) {
        // Sends no fields; callers read the settings from the callback, because this class keeps
        // no copy.
        OkGo.<T>post(Api.getUrlFilter("/server/PullNew/ConfigGet"))
                .tag(tag)
                .execute(callback);
    }

    /** Referral state of the user. */
    public static <T> void getPullNewInfo(Object tag, JsonCallback<T> callback) {
        // No user id is sent; this method does not set which user the state belongs to.
        OkGo.<T>post(Api.getUrlFilter("/server/PullNew/InfoGet"))
                .tag(tag)
                .execute(callback);
    }

    /** Users invited by the user, one page. */
    public static <T> void getPullNewInviteList(Object tag, int pageIndex, int pageSize, JsonCallback<T> callback) {
        // Only paging is sent, with no status filter, unlike getPullNewBillList.
        OkGo.<T>post(Api.getUrlFilter("/server/PullNew/InviteList"))
                .tag(tag)
                .params("PageIndex", pageIndex)
                .params("PageSize", pageSize)
                .execute(callback);
    }

    /** Reward bill of the user, one page; status 0 all, 1 to be settled, 2 settled, 3 invalid. */
    public static <T> void getPullNewBillList(Object tag, int status, int pageIndex, int pageSize, JsonCallback<T> callback) {
        // The fields go out in the order Status, PageIndex, PageSize; for example, status 2 with
        // pageIndex 1 and pageSize 20 sends Status=2, PageIndex=1 and PageSize=20.
        OkGo.<T>post(Api.getUrlFilter("/server/PullNew/BillList"))
                .tag(tag)
                .params("Status", status)
                .params("PageIndex", pageIndex)
                .params("PageSize", pageSize)
                .execute(callback);
    }

    /** Sends an SMS code to the phone. */
    public static <T> void getSendCommonCode(Object tag, String phone, JsonCallback<T> callback) {
        // The phone text goes out under Mobile untouched. This method does no format check and no
        // throttling, so callers must guard against repeats themselves, for example with
        // ClickUtils.
        OkGo.<T>post(Api.getUrlFilter("/server/Common/SendCommonCode"))
                .tag(tag)
                .params("Mobile", phone)
                .execute(callback);
    }

    /** Server time, "yyyy-MM-dd HH:mm:ss". */
    public static <T> void getServerTime(Object tag, JsonCallback<T> callback) {
        // Sends no fields. CommonUtil.cutTimeHMS splits only on colons, so on the full reply text
        // index 0 gives the date and the hour together, not just the hour.
        OkGo.<T>post(Api.getUrlFilter("/server/Common/ServerTimeGet"))
                .tag(tag)
                .execute(callback);
    }

    /** A shop (brand). */
    public static <T> void getShopDetail(Object tag, int shopId, JsonCallback<T> callback) {
        // The shop id is sent under BrandId, and that single id is all that selects the shop.
        OkGo.<T>post(Api.getUrlFilter("/server/Common/BrandGet"))
                .tag(tag)
                .params("BrandId", shopId)
                .execute(callback);
    }

    /** A shopping-festival activity. */
    public static <T> void getShuangShiYi(Object tag, int activityType, JsonCallback<T> callback) {
        // The activityType value alone selects which activity comes back; no other field narrows
        // it.
        OkGo.<T>post(Api.getUrlFilter("/server/Search/ActivityGet"))
                .tag(tag)
                .params("ActivityType", activityType)
                .execute(callback);
    }

    /** Classes of the style museum. */
    public static <T> void getStyleMuseumSpecialArea(Object tag, JsonCallback<T> callback) {
        // NkdPageType is fixed at 2, so this method only ever asks for that one page type of the
        // special area.
        OkGo.<T>post(Api.getUrlFilter("/server/Home/NkdSpecialArea"))
                .tag(tag)
                .params("NkdPageType", 2)
                .execute(callback);
    }

    /** Training camp banners and channels. */
    public static <T> void getTrainingCamp(Object tag, JsonCallback<T> callback) {
        // Sends no fields; getTrainingCampList then takes a channel's id as its channelId.
        OkGo.<T>post(Api.getUrlFilter("/server/News/TrainingCampGet"))
                .tag(tag)
                .execute(callback);
    }

    /** Courses of a channel, one page; orderByType 1 recommended, 2 hottest, 3 newest. */
    public static <T> void getTrainingCampList(Object tag, int pageIndex, int pageSize, int channelId,
                                               int orderByType, JsonCallback<T> callback) {
        // Posts to the News action NewsList rather than to a TrainingCamp action. channelId and
        // orderByType pass through unchecked, so a value outside 1 to 3 is still sent as is.
        OkGo.<T>post(Api.getUrlFilter("/server/News/NewsList"))
                .tag(tag)
                .params("PageIndex", pageIndex)
                .params("PageSize", pageSize)
                .params("ChannelId", channelId)
                .params("OrderByType", orderByType)
                .execute(callback);
    }

    /** New-user coupons of the work flow. */
    public static <T> void getWorkNewCouponList(Object tag, JsonCallback<T> callback) {
        // Sends no fields and calls a separate Coupon action from getNewCouponList.
        OkGo.<T>post(Api.getUrlFilter("/server/Coupon/WorkNewCouponList"))
                .tag(tag)
                .execute(callback);
    }

    /** Records a data-pack use; type 5 album download, 6 cover share. */
    public static <T> void postAddBrandDataLog(Object tag, int productId, int type, JsonCallback<T> callback) {
        // ProductId and Type are the only fields, and a type other than 5 or 6 is still sent
        // unchanged.
        OkGo.<T>post(Api.getUrlFilter("/server/Common/BrandDataLogAdd"))
                .tag(tag)
                .params("ProductId", productId)
                .params("Type", type)
                .execute(callback);
    }

    /** Records a goods view; type 2 = from a video. */
    public static <T> void postAddBrowse(Object tag, int productId, int type, JsonCallback<T> callback) {
        // Uses the same two keys as postAddBrandDataLog, ProductId and Type, but sends them to the
        // ScanlogAdd action.
        OkGo.<T>post(Api.getUrlFilter("/server/Common/ScanlogAdd"))
                .tag(tag)
                .params("ProductId", productId)
                .params("Type", type)
                .execute(callback);
    }

    /** Toggles following a shop (1) or goods (2). */
    public static <T> void postChangeCollection(Object tag, int collectionType, int id, JsonCallback<T> callback) {
        // Because this call toggles, two quick calls cancel each other out, so a tap guard such as
        // ClickUtils.isFastDoubleClick keeps a double tap from undoing itself.
        OkGo.<T>post(Api.getUrlFilter("/server/Collection/CollectionAddRequest"))
                .tag(tag)
                .params("CollectionType", collectionType)
                .params("CollectionId", id)
                .execute(callback);
    }

    /**
     * Saves a supplier settlement application (applyId 0 = new); answers its id.
     * certificationType 1 licence, 2 ID card; empowerType 0 none, 1 own brand, 2 authorised.
     */
    public static <T> void postEntryInfo(Object tag, int applyId, int settledType, String applyUser,
                                         String applyMobile, String checkCode, String provinceName,
                                         String cityName, String districtName, String mallName,
                                         String floorName, String brandNo, String brandName,
                                         String shopPhotoUrl, int certificationType, String majorBusiness,
                                         String afterSaleService, int empowerType, String businessLicenceUrl,
                                         String trademarkRegistrationUrl, String brandAuthorizationUrl,
                                         String idCardBackUrl, String idCardFrontUrl, JsonCallback<T> callback) {
        // Each Java parameter maps onto a form key: the place names go to province, city and area,
        // certificationType to apply_type, empowerType to brand_authorization_type, idCardBackUrl
        // to id_card_photo1 and idCardFrontUrl to id_card_photo2. The image fields are text, not
        // File parts as in uploadFile.
        OkGo.<T>post(Api.getUrlFilter("/server/Supplier/SettledApplySave"))
                .tag(tag)
                .params("ApplyId", applyId)
                .params("SettledType", settledType)
                .params("apply_user", applyUser)
                .params("apply_mobile", applyMobile)
                .params("CheckCode", checkCode)
                .params("province", provinceName)
                .params("city", cityName)
                .params("area", districtName)
                .params("mall_name", mallName)
                .params("floor_name", floorName)
                .params("brand_no", brandNo)
                .params("brand_name", brandName)
                .params("shop_photo", shopPhotoUrl)
                .params("apply_type", certificationType)
                .params("major_business", majorBusiness)
                .params("after_sale_service", afterSaleService)
                .params("brand_authorization_type", empowerType)
                .params("business_licence", businessLicenceUrl)
                .params("trademark_registration", trademarkRegistrationUrl)
                .params("brand_authorization", brandAuthorizationUrl)
                .params("id_card_photo1", idCardBackUrl)
                .params("id_card_photo2", idCardFrontUrl)
                .execute(callback);
    }

    /** Signs a supplier settlement application online. */
    public static <T> void postEntrySign(Object tag, int applyId, JsonCallback<T> callback) {
        // Sends only ApplyId, so the application must already exist; the id comes from the reply
        // of postEntryInfo.
        OkGo.<T>post(Api.getUrlFilter("/server/Supplier/SettledApplySign"))
                .tag(tag)
                .params("ApplyId", applyId)
                .execute(callback);
    }

    /** Counts a WeChat share of a goods. */
    public static <T> void postGoodsAddWechatClick(Object tag, int productId, JsonCallback<T> callback) {
        // Only the goods id is sent, and no count is kept in this class.
        OkGo.<T>post(Api.getUrlFilter("/server/Common/WechatClickAdd"))
                .tag(tag)
                .params("ProductId", productId)
                .execute(callback);
    }

    /** Opens a free group (isOriginal 0) or orders at the original price (1); answers the group or order id. */
    public static <T> void postGroupBuyOrder(Object tag, int activityProdId, int isOriginal, String specifications,
                                             int addressId, JsonCallback<T> callback) {
        // The specifications go out as one text field and the address as an int id, for example
        // one taken from getAddressList's reply.
        OkGo.<T>post(Api.getUrlFilter("/server/ZeroGroup/OrderSubmit"))
                .tag(tag)
                .params("ActivityProdId", activityProdId)
                .params("IsOriginal", isOriginal)
                .params("Specifications", specifications)
                .params("AddressId", addressId)
                .execute(callback);
    }

    /** The user's consignee addresses, the default one first. */
    public static <T> void getAddressList(Object tag, JsonCallback<T> callback) {
        // Sends no fields; the list order comes from the reply, because nothing is sorted here.
        OkGo.<T>post(Api.getUrlFilter("/server/User/AddressList"))
                .tag(tag)
                .execute(callback);
    }

    /** Subscribes (1) to or cancels (2) the start reminder of a group-buy goods. */
    public static <T> void postGroupBuySubscribeMessage(Object tag, int activityProdId, int subscribeOpt,
                                                        JsonCallback<T> callback) {
        // The subscribeOpt value goes out unchanged, so this one method both subscribes and
        // cancels.
        OkGo.<T>post(Api.getUrlFilter("/server/ZeroGroup/SubscribeMessage"))
                .tag(tag)
                .params("ActivityProdId", activityProdId)
                .params("SubscribeOpt", subscribeOpt)
                .execute(callback);
    }

    /** Asks to be told of a shop's new goods. */
    public static <T> void postRemindShopNew(Object tag, int shopId, JsonCallback<T> callback) {
        // The shop id is the only field, sent under BrandId, so the reminder is set per shop.
        OkGo.<T>post(Api.getUrlFilter("/server/Common/BrandRemindNewAdd"))
                .tag(tag)
                .params("BrandId", shopId)
                .execute(callback);
    }

    /** Toggles following a shop. */
    public static <T> void postShopCollection(Object tag, int brandId, JsonCallback<T> callback) {
        // Sends the same request as postChangeCollection with collectionType fixed to 1; for
        // example, postShopCollection(tag, 7, cb) equals postChangeCollection(tag, 1, 7, cb).
        OkGo.<T>post(Api.getUrlFilter("/server/Collection/CollectionAddRequest"))
                .tag(tag)
                .params("CollectionType", 1)
                .params("CollectionId", brandId)
                .execute(callback);
    }

    /** Records a user operation. */
    public static <T> void setUserOperationTrace(Object tag, int eventType, int eventId, JsonCallback<T> callback) {
        // eventType and eventId pass through unchecked.
        OkGo.<T>post(Api.getUrlFilter("/server/Common/UserOperationTraceAdd"))
                .tag(tag)
                .params("EventType", eventType)
                .params("EventId", eventId)
                .execute(callback);
    }

    /** Uploads a file (multipart). */
    public static <T> void uploadFile(Object tag, String fileType, File file, JsonCallback<T> callback) {
        // The fileType value goes as a text part beside the part named file. The File is read when
        // the request runs, so it must still exist after this method returns.
        OkGo.<T>post(Api.getUrlFilter("/server/Common/FileUpload"))
                .tag(tag)
                .params("FileType", fileType)
                .params("file", file)
                .execute(callback);
    }
}
