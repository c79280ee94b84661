/*
 * Shows a static help page: onCreate inflates the layout, then initViews loads the bundled
 * index.html asset into a WebView and sets a custom asset font on the title, and setListeners
 * makes the back image finish the activity. initViews must run before setListeners, because the
 * listener is attached to the backButton field that initViews assigns.
 */
package com.belvarel.fortnite.skins;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class InfoActivity extends Activity {

    private WebView webView;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);

        initViews();
        setListeners();
    }

    public void initViews(){
        TextView title = (TextView) findViewById(R.id.title_info);

        webView = (WebView) findViewById(R.id.webViewInfo);
        webView.loadUrl("file:///android_asset/index.html");

        backButton = (ImageView) findViewById(R.id.backButton);

        AssetManager assetManager = getAssets();
        Typeface myFont = Typeface.createFromAsset(assetManager, "fonts/Minecrafter.ttf");
        title.setTypeface(myFont);
    }

    public void setListeners(){
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whichever activity started this one, and no result is set.
                InfoActivity.this.finish();
            }
        });
    }
}
