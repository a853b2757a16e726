/*
 * Builds the combo section of a product SKU popup. init must run first, because the other methods
 * use the views it looks up. fetchCombSkuList adds one selectable button per combo and lists the
 * SKUs of the first combo. A tap on a combo button only posts a ProductPopClickEvent on the
 * default EventBus; it does not switch the list here. In each SKU row, checking or unchecking adds
 * or removes that CombSkuInfo in the shared ProductDetailState.combSkuList. A tap on a row's image
 * or name opens that product by id and SKU code.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.kit.common.entities.CombInfo;
import com.android.kit.common.entities.CombSkuInfo;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmalldata.view.AutoWrapLinearLayout;
import com.android.vmalldata.view.CustomFontTextView;
import com.ixlavik.framework.entities.GbomAttr;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;
import com.jallevio.product.manager.ProductPopClickEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ComboSkuListView {

    /**
     * Shared page state; the checked-change listener collects the checked combo SKUs in its
     * combSkuList.
     */
    private ProductDetailState productInfo;

    Context context;

    String productId;

    public LinearLayout comboContainer;

    public CompoundButton.OnCheckedChangeListener checkChangeListener;

    public View.OnClickListener popClickListener;

    public View.OnClickListener itemClickListener;

    public ComboBoxClickListener boxClickListener;

    public LinearLayout comboTitleLayout;

    LinearLayout comboHeaderLayout;

    /**
     * The combo-button and checked-change listeners are made once and shared by every view. Each
     * listener finds its data through the tags set on the tapped view.
     */
    ComboSkuListView(Context context, ProductDetailState productDetailState, String productId) {
        this.context = context;
        this.productInfo = productDetailState;
        this.productId = productId;
        this.popClickListener = new ComboPopClickListener((byte) 0);
        this.checkChangeListener = new ComboCheckChangeListener(this.productInfo);
        this.itemClickListener = new ComboItemClickListener((byte) 0);
    }

    private AutoWrapLinearLayout comboOptionsLayout;

    /**
     * Finds the combo block of the SKU popup.
     */
    public final void init(RelativeLayout contentView) {
        this.comboTitleLayout = contentView.findViewById(R.id.prd_combo_title_layout);
        this.comboHeaderLayout = contentView.findViewById(R.id.prd_combo_header_layout);
        this.comboOptionsLayout = contentView.findViewById(R.id.prd_combo_options);
        this.comboContainer = contentView.findViewById(R.id.prd_combo_container);
    }

    /**
     * One option per combo of the SKU; the first is chosen and its SKUs are listed.
     */
    public final void fetchCombSkuList(List<CombInfo> combList) {
        // Options are cleared before the rebuild, so calling this again does not duplicate the
        // buttons.
        this.comboOptionsLayout.removeAllViews();
        if (BaseUtils.isListEmpty(combList)) {
            // For a null or empty list the SKU rows are cleared as well and the whole title block
            // is hidden.
            this.comboContainer.removeAllViews();
            this.comboTitleLayout.setVisibility(View.GONE);
            return;
        }
        this.comboTitleLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < combList.size(); i++) {
            CombInfo combInfo = combList.get(i);
            TextView option = (TextView) View.inflate(this.context, R.layout.prd_package_button_item, null);
            option.setText(combInfo.getCombName());
            // These tags are all the event's subscriber gets: the product code and the CombInfo
            // the button stands for.
            option.setTag(R.id.prd_father_code, this.productId);
            option.setTag(R.id.prd_combo_select_tag, combInfo);
            option.setOnClickListener(this.popClickListener);
            // Only index 0 starts selected, which matches the SKU list shown just below.
            option.setSelected(i == 0);
            this.comboOptionsLayout.addView(option);
        }
        showComboSkus(combList.get(0).getSbomList());
    }

    /**
     * Clears the container and adds one row per SKU. A null or empty list leaves the container
     * empty.
     */
    public final void showComboSkus(List<CombSkuInfo> list) {
        this.comboContainer.removeAllViews();
        if (!BaseUtils.isListEmpty(list)) {
            Iterator<CombSkuInfo> it = list.iterator();
            while (it.hasNext()) {
                CombSkuInfo comboSku = it.next();
                View itemView = View.inflate(this.context, R.layout.product_combo_item, null);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.attr_product_pic);
                CustomFontTextView nameView = (CustomFontTextView) itemView.findViewById(R.id.attr_product_name);
                CustomFontTextView colorView = (CustomFontTextView) itemView.findViewById(R.id.attr_product_color);
                CustomFontTextView priceView = (CustomFontTextView) itemView.findViewById(R.id.attr_product_price);
                RelativeLayout checkBoxLayout = (RelativeLayout) itemView.findViewById(R.id.prd_combo_cb_layout);
                CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.prd_combo_cb);
                // A new listener is made per row because each one holds its own checkbox. The
                // field keeps only the last row's listener.
                this.boxClickListener = new ComboBoxClickListener(checkBox);
                checkBoxLayout.setOnClickListener(this.boxClickListener);
                // The stored state is restored before the listener is attached. Otherwise
                // restoring a checked SKU would fire the listener and add it to combSkuList a
                // second time.
                checkBox.setChecked(comboSku.isChecked());
                checkBox.setTag(R.id.prd_combo_item_tag, comboSku);
                checkBox.setOnCheckedChangeListener(this.checkChangeListener);
                nameView.setText(comboSku.getSbomName());
                List<GbomAttr> gbomAttrList = comboSku.getGbomAttrList();
                if (!BaseUtils.isListEmpty(gbomAttrList)) {
                    // show the value of the color attribute, if the SKU has one
                    for (GbomAttr gbomAttr : gbomAttrList) {
                        // Only the attribute name is upper-cased, with the default locale; the
                        // resource string is compared as it stands. The first match wins.
                        if (this.context.getString(R.string.prd_attr_color).equals(gbomAttr.getAttrName().toUpperCase(Locale.getDefault()))) {
                            colorView.setText(gbomAttr.getAttrValue());
                            colorView.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    colorView.setText("");
                }
                if (comboSku.getPrice() != null) {
                    priceView.setText(CoinUtils.getCoin(comboSku.getPrice().doubleValue(), "######.##"));
                    // With no price, INVISIBLE hides the text but keeps its space in the row.
                    priceView.setVisibility(View.VISIBLE);
                } else {
                    priceView.setVisibility(View.INVISIBLE);
                }
                // The image path is built from the SKU's photo path and photo name.
                ImageUtils.bindRadiusImage(imageView, PathUtils.getImageRealPath(comboSku.getPhotoPath(), comboSku.getPhotoName()), true);
                this.itemClickListener = new ComboItemClickListener((byte) 0);
                // The image and the name carry the same two tags, so a tap on either opens the
                // same product.
                imageView.setTag(R.id.prd_productid, comboSku.getDisPrdId());
                imageView.setTag(R.id.prd_sbomcode, comboSku.getSbomCode());
                imageView.setOnClickListener(this.itemClickListener);
                nameView.setTag(R.id.prd_productid, comboSku.getDisPrdId());
                nameView.setTag(R.id.prd_sbomcode, comboSku.getSbomCode());
                nameView.setOnClickListener(this.itemClickListener);
                this.comboContainer.addView(itemView);
            }
        }
    }

    final class ComboItemClickListener implements View.OnClickListener {
        private ComboItemClickListener() {
        }

        ComboItemClickListener(byte b) {
            this();
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // The id is read as a Long. If the tag is missing, String.valueOf puts the text "null"
            // in the map.
            Long productId = (Long) view.getTag(R.id.prd_productid);
            String skuCode = (String) view.getTag(R.id.prd_sbomcode);
            Map<String, String> map = new HashMap<>();
            map.put("prdId", String.valueOf(productId));
            map.put("skuCode", skuCode);
            JumpActivityUtils.startActivityByPrdId(ComboSkuListView.this.context, map, false);
        }
    }

    /**
     * Makes a tap anywhere on the checkbox's layout flip the box. The flip fires the
     * checked-change listener, so the shared list stays in step with it.
     */
    public static final class ComboBoxClickListener implements View.OnClickListener {

        private final CheckBox checkBox;

        ComboBoxClickListener(CheckBox checkBox) {
            this.checkBox = checkBox;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            CheckBox checkBox = this.checkBox;
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    static final class ComboCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        private ProductDetailState productInfo;

        ComboCheckChangeListener(ProductDetailState productDetailState) {
            this.productInfo = productDetailState;
        }

        @Override // android.widget.CompoundButton.OnCheckedChangeListener
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The CombSkuInfo comes from the tag set in showComboSkus, and its own checked flag is
            // updated first.
            CombSkuInfo combSkuInfo = (CombSkuInfo) compoundButton.getTag(R.id.prd_combo_item_tag);
            combSkuInfo.setChecked(isChecked);
            if (isChecked) {
                // The list is created on the first check. A later uncheck removes the first equal
                // entry, if the list exists.
                if (this.productInfo.combSkuList == null) {
                    this.productInfo.combSkuList = new ArrayList<>();
                }
                this.productInfo.combSkuList.add(combSkuInfo);
                return;
            }
            if (this.productInfo.combSkuList != null) {
                this.productInfo.combSkuList.remove(combSkuInfo);
            }
        }
    }

    static final class ComboPopClickListener implements View.OnClickListener {
        private ComboPopClickListener() {
        }

        ComboPopClickListener(byte b) {
            this();
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Only the tapped view is passed on. Its tags hold the CombInfo, and the subscriber
            // does the switching.
            ProductPopClickEvent productPopClickEvent = new ProductPopClickEvent();
            productPopClickEvent.eventType = ProductPopClickEvent.EventType.Combo;
            productPopClickEvent.view = view;
            EventBus.getDefault().post(productPopClickEvent);
        }
    }
}
