/*
 * View contract that receives a list of turnover flow records to show.
 */
package app.turnover;

import com.beldario.app.bean.TurnoversFlowBean;

import java.util.List;

import app.mvp.BaseView;

public interface TurnoversFlowView extends BaseView {

    public void showTurnovers(List<TurnoversFlowBean> bean);
}
