/*
 * Receives the problem list, one problem's detail, and a VersionBean for version updates.
 */
package contract;

import com.beldario.app.bean.ProblemBean;
import com.beldario.app.bean.ProblemDetailBean;
import com.beldario.app.bean.VersionBean;

import app.mvp.BaseView;

import java.util.List;

public interface ProblemView extends BaseView {
    void showProblems(List<ProblemBean> problemBeans);

    void onVersionUpdate(VersionBean versionBean);

    void onProblemDetail(ProblemDetailBean problemDetailBean);
}
