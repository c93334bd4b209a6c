/*
 * Shows the chat with the passenger of one order and keeps it current by polling. On resume, the
 * presenter's timer calls onRefreshTick at once and then every pollInterval seconds. Each tick
 * marks a fetch in progress, and loadHistory's result replaces the adapter contents through
 * onHistoryLoaded. Sending validates the input box, clears it and hands the text to the presenter.
 * The reply is appended by onNewMessage unless a history fetch is still in flight. Polling stops
 * in onPause, and a new intent re-reads the order id and interval before the following onResume
 * restarts the timer.
 */
package com.beldario.app.ui.activity.order.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.ChatBean;
import com.beldario.app.bean.ChatMsgBean;
import com.beldario.app.bean.ChatMsgLocationBean;
import com.beldario.app.bean.ChatMsgTextBean;
import com.beldario.app.ui.activity.map.chat.ChatMapActivity;
import com.beldario.app.widget.decoration.DividerItemDecoration2;

import app.util.AppSettings;
import app.util.DateUtils;
import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import chat.ChatView;

/**
 * @Describe 乘客聊天页面
 */
public class ChatActivity extends BaseStateActivity<ChatPresenter> implements ChatView {

    /**
     * Also stored in AppSettings as the current chat order by initData.
     */
    public String orderId;
    /**
     * Seconds between history fetches; 10 when the intent carries no "interval" extra, as with
     * start().
     */
    public int pollInterval;
    /**
     * True from a polling tick until its history arrives. While it is set, sent-message replies
     * are not appended, because the coming refresh brings the full list.
     */
    public boolean isFetching;

