/*
 * View contract the classroom presenter drives: one call renders classroom info, the other renders
 * the classroom list.
 */
package classroom;

import com.beldario.app.bean.ClassroomInfoBean;
import com.beldario.app.bean.ClassroomListBean;

import java.util.List;

import app.mvp.BaseView;

public interface ClassroomView extends BaseView {
    void showClassroomInfo(ClassroomInfoBean infoBean);
    void showClassroomList(List<ClassroomListBean> list);
}
