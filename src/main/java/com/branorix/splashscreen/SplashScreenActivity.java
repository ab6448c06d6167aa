package com.branorix.splashscreen;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.branorix.mainview.MainViewActivity;

/**
 * The launcher: hands over to the main screen, which decides between login and the app.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainViewActivity.class).putExtras(getIntent()));
        finish();
    }
}