    public ChatMessageAdapter chatAdapter;
    /**
     * The list handed to chatAdapter; scrollToBottom and the click handler index into it by
     * position.
     */
    public List<ChatBean> chatMessages;
    @BindView(R.id.editText)
    EditText editText;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("order_id", orderId);
        // With CLEAR_TOP and SINGLE_TOP, a running chat page is reused, and the new extras arrive
        // through onNewIntent. A notification click starts it from outside any screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike start, no NEW_TASK flag is set, so this is for callers holding an Activity context.
     */
    public static void startWithInterval(Context context, String orderId, int localPollInterval) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("interval", localPollInterval);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        // onNewIntent runs this again, so a new intent without "interval" resets the period to 10.
        pollInterval = intent.getIntExtra("interval", 10);
        LogUtils.logErrorWithTag(getLogTag(), "====initData=order_id=" + orderId + "=interval=" + pollInterval);
        // A blank order id closes the page and leaves the stored chat order id unchanged.
        if (StringUtils.isBlank(orderId)) {
            finish();
        } else {
            AppSettings.setChatOrderId(orderId);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .navigationBarColor(R.color.colorWhite)
                .titleBar(headView)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // When the keyboard opens, the list jumps to the newest message so it
                        // stays in view.
                        if (isPopup) {
                            scrollToBottom();
                        }
                        LogUtils.logErrorWithTag(getLogTag(), "====onKeyboardChange=isPopup=" + isPopup + "=keyboardHeight=" + keyboardHeight);
                    }
                })
                .init();
    }

    @Override
    public void initListener() {
        setTitle("乘客沟通");
        setLeftIconVisible(true);

        chatMessages = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), R.dimen.divider_recyclerview, true, true, true, true));
        chatAdapter = new ChatMessageAdapter(getContext(), chatMessages);
        chatAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ChatBean chatBean = chatMessages.get(position);
                // Only location messages react to a tap, opening the map for that location; text
                // messages and null content do nothing.
                if (chatBean != null) {
                    ChatMsgBean chatMsgBean = chatBean.getMsg_content();
                    if (chatMsgBean != null) {
                        if (chatMsgBean instanceof ChatMsgLocationBean) {
                            ChatMsgLocationBean locationBean = (ChatMsgLocationBean) chatMsgBean;
                            ChatMapActivity.start(getContext(), locationBean);
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(chatAdapter);
    }

    /**
     * 滚动消息列表到底部
     */
    public final void scrollToBottom() {
        // With zero or one message there is nothing to scroll.
        if (chatMessages.size() > 1) {
            recyclerView.scrollToPosition(chatMessages.size() - 1);
        }
    }

    @Override
    public void onRefreshTick() {
        isFetching = true;
        getPresenter().loadHistory(orderId);
    }

    @Override
    public void onHistoryLoaded(List<ChatBean> chatBeanList) {
        isFetching = false;
        // A null or empty result keeps the current list; the fetch flag is cleared either way.
        if (chatBeanList != null && chatBeanList.size() > 0) {
            chatAdapter.refresh(chatBeanList);
            scrollToBottom();
        }
    }

    @Override
    public void onNewMessage(ChatBean chatBean) {
        if (!isFetching) {
            if (chatBean != null) {
                // Appends at the end, at a position equal to the current size.
                chatAdapter.add(chatMessages.size(), chatBean);
                scrollToBottom();
            }
        }
    }

    @Override
    public void onClickBtnFoot() {
        String content = editText.getText().toString();
        // Blank input shows the box's hint text as the prompt instead of sending.
        if (StringUtils.isBlank(content)) {
            showMessage(editText.getHint().toString());
            return;
        }
        int maxLength = 100;
        // Length counts UTF-16 chars. A 101-character message is refused and left in the box for
        // editing.
        if (content.length() > maxLength) {
            showMessage("消息不能超过" + maxLength + "字，请修改后发送");
            return;
        }
        // Cleared before the request is made; the text then appears only as a list entry, through
        // onNewMessage or the next history refresh.
        editText.setText("");
        getPresenter().sendMessage(orderId, content);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Logged before setIntent and initData, so it shows the previous order id.
        LogUtils.logErrorWithTag(getLogTag(), "====onNewIntent====order_id=" + orderId);
        setIntent(intent);
        // initData re-reads the order id and interval. A reused activity is paused when a new
        // intent arrives, so the following onResume restarts polling with the new interval.
        initData();
    }

    @Override
    public void onPause() {
        LogUtils.logErrorWithTag(getLogTag(), "====onPause");
        // No history requests run while the page is paused; the timer restarts in onResume.
        getPresenter().stopPolling();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logErrorWithTag(getLogTag(), "====onResume=order_id=" + orderId + "=interval=" + pollInterval);
        // startPolling disposes any earlier timer first, so repeated resumes run a single timer.
        getPresenter().startPolling(pollInterval);
    }

    @Override
    public String getLogTag() {
        return ChatActivity.class.getSimpleName();
    }

    @Override
    public ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    public class ChatMessageAdapter extends BaseRecyclerAdapter<ChatBean> {

        public ChatMessageAdapter(Context context, List<ChatBean> datas) {
            super(context, datas);
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, ChatBean chatBean) {
            // Server time in "yyyy-MM-dd HH:mm:ss" is reformatted as month, day and time in
            // "MM月dd日 HH:mm".
            holder.setText(R.id.tv_time, DateUtils.convertDateFormat(chatBean.getCreated_at(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm"));
            TextView tvRead = holder.getTextView(R.id.tv_read);
            // Read state is set only when the holder yields a tv_read view. is_read 1 shows "已读"
            // in the danger colour; any other value shows "未读" in grey.
            if (tvRead != null) {
                tvRead.setText(chatBean.getIs_read() == 1 ? "已读" : "未读");
                tvRead.setTextColor(chatBean.getIs_read() == 1 ? ChatActivity.this.getColor(R.color.colorDanger) : ChatActivity.this.getColor(R.color.colorFontGray));
            }
            ChatMsgBean chatMsgBean = chatBean.getMsg_content();
            if (chatMsgBean != null) {
                if (chatMsgBean instanceof ChatMsgTextBean) {
                    ChatMsgTextBean textBean = (ChatMsgTextBean) chatMsgBean;
                    holder.setText(R.id.tv_text, textBean.getText());
                } else if (chatMsgBean instanceof ChatMsgLocationBean) {
                    ChatMsgLocationBean locationBean = (ChatMsgLocationBean) chatMsgBean;
                    holder.setText(R.id.tv_title, locationBean.getText());
                    holder.setText(R.id.tv_desc, locationBean.getLongAddress());
                    // Location cards are fixed at two thirds of the screen width, for example 720
                    // px on a 1080 px screen.
                    holder.getView(R.id.ll_location).setLayoutParams(new LinearLayout.LayoutParams(App.screenWidth * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
                    ImageLoader.loadUrlImageWithoutPlaceholder(getContext(), locationBean.getLocationimage(), holder.getImageView(R.id.img_location));
                }
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // View types come from getItemViewType: 11 and 12 map to location layouts, 21 (the
            // other party's text) to the left text layout and 41 to the middle text layout. Any
            // other value uses the right text layout.
            if (viewType == 11) {
                return R.layout.item_left_msg_location;
            } else if (viewType == 12) {
                return R.layout.item_right_msg_location;
            } else if (viewType == 21) {
                return R.layout.item_left_msg_text;
            } else if (viewType == 41) {
                return R.layout.item_middle_msg_text;
            } else {
                return R.layout.item_right_msg_text;
            }
        }

        @Override
        public int getItemViewType(int position) {
            ChatBean chatBean = getData().get(position);
            // The type code is msgType times ten plus posted_by. For example, msgType 2 and
            // posted_by 2 give 22, which matches none of the listed codes and uses the right text
            // layout.
            return chatBean.getMsgType() * 10 + chatBean.getPosted_by();
        }
    }
}
