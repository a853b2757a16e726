/*
 * Holds the string and int constants shared by the page-layout code: data and paging field names,
 * sort codes and sort field names, page types, floor layout names, card types, UI element type
 * names and route prefixes. LayoutUtils reads a handful of them. The layout names decide margins
 * and floor splitting, picView and TYPE select items for corner radii, footer is the card JSON key
 * for footers, and CategoryHeaderView and CategoryFooterView type the generated header and footer
 * rows. The class has no state or behavior, so changing a value changes what every comparing site
 * matches.
 */
package com.jallevio.uikit.utils;

/**
 * 楼层常量类
 */
public class UIKitConstant {
    /**
     * Field-name strings for data maps, page ids and paging counters. Code that matches text
     * depends only on the values, so they must stay in step with the data they name.
     */
    public static final String ADS_MAP = "adsMap";
    public static final String PRODUCT_MAP = "productMap";
    public static final String DATA_MAP = "dataMap";
    public static final String DATA_SOURCES = "dataSources";
    public static final String CATEGORY_NAME = "categoryName";
    public static final String PAGE_ID = "pageId";
    public static final String DATA_ID = "dataId";
    public static final String REQ_PAGE_IDS = "pageIds";
    public static final String CURRENT_PAGE = "currentPage";
    public static final String PAGE_SIZE = "pageSize";
    public static final String TOTAL_PAGE = "totalPage";
    public static final String TOTAL_ROWS = "totalRows";
    public static final String DATA_INFOS = "dataInfos";
    public static final String PAGE_NUMBER = "pageNumber";
    public static final String PAGE_URL = "page_url";
    public static final String EXTRA = "extra";

    /**
     * 请求报文中数据接口返回的楼层内容标识符
     */
    public static final String DATA_SOURCE_TYPE = "dataSourceType";
    public static final String DATA_SOURCE_TYPE_ICON_TEXT = "icon_text";
    public static final String DATA_SOURCE_NAME = "dataSourceName";
    public static final String DATA_SOURCE_CODE = "dataSourceCode";
    public static final String ARTICALS = "articals";
    public static final String SORT_BY = "sortBy";
    public static final String SORT_TYPE = "sortType";

    /**
     * Sort codes run from 0 to 4. The SORT_FIELD strings below are separate names, and this class
     * does not map codes to fields.
     */
    public static final int SORT_BY_DEFAULT = 0;
    public static final int SORT_BY_TIME = 1;
    public static final int SORT_BY_REMARK = 2;
    public static final int SORT_BY_PRICE_ASC = 3;
    public static final int SORT_BY_PRICE_DESC = 4;



    public static final String SORT_FIELD_TIME = "time";
    public static final String SORT_FIELD_REMARK = "remark";
    public static final String SORT_FIELD_POPULAR = "sale";
    public static final String SORT_FIELD_PRICE = "price";
    /**
     * Grid column counts 8 and 12. Fed through getShowViewMultiple's division by 4, they would
     * give multiples 2 and 3.
     */
    public static final int GRID_COLUMN_8 = 8;
    public static final int GRID_COLUMN_12 = 12;
    public static final String DATAS = "datas";

    /**
     * 请求报文中数据接口返回的楼层内容标识符
     */
    public static final String DATA_SOURCE_LIST = "dataSourceList";

    /**
     * 其他常量
     */
    public static final int ERROR_CODE_DEFAULT = -1;

    /**
     * Numeric page types, where 1 and 2 must stay distinct.
     */
    public static final int PAGE_TYPE_CUSTOM = 2;  // 自定义
    public static final int PAGE_TYPE_EMPTY = 1;

