/*
 * Popup window that shows a string list loaded from a layout and reports which row was picked.
 * Callers set the adapter through setDataSource and the pick listener through
 * setItemClickListener. A row click first dismisses the popup and then forwards the position to
 * the listener, if one is set.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorbebex.global.R;

public final class SpinnerPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context context;
    private boolean touchEnabled;
    public ListView listView;
    public StringListAdapter dataSource;
    public StringListAdapter.ItemPickListener itemClickListener;

    public SpinnerPopupWindow(Context context) {
        super(context);
        this.context = context;
        // The flag is set before the list is found; while it is true, the drag-blocking touch
        // listener below is not installed.
        touchEnabled = true;
        // Inflating with a null parent leaves the root view unattached and without parent layout
        // params.
        final View contentView = LayoutInflater.from(this.context).inflate(R.layout.activity_feedback_spinner_window_layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The focusable popup takes key input such as back, and the transparent color 0 background
        // gives it a drawable without visible fill.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        listView = (ListView) contentView.findViewById(R.id.listview);
        if (!touchEnabled) {
            listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    // When installed, this listener consumes only ACTION_MOVE events, so the list
                    // cannot be dragged while taps still pass through.
                    if (motionEvent.getAction() == android.view.MotionEvent.ACTION_MOVE)
                        return true;
                    else
                        return false;
                }
            });
        }
        listView.setOnItemClickListener(this);
    }

    public final void setDataSource(StringListAdapter adapter) {
        dataSource = adapter;
        // The adapter is stored and also set on the list, so what is shown always matches
        // dataSource.
        listView.setAdapter(adapter);
    }

    public final void setItemClickListener(StringListAdapter.ItemPickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       // The popup closes before the listener runs; with no listener, a click only dismisses it.
       dismiss();
       if (itemClickListener != null)
           itemClickListener.onItemPicked(position);
    }

}
