/*
 * Shows a block of rules text under one of two titles, with both the text and a numeric type
 * passed as extras by start. All setup runs in initListener, which reads the extras, picks the
 * title and fills the single text view; initData does nothing.
 */
package com.beldario.app.ui.activity.mine.reward.rules;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;

public class RewardRulesActivity extends SimpleActivity {

    @BindView(R.id.text_view)
    TextView textView;

    public int ruleType;

    /**
     * The "type" and "rules" keys must match the ones initListener reads.
     */
    public static void start(Activity activity, int ruleType, String rulesContent) {
        Intent intent = new Intent(activity, RewardRulesActivity.class);
        intent.putExtra("type", ruleType);
        intent.putExtra("rules", rulesContent);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_rules;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        // A missing type defaults to 0, which selects the register title; any other value selects
        // the other title.
        ruleType = intent.getIntExtra("type", 0);
        String rulesContent = intent.getStringExtra("rules");

        if (ruleType == 0) {
            setTitle(R.string.reward_rules_register);
        } else {
            setTitle(R.string.reward_rules_vm);
        }
        setLeftIconVisible(true);
        textView.setText(rulesContent);
    }
}
