package app.report;

import com.beldario.app.bean.CommonBean;

import java.util.List;

import app.mvp.BaseView;

/**
 * 问题上报公共图片上传View接口
 */
public interface CommonView extends BaseView {

    /**
     * 显示公共问题选项
     */
    void showCommonItems(List<CommonBean> list);

    /**
     * 显示图片列表
     */
    void showImages(List<String> urls);

    /**
     * 设置加载状态
     */
    void setLoading(boolean loading);

    /**
     * 显示上传后的图片（车头照或通话截图）
     */
    void showUploadedImage(String url);
}
