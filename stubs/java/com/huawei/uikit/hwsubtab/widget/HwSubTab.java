package com.huawei.uikit.hwsubtab.widget;

/**
 * Stand-in for the Huawei UI kit's sub tab (not served): a titled tab of an HwSubTabWidget with
 * its listener.
 */
public class HwSubTab {
    private final HwSubTabWidget widget;
    private CharSequence text;
    private HwSubTabListener listener;
    private int position = -1;

    public HwSubTab(HwSubTabWidget widget, CharSequence text) {
        this.widget = widget;
        this.text = text;
    }

    public void setSubTabListener(HwSubTabListener listener) {
        this.listener = listener;
    }

    public HwSubTabListener getSubTabListener() {
        return listener;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
        widget.refresh();
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    public void select() {
        widget.selectSubTab(this);
    }
}