    /**
     * 楼层布局类型
     */
    public static final String ScrollLayout = "ScrollLayout";
    /**
     * LayoutUtils matches these case-insensitively. ScrollLayout and BannerLayout get zero side
     * margins on the last layout, StaggeredLayout and OnePlusNLayout trigger header and footer
     * conversion, and OneColumnLayout and TwoColumnLayout are the types given to the generated
     * child floors.
     */
    public static final String ScrollLayoutOne = "ScrollLayoutOne";
    public static final String ScrollLayoutTwo = "ScrollLayoutTwo";
    public static final String ScrollLayoutThree = "ScrollLayoutThree";
    public static final String ScrollLayoutFour = "ScrollLayoutFour";
    public static final String OneColumnLayout = "OneColumnLayout";
    public static final String TwoColumnLayout = "TwoColumnLayout";
    public static final String ThreeColumnLayout = "ThreeColumnLayout";
    public static final String FourColumnLayout = "FourColumnLayout";
    public static final String FiveColumnLayout = "FiveColumnLayout";
    public static final String SixColumnLayout = "SixColumnLayout";
    public static final String SevenColumnLayout = "SevenColumnLayout";
    public static final String EightColumnLayout = "EightColumnLayout";
    public static final String NineColumnLayout = "NineColumnLayout";
    public static final String TenColumnLayout = "TenColumnLayout";
    public static final String ElevenColumnLayout = "ElevenColumnLayout";
    public static final String TwelveColumnLayout = "TwelveColumnLayout";
    public static final String FifteenColumnLayout = "FifteenColumnLayout";
    public static final String StaggeredLayout = "StaggeredLayout";
    public static final String OnePlusNLayout = "OnePlusNLayout";
    public static final String BannerLayout = "BannerLayout";
    /**
     * Route prefixes that end in a query key (dataId=, url=, pageId=), so callers append the value
     * directly.
     */
    public static final String SUB_CATEGORY_URL = "jallevio://com.global.honor/page/categorysubpage?dataId=";
    public static final String SHOP_DC_URL = "jallevio://com.global.honor/page/shopdc?&url=";
    public static final String UIKIT_ACTIVITY_URL = "jallevio://com.global.honor/page/uikitactivity?pageId=";

    /**
     * 卡片类型：品牌栏目卡片
     */
    public static final String CARD_TYPE_CATEGORY = "category";

    /**
     * 卡片类型：商品卡片
     */
    public static final String CARD_TYPE_PROD = "prod";


    public static final String CARD_TYPE_ICON_GRID = "icon_grid";
    public static final String CARD_TYPE_OPERATION_DES = "operation_des";
    /**
     * 卡片类型：文本（元素）卡片
     */
    public static final String CARD_TYPE_CONTENT = "content";

    /**
     * 卡片类型：广告卡片
     */
    public static final String CARD_TYPE_AD = "ad";

    /**
     * 卡片类型：优惠券卡片
     */
    public static final String CARD_TYPE_COUPON = "coupon";

    /**
     * 卡片类型：优惠券商品列表卡片
     */
    public static final String CARD_TYPE_COUPON_PRD_LIST = "coupon_prd_list";

    /**
     * 卡片类型：公共-图标文本列表卡片
     */
    public static final String CARD_TYPE_ICON_TEXT_LIST = "icon_text_list";

    public static final String CARD_TYPE_SUBSCRIPTION = "subscription";

    /**
     * 布局ui元素组件
     * picView     基础图片组件
     * picAndTextView     图文组件
     */
    public static final String picView = "picView";
    /**
     * picAndTextView and PicAndTextView hold the same value, so either name matches the same
     * element type.
     */
    public static final String picAndTextView = "picAndTextView";
    public static final String PicAndTextView = "picAndTextView";
    /**
     * contentView is the layout type that gets the 16 vGap in updateContentViewGap.
     */
    public static final String contentView = "contentView";
    public static final String contentHView = "contentHView";
    public static final String staggeredContentView = "StaggeredContentView";
    public static final String threeProductView = "threeProductView";
    public static final String moreDataView = "moreDataView";
    public static final String productView = "productView";
    public static final String productHView = "productHView";
    public static final String prdSimpleView = "prdSimpleView";
    public static final String commonTitleView = "commonTitleView";



    public static final String upunder = "upunder";

    public static final String couponCardView = "coupon_card_view";
    public static final String orderCardView = "order_card_view";

    /**
     * TYPE is the item field read by parsePicCorner, and CategoryHeaderView and CategoryFooterView
     * are the types of the rows built from floor headers and footers.
     */
    public static final String TYPE = "type";
    public static final String EmptyView = "EmptyView";
    public static final String CategoryHeaderView = "CategoryHeaderView";
    public static final String CategoryFooterView = "CategoryFooterView";
    public static final String CARD_TYPE_COUPON_LIST = "couponlist";

    public static final String items = "items";
    public static final String upUnder = "upUnder";
    public static final String leftRight = "leftRight";
    public static final String subscription = "subscription";
    /**
     * LayoutUtils compares gridIconView both case-sensitively and case-insensitively, so its exact
     * casing matters.
     */
    public static final String gridIconView = "gridIconView";
    public static final String iconTextList = "icon_text_list";

    /**
     * Card JSON key under which addDefaultFooterMargin looks for the footer object.
     */
    public static final String footer = "footer";

    /**
     * Item-view type names for message lists and coupon items, none of which LayoutUtils compares
     * against.
     */
    public static final String msgListFirstView = "msg_list_first_view";
    public static final String msgListSecondView = "msg_list_second_view";
    public static final String msgListSystemView = "msg_list_system_view";
    public static final String couponsItemView = "coupon_item_view";

    public static final String couponPrdView = "coupon_prd_item_view";
}
