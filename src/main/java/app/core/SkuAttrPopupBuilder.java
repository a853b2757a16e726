/*
 * Builds the SKU attribute rows of a product pop-up from ProductDetailState and keeps their
 * selected and enabled states in step with the chosen SKU. initView inflates one row per attribute
 * that has a value map. It calls initAttrItem to fill each row with clickable value views, then
 * refreshStockText to show stock on the first row. refreshAttrLayoutBySkuChange later walks the
 * same rows in the same order after the selected SKU changes, so initView must have run first.
 * Clicks on value views become ProductPopClickEvent objects posted on the default EventBus.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.kit.common.entities.DisplaySkuAttr;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.view.AutoWrapLinearLayout;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;
import com.jallevio.product.manager.ProductPopClickEvent;
import com.jallevio.product.view.CircleView;

import java.util.ArrayList;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

/**
 * 产品属性（sku属性）pop弹出框，示例如下：
 * 颜色 亮黑
 * CPU 八核
 * 根据每一层的属性项展示在不同的属性区域中
 */
public final class SkuAttrPopupBuilder {

    /**
     * 产品属性值布局
     */
    public LinearLayout attrValueLayout;
    private Context context;
    private ProductDetailState productInfo;
    /**
     * Copied onto every value view as a tag, so click handling receives it with the view.
     */
    private String fatherCode;
    /**
     * Used as the log tag; the null checks further down fall back to an empty tag.
     */
    private final String className = getClass().getName();

    /**
     * 属性item的点击监听事件
     */
    public View.OnClickListener attrClickListener;

    /**
     * Only stores its arguments; initView must be called before either refresh method, since
     * initView is what assigns attrValueLayout.
     */
    SkuAttrPopupBuilder(Context context, ProductDetailState productInfo, String fatherCode) {
        this.attrClickListener = new PopClickListener();
        this.context = context;
        this.productInfo = productInfo;
        this.fatherCode = fatherCode;
    }

