package app.core;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.jallevio.uikit.view.ContentHView;
import com.jallevio.uikit.view.ContentView;
import com.jallevio.uikit.view.StaggeredContentView;

/**
 * Page built from layout data; registers its card and cell types and reports each page load.
 */
public class TangramPage extends UikitSubTabFragment {

    @Override
    public final void configureBuilder(TangramBuilder.InnerBuilder builder) {
        // These keys must match the type names in the page data; each maps to the class registered
        // beside it.
        builder.registerCard("OneColumnLayout", TypeOneTask.class);
        builder.registerCard("TwoColumnLayout", TwoColumnLayoutHelper.class);
        builder.registerCard("StaggeredLayout", StaggeredCard.class);
        builder.registerCell("contentView", BaseCell.class, ContentView.class);
        builder.registerCell("contentHView", BaseCell.class, ContentHView.class);
        builder.registerCell("StaggeredContentView", BaseCell.class, StaggeredContentView.class);
    }

    @Override
    public final void onEngineCreated(TangramEngine engine) {
    }

    @Override
    public final void setData(Object obj) {
        // Any object that is not a PageInfo throws ClassCastException here.
        PageInfo pageInfo = (PageInfo) obj;
        onPageInfo(pageInfo);
    }

    @Override
    public final void onPageInfo(PageInfo pageInfo) {
        // The base handling runs before the load is reported.
        super.onPageInfo(pageInfo);
        ReportMoudleBean reportMoudleBean = new ReportMoudleBean();
        reportMoudleBean.setPageId(getPageTitle());
        reportMoudleBean.setPageType(getPageTag());
        DapReportManager.getInstance().reportPageLoad(getContext(), "110000003", reportMoudleBean);
    }
}
