package com.pririnor.nuonuo.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pririnor.nuonuo.R;

/**
 * Shows the picture of the "url" extra (a web URL or a local path) across the screen; a tap
 * closes it.
 */
public class BigImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_image);
        ImageView imgBig = findViewById(R.id.imgBig);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(imgBig);
        imgBig.setOnClickListener(v -> finish());
    }
}
