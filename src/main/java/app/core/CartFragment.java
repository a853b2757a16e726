/*
 * Shows the shopping cart in a pager. onCreateView inflates the page and adds a list header
 * holding the edit and select-all controls, plus a footer holding the seller, delivery, price
 * summary, COD row and recommendation stub. lazyLoad then creates the item lists and
 * CartListAdapter and calls isPageVisible to start loading. Requests go out as BaseHttpClient
 * tasks, and the onEvent overloads handle the EventBus results on the main thread, refilling
 * cartItems in place and redrawing. The small listener classes read and change the package-visible
 * cartItems, cartAdapter, cartRequester, editMode, selectAllImage, sbomPopup and rootLayout.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.AddResultToast;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.TemplateShared;
import com.android.vmalldata.bean.cart.CartInfo;
import com.android.vmalldata.bean.cart.CartItemInfo;
import com.dorbebex.global.cart.entities.CartRecProduct;
import com.android.vmalldata.bean.cart.CartRecommendEntity;
import com.android.vmalldata.bean.cart.CartSbomExtendInfo;
import com.android.vmalldata.bean.cart.CartSbomInfo;
import com.android.vmalldata.bean.cart.Extend;
import com.android.vmalldata.bean.cart.ExtendResEntity;
import com.android.vmalldata.utils.ActivityUtils;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.view.JallevioProgressBar;
import com.dorbebex.global.cart.entities.CartUpdateEvent;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;
import com.jallevio.login.R;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.login.utils.LoginUtils;
import com.jallevio.product.entities.ClickCartEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Shopping cart page fragment.
 */
public class CartFragment extends BaseViewPagerFragment implements View.OnClickListener, CartUpdateListener {

    /**
     * edit button
     */
    private TextView editButton;

    /**
     * cancel edit button
     **/
    @ViewInject(com.jallevio.uikit.R.id.cancel_btn)
    private TextView cancelButton;

    /**
     * select all image
     */
    ImageView selectAllImage;

    /**
     * deleteButton
     */
    @ViewInject(com.dorbebex.global.R.id.remove_btn)
    private TextView removeButton;

    /**
     * Checkout button
     */
    @ViewInject(com.dorbebex.global.R.id.checkout_btn)
    private Button checkoutButton;

    /**
     * after swipe down, refresh
     **/
    @ViewInject(com.jallevio.uikit.R.id.swipe_refresh_layout)
    private SwipeRefreshLayout refreshLayout;

    /**
     * listView
     **/
    @ViewInject(com.dorbebex.global.R.id.car_listview)
    private ListView cartListView;

    /**
     * Footer line with the item count, filled from the summary_total plural resource with
     * CartInfo.getTotalNumber().
     */
    private TextView summaryTotalText;

    /**
     * Footer subtotal, set from CartInfo.getOriginalPrice() rounded half-up to two decimals.
     */
    private TextView subtotalText;

    /**
     * Footer total discount. It shows CartInfo.getDiscount() with a minus sign on the side that
     * suits the text direction, or a plain zero amount in another color when the discount is zero
     * or missing.
     */
    private TextView totalDiscountText;

    /**
     * Footer order total; it holds the same cash-pay amount as totalPriceText in the bottom bar.
     */
    private TextView orderTotalText;

    /**
     * total price
     */
    @ViewInject(com.dorbebex.global.R.id.total_price)
    private TextView totalPriceText;

    /**
     * progress
     */
    @ViewInject(com.jallevio.uikit.R.id.progressbar)
    private JallevioProgressBar progressBar;

    /**
     * contentView
     **/
    private View rootView;

    /**
     * editMode
     **/
    boolean editMode = false;

    /**
     * bottom layout
     */
    @ViewInject(com.dorbebex.global.R.id.bottom_layout)
    private LinearLayout bottomLayout;

    /**
     * recommend view
     **/
    private ViewStub recommendStub;

    /**
     * sold by
     */
    private TextView soldByText;

    /**
     * sold by layout
     */
    private LinearLayout soldByLayout;

    /**
     * delivery info
     */
    private TextView deliveryInfoText;

    /**
     * sold by dialog
     */
    private Dialog soldByDialog;

    /**
     * tax law tip text
     */
    private TextView taxLawTipText;

    /**
     * product discount
     */
    private TextView productDiscountText;

    /**
     * order discount
     */
    private TextView orderDiscountText;

    /**
     * shipping charges
     */
    private TextView shippingChargesText;

    /**
     * layout for discount
     */
    private LinearLayout couponDiscountLayout;

    /**
     * coupon discount
     */
    private ImageView couponDiscountToggle;

    /**
     * cod flag
     */
    private ImageView codFlagImage;

    /**
     * cod hint
     */
    private TextView codHintText;

    /**
     * cod layout
     */
    private LinearLayout codLayout;

    /**
     * cartAdapter
     **/
    CartListAdapter cartAdapter;

    /**
     * cartItems
     **/
    List<CartItemInfo> cartItems;

    /**
     * Adapter of the horizontal recommendation list, replaced on every non-empty
     * CartRecommendEntity. It is null until the first one arrives, which onEvent(AddResultToast)
     * checks before removing an added product.
     */
    private RecommendAdapter recommendAdapter;

    /**
     * cartRequester
     **/
    CartRequest cartRequester;

    /**
     * confirm dialog
     **/
    private Dialog confirmDialog;

    /**
     * if prdForm mode
     */
    private boolean isPrdForm = true;

    /**
     * cart sbom dialog
     */
    CartParametersPopup sbomPopup;

    /**
     * back button
     */
    @ViewInject(com.dorbebex.global.R.id.back)
    private Button backButton;

    /**
     * cover background view
     */
    @ViewInject(com.dorbebex.global.R.id.view_cover)
    private View coverView;

    /**
     * title view
     */
    @ViewInject(androidx.core.R.id.title)
    private TextView titleText;

    /**
     * view when empty cart
     */
    @ViewInject(com.dorbebex.global.R.id.cart_empty_layout)
    private RelativeLayout emptyCartLayout;

    /**
     * shop button
     */
    @ViewInject(com.dorbebex.global.R.id.shop_now)
    private Button shopNowButton;

    /**
     * Item codes of the current cartItems, rebuilt by refreshItemCodes after each non-empty cart
     * response and sent with CartProductExtendTask.
     */
    private List<String> itemCodes;

    /**
     * Extend entries from the last ExtendResEntity; the same list reference is handed to
     * cartAdapter.
     */
    private List<Extend> extendList;

    /**
     * 无网页面展示
     */

