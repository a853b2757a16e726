/*
 * Dropdown form field for choosing an invoice purpose from a list of strings, placed inside a
 * parent ScrollView. Tapping the click area toggles the option list and flips the arrow icon.
 * Picking an option writes the string into the content text and its tag, then collapses the list.
 * Touch and scroll listeners pass the scroll gesture between the list and the parent.
 * validateInput fails while the content still shows the placeholder.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.order.R;
import com.android.vmalldata.view.CustomFontTextView;

import java.util.List;

public final class InvoiceChooseView extends BaseFormField{
    ListView optionList;
    private InvoicePurposeAdapter optionAdapter;
    ImageView arrowView;
    private TextView errorMessageView;
    ScrollView parentScroll;
    /**
     * Tracks whether the option list is shown. The click handlers keep this value, the list
     * visibility and the arrow icon in step.
     */
    boolean expanded;


    public InvoiceChooseView(Context context, List<String> items, ScrollView parentScroll) {
        super(context, items);
        CustomFontTextView textTV = (CustomFontTextView)findViewById(R.id.title);
        textTV.setText(InvoiceUtils.getFieldLabel("invoicePurpose"));
        contentText = (CustomFontTextView)findViewById(R.id.tv_content);
        String invoiceChoose = context.getResources().getString(R.string.invoice_choose);
        // The placeholder text is set here, and validateInput compares against the same string
        // resource.
        contentText.setText(invoiceChoose);
        View clickArea = findViewById(R.id.ll_click_area);

        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        errorMessageView = (TextView) findViewById(R.id.error_message);
        optionList = (ListView)findViewById(R.id.listview);
        optionAdapter = new InvoicePurposeAdapter(context,items);
        optionList.setAdapter(optionAdapter);

        // Example: with parent scrollY 400, height 1000, no padding and a 1400-high child, 400 +
        // 1000 equals 1400, so the parent is at its bottom and stops intercepting touches to let
        // the list scroll.
        optionList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //解决ScrollView里存在ListView时的滑动冲突,让 ScrollView不拦截触摸事件，让子View 来处理
                if (parentScroll.getScrollY()
                        + parentScroll.getHeight()
                        - parentScroll.getPaddingTop()
                        - parentScroll.getPaddingBottom()
                        == parentScroll.getChildAt(0)
                        .getHeight()) {
                    // 当滚动到底部时告诉ScrollView不要拦截Touch事件
                    parentScroll.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the touch to the list's own handling; this listener only
                // adjusts the parent.
                return false;
            }
        });
        optionList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //解决ListView里存在ScrollView时的滑动冲突,让 ListView处理完滑动事件后就不再拦截滑动事件
                if (scrollState == SCROLL_STATE_IDLE) {
                    // 当不滚动时
                    // 判断滚动到顶部
                    if (view.getFirstVisiblePosition() == 0) {
                        // 当滚动到顶部时重新允许ScrollView拦截Touch事件
                        parentScroll.requestDisallowInterceptTouchEvent(false);
                        // The parent is scrolled by the list view's own scroll offsets once the
                        // list settles at its first row.
                        parentScroll.smoothScrollBy(optionList.getScrollX(), optionList.getScrollY());
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        clickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(expanded){
                    optionList.setVisibility(View.GONE);
                    expanded = false;
                    arrowView.setBackground(context.getDrawable(R.drawable.icon_message_arrow_down));
                }else{
                    optionList.setVisibility(View.VISIBLE);
                    expanded = true;
                    arrowView.setBackground(context.getDrawable(R.drawable.icon_message_arrow_up));
                }
            }
        });

        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the constructor's list, which is the same list the adapter
                // renders, so row and string match.
                contentText.setText(items.get(position));
                contentText.setTag(items.get(position));
                optionList.setVisibility(View.GONE);
                expanded = false;
                arrowView.setBackground(context.getDrawable(R.drawable.icon_message_arrow_down));
            }
        });

        // The listeners read this field only when events arrive after construction, so assigning
        // it last still gives them the scroll view.
        this.parentScroll = parentScroll;
    }

    /**
     * 创建具体的子View,用来显示有具体数值的View
     */
    @Override
    public void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.invoice_choose_item_view, this, true);
    }

    /**
     * 从不同界面的子View进行数值校验
     * @return 数值校验是否通过
     */
    @Override
    public boolean validateInput() {
        String text = contentText.getText().toString();
        String placeHolder = context.getResources().getString(R.string.invoice_choose);
        // The input is valid unless the text is empty or still equals the placeholder. A valid
        // result clears any earlier error message.
        boolean valid = !TextUtils.isEmpty(text) && !TextUtils.equals(text, placeHolder);
        if(valid){
            errorMessageView.setText("");
        } else {
            errorMessageView.setText(R.string.word_this_is_required);
        }
        return valid;
    }

}
