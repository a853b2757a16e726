/*
 * Drives the product selection step of an after-sales request, working on views in the host
 * activity. initViews binds the step title, edit area, product list and next button, and it must
 * run before onStepResume or onStepFinish, which throw otherwise. Checkbox callbacks write
 * selected flags straight into products. checkSelection validates the choice and sets the repair
 * type, and onStepFinish writes the chosen products into the request. collectSelectedProducts and
 * parseProducts work on copies rebuilt from JSON, so pruning children never changes the list the
 * adapter shows.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.order.entities.RmaProduct;
import com.android.vmalldata.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dorbebex.global.R;
import com.dorbebex.global.rma.entities.CreateRmaOrderReq;
import com.dorbebex.global.rma.view.RmaReqStepTitle;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 售后申请流程-选择产品步骤
 */
public final class RmaOrderReqChoose extends RmaStepBase implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private RmaReqStepTitle stepTitle;
    private LinearLayout editLayout;
    private RecyclerView recyclerView;
    private Button nextButton; // 下一步按钮

    /**
     * String resources for the step title, picked in initViews by step type and reapplied on every
     * status change.
     */
    private int titleRes;
    private int subtitleRes;
    RmaActionHelper dialog;

    private RmaChooseAdapter adapter; // 产品列表适配器


    /**
     * 售后产品列表，含选择标记。
     */
    public List<RmaProduct> products;
    /**
     * 根据{@link #products}过滤出的用户所选产品列表。
     */
    public List<RmaProduct> selectedProducts;

    /**
     * Whole-order flag last handed to the adapter; onStepResume compares it with the request's
     * current repair type to decide whether to refresh.
     */
    private boolean lastRepairFlag;

    public RmaOrderReqChoose(Activity activity, RmaStepListener listener, CreateRmaOrderReq request, String stepType, ScrollView scrollView) {
        super(activity, listener, request, stepType, scrollView);
        dialog = new RmaActionHelper(activity);
    }

    /**
     * Step type "2" picks the exchange texts. Any other value picks the return texts and also
     * reveals the two edit text views, which otherwise stay as laid out.
     */
    public void initViews() {
        TextView tvItemRepairEdit = activity.findViewById(R.id.rma_choose_edit_return_tv);
        TextView tvReturnEdit = activity.findViewById(R.id.rma_order_choose_edit_return_tv);

        if ("2".equals(stepType)) { // 换货
            titleRes = com.jallevio.login.R.string.rma_order_replace_choose_item;
            subtitleRes = com.jallevio.login.R.string.rma_order_replace_choose_subtitle;
        } else { // 退货
            titleRes = com.jallevio.login.R.string.rma_order_return_choose_item;
            subtitleRes = com.jallevio.login.R.string.rma_order_return_choose_subtitle;
            tvItemRepairEdit.setVisibility(View.VISIBLE);
            tvReturnEdit.setVisibility(View.VISIBLE);
        }

        stepTitle = activity.findViewById(R.id.rma_req_choose_step);
        String titleText = activity.getString(titleRes);
        String subtitleText = activity.getString(subtitleRes);
        // Status is 2 here, 1 on resume and 3 on finish. The number and texts are rewritten each
        // time, so the title does not depend on earlier state.
        stepTitle.stepNumberText.setText("2");
        stepTitle.titleText.setText(titleText);
        stepTitle.subtitleText.setText(subtitleText);
        stepTitle.setStatus(2);
        stepTitle.setOnClickListener(this);

        editLayout = activity.findViewById(R.id.rma_req_choose_edit_ll);

        recyclerView = activity.findViewById(R.id.rma_req_choose_edit_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        nextButton = activity.findViewById(R.id.choose_next_btn);
        nextButton.setOnClickListener(this);
    }


    @Override
    public void onStepResume() {
        // Fails fast when initViews has not run, since every view field used below would still be
        // null.
        if (stepTitle == null) {
            throw new IllegalStateException("rmaChoose must be init first");
        }
        String titleText = activity.getString(titleRes);
        String subtitleText = activity.getString(subtitleRes);
        stepTitle.stepNumberText.setText("2");
        stepTitle.titleText.setText(titleText);
        stepTitle.subtitleText.setText(subtitleText);
        stepTitle.setStatus(1);

        // Repair type "0" means the whole order, as set by checkSelection on an earlier pass; any
        // other value, including null, gives false.
        boolean returnable = "0".equals(request.getRepairType()); // 是否整单

        // On the first resume, records the flag, prebuilds selectedProducts for a whole order,
        // then creates the adapter once over the live products list so checkbox changes write into
        // it.
        if (adapter == null) {
            lastRepairFlag = returnable;
            if (returnable) {
                if (selectedProducts == null) {
                    selectedProducts = new ArrayList<>();
                }
                collectSelectedProducts();
            }

            adapter = new RmaChooseAdapter(activity, products, this, returnable, stepType);
            recyclerView.setAdapter(adapter);
        } else if (!String.valueOf(lastRepairFlag).equals(String.valueOf(returnable))) {
            lastRepairFlag = returnable;
            if (selectedProducts == null) {
                selectedProducts = new ArrayList<>();
            }
            if (returnable) {
                collectSelectedProducts();
            }
            adapter.repairFlag = returnable;
            adapter.notifyDataSetChanged();
        }

        editLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onStepFinish() {
        // Scrolls back to the top, then collapses the step to status 3 with its edit area hidden.
        scrollView.scrollTo(0, 0);
        if (stepTitle == null) {
            throw new IllegalStateException("rmaChoose must be init first");
        }
        String titleText = activity.getString(titleRes);
        String subtitleText = activity.getString(subtitleRes);
        stepTitle.stepNumberText.setText("2");
        stepTitle.titleText.setText(titleText);
        stepTitle.subtitleText.setText(subtitleText);
        stepTitle.setStatus(3);

        editLayout.setVisibility(View.GONE);

        // Type "1" stores the nested form: selected parents carrying only their selected children,
        // plus selected children of unselected parents. Other types store the flat form from
        // filterChecked, built on a fresh copy so clearing subProducts leaves products intact.
        if ("1".equals(stepType)) {
            request.setRmaProductList(collectSelectedProducts());
        } else {
            SafeGsonUtils safeGsonUtils = new SafeGsonUtils();
            String prdStr = safeGsonUtils.toJson(products);
            List<RmaProduct> parentList = parseProducts(prdStr, RmaProduct.class);
            List<RmaProduct> filtered = filterChecked(parentList);

            request.setRmaProductList(filtered);
        }
    }

    /**
     * 扁平化：选中的父产品（去掉子列表）与选中的子产品都放入结果列表。
     */
    private static List<RmaProduct> filterChecked(List<RmaProduct> parentList) {
        // Null or empty input gives an empty list. For example, parent P selected with children A
        // selected and B not gives [P, A], with P carrying no children.
        List<RmaProduct> filtered = new ArrayList<>();
        if (BaseUtils.isListEmpty(parentList)) {
            return filtered;
        }

        for (RmaProduct parent : parentList) {
            // Read before the parent's list is nulled below, so the children of a selected parent
            // are still visited and added as separate entries.
            List<RmaProduct> child = parent.subProducts;
            if (parent.selected) {
                parent.subProducts = null;
                filtered.add(parent);
            }
            if (!BaseUtils.isListEmpty(child)) {
                for (RmaProduct c : child) {
                    if (c.selected) {
                        filtered.add(c);
                    }
                }
            }
        }
        return filtered;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Next advances only when checkSelection passes, and that check also sets the repair type
        // in the request.
        if (id == R.id.choose_next_btn) {
            if (checkSelection()) {
                listener.onNextClick();
            }
        } else if (id == R.id.rma_req_step_edit_iv) {
            listener.onEditClick();
        }
    }

    /**
     * 如果选择了某一产品，内部子项一并被选上。
     * 非"1"类型时，只勾选可退换的子项。
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Parent checkbox: its product sits in the view tag under rma_req_list_prd, and the new
        // state is copied to its children.
        if (buttonView.getId() == R.id.rma_choose_prd_cb) {
            RmaProduct parent = (RmaProduct) buttonView.getTag(R.id.rma_req_list_prd);
            parent.selected = isChecked;
            List<RmaProduct> subList = parent.subProducts;
            if (!BaseUtils.isListEmpty(subList)) {
                for (RmaProduct sub : subList) {

                    // Outside type "1", children that are not returnable keep their previous
                    // selected state.
                    if (!"1".equals(stepType)
                            && !sub.isReturnable()) {
                        continue;
                    }

                    sub.selected = isChecked; // 全部选中

                }
            }
        } else if (buttonView.getId() == R.id.sub_prd_cb) {
            // A child checkbox changes only that child; the parent's flag is left unchanged.
            RmaProduct sub = (RmaProduct) buttonView.getTag(R.id.rma_req_list_prd);
            sub.selected = isChecked;
        }
    }

    /**
     * 下一步之前校验至少选择了一项，并据此设置退换类型（整单或部分）。
     */
    public boolean checkSelection() {
        // Rebuilds selectedProducts from the current flags; an empty result shows a toast and
        // blocks the step.
        List<RmaProduct> productList = collectSelectedProducts();
        if (BaseUtils.isListEmpty(productList)) {
            ToastUtils.getInstance().showImageToast(activity, activity.getString(com.jallevio.login.R.string.rma_order_check_invalid), null, Toast.LENGTH_SHORT);
            return false;
        }

        /*
         * 判断是否整单：产品与其子项各算一个选择项，全部都选上，就是整单。
         */
        int totalUnitCount = 0;
        int selectedUnitCount = 0;
        int size;

        // Every parent and every child counts as one unit, e.g. two parents with one child each
        // give 4.
        if (products != null) {
            totalUnitCount += products.size();
        }
        for (RmaProduct product : products) {
            List<RmaProduct> childList = product.subProducts;
            if (childList != null) {
                totalUnitCount += childList.size();
            }
        }

        // Selected units are the collected entries plus the children kept under selected parents.
        // Selecting all four units in the example gives 2 parents + 2 children = 4, so the type
        // becomes whole order "0". Selecting only one childless child of an unselected parent
        // gives 1, so the type becomes partial "1".
        size = selectedProducts.size();
        selectedUnitCount += size;

        for (RmaProduct product : selectedProducts) {
            List<RmaProduct> selectedChildList = product.subProducts;
            if (selectedChildList != null) {
                selectedUnitCount += selectedChildList.size();
            }
        }

        if (selectedUnitCount == totalUnitCount) {
            request.setRepairType("0");
        } else {
            request.setRepairType("1"); // 部分
        }

        return true;
    }

    /**
     * Reuses the selectedProducts list after clearing it, so holders of that list see the new
     * result. A selected parent is kept with only its selected children. An unselected parent
     * contributes its selected children directly, e.g. unselected P with A selected gives [A].
     */
    private List<RmaProduct> collectSelectedProducts() {
        List<RmaProduct> result = selectedProducts;
        if (result == null) {
            result = new ArrayList<>();
            this.selectedProducts = result;
        } else {
            result.clear();
        }

        SafeGsonUtils safeGsonUtils = new SafeGsonUtils();
        String prdStr = safeGsonUtils.toJson(this.products);
        // Products are rebuilt from JSON into new objects, so the iterator removal below prunes
        // the copies and not the adapter's products.
        List<RmaProduct> entities = parseProducts(prdStr, RmaProduct.class);
        // With no products or unparsable JSON, this returns the cleared list, so callers see no
        // selection.
        if (BaseUtils.isListEmpty(entities)) {
            return result;
        }
        for (RmaProduct temp : entities) {
            List<RmaProduct> subList = temp.subProducts;
            if (temp.selected) {
                if (!BaseUtils.isListEmpty(subList)) {
                    Iterator<RmaProduct> iterator = subList.iterator();
                    while (iterator.hasNext()) {
                        RmaProduct sub = iterator.next();
                        if (!sub.selected) {
                            iterator.remove();
                        }
                    }
                }

                result.add(temp);
            } else if (!BaseUtils.isListEmpty(subList)) {
                for (RmaProduct sub : subList) {
                    if (sub.selected) {
                        result.add(sub);
                    }
                }

            }
        }
        return result;
    }

    /**
     * Splits a JSON array into JsonObject elements and maps each one with a new Gson into
     * productClass, producing new objects. An element that fails to map is logged and dropped
     * while the rest are kept. Returns null, not an empty list, for empty text or for an empty or
     * unparsable array.
     */
    private <T> ArrayList<T> parseProducts(String json, Class<T> productClass) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjectList = null;
        try {
            jsonObjectList = new SafeGsonUtils().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logDebug("RmaOrderReqChoose", "JsonSyntaxException");
        }
        if (BaseUtils.isListEmpty(jsonObjectList)) {
            return null;
        }
        ArrayList<T> parsedList = new ArrayList<T>();
        for (JsonObject jsonObject : jsonObjectList) {
            try {
                T t = new Gson().fromJson(jsonObject, productClass);
                parsedList.add(t);
            }catch (JsonSyntaxException e) {
                LogMaker.getInstance().logDebug("RmaOrderReqChoose", "JsonSyntaxException");
            }
        }
        return parsedList;
    }
}
