/*
 * Tangram-based sub-tab page that maps layout and cell type names found in page data to concrete
 * card and view classes. When the page info loads, it reports a page-load event built from the
 * tab's title and tag.
 */
package app.core;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.card.StaggeredCard;
import com.jallevio.uikit.view.ContentHView;
import com.jallevio.uikit.view.ContentView;
import com.jallevio.uikit.view.StaggeredContentView;

public class TangramPage extends UikitSubTabFragment {

    @Override
    public final void configureBuilder(TangramBuilder.InnerBuilder builder) {
        // These type strings must match the card and cell type names in the page data; an
        // unregistered name is not resolved to these classes.
        builder.registerCard("OneColumnLayout", TypeOneTask.class);
        builder.registerCard("TwoColumnLayout", TwoColumnLayoutHelper.class);
        builder.registerCard("StaggeredLayout", StaggeredCard.class);
        builder.registerCell("contentView", BaseCell.class, ContentView.class);
        builder.registerCell("contentHView", BaseCell.class, ContentHView.class);
        builder.registerCell("StaggeredContentView", BaseCell.class, StaggeredContentView.class);
    }

    @Override
    public final void configureEngine(TangramEngine engine) {
    }

    @Override
    public final void onSuccess(Object obj) {
        // Anything other than a PageInfo passed here fails with a ClassCastException.
        PageInfo pageInfo = (PageInfo) obj;
        onPageInfoLoaded(pageInfo);
    }

    @Override
    public final void onPageInfoLoaded(PageInfo pageInfo) {
        // The base class handles the loaded page first, and the page-load report is sent
        // afterwards.
        super.onPageInfoLoaded(pageInfo);
        ReportMoudleBean reportMoudleBean = new ReportMoudleBean();
        // The report's page id comes from the tab title and its page type from the tab tag.
        reportMoudleBean.setPageId(getPageTitle());
        reportMoudleBean.setPageType(getPageTag());
        DapReportManager.getInstance().reportPageLoad(getContext(), "110000003", reportMoudleBean);
    }
}
