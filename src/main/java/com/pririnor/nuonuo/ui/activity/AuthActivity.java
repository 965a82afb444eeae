package com.pririnor.nuonuo.ui.activity;

// Not written yet.
public class AuthActivity extends BaseActivity {
}
