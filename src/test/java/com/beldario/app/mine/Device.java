package com.beldario.app.mine;

import static com.beldario.app.TestApp.texts;


import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.mine.account.MineAccountActivity;



/**
 * The phone of the "mine" tests: a seeded driver logged in (周明, 13800000020, unless a test names
 * another), and his way through the app's own views to the account.
 */
final class Device {

    static final String PHONE = "13800000020";

    final TestApp app = new TestApp();

    Device() throws Exception {
        this(PHONE, "10020");
    }

    Device(String phone, String id) throws Exception {
        TestApp.login(phone, id);
    }

    /** The mine hub's 账户 row: the account, its balance and records loaded. */
    MineAccountActivity account() throws Exception {
        TestApp.tapMenu(app.mine(), "账户");
        MineAccountActivity account = app.until(MineAccountActivity.class);
        app.run(1000);
        return account;
    }

    /** The text of every row of the list, each scrolled into view in turn. */
    static String rows(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            sb.append(texts(TestApp.row(list, i)));
        }
        return sb.toString();
    }
}