    @ViewInject(com.dorbebex.global.R.id.honor_cart_network_error)
    private RelativeLayout networkErrorLayout;

    /**
     * Outer layout of the page. CartItemActionListener opens the service popup only while this is
     * visible, and uses it as the popup's anchor.
     */
    @ViewInject(com.dorbebex.global.R.id.root_layout)
    View rootLayout;

    /**
     * taxAmountTitle
     **/
    private TextView taxAmountTitle;

    /**
     * if canCOD
     */
    private boolean isCodAllowed = true;

    /**
     * Inflates the form chosen by isPrdForm, wires the header, footer and buttons to their
     * handlers, resets the page to its loading state and logs a screenView event. No data is
     * requested here; loading starts in lazyLoad.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate view
        if (isPrdForm) {
            rootView = inflater.inflate(com.dorbebex.global.R.layout.cart_main_form_prd_layout, null);
        } else {
            rootView = inflater.inflate(com.dorbebex.global.R.layout.cart_main_layout, null);
        }
        x.view().inject(this, rootView);
        // EventBus throws when the same subscriber is registered twice, so registration is skipped
        // if this fragment is still registered. onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The header is inflated with cartListView as parent but not attached, then added as a
        // non-selectable header. It takes list position 0, which ItemClickListener subtracts
        // before indexing cartItems.
        View headerView = getActivity().getLayoutInflater().inflate(com.dorbebex.global.R.layout.activity_cart_head, cartListView, false);
        cartListView.addHeaderView(headerView, null, false);
        editButton = headerView.findViewById(com.dorbebex.global.R.id.edit);
        selectAllImage = headerView.findViewById(com.dorbebex.global.R.id.select_all);
        removeButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // Select-all clicks go to SelectAllClickListener, which keeps its checked state in this
        // image's tag; itemCheckListener writes that tag too.
        selectAllImage.setOnClickListener(new SelectAllClickListener(this));
        View footerView = getActivity().getLayoutInflater().inflate(com.dorbebex.global.R.layout.activity_cart_foot, cartListView, false);
        // The footer comes after the list rows and scrolls with them. All the footer view
        // references below are taken from it here and filled later by onEvent(CartInfo).
        cartListView.addFooterView(footerView, null, false);
        soldByText = footerView.findViewById(com.dorbebex.global.R.id.prd_config_soldby);
        soldByLayout = footerView.findViewById(com.dorbebex.global.R.id.prd_config_soldby_layout);
        deliveryInfoText = footerView.findViewById(com.dorbebex.global.R.id.deliverr_info);
        taxLawTipText = footerView.findViewById(com.dorbebex.global.R.id.copy_tax_law_tip);
        subtotalText = footerView.findViewById(com.dorbebex.global.R.id.subtotal_tv);
        totalDiscountText = footerView.findViewById(com.dorbebex.global.R.id.total_discount);
        orderTotalText = footerView.findViewById(com.dorbebex.global.R.id.order_total_price);
        summaryTotalText = footerView.findViewById(com.dorbebex.global.R.id.summary_total);
        // recommendStub stays an uninflated ViewStub until the first non-empty recommendation list
        // arrives.
        recommendStub = footerView.findViewById(com.dorbebex.global.R.id.vs_cart_recommend);
        codFlagImage = footerView.findViewById(com.dorbebex.global.R.id.cart_cod_flag);
        codHintText = footerView.findViewById(com.dorbebex.global.R.id.cart_can_cod);
        codLayout = footerView.findViewById(com.dorbebex.global.R.id.cod_layout);
        couponDiscountToggle = footerView.findViewById(com.dorbebex.global.R.id.apply_coupon_total_discount_iv);
        couponDiscountLayout = footerView.findViewById(com.dorbebex.global.R.id.apply_coupon_total_discount_privice_ll);
        productDiscountText = footerView.findViewById(com.dorbebex.global.R.id.apply_coupon_product_discount_tv);
        orderDiscountText = footerView.findViewById(com.dorbebex.global.R.id.apply_coupon_order_discount_tv);
        shippingChargesText = footerView.findViewById(com.dorbebex.global.R.id.apply_coupon_shipping_charges_tv);
        taxAmountTitle = footerView.findViewById(com.dorbebex.global.R.id.tax_amount_title);
        // The coupon toggle shares the fragment's onClick. soldByText has its own listener, which
        // also serves the seller dialog's close button.
        couponDiscountToggle.setOnClickListener(this);
        soldByText.setOnClickListener(soldByClickListener);
        if (null != rootView) {
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(com.jallevio.uikit.R.id.swipe_refresh_layout);
        }
        refreshLayout.setColorSchemeResources(R.color.q_and_a_btn);
        // Pull-to-refresh stays off until the first CartInfo arrives; onEvent(CartInfo) and
        // leaving edit mode turn it on again.
        refreshLayout.setEnabled(false);
        // The service popup is built once per view with coverView and this fragment, and
        // onDestroyView tears it down.
        sbomPopup = new CartParametersPopup(getContext(), coverView, this);

        // The seller name comes from shared settings. An empty value leaves the layout's own text
        // in place, and the check further down then hides the whole seller row.
        String soldBy = SharedPerformanceManager.newInstance().getString("OAPP_PRD_SOLDBY", "");
        if (!TextUtils.isEmpty(soldBy)) {
            soldByText.setText(soldBy);
        }

        // The stored OAPP_PRD_DELIVERY value is rendered as HTML through Html.fromHtml. When there
        // is no value, the delivery line is set to GONE.
        String url = SharedPerformanceManager.newInstance().getString("OAPP_PRD_DELIVERY", "");
        if (!TextUtils.isEmpty(url)) {
            Spanned spanned = Html.fromHtml(url);
            deliveryInfoText.setText(spanned);
            deliveryInfoText.setVisibility(View.VISIBLE);
        } else {
            deliveryInfoText.setVisibility(View.GONE);
        }

        // The coupon breakdown starts collapsed. The toggle's tag is set to the same drawable id
        // as its image because onEvent(CartInfo) reads the tag, not the image, to restore the
        // expanded or collapsed state after each reload.
        couponDiscountLayout.setVisibility(View.GONE);
        couponDiscountToggle.setImageResource(com.dorbebex.global.R.drawable.payment_summry_plus_icon);
        couponDiscountToggle.setTag(com.dorbebex.global.R.drawable.payment_summry_plus_icon);
        // Seller row rules: with no seller name the row is hidden. A name without the
        // oapp_seller_description template keeps the name but makes it non-clickable, so no empty
        // description dialog can open.
        String soldByContent = TemplateShared.newInstance(getContext())
                .getTemplateContent("oapp_seller_description", "");
        String soldByName = SharedPerformanceManager.newInstance()
                .getString("OAPP_PRD_SOLDBY", "");
        if (TextUtils.isEmpty(soldByName)) {
            soldByLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(soldByContent)) {
                // This must stay after the setOnClickListener call above, because setting a click
                // listener makes the view clickable again.
                soldByText.setClickable(false);
            }
        }
        backButton.setOnClickListener(this);
        // The back button shows only in the product form. The same isPrdForm check is repeated
        // when edit mode ends and when the cart turns out empty.
        if (isPrdForm) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
        checkoutButton.setOnClickListener(this);
        shopNowButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Pull-to-refresh and row taps are handed to small listener classes that call back into
        // this fragment.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        cartListView.setOnItemClickListener(new ItemClickListener(this));

        // reset page state
        progressBar.setVisibility(View.VISIBLE);
        // The list stays hidden until onEvent(CartInfo) receives items; when offline,
        // isPageVisible shows the error view instead.
        cartListView.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);

        // The screenView event with screenName CartDetailPage is logged each time the view is
        // created, not each time data loads.
        EcommerceTracker ecommerceTracker = EcommerceTracker.Holder.getInstance();
        Bundle pageInfo = new Bundle();
        pageInfo.putString("screenName", "CartDetailPage");
        ecommerceTracker.logEvent("screenView", pageInfo);
        return rootView;
    }

    @Override
    public void onViewReady() {
    }

    /**
     * Creates the shared lists and the adapter. cartAdapter receives the same cartItems and
     * extendList objects, so later in-place changes to cartItems appear after
     * notifyDataSetChanged. The onEvent handlers and the listener classes dereference cartItems
     * and cartAdapter, which are created here.
     */
    @Override
    public void lazyLoad() {
        itemCodes = new ArrayList<String>();
        cartItems = new ArrayList<CartItemInfo>();
        extendList = new ArrayList<>();
        cartAdapter = new CartListAdapter(getContext(), cartItems, extendList, itemCheckListener,
                new CartItemActionListener(this), editMode);
        cartListView.setAdapter(cartAdapter);
        // Despite its name, isPageVisible sends the first cart and recommendation requests, or
        // shows the offline view.
        isPageVisible();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onCreateView, so no further event reaches this fragment
        // once its views are gone.
        EventBus.getDefault().unregister(this);
        ActivityUtils.ActivityReleaseHW(getActivity());
        // The popup window is dismissed before its references are cleared. The service containers
        // are emptied, and the panel, content view and popup are dropped, so sbomPopup no longer
        // holds the destroyed views.
        if (null != sbomPopup) {
            if (null != sbomPopup.popupWindow) {
                sbomPopup.popupWindow.dismiss();
            }
            if (null != sbomPopup.extendInfoLoader) {
                WarrantyExtendPanel panel = sbomPopup.extendInfoLoader;
                if (null != panel.warrantyContainer) {
                    panel.warrantyContainer.removeAllViews();
                }
                if (null != panel.screenContainer) {
                    panel.screenContainer.removeAllViews();
                }
                if (null != panel.proContainer) {
                    panel.proContainer.removeAllViews();
                }
                sbomPopup.extendInfoLoader = null;
            }
            sbomPopup.popupWindow.setOnDismissListener(null);
            sbomPopup.popupWindow = null;
            if (null != sbomPopup.contentView) {
                sbomPopup.contentView.removeAllViewsInLayout();
                sbomPopup.contentView = null;
            }
            sbomPopup = null;
        }
        // cartRequester is dropped with the view. Each request path recreates it from getContext()
        // when it finds it null.
        cartRequester = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * item check listener
     */
    View.OnClickListener itemCheckListener = new View.OnClickListener() {
        // The clicked check view carries a Boolean tag. When it is true, the select-all image is
        // recomputed from cartItems and the list goes to CartActions.selectItems. When it is
        // false, the list goes to CartActions.deselectItems and the select-all image is forced to
        // unchecked with tag false, which SelectAllClickListener then treats as a cleared
        // selection.
        @Override
        public void onClick(View view) {
            Boolean tag = (Boolean) view.getTag();
            if (tag) {
                CartActions.refreshSelectAllImage(cartItems, selectAllImage);
                if (null == cartRequester) {
                    cartRequester = new CartRequest(getContext());
                }
                CartActions.selectItems(cartItems, cartRequester);
            } else {
                if (null == cartRequester) {
                    cartRequester = new CartRequest(getContext());
                }
                CartActions.deselectItems(cartItems, cartRequester);
                selectAllImage.setTag(false);
                selectAllImage.setImageResource(R.drawable.checkbox_combo_normal);
            }
        }
    };

    /**
     * sold by click listener, shows or closes the seller description dialog
     */
    View.OnClickListener soldByClickListener = new View.OnClickListener() {
        // One listener serves both soldByText and the seller dialog, which receives it through
        // AlertDialogUtils.create. A view with id dialog_close_iv closes the dialog; any other
        // view opens it. The dialog is built on the first open and reused, so the description
        // template is read only at that first open.
        @Override
        public void onClick(View view) {
            if (R.id.dialog_close_iv == view.getId()) {
                if (null != soldByDialog) {
                    soldByDialog.dismiss();
                }
            } else {
                if (null == soldByDialog) {
                    String sellerDescription = TemplateShared.newInstance(getContext())
                            .getTemplateContent("oapp_seller_description", "");
                    soldByDialog = AlertDialogUtils.create(getContext(),
                            getContext().getString(R.string.prd_sold_by), sellerDescription, this);
                }
                soldByDialog.show();
            }
        }
    };

    /**
     * recommend product click listener, opens the product or adds it to the cart
     */
    View.OnClickListener recommendClickListener = new View.OnClickListener() {
        // The product id and SKU code travel as view tags. A tap on the recommend_prd_ll item
        // opens the product page; a tap on any other view using this listener runs AddCartItemTask
        // with the SKU code.
        @Override
        public void onClick(View view) {
            Long productId = (Long) view.getTag(com.dorbebex.global.R.id.prd_productid);
            String skuCode = (String) view.getTag(com.dorbebex.global.R.id.prd_skucode);
            if (com.dorbebex.global.R.id.recommend_prd_ll == view.getId()) {
                Map<String, String> params = new HashMap<>();
                params.put("prdId", String.valueOf(productId));
                params.put("skuCode", skuCode);
                JumpActivityUtils.startActivityByPrdId(getContext(), params, false);
                return;
            }
            if (null == cartRequester) {
                cartRequester = new CartRequest(getContext());
            }
            BaseHttpClient.runTask(new AddCartItemTask(cartRequester.context, skuCode));
        }
    };

    /**
     * update cash-on-delivery hint
     */
    private void updateCodVisibility() {
        // Only an ENABLE_COD value of exactly "1" shows the COD row. Any other value, including
        // the empty default, hides it and leaves isCodAllowed unchanged.
        String isEnableCod = SharedPerformanceManager.newInstance().getString("ENABLE_COD", "");
        if (!TextUtils.equals("1", isEnableCod)) {
            codLayout.setVisibility(View.GONE);
            return;
        }
        codLayout.setVisibility(View.VISIBLE);
        isCodAllowed = true;
        // selected records whether any selected cart item was met. isCod starts true and turns
        // false at the first selected main item or sub-item whose sbom isCod value is not "1".
        boolean selected = false;
        boolean isCod = true;
        for (int i = 0; i < cartItems.size(); i++) {
            CartItemInfo item = cartItems.get(i);
            if (item.isSelected()) {
                CartSbomInfo cartSbomInfo = item.getSbom();
                if (null != cartSbomInfo) {
                    String codStr = cartSbomInfo.getIsCod();
                    // A failing main item ends the whole scan, since no later item can make isCod
                    // true again.
                    if (!TextUtils.equals("1", codStr)) {
                        isCod = false;
                        selected = true;
                        break;
                    }
                }
                // Sub-items are checked only when the main item passed or had no sbom.
                List<CartItemInfo> subItems = item.getSubItems();
                if (!BaseUtils.isListEmpty(subItems)) {
                    for (int j = 0; j < subItems.size(); j++) {
                        CartItemInfo subItemInfo = subItems.get(j);
                        if (null != subItemInfo) {
                            String codStr = subItemInfo.getSbom().getIsCod();
                            if (!TextUtils.equals("1", codStr)) {
                                isCod = false;
                                // This break leaves only the sub-item loop; the outer loop still
                                // runs, but isCod stays false. Example: A is selected with isCod
                                // "1" and a sub-item with "0", then B is selected with "1". A's
                                // sub-item sets isCod false, B is still visited, and the row ends
                                // with cod_fail.
                                break;
                            }
                        }
                    }
                }
                selected = true;
            }
        }
        isCodAllowed = isCod;
        // With nothing selected, the flag, the hint and the row shown above are all hidden again,
        // whatever isCod holds.
        if (!selected) {
            codFlagImage.setVisibility(View.GONE);
            codHintText.setVisibility(View.GONE);
            codLayout.setVisibility(View.GONE);
        } else {
            codFlagImage.setVisibility(View.VISIBLE);
            codHintText.setVisibility(View.VISIBLE);
            if (isCod) {
                codFlagImage.setImageResource(com.dorbebex.global.R.drawable.cod_ok);
                codHintText.setText(getResources().getString(R.string.cart_cash_on_delivery));
            } else {
                codFlagImage.setImageResource(com.dorbebex.global.R.drawable.cod_fail);
                codHintText.setText(getResources().getString(R.string.cart_cash_not_on_delivery));
            }
        }
    }

    /**
     * load cart and recommend data, or show the network error view when offline
     */
    public final void isPageVisible() {
        // Called from lazyLoad and from pull-to-refresh; it returns at once when the activity is
        // gone.
        if (!isActivityAlive()) {
            return;
        }
        // When online, the cart query and the recommendation query go out as two separate tasks,
        // and only the cart parameters pass through CartRequest.prepareParams. The query name
        // "CartqueryRunnable" is the string onEvent(CartInfo) compares with getIsFrom() before
        // reporting SKU info.
        if (BaseUtils.isConnectionAvailable(getContext())) {
            if (null == cartRequester) {
                cartRequester = new CartRequest(getContext());
            }
            ArrayMap<String, String> queryParams = URLUtils.initRequestParams();
            CartRequest.prepareParams(queryParams);
            BaseHttpClient.runTask(new CartQueryRunnable(cartRequester.context, queryParams, "CartqueryRunnable"));
            if (null == cartRequester) {
                cartRequester = new CartRequest(getContext());
            }
            ArrayMap<String, String> recommendParams = URLUtils.initRequestParams();
            BaseHttpClient.runTask(new CartRecommendRunnable(cartRequester.context, recommendParams));
        } else {
            // When offline, the refresh spinner and progress bar stop, the bottom bar hides and
            // the error view appears. Each offline call replaces the error view's tap listener.
            if (null != refreshLayout) {
                refreshLayout.setRefreshing(false);
            }
            if (null != progressBar) {
                progressBar.setVisibility(View.GONE);
            }
            if (null != networkErrorLayout) {
                networkErrorLayout.setVisibility(View.VISIBLE);
                networkErrorLayout.setFocusableInTouchMode(true);
                networkErrorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap while still offline does nothing. When online, it sends the same
                        // two requests, and the error view stays until a result event hides it.
                        if (BaseUtils.isConnectionAvailable(getContext())) {
                            if (null == cartRequester) {
                                cartRequester = new CartRequest(getContext());
                            }
                            ArrayMap<String, String> queryParams = URLUtils.initRequestParams();
                            CartRequest.prepareParams(queryParams);
                            BaseHttpClient.runTask(new CartQueryRunnable(cartRequester.context, queryParams,
                                    "CartqueryRunnable"));
                            if (null == cartRequester) {
                                cartRequester = new CartRequest(getContext());
                            }
                            ArrayMap<String, String> recommendParams = URLUtils.initRequestParams();
                            BaseHttpClient.runTask(new CartRecommendRunnable(cartRequester.context, recommendParams));
                        }
                    }
                });
            }
            if (null != bottomLayout) {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the service extend choices reported for one main item through
     * CartActions.applySbomExtend; an event without extend infos changes nothing.
     * onEvent(CartUpdateEvent) does the same work for events that come through EventBus.
     */
    @Override
    public final void onCartUpdated(CartUpdateEvent event) {
        if (!isActivityAlive()) {
            return;
        }

        List<CartSbomExtendInfo> extendInfos = event.getCartSbomExtendInfos();
        if (null != extendInfos) {
            String mainCode = event.getMainCode();
            String mainSbom = event.getSbomNumber();
            if (null == cartRequester) {
                cartRequester = new CartRequest(getContext());
            }
            CartActions.applySbomExtend(extendInfos, mainCode, mainSbom, cartRequester);
        }
    }

    /**
     * onClick
     *
     * @param view view
     */
    @Override
    @Event(value = {com.dorbebex.global.R.id.apply_coupon_total_discount_iv, com.jallevio.uikit.R.id.cancel_btn,
            com.dorbebex.global.R.id.remove_btn, com.dorbebex.global.R.id.edit, com.dorbebex.global.R.id.checkout_btn,
            com.dorbebex.global.R.id.back, com.dorbebex.global.R.id.shop_now})
    public void onClick(View view) {
        // Rapid repeated clicks are dropped before any branch runs.
        if (UIUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Entering edit mode blocks pull-to-refresh, gives the adapter's readOnly flag
            // editMode's value and redraws the rows. The title switches, and the checkout bar and
            // back button give way to the cancel and remove buttons.
            case com.dorbebex.global.R.id.edit:
                refreshLayout.setEnabled(false);
                editMode = true;
                cartAdapter.readOnly = editMode;
                cartAdapter.notifyDataSetChanged();
                titleText.setText(getContext().getResources().getString(R.string.edit_cart));
                titleText.setAllCaps(true);
                cancelButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                break;
            // Expands or collapses the coupon breakdown. The tag is kept equal to the icon so a
            // later CartInfo reload restores the same state.
            case com.dorbebex.global.R.id.apply_coupon_total_discount_iv:
                if (couponDiscountLayout.getVisibility() == View.VISIBLE) {
                    couponDiscountLayout.setVisibility(View.GONE);
                    couponDiscountToggle.setImageResource(com.dorbebex.global.R.drawable.payment_summry_plus_icon);
                    couponDiscountToggle.setTag(com.dorbebex.global.R.drawable.payment_summry_plus_icon);
                } else {
                    couponDiscountLayout.setVisibility(View.VISIBLE);
                    couponDiscountToggle.setImageResource(com.dorbebex.global.R.drawable.payment_summry_minus_icon);
                    couponDiscountToggle.setTag(com.dorbebex.global.R.drawable.payment_summry_minus_icon);
                }
                break;
            // Leaving edit mode reverses each change made on edit, with the back button again
            // following isPrdForm. It recomputes the select-all image because selections may have
            // changed while editing.
            case com.jallevio.uikit.R.id.cancel_btn:
                refreshLayout.setEnabled(true);
                editMode = false;
                cartAdapter.readOnly = editMode;
                cartAdapter.notifyDataSetChanged();
                cancelButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                if (isPrdForm) {
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.GONE);
                }
                titleText.setText(getContext().getResources().getString(R.string.my_cart));
                List<CartItemInfo> itemInfos = new ArrayList<>();
                if (!BaseUtils.isListEmpty(cartItems)) {
                    itemInfos.addAll(cartItems);
                }
                CartActions.refreshSelectAllImage(cartItems, selectAllImage);
                break;
            case com.dorbebex.global.R.id.remove_btn:
                removeSelectedItems();
                break;
            // Checkout needs a connection; when offline it only shows a toast.
            case com.dorbebex.global.R.id.checkout_btn:
                if (!BaseUtils.isConnectionAvailable(getContext())) {
                    ToastUtils.getInstance().showImageToast(getContext(),
                            getResources().getString(com.dorbebex.global.R.string.net_error_toast), null,
                            Toast.LENGTH_SHORT);
                    return;
                }

                // A user not logged in according to isUPLogin, with ENABLE_GUEST_CHECKOUT set to
                // "1", gets a choice. Signing in goes through goToCheckout; continuing as guest
                // reports the SKU info with type 2 and calls CartActions.checkout directly.
                // Everyone else goes straight to goToCheckout.
                String guestMode = SharedPerformanceManager.newInstance()
                        .getString("ENABLE_GUEST_CHECKOUT", "");
                if (!LoginUtils.Companion.isUPLogin(getContext()) && TextUtils.equals("1", guestMode)) {
                    confirmDialog = CommonDialogFactory.showGuestBuyDialog(getContext(),
                            getString(com.jallevio.uikit.R.string.dialog_title_guest),
                            getString(R.string.personal_center_sign_in), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    goToCheckout();
                                    // The dialog is dismissed only after goToCheckout has run.
                                    confirmDialog.dismiss();
                                }
                            }, getString(com.jallevio.uikit.R.string.dialog_continue_guest), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                    DapReportManager.getInstance().reportSkuInfo(getContext(), buildItemCodeParams(cartItems), CartSkuMapper.toSkuGroups(cartItems), 2);
                                    boolean codAllowed = isCodAllowed;
                                    CartActions.checkout(cartItems, getContext());
                                }
                            });
                } else {
                    goToCheckout();
                }

                break;
            case com.dorbebex.global.R.id.back:
                getActivity().finish();
                break;
            // A host activity implementing PositionListener is asked to select position 0; any
            // other host opens the home fragment through JumpActivityUtils.
            case com.dorbebex.global.R.id.shop_now:
                if (getActivity() instanceof PositionListener) {
                    ((PositionListener) getActivity()).onPositionSelected(0);
                } else {
                    JumpActivityUtils.jump2HomeFragment(getContext(), true, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * When LoginUtils reports isHMSInstall as false, a login starts with source "CartFragment",
     * one of the two sources onEvent(LoginEvent) filters on. Otherwise the cart's SKU info is
     * reported with type 2 and CartActions.checkout takes the cart items.
     */
    private void goToCheckout() {
        if (!LoginUtils.Companion.isHMSInstall(getContext())) {
            LoginConstants.LoginType type = LoginConstants.LoginType.BUY_DIRECT;
            LoginManager.getInstance().startLogin(getActivity(), "CartFragment");
        } else {

            DapReportManager.getInstance().reportSkuInfo(getContext(), buildItemCodeParams(cartItems), CartSkuMapper.toSkuGroups(cartItems), 2);
            CartActions.checkout(cartItems, getContext());
        }
    }

    /**
     * remove checked items
     */
    private void removeSelectedItems() {
        // Collects the id and the object of every selected main item; sub-items are not scanned.
        List<String> itemIds = new ArrayList<String>();
        final List<CartItemInfo> selectedItems = new ArrayList<CartItemInfo>();
        for (int i = 0; i < cartItems.size(); i++) {
            CartItemInfo item = cartItems.get(i);
            if (item.isSelected()) {
                itemIds.add(item.getItemId());
                selectedItems.add(item);
            }
        }
        // With nothing selected, a toast asks the user to choose items and no dialog opens.
        if (BaseUtils.isListEmpty(itemIds)) {
            ToastUtils.getInstance().showImageToast(getContext(),
                    getContext().getResources().getString(R.string.cart_delete_choose), null,
                    Toast.LENGTH_SHORT);
            return;
        }
        final List<String> ids = itemIds;
        // dialog type 9: delete confirmation
        CartDialogBuilder builder = new CartDialogBuilder(getContext(), 9);
        // Both buttons dismiss confirmDialog. It is assigned below before the dialog is shown, so
        // it is set by the time either button can be pressed.
        builder.cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        };
        // On confirm, a remove_from_cart event is logged with the selected items.
        // CartDeleteItemRequest is then sent with mainItemIds holding the ids serialized by
        // SafeGsonUtils.toJson.
        builder.confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                EcommerceTracker ecommerceTracker = EcommerceTracker.Holder.getInstance();
                Bundle eventParams;
                if (BaseUtils.isListEmpty(selectedItems)) {
                    LogMaker.getInstance().logInfo("CartFragmentEvent", "got uploadRemovePrdCart dataSource is null");
                    eventParams = null;
                } else {
                    eventParams = new Bundle();
                    eventParams.putParcelableArrayList("items", CartActions.toEventItems(selectedItems));
                }
                ecommerceTracker.logEvent("remove_from_cart", eventParams);
                ArrayMap<String, String> params = URLUtils.initRequestParams();
                SafeGsonUtils gsonUtils = new SafeGsonUtils();
                params.put("mainItemIds", gsonUtils.toJson(ids));
                if (null == cartRequester) {
                    cartRequester = new CartRequest(getContext());
                }
                CartRequest.prepareParams(params);
                BaseHttpClient.runTask(new CartDeleteItemRequest(cartRequester.context, params, true));
                confirmDialog.dismiss();
            }
        };
        // The window background is made transparent so only the dialog layout's own background is
        // drawn.
        Dialog dialog = builder.create(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        confirmDialog = dialog;
        confirmDialog.show();
    }

    /**
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Any login event hides the error view. Only events from "CartFragment" or
        // "OrderCheckOutActivity" with event code 4116 reload the cart and recommendations, and
        // unlike isPageVisible no connection check is made first.
        if (!isActivityAlive()) {
            return;
        }
        networkErrorLayout.setVisibility(View.GONE);
        if (!TextUtils.equals(event.from, "CartFragment")
                && !TextUtils.equals(event.from, "OrderCheckOutActivity")) {
            return;
        }
        if (event.getEventCode() == 4116) {
            if (null == cartRequester) {
                cartRequester = new CartRequest(getContext());
            }
            ArrayMap<String, String> queryParams = URLUtils.initRequestParams();
            CartRequest.prepareParams(queryParams);
            BaseHttpClient.runTask(new CartQueryRunnable(cartRequester.context, queryParams, "CartqueryRunnable"));
            if (null == cartRequester) {
                cartRequester = new CartRequest(getContext());
            }
            ArrayMap<String, String> recommendParams = URLUtils.initRequestParams();
            BaseHttpClient.runTask(new CartRecommendRunnable(cartRequester.context, recommendParams));
        }
    }

    /**
     * OnEvent extend
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExtendResEntity extendEntity) {
        // The received list replaces both the fragment's and the adapter's extendList; a null list
        // leaves the old one in place. The rows are redrawn only when the cart has items.
        if (!isActivityAlive()) {
            return;
        }
        extendList = extendEntity.getExtendList();
        if (null != extendList) {
            cartAdapter.extendList = extendList;
            if (cartItems.size() > 0) {
                cartAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * OnEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartInfo info) {
        // Handles a cart response. A login failure starts the login and stops. A non-empty item
        // list fills the price summary, refills cartItems and sends the extend request. An empty
        // list resets the page to the empty-cart state.
        if (!isActivityAlive()) {
            return;
        }
        // Any response, including a login failure, ends the refresh spinner and turns
        // pull-to-refresh back on.
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        if (info.isLoginFail()) {
            LoginConstants.LoginType type = LoginConstants.LoginType.LOGIN_DIRECT;
            // "CartFragment" is one of the two sources onEvent(LoginEvent) accepts.
            LoginManager.getInstance().startLogin(getActivity(), "CartFragment");
            return;
        }
        networkErrorLayout.setVisibility(View.GONE);
        List<CartItemInfo> itemInfos = info.getItemInfos();
        // The cart count event is posted before the empty check, so listeners get the count even
        // for an empty cart.
        EventBus.getDefault().post(new ShopCartNumEventEntity(info.getOriginalTotalNumber()));

        if (!BaseUtils.isListEmpty(itemInfos)) {
            // The bottom bar and remove button follow the current editMode, so a reload during
            // edit mode keeps the edit layout.
            if (editMode) {
                bottomLayout.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);
            emptyCartLayout.setVisibility(View.GONE);
            cartListView.setVisibility(View.VISIBLE);
            // getTotalNumber is both the plural selector and the number shown.
            summaryTotalText.setText(getContext().getResources()
                    .getQuantityString(R.plurals.summary_total, info.getTotalNumber(),
                            info.getTotalNumber()));
            // total holds getDiscount() and productDiscount holds getOrderDiscount(). The
            // breakdown is filled only when both exist: productDiscountText gets their difference
            // and orderDiscountText gets the order discount. For example, a discount of 30 and an
            // order discount of 10 show 20 and 10.
            BigDecimal total = info.getDiscount();
            BigDecimal productDiscount = info.getOrderDiscount();
            if (null != productDiscount && null != total) {
                couponDiscountToggle.setVisibility(View.VISIBLE);
                // A null tag counts as the plus icon, so the breakdown stays collapsed unless the
                // user expanded it earlier.
                int imageResource = null == couponDiscountToggle.getTag() ?
                        com.dorbebex.global.R.drawable.payment_summry_plus_icon : (int) couponDiscountToggle.getTag();
                switch (imageResource) {
                    case com.dorbebex.global.R.drawable.payment_summry_plus_icon:
                        couponDiscountLayout.setVisibility(View.GONE);
                        break;
                    case com.dorbebex.global.R.drawable.payment_summry_minus_icon:
                        couponDiscountLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                BigDecimal subElement= total.subtract(productDiscount);
                productDiscountText.setText(getContext().getResources().getString(
                        R.string.pay_icon, CoinUtils.getPayIcon(), subElement));
                orderDiscountText.setText(getContext().getResources().getString(
                        R.string.pay_icon, CoinUtils.getPayIcon(), productDiscount));
            } else {
                // Without both amounts, the two breakdown lines show a bare "0" with no currency
                // sign.
                productDiscountText.setText("0");
                orderDiscountText.setText("0");
            }
            // The total discount is rounded half-up to two decimals, so 12.345 becomes 12.35. Its
            // minus sign goes after the amount in right-to-left locales and before it otherwise.
            if (total != null) {
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    totalDiscountText.setText(getContext().getResources().getString(
                            R.string.pay_icon, CoinUtils.getPayIcon(), total.setScale(2, BigDecimal.ROUND_HALF_UP)) + " -");
                } else {
                    totalDiscountText.setText("- " + getContext().getResources().getString(
                            R.string.pay_icon, CoinUtils.getPayIcon(), total.setScale(2, BigDecimal.ROUND_HALF_UP)));
                }

                totalDiscountText.setTextColor(getResources().getColor(R.color.cart_total_discount_color_des));
                // compareTo is used because BigDecimal.equals treats 0 and 0.00 as different. A
                // zero discount hides the coupon toggle and breakdown and shows a plain 0.00 in
                // the normal color.
                if (total.compareTo(BigDecimal.ZERO) == 0) {
                    couponDiscountToggle.setVisibility(View.GONE);
                    couponDiscountLayout.setVisibility(View.GONE);
                    totalDiscountText.setTextColor(getResources().getColor(R.color.cart_total_discount_color));
                    totalDiscountText.setText(getContext().getResources().getString(R.string.pay_icon,
                            CoinUtils.getPayIcon(), new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP)));
                }
            } else {
                totalDiscountText.setText(getContext().getResources().getString(R.string.pay_icon, CoinUtils.getPayIcon(),
                        new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP)));
                totalDiscountText.setTextColor(getResources().getColor(R.color.cart_total_discount_color));
                couponDiscountToggle.setVisibility(View.GONE);
                couponDiscountLayout.setVisibility(View.GONE);
            }

            // A missing tax amount counts as zero. The tax amount is what shippingChargesText
            // shows.
            BigDecimal taxAmount = new BigDecimal(0);
            BigDecimal tempPrice = info.getTotalTaxAmount();
            if (null != tempPrice) {
                taxAmount = tempPrice;
            }
            shippingChargesText.setText(getContext().getResources().getString(R.string.pay_icon, CoinUtils.getPayIcon(),
                    taxAmount.setScale(2, BigDecimal.ROUND_HALF_UP)));
            // The cash-pay amount fills both the bottom bar total and the footer order total, and
            // the original price fills the subtotal, all rounded half-up to two decimals.
            totalPriceText.setText(getContext().getResources().getString(R.string.pay_icon, CoinUtils.getPayIcon(),
                    info.getCashPay().setScale(2, BigDecimal.ROUND_HALF_UP) + ""));
            orderTotalText.setText(getContext().getResources().getString(R.string.pay_icon, CoinUtils.getPayIcon(),
                    info.getCashPay().setScale(2, BigDecimal.ROUND_HALF_UP) + ""));
            subtotalText.setText(getContext().getResources().getString(R.string.pay_icon, CoinUtils.getPayIcon(),
                    info.getOriginalPrice().setScale(2, BigDecimal.ROUND_HALF_UP) + ""));
            List<CartItemInfo> selectedItemInfos = new ArrayList<CartItemInfo>();
            for (CartItemInfo itemInfo : itemInfos) {
                if (null == itemInfo) {
                    continue;
                }
                if (itemInfo.isSelected()) {
                    selectedItemInfos.add(itemInfo);
                }
            }
            // When CommonUtils.isIndia is true, the order_confirm_gst title is used for the tax
            // line; otherwise the order_confirm_tax_amount title is used.
            if (CommonUtils.isIndia()) {
                taxAmountTitle.setText(getResources().getString(R.string.order_confirm_gst));
            } else {
                taxAmountTitle.setText(getResources().getString(R.string.order_confirm_tax_amount));
            }

            // cartItems is refilled in place rather than replaced, because the adapter was given
            // this same list object in lazyLoad. refreshItemCodes must run after the refill since
            // it reads cartItems, and its result feeds the extend request below.
            cartItems.clear();
            cartItems.addAll(itemInfos);
            cartAdapter.cartItems = cartItems;
            // itemCodes update
            refreshItemCodes();
            cartAdapter.notifyDataSetChanged();

            String isShowTaxLaw = SharedPerformanceManager.newInstance().getString("DISPLAY_MISC_TAX", "");
            // Only a DISPLAY_MISC_TAX value of "1" shows the tax law tip.
            if (TextUtils.equals("1", isShowTaxLaw)) {
                taxLawTipText.setVisibility(View.VISIBLE);
                //display about copy tax law
            } else {
                taxLawTipText.setVisibility(View.GONE);
                //hide about copy tax law
            }
            // The select-all image and the COD row are recomputed after the refill, since both
            // read cartItems.
            CartActions.refreshSelectAllImage(cartItems, selectAllImage);
            updateCodVisibility();

            ArrayMap<String, String> params = URLUtils.initRequestParams();
            if (null == cartRequester) {
                cartRequester = new CartRequest(getContext());
            }
            // The extend request carries the item codes rebuilt just above.
            BaseHttpClient.runTask(new CartProductExtendTask(cartRequester.context, params, itemCodes));
        } else {
            // An empty cart also forces editMode off and restores the normal title and buttons, so
            // the empty layout shows no edit controls; the tax title is blanked.
            if (isPrdForm) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.GONE);
            }
            editMode = false;
            editButton.setVisibility(View.VISIBLE);
            titleText.setText(getContext().getResources().getString(R.string.my_cart));
            cancelButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
            emptyCartLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            cartListView.setVisibility(View.GONE);
            cartItems.clear();
            cartAdapter.notifyDataSetChanged();
            taxAmountTitle.setText(" ");
        }
        //update cart custom dimensions
        if (TextUtils.equals("CartqueryRunnable", info.getIsFrom()) && !isPrdForm) {
            // SKU info with type 1 is reported only for responses whose getIsFrom() is
            // "CartqueryRunnable", and only outside the product form. For a null or empty item
            // list, buildItemCodeParams gives null.
            DapReportManager.getInstance().reportSkuInfo(getContext(), buildItemCodeParams(itemInfos), CartSkuMapper.toSkuGroups(itemInfos), 1);
        }
    }

    /**
     * guess you like this
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartRecommendEntity recommendEntity) {
        // Builds the horizontal recommendation strip from a non-empty product list; an empty list
        // leaves the strip as it was.
        if (!isActivityAlive()) {
            return;
        }
        networkErrorLayout.setVisibility(View.GONE);
        List<CartRecProduct> products = recommendEntity.getProducts();
        if (!BaseUtils.isListEmpty(products)) {
            recommendStub.setLayoutResource(com.dorbebex.global.R.layout.cart_recommend);
            // A ViewStub is removed from its parent when inflated, so getParent() is null on later
            // events and inflation happens only once. setVisibility on the spent stub then reaches
            // the inflated layout.
            if (null != recommendStub.getParent()) {
                recommendStub.inflate();
            }
            recommendStub.setVisibility(View.VISIBLE);
            // These views are found through the activity rather than rootView, after the stub has
            // put them in place.
            final View recommendTip = getActivity().findViewById(com.dorbebex.global.R.id.recommend_tip);
            RecyclerView recyclerView = getActivity().findViewById(com.dorbebex.global.R.id.recyclerview_recommend);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The item decoration is added only once so spacing does not stack on repeat events;
            // it keeps the product count of the first list.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RecommendItemDecoration(getContext(), getResources().getDimensionPixelOffset(
                        com.dorbebex.global.R.dimen.prd_basic_recommend_prd_offset), getResources().getColor(R.color.white), products.size()));
            }
            // A new adapter is made for every event. Its callback hides the tip and the whole
            // strip, and onEvent(AddResultToast) calls it when the last product is removed.
            recommendAdapter = new RecommendAdapter(getContext(), products, recommendClickListener);
            recyclerView.setAdapter(recommendAdapter);
            recommendAdapter.callback = new RecommendAdapter.AdapterCallback() {
                @Override
                public void onChanged() {
                    recommendTip.setVisibility(View.GONE);
                    recommendStub.setVisibility(View.GONE);
                }
            };
        }
    }

    /**
     * onEvent for the add-to-cart result toast
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddResultToast toast) {
        if (!isActivityAlive()) {
            return;
        }
        networkErrorLayout.setVisibility(View.GONE);
        // The success toast appears only when BaseUtils.isStackTop reports true; a failure toast
        // is shown either way.
        boolean isStackTop = BaseUtils.isStackTop(getContext());
        if (toast.isSuccess()) {
            if (isStackTop) {
                ToastUtils.getInstance().showImageToast(getContext(), toast.obtainToastTxt(),
                        R.drawable.toast_success, Toast.LENGTH_SHORT);
            }
            //query the cart again
            if (null == cartRequester) {
                cartRequester = new CartRequest(getContext());
            }
            ArrayMap<String, String> params = URLUtils.initRequestParams();
            CartRequest.prepareParams(params);
            // After a successful add, the cart is queried again without the "CartqueryRunnable"
            // name the other queries pass.
            BaseHttpClient.runTask(new CartQueryRunnable(cartRequester.context, params));
            //delete the recommended product
            String addSkuCode = toast.getSkuCode();
            // With no SKU code in the toast, only the reload happens.
            if (TextUtils.isEmpty(addSkuCode)) {
                return;
            }
            if (null != recommendAdapter) {
                List<CartRecProduct> products = recommendAdapter.products;
                if (!BaseUtils.isListEmpty(products)) {
                    // The first recommended product with the same SKU code is removed from the
                    // adapter's list by index, and notifyItemRemoved updates just that row.
                    // Emptying the list fires the callback that hides the strip.
                    for (CartRecProduct product : products) {
                        if (null == product || TextUtils.isEmpty(product.getSkuCode())) {
                            continue;
                        }
                        final String productCode = product.getSkuCode();
                        if (productCode.equals(addSkuCode)) {
                            int index = products.indexOf(product);
                            recommendAdapter.products.remove(index);
                            recommendAdapter.notifyItemRemoved(index);
                            if (recommendAdapter.products.size() == 0 && null != recommendAdapter.callback) {
                                recommendAdapter.callback.onChanged();
                            }
                            // the list was modified, stop iterating it
                            break;
                        }
                    }
                }
            }
        } else {
            ToastUtils.getInstance().showImageToast(getContext(), toast.obtainToastTxt(), null, Toast.LENGTH_SHORT);
        }
    }

    private void refreshItemCodes() {
        // A null or empty cartItems leaves the previous codes untouched. Otherwise the list is
        // rebuilt in cartItems order, one code per main item, with duplicates kept.
        if (cartItems != null && cartItems.size() > 0) {
            itemCodes.clear();
            for (CartItemInfo item : cartItems) {
                itemCodes.add(item.getItemCode());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickCartEvent clickCartEvent) {
        // Only events whose father code is "CartActivity" are handled, which is the code
        // CartItemActionListener posts. A dismiss request wins over a show request in the same
        // event.
        if (!isActivityAlive()) {
            return;
        }
        if (!clickCartEvent.getFatherCode().equals("CartActivity")) {
            return;
        }
        if (clickCartEvent.isDismissAddCart()) {
            CartActions.setSkuInfoVisibility(View.GONE, coverView, getContext());
            return;
        }
        if (clickCartEvent.isShowSkuInfoView()) {
            CartActions.setSkuInfoVisibility(View.VISIBLE, coverView, getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartUpdateEvent cartUpdateEvent) {
        // Does the same work as onCartUpdated, for the event delivered through EventBus.
        List<CartSbomExtendInfo> extendInfos = cartUpdateEvent.getCartSbomExtendInfos();
        if (null != extendInfos) {
            String mainCode = cartUpdateEvent.getMainCode();
            String mainSbom = cartUpdateEvent.getSbomNumber();
            if (null == cartRequester) {
                cartRequester = new CartRequest(getContext());
            }
            CartActions.applySbomExtend(extendInfos, mainCode, mainSbom, cartRequester);
        }
    }
    /**
     * Builds the "itemCode,qty" entries reported for the cart items.
     *
     * @param itemInfos params
     * @return List<String>, or null when there is no entry
     */
    private static List<String> buildItemCodeParams(List<CartItemInfo> itemInfos) {
        // Each non-null item gives one "itemCode,qty" string; code A1 with qty 2 gives "A1,2". A
        // null code or qty is written as the text null by string concatenation.
        List<String> itemcodeList = new ArrayList<String>();
        if (itemInfos != null) {
            for (CartItemInfo cartItemInfo : itemInfos) {
                if (cartItemInfo != null) {
                    String itemCode = cartItemInfo.getItemCode();
                    String qty = cartItemInfo.getQty();
                    itemcodeList.add(itemCode + "," + qty);
                }
            }
        }
        return BaseUtils.isListEmpty(itemcodeList)
                ? null
                : itemcodeList;
    }
}
