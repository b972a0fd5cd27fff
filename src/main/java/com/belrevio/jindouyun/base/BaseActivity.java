package com.belrevio.jindouyun.base;

/**
 * The app's name for com.soldano.taco.mvvm.BaseActivity.
 */
public class BaseActivity extends com.soldano.taco.mvvm.BaseActivity {
}
