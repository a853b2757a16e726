/*
 * Wraps an HwSubTabWidget as a second-level tab bar. setSubTabs rebuilds the tabs from a list of
 * CommonSubTabMemberData, with the first tab selected, and keeps that list. setPosition selects a
 * tab by index and sends a click report built from the stored entry. The widget calls back through
 * HwSubTabListener: selection forwards the new index to PositionChangedListener and passes false
 * to SubTabReselectedListener, reselection passes true, and unselection passes false. setSubTabs
 * must run before setPosition, and before a selection callback arrives while a position listener
 * is set, because both read memberList.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.bean.uikit.CommonSubTabMemberData;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;
import com.huawei.uikit.hwsubtab.widget.HwSubTabWidget;
import com.jallevio.uikit.R;

import java.util.List;

import androidx.fragment.app.FragmentTransaction;

/**
 * 二级导航UI组件
 *
 */
public class CommonSubTab extends LinearLayout implements HwSubTabListener {
    /**
     * 子Tab控件
     */
    public HwSubTabWidget tabWidget;
    /**
     * 子Tab控件句柄
     */
    private HwSubTab subTab;
    /**
     * Optional; notified on selection, reselection and unselection.
     */
    private SubTabReselectedListener reselectedListener;
    /**
     * Optional; notified with the index of each newly selected tab.
     */
    private PositionChangedListener positionListener;
    /**
     * 二级导航按钮对象列表
     */
    private List<CommonSubTabMemberData> memberList;

    /**
     * 构造方法，加载布局
     *
     * @param context context(上下文)
     */
    public CommonSubTab(Context context) {
        super(context);
        // Inflated with this as parent, so the widget becomes a child of this LinearLayout and
        // findViewById can find it straight away.
        LayoutInflater.from(getContext()).inflate(R.layout.common_sub_tab_layout, this);
        tabWidget = findViewById(R.id.hwsubtab);
    }

    /**
     * 构造方法，加载布局
     *
     * @param context context(上下文)
     * @param attrs   attrs(参数信息)
     */
    public CommonSubTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.common_sub_tab_layout, this);
        tabWidget = findViewById(R.id.hwsubtab);
    }

    /**
     * 构造方法，加载布局
     *
     * @param context  context(上下文)
     * @param attrs    attrs(参数信息)
     * @param defStyle defStyle
     */
    public CommonSubTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.common_sub_tab_layout, this);
        tabWidget = findViewById(R.id.hwsubtab);
    }

    /**
     * 设置二级子Tab
     *
     * @param list 用户点击的tab列表
     */
    public final void setSubTabs(List<CommonSubTabMemberData> list) {
        // A null list is ignored and leaves the current tabs and memberList as they are; an empty
        // list removes all tabs.
        if (list == null) {
            return;
        }
        this.memberList = list;
        tabWidget.removeAllSubTabs();
        for (int i = 0; i < memberList.size(); i++) {
            // subTab ends up holding only the last tab created; each tab gets this view as
            // listener, so widget events come back here.
            subTab = new HwSubTab(tabWidget, memberList.get(i).getSubTabName());
            subTab.setSubTabListener(this);
            // Only index 0 is added as selected.
            if (i == 0) {
                tabWidget.addSubTab(subTab, i, true);
            } else {
                tabWidget.addSubTab(subTab, i, false);
            }
        }
    }

    /**
     * 切换二级Tab栏目
     *
     * @param position 选中Tab的位置
     */
    public void setPosition(int position) {
        // position must be valid for both the widget and memberList, which setSubTabs builds in
        // step. The reported index is 1-based, e.g. position 0 is sent as "1".
        tabWidget.selectSubTab(tabWidget.getSubTabAt(position));
        //上报信息
        ReportMoudleBean moudleBean = new ReportMoudleBean();
        moudleBean.setPageId(memberList.get(position).getRelatedPageInfo());
        moudleBean.setTitle(memberList.get(position).getSubTabName());
        moudleBean.setComName(getClass().getSimpleName());
        moudleBean.setIndex(String.valueOf(position + 1));
        //上报信息
        DapReportManager.getInstance().reportComponentClick(getContext(), "110000301", moudleBean);
    }

    /**
     * 注册二级Tab栏目状态改变时的监听器
     *
     * @param listener 注册二级Tab栏目状态改变时的监听器
     */
    public void setOnPositionChangedListener(PositionChangedListener listener) {
        this.positionListener = listener;
    }

    /**
     * 设置重新选中二级Tab
     *
     * @param listener 注册二级Tab栏目状态改变时的监听器
     */
    public void setOnSubTabReselectedListener(SubTabReselectedListener listener) {
        this.reselectedListener = listener;
    }

    /**
     * 栏目再次被选时的回调
     *
     * @param hwSubTab 来自tag
     * @param ft       原fragment
     */
    @Override
    public void onSubTabReselected(HwSubTab hwSubTab, FragmentTransaction ft) {
        // true signals that the tab already selected was tapped again.
        if (reselectedListener != null) {
            reselectedListener.onTabStateChanged(true);
        }
    }

    /**
     * 栏目被选中时的回调接口
     *
     * @param hwSubTab 来自tag
     * @param ft       原fragment
     */
    @Override
    public void onSubTabSelected(HwSubTab hwSubTab, FragmentTransaction ft) {
        if (positionListener != null) {
            // The index is read back from the widget rather than derived from hwSubTab.
            int position = tabWidget.getSelectedSubTabPostion();
            memberList.get(tabWidget.getSelectedSubTabPostion()).getRelatedPageType();
            memberList.get(tabWidget.getSelectedSubTabPostion()).getRelatedPageInfo();
            positionListener.onPositionChanged(position);
        }
        // Selection and unselection both pass false, so the listener sees true only on
        // reselection.
        if (reselectedListener != null) {
            reselectedListener.onTabStateChanged(false);
        }
    }

    /**
     * 当栏目被其他栏目更新为未选中状态时的回调
     *
     * @param hwSubTab 来自tag
     * @param ft       原fragment
     */
    @Override
    public void onSubTabUnselected(HwSubTab hwSubTab, FragmentTransaction ft) {
        if (reselectedListener != null) {
            reselectedListener.onTabStateChanged(false);
        }
    }

    /**
     * Position改变时的监听
     */
    public interface PositionChangedListener {
        /**
         * 二级Tab的Position改变时的监听
         *
         * @param position 选中Tab的位置
         */
        void onPositionChanged(int position);
    }

    /**
     * Subtab再次点击时的监听
     */
    public interface SubTabReselectedListener {
        /**
         * subTab的状态监听
         *
         * @param state true表示Tab再次被点击，false表示没有再次点击
         */
        void onTabStateChanged(boolean state);
    }
}
