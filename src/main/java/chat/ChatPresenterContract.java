/*
 * Chat presenter contract bound to ChatView, with no methods of its own.
 */
package chat;

import com.beldario.app.base.IBasePresenter;

public interface ChatPresenterContract extends IBasePresenter<ChatView> {
}
