package com.solrovio.wallpaperhd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class piyush extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private ArrayList<Integer> imageIds;
    private ArrayList<Integer> thumbnailIds;
 String launchLocation ;    String waitMark ;
    String browseLocation ;  String angamuthu ;    String launchMark ; String headlights ;String empty; 

    private Gallery gallery;
    private  DecodeTask decodeTask;
    private  ImageView preview;
    private  Bitmap previewBitmap;
    boolean skipDecode;
    Long remoteVersion;
    DatabaseReference versionRef;
    FirebaseDatabase database;
    SharedPreferences.Editor editor;
    RemoteConfig mLocalConfig, defaultConfig, config; 
    SharedPreferences prefs;
    ConfigNode remoteNode,cachedNode,instance;
    int pendingAction;
    String saveExtension,jignesh,       reminded,       grain,       separator,       shareExtension;
    String       resourceType, shownMark,       configPathPrefix,       dot,       underscore;
    String  errorSuffix,       children,       numberFallback,       defaultTimers,       doppler;
    String   shareTitle,       debugTimers,       mimeTypeColumn,       imageName,       shareFolder,       bissau;    
    String    produce,          dataName,          selectedName,          cuisine,          gals,           truly;
    String    mixtures,          dateTakenColumn;
    long browseAdCount,resumeCount;
    int permissionRequestCode;
    int drawBound;
    long defaultVersion;
    long epidemic;
    Long cachedVersion;    
    long launchDraw;
    boolean versionAnswered,theatre;
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
         

        resumeCount=0;
        // The preferences must be opened and the editor created before loadSettings(), which writes
        // through editor.
        browseAdCount=0;  prefs = this.getSharedPreferences( "once",    MODE_PRIVATE );
        editor =   prefs.edit();   loadSettings();     empty    = "";       numberFallback   =      prefs.getString( "garth", empty ); angamuthu  =    prefs.getString("sesso", empty);
        gals   =           prefs.getString( "bother", empty );       children =      prefs.getString( "muze", empty );  cuisine  =      prefs.getString( "truth", empty );
        launchMark =      prefs.getString( "change", empty );    launchLocation  =      prefs.getString( "twentieth", empty );    browseLocation  =      prefs.getString( "taco", empty );
        headlights  =      prefs.getString( "olivia", empty ); reminded =         prefs.getString( "airmail", empty ); jignesh  =          prefs.getString( "seize", empty );
        mixtures  =         prefs.getString( "agrees", empty );  bissau  =          prefs.getString( "jewish", empty );  produce =          prefs.getString( "layout", empty );
         configPathPrefix  =          prefs.getString( "steroids", empty );  shownMark  =          prefs.getString( "reese", empty );  waitMark =          prefs.getString( "rude", empty );
        debugTimers  =       prefs.getString( "sensory", empty );defaultTimers=          prefs.getString( "dayton", empty );errorSuffix=          prefs.getString( "swan", empty );
        		
			imageName=          prefs.getString( "tenacious", empty ); shareFolder=  prefs.getString( "traditions", empty ); dot=   prefs.getString( "turkey", empty );
		underscore=  prefs.getString( "punk", empty );grain=  prefs.getString( "merger", empty );  separator=  prefs.getString( "urge", empty );
		shareExtension=  prefs.getString( "anirudhha", empty );saveExtension=  prefs.getString( "contrib", empty );  dataName=  prefs.getString( "treasurer", empty );
		 dateTakenColumn=  prefs.getString( "allocate", empty );mimeTypeColumn=  prefs.getString( "villa", empty );
        doppler  =       prefs.getString( "herbert", empty );
		    resourceType=  prefs.getString( "collars", empty ); shareTitle=  prefs.getString( "linkage", empty );


    // "mailed" and "urgency" must hold decimal numbers. A missing or non-numeric value, including
    // the "garth" fallback, throws NumberFormatException and aborts onCreate.
    defaultVersion =            Long.parseLong(prefs.getString("mailed",numberFallback));epidemic=   Long.parseLong(prefs.getString("urgency",numberFallback));
     drawBound =Integer.parseInt(prefs.getString("mailed",numberFallback));

        // nextInt needs a positive bound, so "mailed" must be at least 1, or this throws
        // IllegalArgumentException. launchDraw ends up in the range 1..drawBound. viewsSinceAd restarts the
        // gallery view counter for this launch.
        viewsSinceAd =0;AdDispatcher.activate(piyush.this);        launchDraw=new Random().nextInt(drawBound) + 1; editor = prefs.edit();
        // "davies" counts every creation of this activity. "navajo", "metres" and "bidders" are
        // per-launch counters reset here.
        editor.putString("treaty",launchMark);editor.putLong("davies",prefs.getLong("davies",0)+1);editor.putLong("navajo",0);
        editor.putLong("metres",0);editor.putLong("bidders",0);
         

		        
			// Each "rolex" key gets a fresh value in 1..drawBound. Keys built from empty strings
			// collapse onto the same "rolex" entry, and the last write wins.
			int   newRand =  new Random().nextInt(drawBound) + 1;
				editor.putLong("rolex"+children, newRand);
		       
			 	 newRand = new Random().nextInt(drawBound) + 1;editor.putLong("rolex"+cuisine, newRand);
		       
			 	 newRand = new Random().nextInt(drawBound) + 1;   editor.putLong("rolex"+launchLocation, newRand);
			 
			 	 newRand = new Random().nextInt(drawBound) + 1;        editor.putLong("rolex"+browseLocation, newRand);
		       
		        newRand = new Random().nextInt(drawBound) + 1;   editor.putLong("rolex"+reminded, newRand);
				
		        newRand = new Random().nextInt(drawBound) + 1;    editor.putLong("rolex"+jignesh, newRand);
			   
		        newRand = new Random().nextInt(drawBound) + 1;editor.putLong("rolex"+bissau, newRand);
				
		        newRand = new Random().nextInt(drawBound) + 1;   editor.putLong("rolex"+produce, newRand);
			    // "optical" starts true on every launch; applyConfig() may clear it. "weaver" turns off
			    // the error toasts until applyConfig() enables it again.
			    editor.putBoolean("optical",true);editor.putBoolean("weaver",false);

		      
            editor.putString("doctor",prefs.getString("cove",empty));
	    	
			 
		   // apply() is asynchronous, but later reads through the same SharedPreferences instance
		   // already see the new values.
		   editor.apply();  prefs    = this.getSharedPreferences(   "once",             MODE_PRIVATE );
		    
             
		  
        // The gallery and its lists are built before any network work, so the screen works
        // offline.
        buildGallery();
    
    Gson gson =new Gson();String json =prefs.getString("venus","");
    cachedNode= new ConfigNode();cachedVersion=0L;
    // A cached config under "venus" is paired with its version under "membrane". cachedVersion stays 0
    // when there is no cache.
    if (!json.equals(""))
    {
     cachedNode.brokeback=gson.fromJson(json,RemoteConfig.class);
     cachedVersion=prefs.getLong("membrane",0);cachedNode.saroj=cachedVersion;
     }
 
    // With no cache, defaults are stored locally and treated as version defaultVersion. This makes the
    // cachedVersion>=defaultVersion checks in the offline paths pass.
    if(cachedVersion==0)
    {
    storeDefaultConfig();  cachedVersion=defaultVersion;
    }
    
    
    
		        // Every failure path still calls applyConfig() as long as the cached version is at
		        // least defaultVersion, so the stored config is used when the remote one cannot be reached.
		        if (isConnected()) 
				{	
					   try
					   {	
					
				       if (hasPlayServices(this))
				    	   
					   {remoteVersion=null;
					   database  =FirebaseDatabase.getInstance();
					versionRef = database.getReference(configPathPrefix+prefs.getString("yamajith",empty)).child( "saroj" );
						versionAnswered=false;

						   FirebaseDatabase.getInstance().getReference(configPathPrefix+prefs.getString("yamajith",empty)).child( "saroj" ).addListenerForSingleValueEvent(
						new ValueEventListener() {
						@Override
						public void onDataChange(DataSnapshot value) {						
							versionAnswered=true;							 
				  		remoteVersion  = value.getValue(Long.class);
				  		    // A missing remote version means the node does not exist yet. seedRemoteConfig()
				  		    // seeds it with defaults, and the rest of the callback proceeds as if
				  		    // it held defaultVersion.
				  		    if(remoteVersion==null)
				  		    {
				  		    	   
				  		    	seedRemoteConfig();remoteVersion =defaultVersion;
				  		    }
				  		    // If the versions match, the cached config is current. A remote value
				  		    // of 999 also keeps the cache, provided it is not older than defaultVersion.
				  		    // Any other difference triggers a full fetch in fetchRemoteConfig().
				  		    if(remoteVersion.equals(cachedVersion))
				  		    {applyConfig();} else
			            
			                    if(remoteVersion==999&&cachedVersion>=defaultVersion)
			                    { applyConfig();
			                    }
			                    else
			                    {
			                        fetchRemoteConfig();
			                    }
			                                                       
				}

			@Override
			public void onCancelled(DatabaseError error) {
				versionAnswered=true;
				// Error toasts appear only when "weaver" is set, which applyConfig() does when timers
				// matches debugTimers.
				boolean debug=prefs.getBoolean("weaver",false);if(debug){		
                Toast.makeText(piyush.this,error.getMessage(), Toast.LENGTH_LONG).show();}
				if(cachedVersion>=defaultVersion)
                   {  applyConfig();}
			}
		});
			
			
			}
			
			else
			{boolean debug=prefs.getBoolean("weaver",false);if(debug){		
       Toast.makeText(piyush.this, "landmarks", Toast.LENGTH_LONG).show();}
					if(cachedVersion>=defaultVersion)
		                    applyConfig();	
				}	
			
					   }
					   catch(Exception ex)
					   {
					   boolean debug=prefs.getBoolean("weaver",false);if(debug){		
                       Toast.makeText(piyush.this, ex.getMessage(), Toast.LENGTH_LONG).show();}			  
					   
					   if(cachedVersion>=defaultVersion)
		                    applyConfig();					   
					   }			   
				}
		        else
		        {
		        	if(cachedVersion>=defaultVersion)
	                    applyConfig();
		        }	
      
    }

    private void requestStoragePermission() {
        String[] PERMISSIONS = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
            ActivityCompat.requestPermissions(this, PERMISSIONS, permissionRequestCode);
        }
    /**
     * Builds the default config from preferences and writes it with version defaultVersion to the remote
     * node. It uses database, so it is only valid after database has been set in onCreate. The numeric
     * keys must parse as longs.
     */
    private void seedRemoteConfig()
    {
        defaultConfig              = new RemoteConfig();
       defaultConfig.upskirts      =Long.parseLong(prefs.getString("flavour",empty));
       defaultConfig.hustler        =0;
       defaultConfig.ranajit=Long.parseLong(prefs.getString("centric",empty));
       defaultConfig.monte=Long.parseLong(prefs.getString("webhosting",empty));
       defaultConfig.docket=Long.parseLong(prefs.getString("weekends",empty));
       defaultConfig.trailing=prefs.getString("clicking",empty);defaultConfig.vishram=prefs.getString("stanton",empty);
       defaultConfig.fungi=prefs.getString("dotted",empty);
       defaultConfig.timers =defaultTimers;
       defaultConfig.fans11=empty;defaultConfig.fans12=empty;defaultConfig.fans21=empty;defaultConfig.fans22=empty;defaultConfig.fans31=empty;
       defaultConfig.fans32=empty;defaultConfig.fans41=empty;defaultConfig.fans42=empty;
       ConfigNode node=new ConfigNode();node.saroj=defaultVersion;node.brokeback=defaultConfig;
       
              
        database.getReference(configPathPrefix+prefs.getString("yamajith",empty)).setValue(node);}   
    /**
     * Same defaults as seedRemoteConfig(), but stored locally as "venus" JSON with "membrane" set to defaultVersion,
     * with no network access.
     */
    private void storeDefaultConfig() {
        defaultConfig              = new RemoteConfig();
       defaultConfig.upskirts      =Long.parseLong(prefs.getString("flavour",empty));
       defaultConfig.hustler        =0;
       defaultConfig.ranajit=Long.parseLong(prefs.getString("centric",empty));
       defaultConfig.monte=Long.parseLong(prefs.getString("webhosting",empty));
       defaultConfig.docket=Long.parseLong(prefs.getString("weekends",empty));
       defaultConfig.trailing=prefs.getString("clicking",empty);defaultConfig.vishram=prefs.getString("stanton",empty);
       defaultConfig.fungi=prefs.getString("dotted",empty);
       defaultConfig.timers =defaultTimers;
       defaultConfig.fans11=empty;defaultConfig.fans12=empty;defaultConfig.fans21=empty;defaultConfig.fans22=empty;defaultConfig.fans31=empty;
       defaultConfig.fans32=empty;defaultConfig.fans41=empty;defaultConfig.fans42=empty;
       Gson gson    = new Gson();            
       String   inputStr =gson.toJson(defaultConfig);
       
       editor.putLong("membrane",defaultVersion);
       editor.putString("venus",inputStr);
       editor.apply();prefs    = this.getSharedPreferences( "once",             MODE_PRIVATE );}
    
    
    /**
     * Replaces the cached config and version with the whole remote node, then applies it. A null
     * node leaves the cache untouched and skips applyConfig().
     */
    private void fetchRemoteConfig() {        
        
    	FirebaseDatabase.getInstance().getReference(configPathPrefix+prefs.getString("yamajith",empty)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot value) {
                        remoteNode = value.getValue(ConfigNode.class);
                        if (remoteNode != null) {
                            editor = prefs.edit();
                            Gson gson = new Gson();
                            String inputStr = gson.toJson(remoteNode.brokeback);
                            editor.putString("venus", inputStr);
                            editor.putLong("membrane", remoteNode.saroj);
                            editor.apply();
                            prefs = piyush.this.getSharedPreferences("once", MODE_PRIVATE);
                            applyConfig();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                         Toast.makeText(piyush.this,"senators", Toast.LENGTH_LONG).show();
                    }
                });
            
            
    }  
    
    /**
     * Applies the cached config. "venus" must hold valid JSON here; applyConfig() is only reached after
     * storeDefaultConfig() or fetchRemoteConfig() has stored it.
     */
    private void applyConfig() {
    	
    	Gson gson =new Gson();
    	config = gson.fromJson(prefs.getString("venus",empty),RemoteConfig.class);    	      

        // launchDraw was drawn in 1..drawBound at start-up. When it exceeds upskirts, "optical" is
        // cleared, which disables every isFirstTime branch below for the rest of this launch.
        if(launchDraw>config.upskirts)
        { editor.putBoolean("optical",false);
        editor.apply();         
        prefs    = this.getSharedPreferences( "once",      MODE_PRIVATE );
        }
        // When timers equals debugTimers, only the debug flag is set and none of the AdSlot blocks
        // below run.
        if (config.timers.equals(debugTimers)) {editor.putBoolean("weaver",true);editor.apply();         
        prefs=this.getSharedPreferences("once",      MODE_PRIVATE);} else
        		{
	        
	        // AdSlot is given an empty string in place of a missing field.
	        if(config.fans21==null)
	        {
	        config.fans21="";}
	        AdSlot slot = new AdSlot(config.fans21);  
	        if(AdDispatcher.impressionsToday(this,launchLocation)<slot.impressionCap) {if(AdDispatcher.clicksToday(this,launchLocation)<slot.clickCap){
	        // All of the following must hold before the AdDispatcher actions run: both AdDispatcher counters are
	        // below the AdSlot limits, "acchindra" is still 0, and "optical" is set.
	        if(prefs.getLong("acchindra",0)<1) {  boolean isFirstTime =   prefs.getBoolean("optical",false);  
	        if(isFirstTime){if(AdDispatcher.isDue(this,launchLocation,slot.callsBeforeFirst,slot.rotation,slot.sessionShare)){  
	        AdDispatcher.setNetwork(slot.network);AdDispatcher.loadAndShow(slot.placementId, this,slot.waitMillis,launchLocation);}}
	        }}}
	        if(config.fans22==null)
	        {
	        config.fans22="";}
	        AdSlot browseSlot = new AdSlot(config.fans22);      
	        if(AdDispatcher.impressionsToday(this,browseLocation)<browseSlot.impressionCap) {if(AdDispatcher.clicksToday(this,browseLocation)<browseSlot.clickCap){
	        if(prefs.getLong("acchindra",0)<1) {  boolean isFirstTime =   prefs.getBoolean("optical",false);  
	        if(isFirstTime){      AdDispatcher.setNetwork(browseSlot.network);AdDispatcher.preload(browseSlot.placementId, this,browseLocation);}}
	        }} 
	     
			
        		}
           
           }

    public boolean hasStoragePermission() {
    	 return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    	}
    private void setAsWallpaper(int position) {
        try {
            InputStream openInputStream = this.getResources().openRawResource(imageIds.get(position));

                setWallpaper(openInputStream);

            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("daman", e.getMessage());
        }
    }




 
