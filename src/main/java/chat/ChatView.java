/*
 * Chat screen callbacks for a refresh tick, a loaded history list and each new message.
 */
package chat;

import com.beldario.app.bean.ChatBean;

import app.mvp.BaseView;

import java.util.List;

public interface ChatView extends BaseView {
    void onRefreshTick();

    void onHistoryLoaded(List<ChatBean> chatBeanList);

    void onNewMessage(ChatBean chatBean);
}
