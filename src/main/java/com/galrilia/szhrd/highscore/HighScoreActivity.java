package com.galrilia.szhrd.highscore;

import com.galrilia.szhrd.activity.BaseActivity;

/**
 * High score screen opened from the menu; the scores are not part of this code.
 */
public class HighScoreActivity extends BaseActivity {
}
