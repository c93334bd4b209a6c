package app.report;

import com.beldario.app.bean.ProblemReportBean;
import com.beldario.app.bean.ProblemReportDetailBean;

import java.util.List;

import app.mvp.BaseView;

/**
 * 问题上报列表View接口
 */
public interface ProblemReportView extends BaseView {

    /**
     * 显示问题上报列表
     */
    void showReportList(List<ProblemReportBean> list);

    /**
     * 显示问题上报详情
     */
    void showReportDetail(ProblemReportDetailBean detail);

    /**
     * 设置提交按钮状态
     */
    void setSubmitEnabled(boolean enabled);
}
