package com.pririnor.nuonuo.ui.activity;

// Not written yet.
public class BigImageActivity extends BaseActivity {
}
