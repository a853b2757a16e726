/*
 * Mutable, public-field state for a product detail view: the product, its SKUs and attributes, the
 * chosen SKU and attribute values, the quantity and origin flags.
 */
package app.core;

import com.android.kit.common.entities.CombSkuInfo;
import com.android.kit.common.entities.DisplaySkuAttr;
import com.android.kit.common.entities.ExtendInfo;
import com.android.kit.common.entities.ProductBasicInfoEntity;
import com.android.kit.common.entities.RelatedProduct;
import com.android.kit.common.entities.SkuInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ProductDetailState {
    public List<CombSkuInfo> combSkuList;
    public String productName;
    public ProductBasicInfoEntity basicInfo;
    public ArrayList<DisplaySkuAttr> displaySkuAttrs;
    public boolean inStock;
    public com.android.kit.common.entities.Package packageInfo;
    public String productId;
    public SkuInfo selectedSku;
    /**
     * A linked map keeps attribute selections in insertion order.
     */
    public LinkedHashMap<String, String> selectedAttrs;
    public RelatedProduct relatedProduct;
    public List<ExtendInfo> extendInfos;
    public int quantity;
    public String selectedTag;
    public String categoryId;
    public boolean[] checkedFlags;
    public int minSelectablePrice;
    public boolean isFromVCode;
    public String fromVCodeSkuCode;

    /**
     * Defaults are quantity 1, no SKU or basic info, empty collections, four false flags, and a
     * minimum price of Integer.MAX_VALUE so that any real price is lower.
     */
    public ProductDetailState() {
        this.basicInfo = null;
        this.selectedSku = null;
        this.selectedAttrs = new LinkedHashMap<>();
        this.extendInfos = new ArrayList<>();
        this.quantity = 1;
        this.selectedTag = null;
        this.checkedFlags = new boolean[4];
        this.minSelectablePrice = Integer.MAX_VALUE;
    }

}
