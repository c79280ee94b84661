/*
 * Lets the user page through a fixed list of skin images and pick one, with ads around the
 * navigation. onCreate runs the ad setup, inflates the layout, calls initViews and setListeners,
 * and then loads a banner if the layout has an ad container. The info and apply buttons share one
 * interstitial. When it is loaded they show it and record in applyPending which screen to open,
 * and onAdClosed opens that screen; otherwise they open it at once. skinIndex is passed to
 * SkinActivity as the "image" extra.
 */
package com.belvarel.fortnite.skins;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarel.fortnite.skins.resources.ResourceIds;
import com.belvarel.fortnite.skins.entity.Interstitial;

public class MainActivity extends BaseAdActivity {

	private TextView pageLabel;
	private ImageView skinImage;
	private ImageView rightArrow;
	private ImageView leftArrow;
	private Button applyButton;
    private ImageView infoButton;

	/**
	 * Zero-based position in ResourceIds.skinImageIds. It is shown to the user as one-based, so
	 * index 0 of 10 reads "1/10".
	 */
	private int skinIndex = 0;

    /**
     * Chooses the screen that onAdClosed opens: true for the skin screen, false for the info
     * screen. Each button sets it before showing the interstitial, so it always matches the last
     * button pressed.
     */
    private boolean applyPending = true;

	private final static Integer interstitialOrderIndex = 1;

    @SuppressLint("MissingSuperCall")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// setup ads
        setupAds(savedInstanceState, R.layout.activity_main, interstitialOrderIndex);
		
		setContentView(R.layout.activity_main);

		initViews();
		setListeners();
		
		// display banner
	    adContainer = (RelativeLayout)findViewById(R.id.frameLayoutAd);  
	    // The banner is loaded only when the layout holds the ad container, and any exception from
	    // loading is logged, so the screen still opens without a banner.
	    if (adContainer != null){
	    	try {
	    		loadBanner(config.getFirstBannerNetwork(), config.getFirstBannerPlacementId());
			} catch (Exception e) {
				Log.e("MAIN_ACTIVITY", "ERROR SHOWING BANNER: "+e.getMessage());
				e.printStackTrace();
			}
	    }
	}
	
    public void initViews(){
		TextView title = (TextView) findViewById(R.id.title);
		applyButton = (Button) findViewById(R.id.applySkin);
		rightArrow = (ImageView) findViewById(R.id.ivRight);
		leftArrow = (ImageView) findViewById(R.id.ivLeft);
		pageLabel = (TextView) findViewById(R.id.tvPage);
		skinImage = (ImageView) findViewById(R.id.imageSkin);
        infoButton = (ImageView) findViewById(R.id.infoButton);

		AssetManager assetManager = getAssets();
		Typeface myFont = Typeface.createFromAsset(assetManager, "fonts/Minecrafter.ttf");
		title.setTypeface(myFont);
		applyButton.setTypeface(myFont);
	}

    public void setListeners(){
		leftArrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Wraps backwards: with 10 skins, index 0 becomes -1 and is reset to 9, so the
				// label reads "10/10".
				skinIndex = skinIndex - 1;

				if(skinIndex < 0)
					skinIndex = ResourceIds.skinImageIds.length - 1;

				skinImage.setImageResource(ResourceIds.skinImageIds[skinIndex]);

				pageLabel.setText( (skinIndex + 1) + "/"+ResourceIds.skinImageIds.length);
			}
		});

		rightArrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Wraps forwards: with 10 skins, index 9 becomes 10 and is reset to 0, so the
				// label reads "1/10".
				skinIndex = skinIndex + 1;

				if(skinIndex >= ResourceIds.skinImageIds.length)
					skinIndex = 0;

				skinImage.setImageResource(ResourceIds.skinImageIds[skinIndex]);

				pageLabel.setText( (skinIndex + 1) + "/"+ResourceIds.skinImageIds.length);
			}
		});

        infoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                applyPending = false;

                if (hasLoadedInterstitial()) {
                    showLoadedInterstitial();
                } else {
                    openInfoScreen();
                }
            }
        });

		applyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                applyPending = true;

                if (hasLoadedInterstitial()) {
                    showLoadedInterstitial();
                } else {
                    openSkinScreen();
                }
			}
		});
	}
	
	private void openSkinScreen(){
		Intent intent = new Intent(MainActivity.this, SkinActivity.class);
		intent.putExtra("image", skinIndex);
		startActivity(intent);
	}

    private void openInfoScreen(){
        startActivity(new Intent(this, InfoActivity.class));
    }

	@Override
    public void onAdClosed(Interstitial interstitial) {
        super.onAdClosed(interstitial);
        // Passes the closed interstitial to loadInterstitial so one can be ready for the next
        // press, then opens the screen that the pressed button chose.
        loadInterstitial(interstitial);

        if(applyPending) {
            openSkinScreen();
        } else {
            openInfoScreen();
        }
	}
}
