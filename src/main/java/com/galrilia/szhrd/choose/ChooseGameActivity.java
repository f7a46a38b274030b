package com.galrilia.szhrd.choose;

import com.galrilia.szhrd.activity.BaseActivity;

/**
 * Game choice screen opened from the menu; the game itself is not part of this code.
 */
public class ChooseGameActivity extends BaseActivity {
}
