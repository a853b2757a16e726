package huawei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * Stand-in for the Huawei system search view (huawei.widget, not served): the AndroidX SearchView,
 * shown expanded, whose search icon carries the id hwsearchview_search_src_icon (the text field
 * keeps search_src_text).
 */
public class HwSearchView extends SearchView {
    public HwSearchView(Context context) {
        this(context, null);
    }

    public HwSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.searchViewStyle);
    }

    public HwSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIconifiedByDefault(false);
        int iconId = context.getResources().getIdentifier("hwsearchview_search_src_icon", "id", context.getPackageName());
        View icon = findViewById(androidx.appcompat.R.id.search_mag_icon);
        if (iconId != 0 && icon != null) {
            icon.setId(iconId);
        }
    }
}