int viewsSinceAd = 0;
    /**
     * Runs the same gated sequence as applyConfig(), but for browseLocation, and with AdDispatcher.isPreloadedReady() as an
     * extra condition.
     */
    private void showBrowsingAd() {  Gson gson =new Gson();

    	config = gson.fromJson(prefs.getString("venus",empty),RemoteConfig.class);
    	if(config.fans22==null)
        {
        config.fans22="";}
        AdSlot slot = new AdSlot(config.fans22);        
    	  if(AdDispatcher.impressionsToday(this,browseLocation)<slot.impressionCap) {if(AdDispatcher.clicksToday(this,browseLocation)<slot.clickCap){
    	  if(prefs.getLong("acchindra",0)<1) {  boolean isFirstTime =   prefs.getBoolean("optical",false);  
    	  if(isFirstTime){if(AdDispatcher.isDue(this,browseLocation,slot.callsBeforeFirst,slot.rotation,slot.sessionShare)){
    		 
    		  if(AdDispatcher.isPreloadedReady(this))
	            {  
	                AdDispatcher.showPreloaded(this,slot.waitMillis,browseLocation);
	            }
    	  }}
    	  }}} 
    	  
        
        }

  /**
   * Resolves each name in the two string arrays to a resource id of type resourceType. Names that resolve
   * to 0 are dropped. This means imageIds and thumbnailIds only stay position-aligned if both arrays
   * resolve the same entries.
   */
  private void resolveImageIds(final Resources resources, final String str, final int picture, int stuff) {
        for (String resource : resources.getStringArray(picture)) {
            final int resId = resources.getIdentifier(resource, resourceType, str);
            if (resId != 0)
                imageIds.add(resId);
        }
        for (String resource : resources.getStringArray(stuff)) {
            final int resId = resources.getIdentifier(resource, resourceType, str);
            if (resId != 0)
                thumbnailIds.add(resId);
        }
    }
 
 private void loadImageIds() {
        
       
        thumbnailIds            = new ArrayList<Integer>(24);
        imageIds          = new ArrayList<Integer>(24);
                resolveImageIds(this.getResources(), this.getApplication().getPackageName(),R.array.bhadranidhi,R.array.aides);
    }
        /**
         * Records a completed wallpaper set in the counters before opening broker.
         */
        public void onWallpaperSet() {editor= prefs.edit();editor.putString("lounge",prefs.getString("exhaust",empty));
    editor.putLong("navajo",prefs.getLong("navajo",0)+1);
 		editor.putLong("pgsql",prefs.getLong("pgsql",0)+1);editor.apply();
    prefs = this.getSharedPreferences("once",
      MODE_PRIVATE);
    Intent intent = new Intent(this, broker.class);
    startActivity(intent);
   }
    
    
     /**
      * Stores the path built by save() under "lounge" and counts the save before opening broker.
      */
     public void onSaved() { editor= prefs.edit();

    editor.putString("lounge",prefs.getString("abusive",empty)+prefs.getString("amanath",empty)+underscore+selectedName+dot+saveExtension);
    editor.putLong("metres",prefs.getLong("metres",0)+1);
  editor.putLong("berger",prefs.getLong("berger",0)+1);    
	editor.apply();    
    prefs = this.getSharedPreferences("once",
      MODE_PRIVATE);
    Intent intent = new Intent(this, broker.class);
    startActivity(intent);}
     
     public void onClick(View view)

     {
    switch (view.getId()) {


     case R.id.capacity:
    	  // Storage permission is checked at run time only on Android M and above. pendingAction
    	  // records which action to resume once the permission result arrives.
    	  if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
  	        if(hasStoragePermission()){
  	        save(gallery.getSelectedItemPosition());
    // The saved path and the counters are updated only after the copy has been attempted.
    onSaved();}else{pendingAction=1;  requestStoragePermission();}}
// for devices having lower version of   android OS.
else {
  save(gallery.getSelectedItemPosition());
onSaved();
}
    break;
	             
	 case R.id.drafted:
	      if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
	        	   
	        if(hasStoragePermission()){
	        share(gallery.getSelectedItemPosition());}else{pendingAction=2;  requestStoragePermission();}}
	// for devices having lower version of   android OS.      
	else { 	    	
	share(gallery.getSelectedItemPosition());}
	    break;
	    case R.id.venu:        
	    	setAsWallpaper(gallery.getSelectedItemPosition());                    
	    break;

 
}
     }
     private void share(int position) {     

  
  
 	Bitmap bitmap = BitmapFactory.decodeStream(this.getResources().openRawResource(
 imageIds.get(position)));    
  try {

 File folder = new File(getCacheDir(), shareFolder);
 folder.mkdirs();   
 // The bitmap is written to the folder path joined directly with separator and the file name, while
 // the shared file below is built as a child of the same folder. The two only refer to the same
 // file when separator is the path separator.
 FileOutputStream  out = new FileOutputStream(folder+separator+imageName+dot+shareExtension);
 // PNG is lossless, so the quality argument is ignored for this format.
 bitmap.compress(Bitmap.CompressFormat.PNG, drawBound, out);    
  out.close();
  } catch (IOException e) {    
  e.printStackTrace();        
 }

 
 
 
 
  
   
   Uri contentUri = null; 

  File imagePath = new File(getCacheDir(),shareFolder);    
  File newFile = new File(imagePath, imageName+dot+shareExtension);
  // This authority must match the FileProvider declared for this package. The file must lie under
  // a path that provider exposes, or getUriForFile throws IllegalArgumentException.
  contentUri =   FileProvider.getUriForFile(piyush.this, "com.solrovio.wallpaperhd",newFile);   
  
  
  if (contentUri != null) {

	   Intent shareIntent = new Intent();
	   shareIntent.setAction(Intent.ACTION_SEND);
	   shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
	   shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
	   shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
	   startActivity(Intent.createChooser(shareIntent, shareTitle));
  }}
    
     @Override
    protected void onDestroy() {
        // AdDispatcher.release runs before super.onDestroy, while the activity is still valid.
        AdDispatcher.release(piyush.this);
        super.onDestroy();
        // Cancelling here keeps a late decode from touching views that are already destroyed.
        if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancel(true);
            decodeTask = null;
        }
    }
    
     public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
         // A decode still running for an earlier selection is aborted, so that only the latest
         // selection reaches the preview.
         if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED)
             decodeTask.abort();
         // A new background decode starts for each selection unless skipDecode is set.
         if (!skipDecode) {
             decodeTask = (DecodeTask) new DecodeTask(this).execute(pos);
         }
     }
        private class ImageAdapter extends BaseAdapter {
            private LayoutInflater inflater; piyush activity; 
         ImageAdapter(piyush context) {activity=context;
                   inflater = context.getLayoutInflater();
         }
         public int getCount() {
        	 // The gallery length comes from thumbnailIds, while full images are read from imageIds at the
        	 // same position. imageIds must be at least as long as thumbnailIds.
        	 return activity.thumbnailIds.size();
         }
         public Object getItem(int position) 
         {
       return position;
          }
         public long getItemId(int position) {
                   return position;
        }

       // create a view for each image
       public View getView(int position, View convertView, ViewGroup parent) {
    	   // viewsSinceAd counts views created since the last trigger. The first trigger needs viewsSinceAd-5 >
    	   // ranajit, and later triggers need viewsSinceAd > monte. For example, with ranajit 10 the first
    	   // trigger fires on the 16th view. browseAdCount counts how many triggers have fired.
    	   viewsSinceAd=viewsSinceAd+1;
    	  // The config is parsed again for every view created, so it reflects what applyConfig() or
    	  // fetchRemoteConfig() last stored.
    	  config = new Gson().fromJson(prefs.getString("venus",empty),RemoteConfig.class);
			 

		    if (config != null){if(browseAdCount==0)
		    {
		    	    if (activity.viewsSinceAd -5> config.ranajit) {
		    	           
		    	    	         activity.showBrowsingAd(); activity.viewsSinceAd = 0;browseAdCount=browseAdCount+1; } 
		    }
		    else
		    {	if (activity.viewsSinceAd > config.monte) {
		           
	    	         activity.showBrowsingAd(); activity.viewsSinceAd = 0;browseAdCount=browseAdCount+1; } }}
		    ImageView newView;
 
               if (convertView == null) {
                         newView = (ImageView) inflater.inflate(R.layout.freak, parent, false);
               } else {
                         newView = (ImageView) convertView;
               }
               int resId = activity.thumbnailIds.get(position);
               newView.setImageResource(resId);

               Drawable newDraw = newView.getDrawable();
               if (newDraw != null) {
                   newDraw.setDither(true);
               }else {
                   android.util.Log.e("antitrust", String.format("boxing", resId, position));
               }
               return newView;
           }
       }
         
    public void onNothingSelected(AdapterView<?> parent) {
    }       
        /**
         * Decodes a full-size image off the UI thread. abort() stops both the task and an
         * in-progress BitmapFactory decode.
         */
        class DecodeTask extends AsyncTask < Integer, Void, Bitmap > {private piyush activity;
        
            public DecodeTask(piyush context) {
                activity = context;
                options = new BitmapFactory.Options();
                options.inDither     = false;
                options.inPreferredConfig   = Bitmap.Config.ARGB_8888;
            }
            BitmapFactory.Options options;
            void abort()
            {
            	options.requestCancelDecode();
            	super.cancel(true);
            }
            
            @Override
            protected Bitmap doInBackground(Integer...

            pos) {

                if (isCancelled()) {
                    return null;
                }
                Bitmap bitmap = null;

                try {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(),
                            activity.imageIds.get(pos[0]), options);
                } catch (OutOfMemoryError error) {
                } 
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {

                if (bitmap == null) {
                    return;
                }

                // The previous preview bitmap is recycled only after a new one is ready. A result
                // that arrives after cancellation is recycled instead of shown.
                if (!isCancelled() && !options.mCancel) {
                     if (activity.previewBitmap != null)
                        activity.previewBitmap.recycle();ImageView view=activity.preview;
                     view.setImageBitmap(bitmap);
                    activity.previewBitmap = bitmap;Drawable draw = view.getDrawable();
                    draw.setFilterBitmap(true);draw.setDither(true);view.postInvalidate();
                    // Clearing the field lets onDestroy and onItemSelected skip a finished task.
                    activity.decodeTask = null;
                } else {
                       bitmap.recycle();}
        }
    }

   /**
    * Copies the stream to the destination, creating parent folders first. An existing file at
    * this path is replaced. Both streams are closed only when the copy does not throw.
    */
   public void copyFile(final InputStream input, final File destination) throws IOException {
        destination.getParentFile().mkdirs();
        destination.createNewFile();
        final FileOutputStream output = new FileOutputStream(destination);
        final byte[] buffer = new byte[1024];
        int length;     
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        input.close();
        output.close();
        addToMediaStore(destination);
   }

   /**
    * Registers the written file in the external images store. The column names come from
    * preference strings.
    */
   private void addToMediaStore(final File destination) {


       final ContentValues values = new ContentValues();
       values.put(underscore + dataName, destination.getAbsolutePath());
       values.put(mimeTypeColumn, imageName + "/*");
       values.put(dateTakenColumn, System.currentTimeMillis());
       this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
       
   }
  
    /**
     * Saves the selected image under Downloads. The name comes from preferences plus the entry at
     * the same position in the bhadranidhi array, so that array and imageIds must share positions.
     */
    private void save(int position) {
    
    	selectedName =getResources().getStringArray(R.array.bhadranidhi)[position];
  	String savePath = Environment.getExternalStoragePublicDirectory(
    			Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+separator+prefs.getString("amanath",empty)+underscore+
    			selectedName+ dot+ saveExtension;
    	File saveFile = new File(savePath);
    	InputStream 	imageStream =
    			getResources().openRawResource(
    			getResources().getIdentifier(selectedName,
    					resourceType,this.getPackageName()));
    	try {
    		copyFile(imageStream, saveFile);
    	} catch (IOException e) {
    		e.printStackTrace();
    	}

    }
    public static boolean makeDirectory(String appDirectoryName) {
        boolean created = true;
        final File directory = new File (appDirectoryName);
        if (!directory.exists() && !directory.mkdirs()) created = false;
        if (!created) {
            Log.e("jayad :: ", "crescent");
        }

        return created;
    }
        
        public boolean hasPlayServices(Context context) {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        }
        /**
         * Loads the raw resource, decodes it with the key built by encodeHex, and copies every line
         * of the form "key" ... "value" into the "once" preferences. onCreate calls this before
         * any getString, because all the later settings come from the entries written here.
         */
        private String loadSettings() {
            BufferedReader reader = null;
            String decodeKey  = empty;
            try {
                InputStream input = getResources().openRawResource(R.raw.solar);
                reader = new BufferedReader(new InputStreamReader(input));
                char[] chars;
                chars = new char[input.available()];
                reader.read(chars);
                reader.close();

                String text = new String(chars);
                 decodeKey = encodeHex("com.solrovio.wallpaperhdgoogle", "dhrepapllaw.repapllawniatnuomrepapllaw.moc");
                text = decodeHex(text, decodeKey);
                editor = prefs.edit();

                String[] lines = text.split("\n");
                for (int i = 0; i < lines.length; i++) {
                    String[] words = lines[i].split("\"");
                    // A line needs at least two quoted strings. The first becomes the preference
                    // key and the second its value; shorter lines are skipped.
                    if (words.length > 3) {
                        String key = words[1];
                        String value = words[3];
                        editor.putString(key, value);

                        }
                }
                editor.apply();
                prefs=this.getSharedPreferences("once",      MODE_PRIVATE);
                decodeKey        = "";

                return decodeKey;
            } catch (IOException e) {


                Log.e("ContentValues", e.getMessage());return "";
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ef) {
                        Log.e("ContentValues", ef.getMessage());
                    }
                }
            }
        }

        /**
         * Decodes a hex string: each pair of hex digits is XORed with one key character. The key
         * is doubled until it covers source.length()/2 pairs. The source must have an even length,
         * or substring(i, i+2) runs past the end on the last odd character. For example, source
         * "4142" with key "ab" gives 0x41^0x61 and 0x42^0x62, so two spaces.
         */
        private static String decodeHex(String source, String key) {
            StringBuilder sb = new StringBuilder();
            while(key.length() < source.length()/2)
                key += key;
            for (int i = 0; i < source.length(); i += 2) {
                int value = Integer.parseInt(source.substring(i,i+2), 16);

                sb.append(Character.toString((char) (value ^ key.charAt(i/2))));
            }
            return sb.toString();
        }
        /**
         * Encodes source as hex: each character is XORed with the key character at the same index,
         * and the key is doubled until it is at least as long. Results below 0x10 are padded to
         * two digits, so 'A' (0x41) with 'a' (0x61) gives "20". Results above 0xFF yield more than
         * two digits, so decodeHex can only reverse the output when every XOR fits in one byte.
         */
        private static String encodeHex(String source, String key) {
            String retval = "";
            while(key.length() < source.length())
                key += key;
            for (int i = 0; i < source.length(); i++) {
                String hex = Integer.toHexString(Integer.valueOf(source.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
                if (hex.length() < 2) {
                    hex = "0" + hex;
                }
                if (i == 0) {
                    retval = hex;
                }else {
                    retval += hex;
                }
            }
            return retval;
        }
        private boolean isConnected() {
            
            ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Reports only whether an active network exists and is connected, not whether it can
            // reach the server.
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();
            return isConnected;}

        protected void onActivityResult(int requestCode, int resultCode, Intent data) {

            // Every activity result is forwarded to AdDispatcher, whatever the request code.
            AdDispatcher.onWaitResult(requestCode, resultCode, data);
        }
        private void buildGallery()
        {      viewsSinceAd = 0;setContentView(R.layout.dushyanta);
            loadImageIds();
            setContentView(R.layout.dushyanta);
            gallery =
                    findViewById(R.id.beverages);
            gallery.setAdapter(
                    new ImageAdapter(this));
            gallery.setOnItemSelectedListener(this);
            gallery.setCallbackDuringFling(false);
            findViewById(R.id.venu).
                    setOnClickListener(this);
            findViewById(R.id.capacity).
                    setOnClickListener(this);
            findViewById(R.id.drafted).
                    setOnClickListener(this);
            preview =
                    findViewById(R.id.raton);}
        @Override
        protected void onResume() {
            super.onResume();
            prefs = this.getSharedPreferences("once", MODE_PRIVATE);          
           // resumeCount counts resumes since creation. The first resume does nothing beyond this, and
           // later resumes either run the gated sequence or finish the activity.
           resumeCount=resumeCount+1;
            String mark= prefs.getString("treaty",empty);
            if (mark.equals(gals)) {
         
            
             
            }
            if(resumeCount>1) {
                boolean worked=false;
               mark = prefs.getString("treaty", empty);
                if (resumeCount == 2) {
                    if (mark.equals(waitMark)) {
                        worked = true;
                    } else {
                        if (mark.equals(waitMark)) {
             
                             
                        } else {
                            worked = true;
                        }

                    }
                }
                if (resumeCount > 2)
                    worked = true;
                if (worked) {
                	 // config is set by applyConfig() or getView(), so it must be non-null by the
                	 // second resume.
                	 if(config.fans22==null)
                     {
                     config.fans22="";}
                     AdSlot slot = new AdSlot(config.fans22);               
                        if(AdDispatcher.impressionsToday(this,browseLocation)<slot.impressionCap) {if(AdDispatcher.clicksToday(this,browseLocation)<slot.clickCap){
                        if(prefs.getLong("acchindra",0)<1) {  boolean isFirstTime =   prefs.getBoolean("optical",false);  
                        if(isFirstTime){
                        	   if(AdDispatcher.isPreloadedReady(this))
         	                   {    
         	                   // When AdDispatcher.preloadLocation holds another id, AdDispatcher.release() runs first,
         	                   // before the sequence for browseLocation.
         	                   if (!AdDispatcher.preloadLocation.equals(browseLocation)) {
         	                   
         			                AdDispatcher.release(this);
                                    AdDispatcher.setNetwork(slot.network);
                                    AdDispatcher.preload(slot.placementId, this,browseLocation);
         			              
                         	      		    }
         				    			
         	                   }
         	                             else
         	                            		{
         	                            		 
         		    	                         AdDispatcher.setNetwork(slot.network);
         		    	                         AdDispatcher.preload(slot.placementId, this,browseLocation);			             		  
         		    	                         
         				    	                }
                        	
                        	  }
                        	 
                        		}
                      
                        	  

                        }}

                }
                if (!worked) {
                    finish();
                }
            }

        }
        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[]

                results) {
            // The pending save or share runs only when the first requested permission was granted.
            // A denial drops it silently.
            if (results.length > 0
                    && results[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                save(gallery.getSelectedItemPosition());
                onSaved();
            } if (pendingAction == 2) {
                share(gallery.getSelectedItemPosition());
            }
            }

        }
    
 }
