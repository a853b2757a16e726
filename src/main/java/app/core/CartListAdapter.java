/*
 * Adapter that feeds a list view with one row per cart item. getView inflates a row or reuses a
 * recycled one, caches its subviews in ViewHolder, and then paints the item. That covers valid or
 * invalid colours, the bundle tag, prices, SKU attributes, an optional service block, child rows
 * and the quantity editor's limits. Checkbox taps go to the supplied click listener, while
 * quantity changes and service-detail taps go to the CartActionListener. The qty field and the
 * lazily built serviceHelper are shared by every row that gets bound, so each bind overwrites them
 * before use.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.bean.cart.CartItemInfo;
import com.android.vmalldata.bean.cart.CartSbomExtendInfo;
import com.android.vmalldata.bean.cart.CartSbomInfo;
import com.android.vmalldata.bean.cart.Extend;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmalldata.view.AutoFlowLayout;
import com.android.vmalldata.view.CustomFontTextView;
import com.dorbebex.global.R;
import com.dorbebex.global.cart.utils.ShopCartUtils;
import com.dorbebex.global.cart.view.CartProEditNumLayout;
import com.ixlavik.framework.utils.BaseUtils;
import com.huawei.jallevio.network.core.Logger;
import com.android.vmalldata.utils.JumpActivityUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CartListAdapter extends BaseAdapter {
    private static final String TAG = "CartAdapter";
    /**
     * Handed to CartItemViews.bindCheckbox for each row's select box, including the second bind
     * done when a child marks the row invalid.
     */
    private View.OnClickListener clickListener;
    Context context;
    CartActionListener actionListener;
    List<CartItemInfo> cartItems;
    /**
     * When true, tapping a child row does nothing instead of opening that product's page.
     */
    boolean readOnly;
    /**
     * Created on the first S1, S6 or S15 service entry and then reused for every later row; its
     * invalidCauseReason and serviceItems are overwritten before each bind.
     */
    private CartServiceBinder serviceHelper;
    /**
     * One field shared by all rows: set to the bound item's quantity string at the start of each
     * getView and replaced by the quantity callback, so click handlers copy it into a final local
     * at bind time.
     */
    String qty;
    /**
     * Service extensions matched to items through ShopCartUtils.isBoundExtend and getCartExtend to
     * decide whether a row gets a service block.
     */
    List<Extend> extendList;

    /**
     * Stores the given references as they are; getCount and getView read cartItems directly, so
     * the list passed here is the one the rows reflect.
     */
    CartListAdapter(Context context, List<CartItemInfo> cartItems, List<Extend> extendList,
                    View.OnClickListener clickListener, CartActionListener actionListener, boolean readOnly) {
        this.context = context;
        this.cartItems = cartItems;
        this.extendList = extendList;
        this.clickListener = clickListener;
        this.actionListener = actionListener;
        this.readOnly = readOnly;
    }

    @Override
    public int getCount() {
        return cartItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter, so code needing the item at a position must
        // read cartItems.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        // A fresh row inflates the layout and caches every subview in a ViewHolder set as the
        // view's tag; a recycled row just reads that tag back.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.cart_listview_item, null);
            viewHolder.productImage = (ImageView) view.findViewById(R.id.cart_list_item_prd_img);
            viewHolder.productName = (TextView) view.findViewById(R.id.product_name);
            viewHolder.childItemLayout = (LinearLayout) view.findViewById(R.id.child_item_layout);
            viewHolder.serviceItemLayout = (LinearLayout) view.findViewById(R.id.child_service_item_layout);
            viewHolder.salePrice = (TextView) view.findViewById(R.id.product_salePrice);
            viewHolder.originalPrice = (TextView) view.findViewById(R.id.product_originalPrice);
            viewHolder.bundleTag = (TextView) view.findViewById(R.id.product_bundle);
            viewHolder.itemDes = (TextView) view.findViewById(R.id.item_des);
            viewHolder.qtyId = (TextView) view.findViewById(R.id.qtyid);
            viewHolder.qtyText = (TextView) view.findViewById(R.id.product_qty);
            viewHolder.selectBox = (ImageView) view.findViewById(R.id.product_select_cb);
            viewHolder.editNumLayout = (CartProEditNumLayout) view.findViewById(R.id.cart_buy_layout);
            viewHolder.invalidText = (TextView) view.findViewById(R.id.product_invalid);
            viewHolder.copyTax = (TextView) view.findViewById(R.id.copy_tax);
            viewHolder.ecoTax = (TextView) view.findViewById(R.id.eco_tax);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Recycled rows may still show the previous item's children or services, so both sections
        // are hidden first and only shown again below when this item has them.
        viewHolder.childItemLayout.setVisibility(View.GONE);
        viewHolder.serviceItemLayout.setVisibility(View.GONE);
        // An out-of-range position returns the row with only the two sections hidden and nothing
        // else rebound.
        if (!BaseUtils.checkListPositionExistence(cartItems, position)) {
            return view;
        }
        final CartItemInfo item = cartItems.get(position);
        qty = item.getQty();
        int invalidCauseReason = item.getInvalidCauseReason();
        // A reason of 0 means the item is valid; the normal colours are set explicitly because a
        // recycled row may still carry the invalid colours applied by setInvalidStyle.
        if (invalidCauseReason == 0) {
            viewHolder.invalidText.setVisibility(View.GONE);
            viewHolder.bundleTag.setBackground(context.getResources().getDrawable(R.drawable.product_bundle_shape));
            viewHolder.productName.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.cart_product_name_color));
            viewHolder.itemDes.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.cart_product_qty_color));
            viewHolder.qtyId.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.cart_product_qty_color));
            viewHolder.qtyText.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.cart_product_qty_color));
            viewHolder.originalPrice.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.cart_product_originalPrice_color));
            viewHolder.salePrice.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.cart_product_salePrice_color));
        } else {
            setInvalidStyle(viewHolder);
        }
        // Prices start side by side and switch to the stacked layout when priceLengthIsTooLong
        // judges the sale and original price strings too long against the threshold 7.
        UIUtils.setHorizontalLayout(context, viewHolder.salePrice, viewHolder.originalPrice);
        if (UIUtils.priceLengthIsTooLong(item.getSalePrice().toString(), item.getOriginalPrice().toString(), 7)) {
            UIUtils.setCommendVerticalLayout(context, viewHolder.salePrice, viewHolder.originalPrice);
        }
        CartItemViews.bindCheckbox(viewHolder.selectBox, item, clickListener);
        // The listener is replaced on every bind so that it refers to this row's item; it updates
        // the shared qty and forwards the new index as the quantity.
        viewHolder.editNumLayout.changeListener = new SelectionListener() {
            @Override
            public void onIndexChanged(int selectedIndex) {
                qty = String.valueOf(selectedIndex);
                actionListener.onQuantityChanged(selectedIndex, item);
            }
        };
        String itemType = item.getItemType();
        // Sub-items are sorted, then split by sortCartItemType into list, which feeds the service
        // block, and itemLayoutList, which becomes the child rows.
        List<CartItemInfo> subList = ShopCartUtils.sortCartItem(item.getSubItems());
        List<CartItemInfo> list = new ArrayList<>();
        ArrayList<CartItemInfo> itemLayoutList = new ArrayList<>();
        ShopCartUtils.sortCartItemType(subList, list, itemLayoutList);
        // Only item type "P" shows the bundle tag; any other type hides it.
        if (TextUtils.equals(itemType, "P")) {
            viewHolder.bundleTag.setVisibility(View.VISIBLE);
            viewHolder.bundleTag.setText(context.getResources().getString(com.jallevio.login.R.string.order_detail_product_tag_bundle));
        } else {
            viewHolder.bundleTag.setVisibility(View.GONE);
        }
        viewHolder.productName.setText(item.getItemName());
        CartSbomInfo sbom = item.getSbom();
        TextView salePriceView = viewHolder.salePrice;
        TextView originalPriceView = viewHolder.originalPrice;
        Context context = this.context;
        String salePriceStr = ShopCartUtils.stripTrailingZeros(item.getSalePrice());
        String originalPriceStr = ShopCartUtils.stripTrailingZeros(item.getOriginalPrice());
        // The sale price text uses the BigDecimal's own string, while the stripped strings above
        // are only passed to showOriginalPrice.
        salePriceView.setText(context.getResources().getString(com.jallevio.login.R.string.pay_icon, CoinUtils.getPayIcon(), item.getSalePrice() + ""));
        CartItemViews.showOriginalPrice(originalPriceView, item, salePriceStr, originalPriceStr, context);
        CartItemViews.showSkuAttrs(viewHolder.itemDes, sbom);
        // A service block appears only when an extension is bound to this item; with service
        // sub-items it uses the sub-item layout, otherwise it shows tags built from the
        // extension's SBOM list.
        if (ShopCartUtils.isBoundExtend(extendList, item)) {
            Extend cartExtend = ShopCartUtils.getCartExtend(extendList, item);
            if (list.size() > 0) {
                // Captures the shared qty as it is now, so the detail click reports the quantity
                // from bind time even if the field changes later.
                final String qty = this.qty;
                final String itemId = item.getItemId();
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(this.context, R.layout.cart_service_not_tow_item, null);
                LinearLayout detail = (LinearLayout) relativeLayout.findViewById(R.id.detail);
                CustomFontTextView tag_name = (CustomFontTextView) relativeLayout.findViewById(R.id.tag_name);
                CustomFontTextView tag_change = (CustomFontTextView) relativeLayout.findViewById(R.id.tag_change);
                // The tag name and change labels take the muted colour when the parent item is
                // invalid and the normal name colour otherwise.
                if (invalidCauseReason != 0) {
                    tag_name.setTextColor(this.context.getResources().getColor(com.jallevio.login.R.color.cart_product_name_color_no));
                    tag_change.setTextColor(this.context.getResources().getColor(com.jallevio.login.R.color.cart_product_name_color_no));
                } else {
                    tag_name.setTextColor(this.context.getResources().getColor(com.jallevio.login.R.color.cart_product_name_color));
                    tag_change.setTextColor(this.context.getResources().getColor(com.jallevio.login.R.color.cart_product_name_color));
                }
                bindServiceLayouts(list, invalidCauseReason, relativeLayout);
                final List<CartSbomExtendInfo> extendsSbomList = cartExtend.getExtendsSbomList();
                // Tapping the block outside its detail area only logs; the detail area is what
                // opens the service detail through the action listener.
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogMaker.getInstance().logError("", "");
                    }
                });
                detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onServiceDetailClick(extendsSbomList, qty, list, itemId);
                    }
                });
                viewHolder.serviceItemLayout.setVisibility(View.VISIBLE);
                // The container is emptied before adding, so a recycled row never shows two
                // service blocks.
                viewHolder.serviceItemLayout.removeAllViews();
                viewHolder.serviceItemLayout.addView(relativeLayout);
            } else {
                final String qty = this.qty;
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(this.context, R.layout.cart_service_not_item, null);
                LinearLayout detail = (LinearLayout) relativeLayout.findViewById(R.id.detail);
                AutoFlowLayout afl_cotent = (AutoFlowLayout) relativeLayout.findViewById(R.id.afl_cotent);
                final List<CartSbomExtendInfo> extendsSbomList = cartExtend.getExtendsSbomList();
                // The extension list is sorted by ShopCartUtils.sortCartListType before its
                // entries are added as tags into the flow layout, which was cleared first.
                List<CartSbomExtendInfo> allExtendList = ShopCartUtils.sortCartListType(extendsSbomList);
                final LayoutInflater inflater = LayoutInflater.from(this.context);
                afl_cotent.removeAllViews();
                CartItemViews.addServiceTags(allExtendList, inflater, true, true, true, afl_cotent);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogMaker.getInstance().logError("", "");
                    }
                });
                detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This branch has no service sub-items, so an empty list is passed in
                        // their place.
                        actionListener.onServiceDetailClick(extendsSbomList, qty, new ArrayList<CartItemInfo>(), item.getItemId());
                    }
                });
                viewHolder.serviceItemLayout.setVisibility(View.VISIBLE);
                viewHolder.serviceItemLayout.removeAllViews();
                viewHolder.serviceItemLayout.addView(relativeLayout);
            }
        }
        // This local hides the qty field; a quantity that does not parse as an integer is logged
        // and left at 0, which then goes to the edit box.
        int qty = 0;
        try {
            qty = Integer.parseInt(item.getQty());
        } catch (NumberFormatException nfe) {
            LogMaker.getInstance().logError(TAG, "getView NumberFormatException");
        }
        // Both limits start at 0 and are folded through ShopCartUtils.getMin, first with each
        // child's limits and then with the item's own; when the item has no SBOM they stay 0.
        int minLimit = 0;
        int maxLimit = 0;
        if (sbom != null) {
            String imageUrl = PathUtils.getImageRealPath(sbom.getPhotoPath(), sbom.getPhotoName());
            ImageUtils.bindRadiusImage(viewHolder.productImage, imageUrl, false);
            // The image URL is also kept as the image view's tag.
            viewHolder.productImage.setTag(imageUrl);
            if (!BaseUtils.isListEmpty(itemLayoutList)) {
                viewHolder.childItemLayout.setVisibility(View.VISIBLE);
                viewHolder.childItemLayout.removeAllViews();
                // bindChildItems may restyle the whole row as invalid when a non-gift child is
                // invalid, overriding the valid colours set earlier.
                bindChildItems(viewHolder, itemLayoutList, invalidCauseReason, item);
                for (CartItemInfo child : itemLayoutList) {
                    CartSbomInfo childSbom = child.getSbom();
                    if (childSbom != null) {
                        minLimit = ShopCartUtils.getMin(minLimit, childSbom.getSbomLimit());
                        maxLimit = ShopCartUtils.getMin(maxLimit, childSbom.getProductLimit());
                    }
                }
            } else {
                viewHolder.childItemLayout.setVisibility(View.GONE);
            }
            int sbomLimit = sbom.getSbomLimit();
            int pruductLimit = sbom.getProductLimit();
            minLimit = ShopCartUtils.getMin(minLimit, sbomLimit);
            maxLimit = ShopCartUtils.getMin(maxLimit, pruductLimit);
        }
        // doWithLimit reduces the two folded values to the single limit given to the quantity
        // editor.
        int limit = ShopCartUtils.doWithLimit(minLimit, maxLimit);
        int itemInvalidCauseReason = item.getInvalidCauseReason();
        int invalidCauseLeftValue = item.getInvalidCauseLeftValue();
        // An invalid item's lower limit is capped by the value still left for it
        if (itemInvalidCauseReason == 0) {
            viewHolder.editNumLayout.setMinLimit(limit);
        } else {
            // For example, a limit of 5 with 2 left gives a minimum of 2.
            viewHolder.editNumLayout.setMinLimit(Math.min(limit, invalidCauseLeftValue));
        }
        // The quantity is set after the minimum limit, so the editor already has its limit when it
        // receives the value.
        viewHolder.editNumLayout.setEditText(qty);
        CartItemViews.showMiscTaxes(item, viewHolder.copyTax, viewHolder.ecoTax);
        return view;
    }

    /**
     * Each S1, S6 or S15 entry points the shared helper at this row's invalid reason and the whole
     * list, then binds into the block. The binding therefore runs once per matching entry, each
     * time with the full list, and entries of any other type are skipped.
     */
    private void bindServiceLayouts(List<CartItemInfo> list, int invalidCauseReason, RelativeLayout relativeLayout) {
        for (CartItemInfo serviceInfo : list) {
            if ("S1".equals(serviceInfo.getItemType())) {
                if (null == serviceHelper) {
                    serviceHelper = new CartServiceBinder(context);
                }
                serviceHelper.invalidCauseReason = invalidCauseReason;
                serviceHelper.serviceItems = list;
                if (null == serviceHelper) {
                    serviceHelper = new CartServiceBinder(context);
                }
                serviceHelper.bindServiceView(relativeLayout);
            } else if ("S6".equals(serviceInfo.getItemType())) {
                if (null == serviceHelper) {
                    serviceHelper = new CartServiceBinder(context);
                }
                serviceHelper.invalidCauseReason = invalidCauseReason;
                serviceHelper.serviceItems = list;
                if (null == serviceHelper) {
                    serviceHelper = new CartServiceBinder(context);
                }
                serviceHelper.bindServiceView(relativeLayout);
            } else if ("S15".equals(serviceInfo.getItemType())) {
                if (null == serviceHelper) {
                    serviceHelper = new CartServiceBinder(context);
                }
                serviceHelper.invalidCauseReason = invalidCauseReason;
                serviceHelper.serviceItems = list;
                if (null == serviceHelper) {
                    serviceHelper = new CartServiceBinder(context);
                }
                serviceHelper.bindServiceView(relativeLayout);
            }
        }
    }

    /**
     * Inflates one child row per entry, in list order, into the holder's child container;
     * parentFlag is the parent item's invalid cause reason.
     */
    private void bindChildItems(ViewHolder viewHolder, List<CartItemInfo> itemLayoutList,
                                int parentFlag, CartItemInfo item) {
        for (int index = 0; index < itemLayoutList.size(); index++) {
            final CartItemInfo subItem = itemLayoutList.get(index);
            final CartSbomInfo sbom = subItem.getSbom();
            final RelativeLayout inflate = (RelativeLayout) View.inflate(context, R.layout.cart_listview_child_item, null);
            TextView productName = (TextView) inflate.findViewById(R.id.product_child_name);
            TextView separaterLine = (TextView) inflate.findViewById(R.id.seprater_line);
            ImageView productImage = (ImageView) inflate.findViewById(R.id.cart_list_child_item_prd_img);
            TextView productSkuInfo = (TextView) inflate.findViewById(R.id.product_child_des);
            TextView productQty = (TextView) inflate.findViewById(R.id.product_child_num);
            TextView salePrice = (TextView) inflate.findViewById(R.id.child_product_salePrice);
            TextView originalPrice = (TextView) inflate.findViewById(R.id.child_product_originalPrice);
            TextView tagGiftTv = (TextView) inflate.findViewById(R.id.product_child_type);
            TextView itemFlagFiv = (TextView) inflate.findViewById(R.id.item_product_invalid);
            TextView tv_copy_Tax = inflate.findViewById(R.id.copy_tax);
            TextView tv_eco_Tax = inflate.findViewById(R.id.eco_tax);

            final int parentFlagSub = subItem.getInvalidCauseReason();
            // Only the first child row shows the separator line.
            if (index == 0) {
                separaterLine.setVisibility(View.VISIBLE);
            } else {
                separaterLine.setVisibility(View.GONE);
            }
            UIUtils.setHorizontalLayout(context, salePrice, originalPrice);
            if (UIUtils.priceLengthIsTooLong(subItem.getSalePrice().toString(), subItem.getOriginalPrice().toString(), 7)) {
                // Child rows use setVerticalLayout, unlike the parent row, which uses
                // setCommendVerticalLayout, once prices exceed the same threshold of 7.
                UIUtils.setVerticalLayout(context, salePrice, originalPrice);
            }
            // Type "G" marks a gift child and shows the gift tag.
            if (TextUtils.equals(subItem.getItemType(), "G")) {
                tagGiftTv.setVisibility(View.VISIBLE);
                tagGiftTv.setText(context.getResources().getString(com.jallevio.login.R.string.order_detail_product_tag_gift), null);
            } else {
                tagGiftTv.setVisibility(View.GONE);
            }
            productName.setText(subItem.getItemName());

            // The child's own reason decides whether its invalid marker shows and how the gift tag
            // is styled; an invalid parent then forces the tag background to font_color_9
            // regardless.
            if (parentFlagSub == 0) {
                itemFlagFiv.setVisibility(View.GONE);
                tagGiftTv.setBackground(context.getResources().getDrawable(R.drawable.product_gift_shape));
            } else {
                itemFlagFiv.setVisibility(View.VISIBLE);
                tagGiftTv.setBackgroundColor(context.getResources().getColor(com.jallevio.login.R.color.font_color_9));
                tagGiftTv.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.white));
            }
            if (parentFlag != 0) {
                tagGiftTv.setBackgroundColor(context.getResources().getColor(com.jallevio.login.R.color.font_color_9));
            }
            // The name keeps the normal colour only when both parent and child are valid.
            if (parentFlag == 0 && parentFlagSub == 0) {
                productName.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.font_color_1D));
            } else {
                productName.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.font_color_9));
            }
            // The OR is zero only when both reasons are zero, for example 0 | 3 = 3, which selects
            // the muted sale price colour below.
            int parentFlags = parentFlag | parentFlagSub;
            // A child without an SBOM is still added, but gets no SKU text, quantity, prices,
            // taxes, image or click handler.
            if (sbom != null) {
                CartItemViews.showSkuAttrs(productSkuInfo, sbom);
                productQty.setText(String.format(Locale.getDefault(),
                        context.getResources().getString(com.jallevio.login.R.string.order_detail_product_quantity), String.valueOf(subItem.getQty())));
                // The child sale price is rounded to two places half-up, so 12.345 shows as 12.35.
                salePrice.setText(context.getResources().getString(com.jallevio.login.R.string.pay_icon,
                        CoinUtils.getPayIcon(), subItem.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_UP)));
                if (parentFlags == 0) {
                    salePrice.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.child_product_salePrice_color));
                } else {
                    salePrice.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.child_product_salePrice_color_mo));
                }
                // Gifts hide both prices, while other children show the sale price and let
                // showOriginalPrice decide about the original.
                if ("G".equals(subItem.getItemType())) {
                    salePrice.setVisibility(View.GONE);
                    originalPrice.setVisibility(View.GONE);
                } else {
                    salePrice.setVisibility(View.VISIBLE);
                    CartItemViews.showOriginalPrice(originalPrice, subItem,
                            ShopCartUtils.stripTrailingZeros(subItem.getSalePrice()),
                            ShopCartUtils.stripTrailingZeros(subItem.getOriginalPrice()), context);
                }
                CartItemViews.showMiscTaxes(subItem, tv_copy_Tax, tv_eco_Tax);
                ImageUtils.bindRadiusImage(productImage,
                        PathUtils.getImageRealPath(sbom.getPhotoPath(), sbom.getPhotoName()), false);
                // Tapping a child opens its product by product ID and item code unless the adapter
                // is read-only.
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!readOnly) {
                            JumpActivityUtils.startActivityByPrdId(context, sbom.getProductId() + "", subItem.getItemCode());
                        }
                    }
                });
            }
            viewHolder.childItemLayout.addView(inflate);
        }
        // An invalid child that is not a gift marks the whole item as invalid
        for (CartItemInfo vo : itemLayoutList) {
            if (vo != null && 0 != vo.getInvalidCauseReason()) {
                if (!"G".equals(vo.getItemType())) {
                    setInvalidStyle(viewHolder);
                    CartItemViews.bindCheckbox(viewHolder.selectBox, item, clickListener);
                    // The loop stops at the first such child, since the restyling is the same
                    // however many there are.
                    break;
                }
            }
        }
    }

    /**
     * The invalid counterpart of the valid branch in getView: it shows the invalid label and
     * switches each parent text colour to its _no variant. Any colour added here must also be
     * restored there, or recycled rows keep it.
     */
    private void setInvalidStyle(ViewHolder viewHolder) {
        viewHolder.invalidText.setVisibility(View.VISIBLE);
        viewHolder.bundleTag.setBackground(context.getResources().getDrawable(R.drawable.product_bundle_shape));
        viewHolder.productName.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.cart_product_name_color_no));
        viewHolder.itemDes.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.cart_product_qty_color_no));
        viewHolder.qtyId.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.cart_product_qty_color_no));
        viewHolder.qtyText.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.cart_product_qty_color_no));
        viewHolder.originalPrice.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.cart_product_originalPrice_color_no));
        viewHolder.salePrice.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.cart_product_salePrice_color_no));
    }

    /**
     * Caches each row's looked-up subviews in the row's tag, so recycled rows skip the
     * findViewById calls.
     */
    static final class ViewHolder {
        CartProEditNumLayout editNumLayout;
        ImageView productImage;
        TextView productName;
        LinearLayout childItemLayout;
        LinearLayout serviceItemLayout;
        TextView salePrice;
        TextView originalPrice;
        TextView bundleTag;
        TextView itemDes;
        TextView qtyId;
        TextView qtyText;
        ImageView selectBox;
        TextView invalidText;
        TextView copyTax;
        TextView ecoTax;

        ViewHolder() {
        }
    }
}