    /**
     * 展示产品基本属性
     * @param view 父视图
     */
    public void initView(View view) {//初始化存放属性的布局
        // A ViewStub leaves the hierarchy once inflated, so the null check lets initView run again
        // on the same parent view.
        ViewStub parameterViewstub = (ViewStub) view.findViewById(R.id.prd_parameter_viewstub);
        if(parameterViewstub != null){
            parameterViewstub.setLayoutResource(R.layout.prd_parameter_view);
            parameterViewstub.inflate();
        }
        //属性参数列表
        attrValueLayout = (LinearLayout) view.findViewById(R.id.prd_attr_value_layout);
        // The product id serves as the selected SKU id; value views whose SKU list contains it are
        // shown selected.
        String selectedSkuId = productInfo.productId;
        ArrayList<DisplaySkuAttr> productAttrValueList = productInfo.displaySkuAttrs;
        // Clearing first keeps repeated calls from stacking duplicate rows.
        attrValueLayout.removeAllViews();
        // On an empty list the method returns before refreshStockText runs and before the layout
        // is made visible.
        if (BaseUtils.isListEmpty(productAttrValueList)) {
            String tag = this.className;
            if(tag == null){
                tag = "";
            }
            LogMaker.getInstance().logDebug(tag, "initView got productAttrValueList null");
            return;
        }
        // Shared by all rows: initAttrItem fills it with the SKU list of the first value found
        // that contains the selected SKU, and later rows enable only values overlapping it.
        ArrayList<String> notLimitedAttrList = new ArrayList<>();//第一次条件下的可用属性集合
        for (int i = 0; i < productAttrValueList.size(); i++) {
            DisplaySkuAttr skuAttr = productAttrValueList.get(i);
            if (skuAttr.getAttrList() == null) {
                String tag = this.className;
                if(tag == null){
                    tag = "";
                }
                LogMaker.getInstance().logDebug(tag, "initView got skuAttrMap null");
                continue;
            }
            RelativeLayout attrItemView = (RelativeLayout)View.inflate(context, R.layout.product_sku_attr_item,null);//首先加入属性项布局
            TextView attrNameText = (TextView) attrItemView.findViewById(R.id.attr_name);//设置属性名，如颜色/CPU/
            TextView attrValueTv = (TextView) attrItemView.findViewById(R.id.attr_value);//设置属性值，如黑色
            // The value text stays hidden except for color attributes, where the circles carry no
            // text.
            attrValueTv.setVisibility(View.GONE);
            // The check is on the list index, so it is the row for the list's first attribute that
            // gets the inventory text that refreshStockText fills.
            if(i == 0){//只有第一个属性项展示库存
                TextView attrInventoryTv = (TextView) attrItemView.findViewById(R.id.attr_inventory_tv);
                attrInventoryTv.setVisibility(View.VISIBLE);
            }
            //第一个属性项的横线不展示
            View lineView = attrItemView.findViewById(R.id.view_line);
            lineView.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            //获取存放属性布局子容器，用于存放属性项
            AutoWrapLinearLayout autoAttrLayout = (AutoWrapLinearLayout) attrItemView.findViewById(R.id.prd_attr_all_layout);
            autoAttrLayout.marginTop = context.getResources().getDimensionPixelOffset(R.dimen.font10);//距离上方的间隔
            autoAttrLayout.horizontalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.prd_pop_params_offset);//横向间隔
            // Values wrap onto a new line once a line would exceed the screen width minus 80 dp.
            autoAttrLayout.maxWidth = Constants.getScreenWidth() - UIUtils.dpToPx(context, 80);//自适应最大内容宽度

            attrNameText.setText(skuAttr.getAttrName());//填充属性的类型名称
            // Color rows also show the value returned for the selected SKU id, since the color
            // circles show no text.
            if (ColorAttrUtils.isColorAttr(skuAttr.getAttrName())) {//如果是颜色属性
                attrNameText.setText(skuAttr.getAttrName());
                attrValueTv.setVisibility(View.VISIBLE);
                attrValueTv.setText(skuAttr.getAttrValueBySku(selectedSkuId));//根据skuid显示属性值
            }
            // isFirstAttr marks the list's first attribute, whose values are all enabled
            // regardless of the shared list.
            initAttrItem(selectedSkuId, notLimitedAttrList, skuAttr, autoAttrLayout,i == 0);
            //某种属性的属性值数量较多，根据FlowLayout高度换行
            attrValueLayout.addView(attrItemView);
        }
        // Must follow the loop because it reads the first row added there.
        refreshStockText();
        attrValueLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 展示具体属性的的属性项
     *
     * @param selectedSkuId 已选中的skuId
     * @param notLimitedAttrList 第一次条件下的可用属性集合(用于联动)
     * @param skuAttr sku属性类型
     * @param autoAttrLayout 属性参数列表
     * @param isFirstAttr 是否为第一个属性
     */
    private void initAttrItem(String selectedSkuId,
                              ArrayList<String> notLimitedAttrList,
                              DisplaySkuAttr skuAttr,
                              AutoWrapLinearLayout autoAttrLayout,
                              boolean isFirstAttr) {
        //判空
        if (autoAttrLayout == null) {
            String tag = this.className;
            if(tag == null){
                tag = "";
            }
            LogMaker.getInstance().logError(tag, "initAttrItem got autoAttrLayout null");
            return;
        }
        //构建属性项内容
        for (Map.Entry<String, ArrayList<String>> attrValue : skuAttr.getAttrList().entrySet()) {//获取当前属性名对应属性的所有选项,属性名对应着相同的skuid列表
            // Copied, so the list stored as a tag below is not the map's own list.
            ArrayList<String> skuIdList = new ArrayList<>(attrValue.getValue());//获取当前属性名的所有属性值对应的所有sku
            View view ;
            if (ColorAttrUtils.isColorAttr(skuAttr.getAttrName())) {//判断是否是颜色属性
                view = View.inflate(context, R.layout.prd_attr_color_item, null);
                view.setMinimumHeight(DensityUtil.dip2px(30));//设置属性颜色条目的最小宽度和高度
                view.setMinimumWidth(DensityUtil.dip2px(30));
                CircleView circleView = (CircleView) view;//设置颜色
                circleView.setColorCircle(ColorAttrUtils.parseColor(attrValue.getKey()));//设置当前属性对应的颜色
            } else {//展示其他属性的条目
                view = View.inflate(context, R.layout.prd_package_button_item, null);
                TextView textView = (TextView) view;//填充属性名称
                textView.setText(attrValue.getKey());
            }
            //判断当前属性的属性值与当前向的skuId是否关联，如果已经选择的skuid在当前属性的sku列表中，则默认勾选该属性
            boolean isContains = skuIdList.contains(selectedSkuId);
            // Example: with Black mapped to [s1, s2], White to [s3] and selected SKU s1, Black is
            // selected and, if the shared list is still empty, it becomes [s1, s2].
            if (isContains) {//为所选的属性项设置选中状态
                if (BaseUtils.isListEmpty(notLimitedAttrList)) {//判断第一个属性列表
                    notLimitedAttrList.addAll(skuIdList);//属性值对应的skuid列表
                }
                // Records the chosen value per attribute name in the shared state; a later
                // selected value under the same name overwrites it.
                productInfo.selectedAttrs.put(skuAttr.getAttrName(), attrValue.getKey());//键值对存储，用于后面切换属性
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
            //当前属性sku属性与已选的第一个属性均有关联，则可用
            boolean isNotLimit = false;
            // A value is enabled if any of its SKUs lies in the shared list; continuing the
            // example, a CPU value mapped to [s1, s3] is enabled, one mapped to [s3] is not.
            for (String skuId : skuIdList) {
                if (notLimitedAttrList.contains(skuId) || isFirstAttr) {
                    isNotLimit = true;
                }
            }
            //设置是否可点击
            view.setEnabled(isNotLimit);
            // These tags carry name, value, SKU list and father code with the view to the click
            // listener.
            view.setTag(R.id.prd_attrName, skuAttr.getAttrName());//记录当前属性名
            view.setTag(R.id.prd_attrValue, attrValue.getKey());//记录当前的属性值
            view.setTag(R.id.prd_attrSkuList, skuIdList);//记录与属性值对应的skuid列表
            view.setTag(R.id.prd_father_code, fatherCode);
            view.setOnClickListener(attrClickListener);
            autoAttrLayout.addView(view);//通过自动换行容器来展示属性项，当属性项的属性值多的时候会自动换行
        }
    }


    /**
     * 根据sku改变刷新属性条目
     * @param selectedProductId 已选择的skuId
     * @param productAttrValueList 属性列表
     */
    public void refreshAttrLayoutBySkuChange(String selectedProductId, ArrayList<DisplaySkuAttr> productAttrValueList) {
        // Updates the views built by initView in place, without rebuilding them.
        int attrSize = productAttrValueList.size();//属性中属性名的数量
        // Filled from the first attribute only, then used to filter the values of every later
        // attribute.
        ArrayList<String> limitedSkuIdList = new ArrayList<>();//第一次属性可用的列表
        int rowIndex = 0;
        for (int i = 0; i < attrSize; i++) {//判断每种属性对应的属性值是否可用，并更新到界面中
            DisplaySkuAttr displaySkuAttr = productAttrValueList.get(i);
            if (displaySkuAttr == null) {
                String tag = this.className;
                if (tag == null) {
                    tag = "";
                }
                LogMaker.getInstance().logError(tag, "refreshAttrLayoutBySkuChange skuAttrValue is null");
                continue;
            }
            Map<String, ArrayList<String>> attrListMap = displaySkuAttr.getAttrList();//属性值对应的sku属性列表
            if (attrListMap == null) {
                continue;
            }
            // Rows of the layout are paired in order with the attributes that have a value map,
            // matching the rows built by initView.
            int row = rowIndex++;
            if (attrValueLayout.getChildAt(row) == null) {
                continue;
            }
            // Child 3 of a row is taken as the wrap container and child 1 as the value text below,
            // so these indices depend on the child order in product_sku_attr_item.
            AutoWrapLinearLayout child = (AutoWrapLinearLayout) ((RelativeLayout)attrValueLayout.getChildAt(row)).getChildAt(3);
            if (child == null || child.getChildCount() == 0) {
                continue;
            }
            for (int j = 0; j < child.getChildCount(); j++) {//判断每个属性的所有属性值是否可用，并对属性值做更新
                View attrValView = child.getChildAt(j);
                String parentAttrValue = (String) attrValView.getTag(R.id.prd_attrValue);//获取当前属性的属性值
                // The value tag set in initAttrItem is the key back into this attribute's map.
                ArrayList<String> skuList = new ArrayList<>(attrListMap.get(parentAttrValue));//获取当前属性值对应的skuid列表
                // Example: with Black [s1, s2], White [s3] and s3 newly selected, the limited list
                // becomes [s3].
                if (i == 0) {//当前属性为第一个属性
                    if (skuList.contains(selectedProductId)) {//判断当前属性的sku列表中是否包含于选中的skuid
                        limitedSkuIdList.addAll(skuList);//属性值对应的skuid列表
                    }
                }
                attrValView.setSelected(skuList.contains(selectedProductId));//选择列表与当前属性名对应的sku列表存在的则置为选中状态
                // Continuing the example, CPU 8-core [s1, s3] keeps [s3] and stays enabled, while
                // 4-core [s2] is left empty and disabled; values of the first attribute stay
                // enabled whatever remains.
                skuList.retainAll(limitedSkuIdList);//对比两个属性的sku,只剩下能够选择的sku列表
                attrValView.setEnabled(!BaseUtils.isListEmpty(skuList) || i == 0);//属性列表不为空，则能够选择继续下一个属性
                // Tested after retainAll, so the color text only changes when the selected SKU
                // also lies in the chosen first-attribute value.
                if (ColorAttrUtils.isColorAttr(displaySkuAttr.getAttrName()) && skuList.contains(selectedProductId)) {//该属性为颜色属性且sku存在已选择的skuid则显示当前选择的属性值
                    TextView attrValueTv = (TextView) ((RelativeLayout) attrValueLayout.getChildAt(row)).getChildAt(1);
                    attrValueTv.setText(parentAttrValue);
                }
            }
        }
    }

    /**
     * 刷新库存状态
     */
    void refreshStockText() {
        // Nothing to update before initView has added a row.
        if (attrValueLayout == null || attrValueLayout.getChildAt(0) == null) {
            return;
        }
        // Child 2 of the first row is the inventory text that initView made visible only there.
        TextView attrInventoryTv = (TextView)((RelativeLayout)attrValueLayout.getChildAt(0)).getChildAt(2);
        // Zero or a negative inventory counts as out of stock.
        if (productInfo.selectedSku.getInventory() > 0) {
            attrInventoryTv.setText(R.string.prd_in_stock);
            attrInventoryTv.setTextColor(context.getResources().getColor(R.color.prd_pop_in_stock_bg_color));
        } else {
            attrInventoryTv.setText(R.string.prd_out_of_stock);
            attrInventoryTv.setTextColor(context.getResources().getColor(R.color.prd_pop_inventory));
        }
    }

    /**
     * 属类性值被点击事件，通过事件分发传递事件
     */
    static final class PopClickListener implements View.OnClickListener {


        @Override
        public final void onClick(View v) {
            // The view still carries the tags set in initAttrItem when it is passed to the event
            // factory.
            ProductPopClickEvent event = ProductPopClickEvent.createProductAttrEvent(v);
            EventBus.getDefault().post(event);
        }
    }
}
