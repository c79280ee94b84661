/*
 * Shows the skin chosen on the previous screen and copies it into the game's data directory on
 * external storage as its custom skin file. onCreate runs the ad setup, inflates the layout, reads
 * the "image" extra and the storage state in initViews, wires the buttons and loads a banner.
 * applySkin needs both storage permissions. Without them it asks for them, and
 * onRequestPermissionsResult calls applySkin again on a grant. A successful copy brings up a
 * rating dialog, and a failed one brings up toasts. The info button shows a loaded interstitial
 * first, and onAdClosed then opens the info screen.
 */
package com.belvarel.fortnite.skins;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvarel.fortnite.skins.resources.ResourceIds;
import com.belvarel.fortnite.skins.entity.Interstitial;
import com.belvarel.fortnite.skins.storage.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkinActivity extends BaseAdActivity {
	
	private ImageView backButton;
    private ImageView infoButton;
    private ImageView skinImage;
	private Button applyButton;

    /**
     * Both permissions are requested together in this order, so grantResults[0] in
     * onRequestPermissionsResult refers to read access.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

	// If OS >= 6, we'll check permits
	private boolean needsPermissionCheck;

	// True when external storage is removed
	private boolean externalStorageMissing;

	/**
	 * Zero-based index into ResourceIds.skinImageIds, set from the intent in initViews.
	 * copySkinFile maps it to the drawable named skin plus index+1, so index 0 copies skin1.
	 */
	private int skinIndex = 0;

    private final static Integer interstitialOrderIndex = 1;
	
	@SuppressLint("MissingSuperCall")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// setup ads
        setupAds(savedInstanceState, R.layout.activity_skin, interstitialOrderIndex);

        setContentView(R.layout.activity_skin);

        initViews();
        setListeners();
		
		// display banner
	    adContainer = (RelativeLayout)findViewById(R.id.frameLayoutAd);
	    // Same banner handling as the main screen: skipped without a container, and loading errors
	    // are only logged.
	    if (adContainer != null){
	    	try {
	    		loadBanner(config.getFirstBannerNetwork(), config.getFirstBannerPlacementId());
			} catch (Exception e) {
				Log.e("SKIN_ACTIVITY", "ERROR SHOWING BANNER: "+e.getMessage());
				e.printStackTrace();
			}
	    }
	}
	
    public void initViews(){
    	// Falls back to the first skin when the extra is absent. The value must be a valid index
    	// into ResourceIds.skinImageIds.
    	skinIndex = getIntent().getIntExtra("image", 0);

		// Both storage flags are read once here, so a card change while the screen is open is not
		// seen until the activity is created again.
		checkPermissionNeeded();
		// The literal matches Environment.MEDIA_REMOVED. Any other state, including unmounted or
		// shared, leaves the primary path in use.
		externalStorageMissing = Environment.getExternalStorageState().equals("removed");

		TextView title = (TextView) findViewById(R.id.title_skin);
		backButton = (ImageView) findViewById(R.id.backButton);
        infoButton = (ImageView) findViewById(R.id.infoButton);
        skinImage = (ImageView) findViewById(R.id.imageSkin);
        applyButton = (Button) findViewById(R.id.applySkin);

        skinImage.setImageResource(ResourceIds.skinImageIds[skinIndex]);

		AssetManager assetManager = getAssets();
		Typeface myFont = Typeface.createFromAsset(assetManager, "fonts/Minecrafter.ttf");
		title.setTypeface(myFont);
		applyButton.setTypeface(myFont);
	}

	public void setListeners(){
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				SkinActivity.this.finish();
			}
		});

        infoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a loaded interstitial, the info screen opens from onAdClosed after the ad
                // is dismissed.
                if(hasLoadedInterstitial()){
                    showLoadedInterstitial();
                } else {
                    openInfoScreen();
                }
            }
        });

        applyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				applySkin();
			}
		});
	}

    private void openInfoScreen(){
        startActivity(new Intent(this, InfoActivity.class));
    }

	@Override
	public void onAdClosed(Interstitial interstitial) {
		super.onAdClosed(interstitial);
		// This screen has only one interstitial target, so closing the ad always leads to the info
		// screen.
		loadInterstitial(interstitial);  

        openInfoScreen();
	}

	 public void applySkin(){
         // Both permissions must be granted. If either is missing, control goes to
         // requestStoragePermissions and nothing is copied.
         if(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                 && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

             StringBuilder mcpeSkinsFile = new StringBuilder();
             // file1Ok ends up holding the result of the last copy attempted, because the second
             // location overwrites it when its directory exists. mcpeFound records only the
             // primary location.
             boolean file1Ok = false;
             boolean mcpeFound = false;

                 // The primary storage path is tried only when storage is not marked removed. The
                 // builder then holds "/storage/sdcard1/" either way, so the second attempt targets
                 // that location.
                 if (externalStorageMissing){

                     mcpeSkinsFile.append("/storage/sdcard1/");
                 }else {
                    mcpeSkinsFile.append(Environment.getExternalStorageDirectory());
                    // The game directory must already exist; nothing here creates it, so a missing
                    // directory counts as failure at this location.
                    mcpeSkinsFile.append("/games/com.mojang/minecraftpe");
                    //Check dir
                     mcpeFound = new File(mcpeSkinsFile.toString()).exists();

                     if (mcpeFound) {
                         // options.txt is taken from the game directory before custom.png is
                         // appended, so both paths share the same directory prefix.
                         String path = mcpeSkinsFile.toString() + "/options.txt";
                         mcpeSkinsFile.append("/custom.png");

                         file1Ok = copySkinFile(mcpeSkinsFile.toString(), path);
                     }else{
                         file1Ok = false;
                     }

                     //seg. root
                     mcpeSkinsFile.replace(0, mcpeSkinsFile.length(), "/storage/sdcard1/");
                 }

                     // The secondary card location is tried on every call, whatever happened at
                     // the primary location.
                     mcpeSkinsFile.append("/games/com.mojang/minecraftpe");
                     //Check dir
                     boolean mcpeFound2 = new File(mcpeSkinsFile.toString()).exists();

                     if (mcpeFound2) {
                        String path = mcpeSkinsFile.toString() + "/options.txt";
                        mcpeSkinsFile.append("/custom.png");

                         file1Ok = copySkinFile(mcpeSkinsFile.toString(), path);
                     }

                     // The success dialog follows only when the last attempt copied. Otherwise,
                     // including when no directory was found, the generic error toast shows.
                     if(file1Ok){
                         try{
                             this.showVoteDialog();
                         } catch (Exception e){
                             e.printStackTrace();
                         }
                     }else {
                         Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                     }

                     // When neither directory exists, this second toast with the no_mcpe message
                     // follows the error toast.
                     if(!mcpeFound && !mcpeFound2){
                         Toast.makeText(this, getResources().getString(R.string.no_mcpe), Toast.LENGTH_SHORT).show();
                     }
         } else {
             requestStoragePermissions();
         }
    }

	private boolean copySkinFile(String mcpeSkinsFile, String optionsTxt) {
		// Returns true only when the skin bytes and options.txt were both written. I/O failures
		// show an error toast and return false.
		File customSkin = new File(mcpeSkinsFile); 	
		
		try {
			// The drawable name comes from the one-based skin number, for example skinIndex 4
			// opens the raw bytes of skin5.
			InputStream ins = getResources().openRawResource(getResources().getIdentifier("skin"+(skinIndex + 1),
					"drawable", getPackageName()));

			byte[] buffer = null;

			// Copy from raw image
			int size = ins.available();
			buffer = new byte[size];
			ins.read(buffer);
			ins.close();

			// Create and overwrite
			customSkin.createNewFile();
			// createNewFile leaves an existing file in place, and FileOutputStream then truncates
			// it, so a previous custom skin is replaced.
			FileOutputStream fos = new FileOutputStream(customSkin);
			fos.write(buffer);
			fos.flush();
			fos.close();
					
			// Rewrite options.txt
			FileUtils.writeFile(optionsTxt, FileUtils.readFile(optionsTxt));
			
		} catch (FileNotFoundException e) {
			// FileNotFoundException is a subclass of IOException, so it has to be caught first.
			// Both branches toast and return false.
			Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return false;
		}

		return true;
	}

	private void requestStoragePermissions(){
		// On versions before Android 6 nothing is requested, and applySkin ends without a copy.
		if(!needsPermissionCheck)
			return;

		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {

			// The request code must match the case in onRequestPermissionsResult, which re-runs
			// applySkin on a grant.
			ActivityCompat.requestPermissions(this, storagePermissions, 2909);

		} else {
			ActivityCompat.requestPermissions(this, storagePermissions, 2909);
		}

	}

	private void checkPermissionNeeded(){
		// Check Build.VERSION
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			// Runtime permissions exist from API 23 (VERSION_CODES.M); below that the flag stays
			// false.
			needsPermissionCheck = false;
		} else{
			needsPermissionCheck = true;
		}
	}

	//Permission callback
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2909: {
				// Only the first result, read access, is checked, and applySkin then rechecks both
				// permissions before copying. An empty result array counts as denied.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Log.e("Permission", "Granted");
					applySkin();
				} else {
					Log.e("Permission", "Denied");
					Toast.makeText(SkinActivity.this, getResources().getString(R.string.permission_needed), Toast.LENGTH_SHORT).show();
				}
				return;
			}
		}
	}
	
	public void showVoteDialog(){

        // Shown only after a successful copy. The positive button opens the store listing, and the
        // negative one just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Please, vote app.")
                .setMessage(getResources().getString(R.string.succesful))

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String appPackageName = getPackageName();
                        // The market scheme opens the store listing for this app's own package;
                        // without an app for that scheme the web listing opens.
                        Uri uri = Uri.parse("market://details?id=" + appPackageName);
                        Intent intentRating = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intentRating);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                })

                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
	}
}
