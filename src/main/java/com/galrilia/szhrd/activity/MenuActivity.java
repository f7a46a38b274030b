/*
 * Main menu screen: it shows a layout with four image buttons and wires each to a handler. Three
 * handlers open the level chooser, the high-score list or settings on top of this activity; the
 * fourth closes the menu by finishing it.
 */
package com.galrilia.szhrd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.galrilia.szhrd.R;
import com.galrilia.szhrd.choose.ChooseGameActivity;
import com.galrilia.szhrd.highscore.HighScoreActivity;

public class MenuActivity extends BaseActivity {

    private ImageView startGameView;
    private ImageView highScoreView;
    private ImageView exitView;
    private ImageView settingView;

    /**
     * The source view is ignored; each handler builds an explicit Intent and starts it through
     * ActivityUtils, so the menu stays below the new screen and back returns here.
     */
    private void onStartGameClick(View source) {
        Intent intent = new Intent(this, ChooseGameActivity.class);
        ActivityUtils.startActivity(intent);
    }

    private void onHighScoreClick(View source) {
        Intent intent = new Intent(this, HighScoreActivity.class);
        ActivityUtils.startActivity(intent);
    }

    private void onExitClick(View source) {
        // Only this activity is finished; other activities below it in the task are left alive.
        finish();
    }

    private void onSettingClick(View source) {
        Intent intent = new Intent(this, SettingActivity.class);
        ActivityUtils.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // The views must be looked up after setContentView; before it, findViewById returns null
        // and the listener calls below would throw.
        this.startGameView = findViewById(R.id.ivStartGame);
        this.highScoreView = findViewById(R.id.ivHighScore);
        this.exitView = findViewById(R.id.ivExit);
        this.settingView =findViewById(R.id.iv_setting);

        startGameView.setOnClickListener(this::onStartGameClick);
        highScoreView.setOnClickListener(this::onHighScoreClick);
        exitView.setOnClickListener(this::onExitClick);
        settingView.setOnClickListener(this::onSettingClick);
    }
}
