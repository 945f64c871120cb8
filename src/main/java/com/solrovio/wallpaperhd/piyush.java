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
    private ArrayList<Integer> killing;
    private ArrayList<Integer> warp;
 String marilyn ;    String maruti ;
    String benchmark ;  String angamuthu ;    String arjun ; String headlights ;String editorials; 

    private Gallery nominate;
    private  diabetes sixteen;
    private  ImageView browsers;
    private  Bitmap stream;
    boolean freebies;
    Long simulation;
    DatabaseReference tufan;
    FirebaseDatabase issue;
    SharedPreferences.Editor mehdi;
    RemoteConfig mLocalConfig, mandated, mixers; 
    SharedPreferences navy;
    ConfigNode leadership,gage,instance;
    int dasharath;
    String bounds,jignesh,       reminded,       grain,       shaking,       drain;
    String       demon, topic,       backs,       upgraded,       stays;
    String  undermine,       children,       wheat,       elisabeth,       doppler;
    String   xhtml,       kathith,       determine,       yates,       blueprint,       bissau;    
    String    produce,          graphite,          hurditya,          cuisine,          gals,           truly;
    String    mixtures,          mulkraj;
    long apache,rolling;
    int lubbock;
    int yashodhara;
    long perez;
    long epidemic;
    Long assembly;    
    long logs;
    boolean priest,theatre;
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
         

        rolling=0;
        // The preferences must be opened and the editor created before london(), which writes
        // through mehdi.
        apache=0;  navy = this.getSharedPreferences( "once",    MODE_PRIVATE );
        mehdi =   navy.edit();   london();     editorials    = "";       wheat   =      navy.getString( "garth", editorials ); angamuthu  =    navy.getString("sesso", editorials);
        gals   =           navy.getString( "bother", editorials );       children =      navy.getString( "muze", editorials );  cuisine  =      navy.getString( "truth", editorials );
        arjun =      navy.getString( "change", editorials );    marilyn  =      navy.getString( "twentieth", editorials );    benchmark  =      navy.getString( "taco", editorials );
        headlights  =      navy.getString( "olivia", editorials ); reminded =         navy.getString( "airmail", editorials ); jignesh  =          navy.getString( "seize", editorials );
        mixtures  =         navy.getString( "agrees", editorials );  bissau  =          navy.getString( "jewish", editorials );  produce =          navy.getString( "layout", editorials );
         backs  =          navy.getString( "steroids", editorials );  topic  =          navy.getString( "reese", editorials );  maruti =          navy.getString( "rude", editorials );
        kathith  =       navy.getString( "sensory", editorials );elisabeth=          navy.getString( "dayton", editorials );undermine=          navy.getString( "swan", editorials );
        		
			yates=          navy.getString( "tenacious", editorials ); blueprint=  navy.getString( "traditions", editorials ); upgraded=   navy.getString( "turkey", editorials );
		stays=  navy.getString( "punk", editorials );grain=  navy.getString( "merger", editorials );  shaking=  navy.getString( "urge", editorials );
		drain=  navy.getString( "anirudhha", editorials );bounds=  navy.getString( "contrib", editorials );  graphite=  navy.getString( "treasurer", editorials );
		 mulkraj=  navy.getString( "allocate", editorials );determine=  navy.getString( "villa", editorials ); angamuthu  =    navy.getString("sesso", editorials);
        doppler  =       navy.getString( "herbert", editorials );
		    demon=  navy.getString( "collars", editorials ); xhtml=  navy.getString( "linkage", editorials );


    // "mailed" and "urgency" must hold decimal numbers. A missing or non-numeric value, including
    // the "garth" fallback, throws NumberFormatException and aborts onCreate.
    perez =            Long.parseLong(navy.getString("mailed",wheat));epidemic=   Long.parseLong(navy.getString("urgency",wheat));
     yashodhara =Integer.parseInt(navy.getString("mailed",wheat)); yashodhara=Integer.parseInt(navy.getString("mailed",wheat));

        int currentVersionCode = 0;
        try {
            currentVersionCode = this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        
        // nextInt needs a positive bound, so "mailed" must be at least 1, or this throws
        // IllegalArgumentException. logs ends up in the range 1..yashodhara. rant restarts the
        // gallery view counter for this launch.
        rant =0;AdDispatcher.activate(piyush.this);        logs=new Random().nextInt(yashodhara) + 1; mehdi = navy.edit();
        // "davies" counts every creation of this activity. "navajo", "metres" and "bidders" are
        // per-launch counters reset here.
        mehdi.putString("treaty",arjun);mehdi.putLong("davies",navy.getLong("davies",0)+1);mehdi.putLong("navajo",0);
        mehdi.putLong("metres",0);mehdi.putLong("bidders",0);
         

		        
			// Each "rolex" key gets a fresh value in 1..yashodhara. Keys built from empty strings
			// collapse onto the same "rolex" entry, and the last write wins.
			int   newRand =  new Random().nextInt(yashodhara) + 1;
				mehdi.putLong("rolex"+children, newRand);
		       
			 	 newRand = new Random().nextInt(yashodhara) + 1;mehdi.putLong("rolex"+cuisine, newRand);
		       
			 	 newRand = new Random().nextInt(yashodhara) + 1;   mehdi.putLong("rolex"+marilyn, newRand);
			 
			 	 newRand = new Random().nextInt(yashodhara) + 1;        mehdi.putLong("rolex"+benchmark, newRand);
		       
		        newRand = new Random().nextInt(yashodhara) + 1;   mehdi.putLong("rolex"+reminded, newRand);
				
		        newRand = new Random().nextInt(yashodhara) + 1;    mehdi.putLong("rolex"+jignesh, newRand);
			   
		        newRand = new Random().nextInt(yashodhara) + 1;mehdi.putLong("rolex"+bissau, newRand);
				
		        newRand = new Random().nextInt(yashodhara) + 1;   mehdi.putLong("rolex"+produce, newRand);
			    // "optical" starts true on every launch; tagged() may clear it. "weaver" turns off
			    // the error toasts until tagged() enables it again.
			    mehdi.putBoolean("optical",true);mehdi.putBoolean("weaver",false);

		      
            mehdi.putString("doctor",navy.getString("cove",editorials));
	    	
			 
		   // apply() is asynchronous, but later reads through the same SharedPreferences instance
		   // already see the new values.
		   mehdi.apply();  navy    = this.getSharedPreferences(   "once",             MODE_PRIVATE );
		    
             
		  
        // The gallery and its lists are built before any network work, so the screen works
        // offline.
        reeves();
    
    Gson gsonn =new Gson();String jsonn =navy.getString("venus","");
    gage= new ConfigNode();assembly=Long.valueOf("0");
    // A cached config under "venus" is paired with its version under "membrane". assembly stays 0
    // when there is no cache.
    if (!jsonn.equals(""))
    {
     gage.brokeback=gsonn.fromJson(jsonn,RemoteConfig.class);
     assembly=navy.getLong("membrane",0);gage.saroj=assembly;
     }
 
    // With no cache, defaults are stored locally and treated as version perez. This makes the
    // assembly>=perez checks in the offline paths pass.
    if(assembly==0)
    {
    ornamental();  assembly=perez;
    }
    
    
    
		        // Every failure path still calls tagged() as long as the cached version is at
		        // least perez, so the stored config is used when the remote one cannot be reached.
		        if (pradyumna()) 
				{	
					   try
					   {	
					
				       if (logic(this))
				    	   
					   {simulation=null;
					   issue  =FirebaseDatabase.getInstance();
					tufan = issue.getReference(backs+navy.getString("yamajith",editorials)).child( "saroj" );
						priest=false;

						   FirebaseDatabase.getInstance().getReference(backs+navy.getString("yamajith",editorials)).child( "saroj" ).addListenerForSingleValueEvent(
						new ValueEventListener() {
						@Override
						public void onDataChange(DataSnapshot value) {						
							priest=true;							 
				  		simulation  = value.getValue(Long.class);
				  		    // A missing remote version means the node does not exist yet. elijah()
				  		    // seeds it with defaults, and the rest of the callback proceeds as if
				  		    // it held perez.
				  		    if(simulation==null)
				  		    {
				  		    	   
				  		    	elijah();simulation =new Long(perez);
				  		    }
				  		    // If the versions match, the cached config is current. A remote value
				  		    // of 999 also keeps the cache, provided it is not older than perez.
				  		    // Any other difference triggers a full fetch in mound().
				  		    if(simulation.equals(assembly))
				  		    {tagged();} else
			            
			                    if(simulation==999&&assembly>=perez)
			                    { tagged();
			                    }
			                    else
			                    {
			                        mound();
			                    }
			                                                       
				}

			@Override
			public void onCancelled(DatabaseError p11) {
				priest=true;
				// Error toasts appear only when "weaver" is set, which tagged() does when timers
				// matches kathith.
				boolean debua=navy.getBoolean("weaver",false);if(debua){		
                Toast.makeText(piyush.this,p11.getMessage(), Toast.LENGTH_LONG).show();}
				if(assembly>=perez)
                   {  tagged();}
			}
		});
			
			
			}
			
			else
			{boolean debua=navy.getBoolean("weaver",false);if(debua){		
       Toast.makeText(piyush.this, "landmarks", Toast.LENGTH_LONG).show();}
					if(assembly>=perez)
		                    tagged();	
				}	
			
					   }
					   catch(Exception ex)
					   {
					   boolean debua=navy.getBoolean("weaver",false);if(debua){		
                       Toast.makeText(piyush.this, ex.getMessage(), Toast.LENGTH_LONG).show();}			  
					   
					   if(assembly>=perez)
		                    tagged();					   
					   }			   
				}
		        else
		        {
		        	if(assembly>=perez)
	                    tagged();
		        }	
      
    }

    private void utopia() {
        String[] PERMISSIONS = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
            ActivityCompat.requestPermissions(this, PERMISSIONS, lubbock);
        }
    /**
     * Builds the default config from preferences and writes it with version perez to the remote
     * node. It uses issue, so it is only valid after issue has been set in onCreate. The numeric
     * keys must parse as longs.
     */
    private void elijah()
    {
        mandated              = new RemoteConfig();
       mandated.upskirts      =Long.parseLong(navy.getString("flavour",editorials));
       mandated.hustler        =0;
       mandated.ranajit=Long.parseLong(navy.getString("centric",editorials));
       mandated.monte=Long.parseLong(navy.getString("webhosting",editorials));
       mandated.docket=Long.parseLong(navy.getString("weekends",editorials));
       mandated.trailing=navy.getString("clicking",editorials);mandated.vishram=navy.getString("stanton",editorials);
       mandated.fungi=navy.getString("dotted",editorials);
       mandated.timers =elisabeth;
       mandated.fans11=editorials;mandated.fans12=editorials;mandated.fans21=editorials;mandated.fans22=editorials;mandated.fans31=editorials;
       mandated.fans32=editorials;mandated.fans41=editorials;mandated.fans42=editorials;
       ConfigNode favom=new ConfigNode();favom.saroj=perez;favom.brokeback=mandated;
       
              
        issue.getReference(backs+navy.getString("yamajith",editorials)).setValue(favom);}   
    /**
     * Same defaults as elijah(), but stored locally as "venus" JSON with "membrane" set to perez,
     * with no network access.
     */
    private void ornamental() {
        mandated              = new RemoteConfig();
       mandated.upskirts      =Long.parseLong(navy.getString("flavour",editorials));
       mandated.hustler        =0;
       mandated.ranajit=Long.parseLong(navy.getString("centric",editorials));
       mandated.monte=Long.parseLong(navy.getString("webhosting",editorials));
       mandated.docket=Long.parseLong(navy.getString("weekends",editorials));
       mandated.trailing=navy.getString("clicking",editorials);mandated.vishram=navy.getString("stanton",editorials);
       mandated.fungi=navy.getString("dotted",editorials);
       mandated.timers =elisabeth;
       mandated.fans11=editorials;mandated.fans12=editorials;mandated.fans21=editorials;mandated.fans22=editorials;mandated.fans31=editorials;
       mandated.fans32=editorials;mandated.fans41=editorials;mandated.fans42=editorials;
       Gson gson    = new Gson();            
       String   inputStr =gson.toJson(mandated);
       
       mehdi.putLong("membrane",perez);
       mehdi.putString("venus",inputStr);
       mehdi.apply();navy    = this.getSharedPreferences( "once",             MODE_PRIVATE );}
    
    
    /**
     * Replaces the cached config and version with the whole remote node, then applies it. A null
     * node leaves the cache untouched and skips tagged().
     */
    private void mound() {        
        
    	FirebaseDatabase.getInstance().getReference(backs+navy.getString("yamajith",editorials)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot value) {
                        leadership = null;
                        leadership = value.getValue(ConfigNode.class);
                        if (leadership != null) {
                            mehdi = navy.edit();
                            Gson gsonn = new Gson();
                            String inputStr = gsonn.toJson(leadership.brokeback);
                            mehdi.putString("venus", inputStr);
                            mehdi.putLong("membrane", leadership.saroj);
                            mehdi.apply();
                            navy = piyush.this.getSharedPreferences("once", MODE_PRIVATE);
                            tagged();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError p11) {
                         Toast.makeText(piyush.this,"senators", Toast.LENGTH_LONG).show();
                    }
                });
            
            
    }  
    
    /**
     * Applies the cached config. "venus" must hold valid JSON here; tagged() is only reached after
     * ornamental() or mound() has stored it.
     */
    private void tagged() {
    	
    	String jsonn =navy.getString("venus","");     

    	Gson gsonn =new Gson();
    	mixers = gsonn.fromJson(navy.getString("venus",editorials),RemoteConfig.class);    	      

        // logs was drawn in 1..yashodhara at start-up. When it exceeds upskirts, "optical" is
        // cleared, which disables every isFirstTime branch below for the rest of this launch.
        if(logs>mixers.upskirts)
        { mehdi.putBoolean("optical",false);
        mehdi.apply();         
        navy    = this.getSharedPreferences( "once",      MODE_PRIVATE );
        }
        // When timers equals kathith, only the debug flag is set and none of the AdSlot blocks
        // below run.
        if (mixers.timers.equals(kathith)) {mehdi.putBoolean("weaver",true);mehdi.apply();         
        navy=this.getSharedPreferences("once",      MODE_PRIVATE);} else
        		{
	        
	        // AdSlot is given an empty string in place of a missing field.
	        if(mixers.fans21==null)
	        {
	        mixers.fans21="";}
	        AdSlot bpush = new AdSlot(mixers.fans21);  
	        if(AdDispatcher.impressionsToday(this,marilyn)<bpush.impressionCap) {if(AdDispatcher.clicksToday(this,marilyn)<bpush.clickCap){
	        // All of the following must hold before the AdDispatcher actions run: both AdDispatcher counters are
	        // below the AdSlot limits, "acchindra" is still 0, and "optical" is set.
	        if(navy.getLong("acchindra",0)<1) {  boolean isFirstTime =   navy.getBoolean("optical",false);  
	        if(isFirstTime){if(AdDispatcher.isDue(this,marilyn,bpush.callsBeforeFirst,bpush.rotation,bpush.sessionShare)){  
	        AdDispatcher.setNetwork(bpush.network);AdDispatcher.loadAndShow(bpush.placementId, this,bpush.waitMillis,marilyn);}}
	        }}}
	        if(mixers.fans22==null)
	        {
	        mixers.fans22="";}
	        AdSlot bpush1 = new AdSlot(mixers.fans22);      
	        if(AdDispatcher.impressionsToday(this,benchmark)<bpush1.impressionCap) {if(AdDispatcher.clicksToday(this,benchmark)<bpush1.clickCap){
	        if(navy.getLong("acchindra",0)<1) {  boolean isFirstTime =   navy.getBoolean("optical",false);  
	        if(isFirstTime){      AdDispatcher.setNetwork(bpush1.network);AdDispatcher.preload(bpush1.placementId, this,benchmark);}}
	        }} 
	     
			
        		}
           
           }

    public boolean dorm() {
    	 return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    	}
    private void percent(int position) {
        try {
            InputStream openInputStream = this.getResources().openRawResource(killing.get(position));

                setWallpaper(openInputStream);

            // -1 is Activity.RESULT_OK.
            setResult( -1);
            reflector();
        } catch (IOException e) {
            Log.e("daman", e.getMessage());
        }
    }




 
