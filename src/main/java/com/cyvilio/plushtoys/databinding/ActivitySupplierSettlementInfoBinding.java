/*
 * Binds the supplier settlement form, which holds three mostly parallel sections for market,
 * factory and brand suppliers. Each section has name, phone, a code field with its get-code
 * button, two location texts, shop name, proof images, main products and service. The constructor
 * looks up every view once and keeps it in a final field. setOnClick then walks CLICK_IDS and
 * gives each of those views, plus the title bar, one shared listener, which tells clicks apart by
 * view id. setData and getData only keep a SupplierSettlementInfoBean for callers, and no view is
 * filled from it here.
 */
package com.cyvilio.plushtoys.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.SupplierSettlementInfoBean;

/**
 * Binding of activity_supplier_settlement_info.xml: the market, factory and brand sections of the
 * supplier settlement form.
 */
public final class ActivitySupplierSettlementInfoBinding implements ViewBinding {
    /**
     * Lists all 39 views that report clicks: get-code texts, both location texts of each section,
     * choice rows, upload images, example images and submit. Order does not matter, since every id
     * gets the same listener, and a clickable view gets its listener only once its id is listed
     * here. The example images have no field in this class and are reachable only through this
     * list. The submit entry is tv_submit, not the lay_submit view that laySubmit holds.
     */
    private static final int[] CLICK_IDS = {
            R.id.tv_factory_entry_get_code,
            R.id.tv_market_entry_get_code,
            R.id.tv_brand_entry_get_code,
            R.id.tv_factory_entry_locations,
            R.id.tv_market_entry_locations,
            R.id.tv_brand_entry_locations,
            R.id.lay_factory_entry_certification_type,
            R.id.lay_market_entry_certification_type,
            R.id.lay_factory_entry_main_products,
            R.id.lay_brand_entry_main_products,
            R.id.lay_market_entry_main_products,
            R.id.lay_factory_entry_service,
            R.id.lay_brand_entry_service,
            R.id.lay_market_entry_service,
            R.id.lay_brand_entry_empower_type,
            R.id.tv_factory_entry_location,
            R.id.tv_market_entry_location,
            R.id.tv_brand_entry_location,
            R.id.iv_factory_entry_shop,
            R.id.iv_factory_entry_id_card_a,
            R.id.iv_factory_entry_id_card_b,
            R.id.iv_factory_entry_business_license,
            R.id.iv_market_entry_shop,
            R.id.iv_market_entry_id_card_a,
            R.id.iv_market_entry_id_card_b,
            R.id.iv_market_entry_business_license,
            R.id.iv_brand_entry_trademark_registration1,
            R.id.iv_brand_entry_trademark_registration2,
            R.id.iv_brand_entry_business_license,
            R.id.iv_factory_entry_workshop_photos_example,
            R.id.iv_factory_entry_id_card_example,
            R.id.iv_factory_entry_business_license_example,
            R.id.iv_market_entry_shop_example,
            R.id.iv_market_entry_id_card_example,
            R.id.iv_market_entry_business_license_example,
            R.id.iv_brand_entry_trademark_example1,
            R.id.iv_brand_entry_trademark_example2,
            R.id.iv_brand_entry_business_license_example,
            R.id.tv_submit};
    @NonNull
    private final View rootView;
    @NonNull
    public final LayoutTitleBinding rootTitle;
    /**
     * Belongs to no section and is not in CLICK_IDS.
     */
    @NonNull
    public final ImageView ivSpeed;
    /**
     * Container of the market section. The fields below follow the layout's section order: market,
     * then factory, then brand.
     */
    @NonNull
    public final View layMarketEntry;
    @NonNull
    public final EditText etMarketEntryName;
    @NonNull
    public final EditText etMarketEntryPhone;
    @NonNull
    public final EditText etMarketEntryCode;
    /**
     * Only tv_market_entry_get_code inside this row is in CLICK_IDS, so a tap on the row outside
     * that text reaches no listener set by setOnClick.
     */
    @NonNull
    public final View layMarketEntryGetCode;
    @NonNull
    public final TextView tvMarketEntryGetCode;
    /**
     * Both this view and tvMarketEntryLocations are in CLICK_IDS, as are both location texts of
     * the other two sections. A listener therefore has to handle two location ids for each
     * section.
     */
    @NonNull
    public final TextView tvMarketEntryLocation;
    @NonNull
    public final TextView tvMarketEntryLocations;
    @NonNull
    public final EditText etMarketEntryMarketName;
    @NonNull
    public final EditText etMarketEntryFloor;
    @NonNull
    public final EditText etMarketEntryNumber;
    @NonNull
    public final EditText etMarketEntryShopName;
    /**
     * Upload image, clickable through CLICK_IDS; its example image iv_market_entry_shop_example is
     * wired there as well.
     */
    @NonNull
    public final ImageView ivMarketEntryShop;
    /**
     * The row itself is in CLICK_IDS, but the text and icon inside it are not.
     */
    @NonNull
    public final View layMarketEntryCertificationType;
    @NonNull
    public final TextView tvMarketEntryCertificationType;
    @NonNull
    public final ImageView ivMarketEntryCertificationType;
    @NonNull
    public final View marketEntryCertificationTypeSeize;
    /**
     * The ID card part and the business licence part each have their own container. Nothing in
     * this binding changes their visibility.
     */
    @NonNull
    public final View layMarketEntryIdCard;
    @NonNull
    public final ImageView ivMarketEntryIdCardA;
    @NonNull
    public final ImageView ivMarketEntryIdCardB;
    @NonNull
    public final View layMarketEntryBusinessLicense;
    @NonNull
    public final ImageView ivMarketEntryBusinessLicense;
    /**
     * The row is clickable through CLICK_IDS, while tvMarketEntryMainProducts only shows text that
     * a caller sets.
     */
    @NonNull
    public final View layMarketEntryMainProducts;
    @NonNull
    public final TextView tvMarketEntryMainProducts;
    @NonNull
    public final ImageView ivMarketEntryMainProducts;
    @NonNull
    public final View layMarketEntryService;
    @NonNull
    public final TextView tvMarketEntryService;
    @NonNull
    public final ImageView ivMarketEntryService;
    /**
     * Factory section: laid out like the market one, but without the market name, floor and number
     * fields.
     */
    @NonNull
    public final View layFactoryEntry;
    @NonNull
    public final EditText etFactoryEntryName;
    @NonNull
    public final EditText etFactoryEntryPhone;
    @NonNull
    public final EditText etFactoryEntryCode;
    @NonNull
    public final View layFactoryEntryGetCode;
    @NonNull
    public final TextView tvFactoryEntryGetCode;
    @NonNull
    public final TextView tvFactoryEntryLocation;
    @NonNull
    public final TextView tvFactoryEntryLocations;
    @NonNull
    public final EditText etFactoryEntryShopName;
    @NonNull
    public final ImageView ivFactoryEntryShop;
    @NonNull
    public final View layFactoryEntryCertificationType;
    @NonNull
    public final TextView tvFactoryEntryCertificationType;
    @NonNull
    public final ImageView ivFactoryEntryCertificationType;
    @NonNull
    public final View factoryEntryCertificationTypeSeize;
    @NonNull
    public final View layFactoryEntryIdCard;
    @NonNull
    public final ImageView ivFactoryEntryIdCardA;
    @NonNull
    public final ImageView ivFactoryEntryIdCardB;
    @NonNull
    public final View layFactoryEntryBusinessLicense;
    @NonNull
    public final ImageView ivFactoryEntryBusinessLicense;
    @NonNull
    public final View layFactoryEntryMainProducts;
    @NonNull
    public final TextView tvFactoryEntryMainProducts;
    @NonNull
    public final ImageView ivFactoryEntryMainProducts;
    @NonNull
    public final View layFactoryEntryService;
    @NonNull
    public final TextView tvFactoryEntryService;
    @NonNull
    public final ImageView ivFactoryEntryService;
    /**
     * Brand section: it has no shop photo, certification type or ID card, and instead has an
     * empower type row and two trademark registration images.
     */
    @NonNull
    public final View layBrandEntry;
    @NonNull
    public final EditText etBrandEntryName;
    @NonNull
    public final EditText etBrandEntryPhone;
    @NonNull
    public final EditText etBrandEntryCode;
    @NonNull
    public final View layBrandEntryGetCode;
    @NonNull
    public final TextView tvBrandEntryGetCode;
    @NonNull
    public final TextView tvBrandEntryLocation;
    @NonNull
    public final TextView tvBrandEntryLocations;
    @NonNull
    public final EditText etBrandEntryShopName;
    /**
     * Only this row is in CLICK_IDS for the brand choice; the text, the icon and
     * brandEntryEmpowerTypeSeize are not.
     */
    @NonNull
    public final View layBrandEntryEmpowerType;
    @NonNull
    public final TextView tvBrandEntryEmpowerType;
    @NonNull
    public final ImageView ivBrandEntryEmpowerType;
    @NonNull
    public final View brandEntryEmpowerTypeSeize;
    @NonNull
    public final View layBrandEntryBusinessLicense;
    @NonNull
    public final ImageView ivBrandEntryBusinessLicense;
    /**
     * Two trademark slots, each with its own container and image. Both images and both examples
     * are in CLICK_IDS, and the containers are not.
     */
    @NonNull
    public final View layBrandEntryTrademarkRegistration1;
    @NonNull
    public final ImageView ivBrandEntryTrademarkRegistration1;
    @NonNull
    public final View layBrandEntryTrademarkRegistration2;
    @NonNull
    public final ImageView ivBrandEntryTrademarkRegistration2;
    @NonNull
    public final View layBrandEntryMainProducts;
    @NonNull
    public final TextView tvBrandEntryMainProducts;
    @NonNull
    public final ImageView ivBrandEntryMainProducts;
    @NonNull
    public final View layBrandEntryService;
    @NonNull
    public final TextView tvBrandEntryService;
    @NonNull
    public final ImageView ivBrandEntryService;
    /**
     * Not in CLICK_IDS. The submit click is wired on tv_submit, so a listener must compare against
     * that id rather than laySubmit's.
     */
    @NonNull
    public final View laySubmit;
    /**
     * Kept only for getOnClick; the views hold their own reference.
     */
    private View.OnClickListener mOnClick;
    /**
     * Stored and returned only; no view of this class reads it.
     */
    private SupplierSettlementInfoBean mData;

    private ActivitySupplierSettlementInfoBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // The title bar is a separate binding; it gets the listener through its own setOnClick,
        // called in setOnClick below.
        rootTitle = LayoutTitleBinding.bind(rootView.findViewById(R.id.root_title));
        ivSpeed = rootView.findViewById(R.id.iv_speed);
        // Lookups run in the same order as the fields, market then factory then brand. The order
        // has no effect on the result.
        layMarketEntry = rootView.findViewById(R.id.lay_market_entry);
        etMarketEntryName = rootView.findViewById(R.id.et_market_entry_name);
        etMarketEntryPhone = rootView.findViewById(R.id.et_market_entry_phone);
        etMarketEntryCode = rootView.findViewById(R.id.et_market_entry_code);
        layMarketEntryGetCode = rootView.findViewById(R.id.lay_market_entry_get_code);
        tvMarketEntryGetCode = rootView.findViewById(R.id.tv_market_entry_get_code);
        tvMarketEntryLocation = rootView.findViewById(R.id.tv_market_entry_location);
        tvMarketEntryLocations = rootView.findViewById(R.id.tv_market_entry_locations);
        etMarketEntryMarketName = rootView.findViewById(R.id.et_market_entry_market_name);
        etMarketEntryFloor = rootView.findViewById(R.id.et_market_entry_floor);
        etMarketEntryNumber = rootView.findViewById(R.id.et_market_entry_number);
        etMarketEntryShopName = rootView.findViewById(R.id.et_market_entry_shop_name);
        ivMarketEntryShop = rootView.findViewById(R.id.iv_market_entry_shop);
        layMarketEntryCertificationType = rootView.findViewById(R.id.lay_market_entry_certification_type);
        tvMarketEntryCertificationType = rootView.findViewById(R.id.tv_market_entry_certification_type);
        ivMarketEntryCertificationType = rootView.findViewById(R.id.iv_market_entry_certification_type);
        marketEntryCertificationTypeSeize = rootView.findViewById(R.id.market_entry_certification_type_seize);
        layMarketEntryIdCard = rootView.findViewById(R.id.lay_market_entry_id_card);
        ivMarketEntryIdCardA = rootView.findViewById(R.id.iv_market_entry_id_card_a);
        ivMarketEntryIdCardB = rootView.findViewById(R.id.iv_market_entry_id_card_b);
        layMarketEntryBusinessLicense = rootView.findViewById(R.id.lay_market_entry_business_license);
        ivMarketEntryBusinessLicense = rootView.findViewById(R.id.iv_market_entry_business_license);
        layMarketEntryMainProducts = rootView.findViewById(R.id.lay_market_entry_main_products);
        tvMarketEntryMainProducts = rootView.findViewById(R.id.tv_market_entry_main_products);
        ivMarketEntryMainProducts = rootView.findViewById(R.id.iv_market_entry_main_products);
        layMarketEntryService = rootView.findViewById(R.id.lay_market_entry_service);
        tvMarketEntryService = rootView.findViewById(R.id.tv_market_entry_service);
        ivMarketEntryService = rootView.findViewById(R.id.iv_market_entry_service);
        // The factory ids mirror the market ones with factory in the name, minus the market-only
        // fields.
        layFactoryEntry = rootView.findViewById(R.id.lay_factory_entry);
        etFactoryEntryName = rootView.findViewById(R.id.et_factory_entry_name);
        etFactoryEntryPhone = rootView.findViewById(R.id.et_factory_entry_phone);
        etFactoryEntryCode = rootView.findViewById(R.id.et_factory_entry_code);
        layFactoryEntryGetCode = rootView.findViewById(R.id.lay_factory_entry_get_code);
        tvFactoryEntryGetCode = rootView.findViewById(R.id.tv_factory_entry_get_code);
        tvFactoryEntryLocation = rootView.findViewById(R.id.tv_factory_entry_location);
        tvFactoryEntryLocations = rootView.findViewById(R.id.tv_factory_entry_locations);
        etFactoryEntryShopName = rootView.findViewById(R.id.et_factory_entry_shop_name);
        ivFactoryEntryShop = rootView.findViewById(R.id.iv_factory_entry_shop);
        layFactoryEntryCertificationType = rootView.findViewById(R.id.lay_factory_entry_certification_type);
        tvFactoryEntryCertificationType = rootView.findViewById(R.id.tv_factory_entry_certification_type);
        ivFactoryEntryCertificationType = rootView.findViewById(R.id.iv_factory_entry_certification_type);
        factoryEntryCertificationTypeSeize = rootView.findViewById(R.id.factory_entry_certification_type_seize);
        layFactoryEntryIdCard = rootView.findViewById(R.id.lay_factory_entry_id_card);
        ivFactoryEntryIdCardA = rootView.findViewById(R.id.iv_factory_entry_id_card_a);
        ivFactoryEntryIdCardB = rootView.findViewById(R.id.iv_factory_entry_id_card_b);
        layFactoryEntryBusinessLicense = rootView.findViewById(R.id.lay_factory_entry_business_license);
        ivFactoryEntryBusinessLicense = rootView.findViewById(R.id.iv_factory_entry_business_license);
        layFactoryEntryMainProducts = rootView.findViewById(R.id.lay_factory_entry_main_products);
        tvFactoryEntryMainProducts = rootView.findViewById(R.id.tv_factory_entry_main_products);
        ivFactoryEntryMainProducts = rootView.findViewById(R.id.iv_factory_entry_main_products);
        layFactoryEntryService = rootView.findViewById(R.id.lay_factory_entry_service);
        tvFactoryEntryService = rootView.findViewById(R.id.tv_factory_entry_service);
        ivFactoryEntryService = rootView.findViewById(R.id.iv_factory_entry_service);
        // The brand ids follow, ending with the empower type, trademark and licence views, then
        // lay_submit.
        layBrandEntry = rootView.findViewById(R.id.lay_brand_entry);
        etBrandEntryName = rootView.findViewById(R.id.et_brand_entry_name);
        etBrandEntryPhone = rootView.findViewById(R.id.et_brand_entry_phone);
        etBrandEntryCode = rootView.findViewById(R.id.et_brand_entry_code);
        layBrandEntryGetCode = rootView.findViewById(R.id.lay_brand_entry_get_code);
        tvBrandEntryGetCode = rootView.findViewById(R.id.tv_brand_entry_get_code);
        tvBrandEntryLocation = rootView.findViewById(R.id.tv_brand_entry_location);
        tvBrandEntryLocations = rootView.findViewById(R.id.tv_brand_entry_locations);
        etBrandEntryShopName = rootView.findViewById(R.id.et_brand_entry_shop_name);
        layBrandEntryEmpowerType = rootView.findViewById(R.id.lay_brand_entry_empower_type);
        tvBrandEntryEmpowerType = rootView.findViewById(R.id.tv_brand_entry_empower_type);
        ivBrandEntryEmpowerType = rootView.findViewById(R.id.iv_brand_entry_empower_type);
        brandEntryEmpowerTypeSeize = rootView.findViewById(R.id.brand_entry_empower_type_seize);
        layBrandEntryBusinessLicense = rootView.findViewById(R.id.lay_brand_entry_business_license);
        ivBrandEntryBusinessLicense = rootView.findViewById(R.id.iv_brand_entry_business_license);
        layBrandEntryTrademarkRegistration1 = rootView.findViewById(R.id.lay_brand_entry_trademark_registration1);
        ivBrandEntryTrademarkRegistration1 = rootView.findViewById(R.id.iv_brand_entry_trademark_registration1);
        layBrandEntryTrademarkRegistration2 = rootView.findViewById(R.id.lay_brand_entry_trademark_registration2);
        ivBrandEntryTrademarkRegistration2 = rootView.findViewById(R.id.iv_brand_entry_trademark_registration2);
        layBrandEntryMainProducts = rootView.findViewById(R.id.lay_brand_entry_main_products);
        tvBrandEntryMainProducts = rootView.findViewById(R.id.tv_brand_entry_main_products);
        ivBrandEntryMainProducts = rootView.findViewById(R.id.iv_brand_entry_main_products);
        layBrandEntryService = rootView.findViewById(R.id.lay_brand_entry_service);
        tvBrandEntryService = rootView.findViewById(R.id.tv_brand_entry_service);
        ivBrandEntryService = rootView.findViewById(R.id.iv_brand_entry_service);
        laySubmit = rootView.findViewById(R.id.lay_submit);
    }

    @NonNull
    public static ActivitySupplierSettlementInfoBinding bind(@NonNull View rootView) {
        return new ActivitySupplierSettlementInfoBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Sets the listener of every click id of the form and of the title bar. */
    public void setOnClick(@Nullable View.OnClickListener onClick) {
        // Passing null stores null and removes the listener from the title and from every listed
        // view.
        mOnClick = onClick;
        rootTitle.setOnClick(onClick);
        // Looks up each id again instead of using the fields, which also covers the example images
        // that have no field. For instance, a tap on iv_market_entry_shop_example reaches the
        // listener with that view, and its getId() tells it apart. If the inflated view lacks a
        // listed id, findViewById returns null and this call throws NullPointerException, leaving
        // the later ids unwired.
        for (int id : CLICK_IDS) {
            rootView.findViewById(id).setOnClickListener(onClick);
        }
    }

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    /**
     * Stores the application only. To show it, a caller sets texts and images through the public
     * fields.
     */
    public void setData(@Nullable SupplierSettlementInfoBean data) {
        mData = data;
    }

    @Nullable
    public SupplierSettlementInfoBean getData() {
        // Null until setData has been given a value.
        return mData;
    }
}
