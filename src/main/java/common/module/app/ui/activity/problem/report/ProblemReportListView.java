/*
 * Receives the problem report list and one report's detail, the same types that OrderApi's
 * getReportList and getReportDetail return.
 */
package common.module.app.ui.activity.problem.report;

import com.beldario.app.bean.ProblemReportBean;
import com.beldario.app.bean.ProblemReportDetailBean;

import java.util.List;

import app.mvp.BaseView;

public interface ProblemReportListView extends BaseView {
    void showReports(List<ProblemReportBean> reports);

    void showReportDetail(ProblemReportDetailBean report);
}