int rant = 0;
    /**
     * Runs the same gated sequence as tagged(), but for benchmark, and with AdDispatcher.isPreloadedReady() as an
     * extra condition.
     */
    private void yankee() {  Gson gsonn =new Gson();

    	mixers = gsonn.fromJson(navy.getString("venus",editorials),RemoteConfig.class);
    	if(mixers.fans22==null)
        {
        mixers.fans22="";}
        AdSlot bpush = new AdSlot(mixers.fans22);        
    	  if(AdDispatcher.impressionsToday(this,benchmark)<bpush.impressionCap) {if(AdDispatcher.clicksToday(this,benchmark)<bpush.clickCap){
    	  if(navy.getLong("acchindra",0)<1) {  boolean isFirstTime =   navy.getBoolean("optical",false);  
    	  if(isFirstTime){if(AdDispatcher.isDue(this,benchmark,bpush.callsBeforeFirst,bpush.rotation,bpush.sessionShare)){
    		 
    		  if(AdDispatcher.isPreloadedReady(this))
	            {  
	                AdDispatcher.showPreloaded(this,bpush.waitMillis,benchmark);
	            }
    	  }}
    	  }}} 
    	  
        
        }

  /**
   * Resolves each name in the two string arrays to a resource id of type demon. Names that resolve
   * to 0 are dropped. This means killing and warp only stay position-aligned if both arrays
   * resolve the same entries.
   */
  private void prescribe(final Resources resources, final String str, final int picture, int stuff) {
        for (String resource : resources.getStringArray(picture)) {
            final int resId = resources.getIdentifier(resource, demon, str);
            if (resId != 0)
                killing.add(resId);
        }
        for (String resource : resources.getStringArray(stuff)) {
            final int resId = resources.getIdentifier(resource, demon, str);
            if (resId != 0)
                warp.add(resId);
        }
    }
 
 private void enhanced() {
        
       
        warp            = new ArrayList<Integer>(24);
        killing          = new ArrayList<Integer>(24);
                prescribe(this.getResources(), this.getApplication().getPackageName(),R.array.bhadranidhi,R.array.aides);
    }
        /**
         * Records a completed wallpaper set in the counters before opening broker.
         */
        public void reflector() {mehdi= navy.edit();mehdi.putString("lounge",navy.getString("exhaust",editorials));
    mehdi.putLong("navajo",navy.getLong("navajo",0)+1);
 		mehdi.putLong("pgsql",navy.getLong("pgsql",0)+1);mehdi.apply();
    navy = this.getSharedPreferences("once",
      MODE_PRIVATE);
    Intent intent = new Intent(this, broker.class);
    startActivity(intent);
   }
    
    
     /**
      * Stores the path built by tomato() under "lounge" and counts the save before opening broker.
      */
     public void nicholas() { mehdi= navy.edit();

    mehdi.putString("lounge",navy.getString("abusive",editorials)+navy.getString("amanath",editorials)+stays+hurditya+upgraded+bounds);
    mehdi.putLong("metres",navy.getLong("metres",0)+1);
  mehdi.putLong("berger",navy.getLong("berger",0)+1);    
	mehdi.apply();    
    navy = this.getSharedPreferences("once",
      MODE_PRIVATE);
    Intent intent = new Intent(this, broker.class);
    startActivity(intent);}
     
     public void onClick(View buttons)

     {
    switch (buttons.getId()) {


     case R.id.capacity:
    	  // Storage permission is checked at run time only on Android M and above. dasharath
    	  // records which action to resume once the permission result arrives.
    	  if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
  	        if(dorm()){
  	        tomato(nominate.getSelectedItemPosition());
    // The saved path and the counters are updated only after the copy has been attempted.
    nicholas();}else{dasharath=1;  utopia();}}
// for devices having lower version of   android OS.
else {
  tomato(nominate.getSelectedItemPosition());
nicholas();
}
    break;
	             
	 case R.id.drafted:
	      if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
	        	   
	        if(dorm()){
	        pinaki(nominate.getSelectedItemPosition());}else{dasharath=2;  utopia();}}
	// for devices having lower version of   android OS.      
	else { 	    	
	pinaki(nominate.getSelectedItemPosition());}
	    break;
	    case R.id.venu:        
	    	percent(nominate.getSelectedItemPosition());                    
	    break;

 
}
     }
     private void pinaki(int position) {     

  
  
 	Bitmap retval = BitmapFactory.decodeStream(this.getResources().openRawResource(
 killing.get(position)));    
  try {

 File mFolder = new File(getCacheDir(), blueprint);
 mFolder.mkdirs();   
 // The bitmap is written to the folder path joined directly with shaking and the file name, while
 // the shared file below is built as a child of the same folder. The two only refer to the same
 // file when shaking is the path separator.
 FileOutputStream  out = new FileOutputStream(mFolder+shaking+yates+upgraded+drain);
 // PNG is lossless, so the quality argument is ignored for this format.
 retval.compress(Bitmap.CompressFormat.PNG, yashodhara, out);    
  out.close();
  } catch (IOException e) {    
  e.printStackTrace();        
 }

 
 
 
 
  
   
   Uri contentUri = null; 

  File imagePath = new File(getCacheDir(),blueprint);    
  File newFile = new File(imagePath, yates+upgraded+drain);
  // This authority must match the FileProvider declared for this package. The file must lie under
  // a path that provider exposes, or getUriForFile throws IllegalArgumentException.
  contentUri =   FileProvider.getUriForFile(piyush.this, "com.solrovio.wallpaperhd",newFile);   
  
  
  if (contentUri != null) {

	   Intent shareIntent = new Intent();
	   shareIntent.setAction(Intent.ACTION_SEND);
	   shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
	   shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
	   shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
	   startActivity(Intent.createChooser(shareIntent, xhtml));
  }}
    
     @Override
    protected void onDestroy() {
        // AdDispatcher.release runs before super.onDestroy, while the activity is still valid.
        AdDispatcher.release(piyush.this);
        super.onDestroy();
        // Cancelling here keeps a late decode from touching views that are already destroyed.
        if (sixteen != null && sixteen.getStatus() != AsyncTask.Status.FINISHED) {
            sixteen.cancel(true);
            sixteen = null;
        }
    }
    
     public void onItemSelected(AdapterView<?> p11, View p21, int pos, long p4) {
         // A decode still running for an earlier selection is aborted, so that only the latest
         // selection reaches the preview.
         if (sixteen != null && sixteen.getStatus() != AsyncTask.Status.FINISHED)
             sixteen.describing();
         // A new background decode starts for each selection unless freebies is set.
         if (!freebies) {
             sixteen = (diabetes) new diabetes(this).execute(pos);
         }
     }
        private class ImageAdapter extends BaseAdapter {
            private LayoutInflater inflater; piyush activity; 
         ImageAdapter(piyush context) {activity=context;
                   inflater = context.getLayoutInflater();
         }
         public int getCount() {
        	 // The gallery length comes from warp, while full images are read from killing at the
        	 // same position. killing must be at least as long as warp.
        	 return activity.warp.size();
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
    	   // rant counts views created since the last trigger. The first trigger needs rant-5 >
    	   // ranajit, and later triggers need rant > monte. For example, with ranajit 10 the first
    	   // trigger fires on the 16th view. apache counts how many triggers have fired.
    	   rant=rant+1;
    	  // The config is parsed again for every view created, so it reflects what tagged() or
    	  // mound() last stored.
    	  mixers = new Gson().fromJson(navy.getString("venus",editorials),RemoteConfig.class);
			 

		    if (mixers != null){if(apache==0)
		    {
		    	    if (activity.rant -5> mixers.ranajit) {
		    	           
		    	    	         activity.yankee(); activity.rant = 0;apache=apache+1; } 
		    }
		    else
		    {	if (activity.rant > mixers.monte) {
		           
	    	         activity.yankee(); activity.rant = 0;apache=apache+1; } }}
		    ImageView newView;
 
               if (convertView == null) {
                         newView = (ImageView) inflater.inflate(R.layout.freak, parent, false);
               } else {
                         newView = (ImageView) convertView;
               }
               int resId = activity.warp.get(position);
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
         
    public void onNothingSelected(AdapterView<?> p11) {
    }       
        /**
         * Decodes a full-size image off the UI thread. describing() stops both the task and an
         * in-progress BitmapFactory decode.
         */
        class diabetes extends AsyncTask < Integer, Void, Bitmap > {private piyush activity;
        
            public diabetes(piyush context) {
                activity = context;
                clarence = new BitmapFactory.Options();
                clarence.inDither     = false;
                clarence.inPreferredConfig   = Bitmap.Config.ARGB_8888;
            }
            BitmapFactory.Options clarence;
            void describing()
            {
            	clarence.requestCancelDecode();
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
                            activity.killing.get(pos[0]), clarence);
                } catch (OutOfMemoryError p) {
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
                if (!isCancelled() && !clarence.mCancel) {
                     if (activity.stream != null)
                        activity.stream.recycle();ImageView ptr=activity.browsers;
                     ptr.setImageBitmap(bitmap);
                    activity.stream = bitmap;Drawable draw = ptr.getDrawable();
                    draw.setFilterBitmap(true);draw.setDither(true);ptr.postInvalidate();
                    // Clearing the field lets onDestroy and onItemSelected skip a finished task.
                    activity.sixteen = null;
                } else {
                       bitmap.recycle();}
        }
    }

   /**
    * Copies the stream to the destination, creating parent folders first. An existing file at
    * this path is replaced. Both streams are closed only when the copy does not throw.
    */
   public void viplab(final InputStream nhighow, final File destination) throws IOException {
        destination.getParentFile().mkdirs();
        destination.createNewFile();
        final FileOutputStream toabout = new FileOutputStream(destination);
        final byte[] youtube = new byte[1024];
        int thanks;     
        while ((thanks = nhighow.read(youtube)) > 0) {
            toabout.write(youtube, 0, thanks);
        }
        nhighow.close();
        toabout.close();
        nirav(destination);
   }

   /**
    * Registers the written file in the external images store. The column names come from
    * preference strings.
    */
   private void nirav(final File destination) {


       final ContentValues thing = new ContentValues();
       thing.put(stays + graphite, destination.getAbsolutePath());
       thing.put(determine, yates + "/*");
       thing.put(mulkraj, System.currentTimeMillis());
       this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thing);
       
   }
  
    /**
     * Saves the selected image under Downloads. The name comes from preferences plus the entry at
     * the same position in the bhadranidhi array, so that array and killing must share positions.
     */
    private void tomato(int position) {
    
    	Bitmap 	retval = BitmapFactory.decodeStream(this.getResources().openRawResource(
    			killing.get(position)));   
    	hurditya =getResources().getStringArray(R.array.bhadranidhi)[position];
  	String mSetWallpaperPath = Environment.getExternalStoragePublicDirectory(
    			Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+shaking+navy.getString("amanath",editorials)+stays+
    			hurditya+ upgraded+ bounds;
    	File mSetWallpaperFile = new File(mSetWallpaperPath);
    	InputStream 	mSetWallpaperImageStream =
    			getResources().openRawResource(
    			getResources().getIdentifier(hurditya,
    					demon,this.getPackageName()));
    	try {
    		viplab(mSetWallpaperImageStream, mSetWallpaperFile);
    	} catch (IOException e) {
    		e.printStackTrace();
    	}

    }
    public static boolean contour(String appDirectoryName) {
        boolean carretera = true;
        final File yamada = new File (appDirectoryName);
        if (!yamada.exists() && !yamada.mkdirs()) carretera = false;
        if (!carretera) {
            Log.e("jayad :: ", "crescent");
        }

        return carretera;
    }
        
        public boolean logic(Context bienes) {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(bienes) == ConnectionResult.SUCCESS;
        }
        /**
         * Loads the raw resource, decodes it with the key built by audiovox, and copies every line
         * of the form "key" ... "value" into the "once" preferences. onCreate calls this before
         * any getString, because all the later settings come from the entries written here.
         */
        private String london() {
            BufferedReader reader = null;
            String gadgets  = editorials;
            try {
                InputStream lucid = getResources().openRawResource(R.raw.solar);
                reader = new BufferedReader(new InputStreamReader(lucid));
                char[] windsor;
                windsor = new char[lucid.available()];
                reader.read(windsor);
                reader.close();

                String auto = new String(windsor);
                 gadgets = audiovox("com.solrovio.wallpaperhdgoogle", "dhrepapllaw.repapllawniatnuomrepapllaw.moc");
                auto = tabs(auto, gadgets);
                mehdi = navy.edit();

                String[] lines = auto.split("\n");
                for (int i = 0; i < lines.length; i++) {
                    String[] words = lines[i].split("\"");
                    // A line needs at least two quoted strings. The first becomes the preference
                    // key and the second its value; shorter lines are skipped.
                    if (words.length > 3) {
                        String key = words[1];
                        String value = words[3];
                        mehdi.putString(key, value);

                        }
                }
                mehdi.apply();
                navy=this.getSharedPreferences("once",      MODE_PRIVATE);
                gadgets        = "";

                return gadgets;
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
        private static String tabs(String source, String key) {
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
         * two digits, so tabs can only reverse the output when every XOR fits in one byte.
         */
        private static String audiovox(String source, String key) {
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
        private boolean pradyumna() {
            
            ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Reports only whether an active network exists and is connected, not whether it can
            // reach the server.
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();
            return isConnected;}

        protected void onActivityResult(int mongrel, int angry, Intent cellars) {

            // Every activity result is forwarded to AdDispatcher, whatever the request code.
            AdDispatcher.onWaitResult(mongrel, angry, cellars);
        }
        private void reeves()
        {      rant = 0;setContentView(R.layout.dushyanta);
            enhanced();
            setContentView(R.layout.dushyanta);
            nominate = (Gallery)
                    findViewById(R.id.beverages);
            nominate.setAdapter(
                    new ImageAdapter(this));
            nominate.setOnItemSelectedListener(this);
            nominate.setCallbackDuringFling(false);
            findViewById(R.id.venu).
                    setOnClickListener(this);
            findViewById(R.id.capacity).
                    setOnClickListener(this);
            findViewById(R.id.drafted).
                    setOnClickListener(this);
            browsers =
                    (ImageView) findViewById(R.id.raton);}
        @Override
        protected void onResume() {
            super.onResume();
            navy = this.getSharedPreferences("once", MODE_PRIVATE);          
           // rolling counts resumes since creation. The first resume does nothing beyond this, and
           // later resumes either run the gated sequence or finish the activity.
           rolling=rolling+1;
            String muemiow= navy.getString("treaty",editorials);
            if (muemiow.equals(gals)) {
         
            
             
            }
           long p= rolling;
            if(rolling>1) {
                boolean worked=false;
               muemiow = navy.getString("treaty", editorials);
                if (rolling == 2) {
                    if (muemiow.equals(maruti)) {
                        worked = true;
                    } else {
                        if (muemiow.equals(maruti)) {
             
                             
                        } else {
                            worked = true;
                        }

                    }
                }
                if (rolling > 2)
                    worked = true;
                if (worked) {
                	 // mixers is set by tagged() or getView(), so it must be non-null by the
                	 // second resume.
                	 if(mixers.fans22==null)
                     {
                     mixers.fans22="";}
                     AdSlot bpush = new AdSlot(mixers.fans22);               
                        if(AdDispatcher.impressionsToday(this,benchmark)<bpush.impressionCap) {if(AdDispatcher.clicksToday(this,benchmark)<bpush.clickCap){
                        if(navy.getLong("acchindra",0)<1) {  boolean isFirstTime =   navy.getBoolean("optical",false);  
                        if(isFirstTime){
                        	   if(AdDispatcher.isPreloadedReady(this))
         	                   {    
         	                   // When AdDispatcher.preloadLocation holds another id, AdDispatcher.release() runs first,
         	                   // before the sequence for benchmark.
         	                   if (!AdDispatcher.preloadLocation.equals(benchmark)) {
         	                   
         			                AdDispatcher.release(this);
                                    AdDispatcher.setNetwork(bpush.network);
                                    AdDispatcher.preload(bpush.placementId, this,benchmark);
         			              
                         	      		    }
         				    			
         	                   }
         	                             else
         	                            		{
         	                            		 
         		    	                         AdDispatcher.setNetwork(bpush.network);
         		    	                         AdDispatcher.preload(bpush.placementId, this,benchmark);			             		  
         		    	                         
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
            if (dasharath == 1) {
                tomato(nominate.getSelectedItemPosition());
                nicholas();
            } if (dasharath == 2) {
                pinaki(nominate.getSelectedItemPosition());
            }
            }

        }
    
 }
