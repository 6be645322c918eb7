package com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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

public class socialist extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    int viewCount=0;
    angles SecondAngle;
    angles FirstAngle;
    Long FirstValue;
    funding s;
    funding objNew;
    DatabaseReference mDatabase;
    FirebaseDatabase database;
    Long SecondValue;
    boolean flag;
    String select_time;
    String call;

    String minute;
    String rope;
    String packet;
    String carbon;
    String byron;
    String mansion;
    String fueling;
    String bin;
    String upon;
    long videoId;
    long deckValue;
    String root;
    String durable;
    String texas;
    String deli;
    String carry;
    String dungeon;
    String bath;
    String leatherman;
    String buck;
    String salary;
    long subjectId;
    String impulse;
    String sharif;
    String nielsen;
    String operable;

    String landlord;
    String landlords;
    String spirituality;
    String directives;

    String minor;
    String revised;
    String banning;String vatican;
    String guatemalan;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        value_count = 0;
        subjectId = 0;
        prefs = getSharedPreferences("refunds", MODE_PRIVATE);
        editor = prefs.edit();
        binaries();

        {
            select_time = "";
            carry = prefs.getString("burr", select_time);


            durable = prefs.getString("accrued", select_time);
            minute = prefs.getString("eliot", select_time);
            rope = prefs.getString("sushil", select_time);
            packet = prefs.getString("breakfasts", select_time);
            bath = prefs.getString("squirting", select_time);
            impulse = prefs.getString("celeron", select_time);
            mansion = prefs.getString("cyclone", select_time);
            byron = prefs.getString("pransukh", select_time);
            bin = prefs.getString("vacancy", select_time);
            carbon = prefs.getString("carbon", select_time);
            upon = prefs.getString("graders", select_time);
            fueling = prefs.getString("poorna", select_time);
            root = prefs.getString("dungeons", select_time);
            operable = prefs.getString("bool", select_time);
            deli = prefs.getString("promptly", select_time);
            directives = prefs.getString("alias", select_time);
            nielsen = prefs.getString("nielsen", select_time);
            landlord = prefs.getString("technical", select_time);
            guatemalan = prefs.getString("madanapal", select_time);

            minor = prefs.getString("minor", select_time);
            revised = prefs.getString("revised", select_time);
            banning = prefs.getString("banning", select_time);
            vatican = prefs.getString("vatican", select_time);
            spirituality = prefs.getString("dharanidhar", select_time);
            landlords = prefs.getString("landlords", select_time);
            buck = prefs.getString("allan", select_time);
            leatherman = prefs.getString("holidays", select_time);
            salary = prefs.getString("inside", select_time);
            texas = prefs.getString("beams", select_time);
            call = prefs.getString("cakes", select_time);

            durable = prefs.getString("accrued", select_time);
            sharif = prefs.getString("counting", select_time);
            dungeon = prefs.getString("ferris", select_time);
            bk = prefs.getString("symmetry", select_time);
            // "voting" falls back to the "burr" value when absent, and either one must parse as a
            // number or onCreate throws. videoId, deckValue and SAMPLE_SIZE all come from this
            // parse, so with "10" videoId is 10 and SAMPLE_SIZE is 10.
            videoId = Long.parseLong(prefs.getString("voting", carry));
            deckValue = Long.parseLong(prefs.getString("deck", carry));
            SAMPLE_SIZE = Integer.parseInt(prefs.getString("voting", carry));
            SAMPLE_SIZE = Integer.parseInt(prefs.getString("voting", carry));


            PackageManager manager = this.getPackageManager();
            PackageInfo info = null;
            int version = 0;
            try {

                info = manager.getPackageInfo(this.getPackageName(), 0);
                version = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            viewCount=0;
            AdManager.init(socialist.this);
            // nextInt throws unless SAMPLE_SIZE is above 0. With the +1, the value lies in
            // 1..SAMPLE_SIZE, so with 10 it is 1 to 10 inclusive.
            m = new Random().nextInt(SAMPLE_SIZE) + 1;
            editor = prefs.edit();

            editor.putString("waltham", bath);

            // "restricted" counts every creation of this activity and is never reset here.
            // "season", "michigan" and "principles" restart at 0 on each creation.
            long checkCount = prefs.getLong("restricted", 0);
            long saveCount = checkCount + 1;
            editor.putLong("restricted", saveCount);

            editor.putLong("season", 0);
            editor.putLong("michigan", 0);
            editor.putLong("principles", 0);
            int calamt = new Random().nextInt(SAMPLE_SIZE) + 1;

            editor.putLong("calculated" + rope, calamt);

            int calamt1 = new Random().nextInt(SAMPLE_SIZE) + 1;

            editor.putLong("calculated" + packet, calamt1);

            int calamt2 = new Random().nextInt(SAMPLE_SIZE) + 1;

            editor.putLong("calculated" + impulse, calamt2);

            int calamt3 = new Random().nextInt(SAMPLE_SIZE) + 1;
            editor.putLong("calculated" + mansion, calamt3);

            int calamt4 = new Random().nextInt(SAMPLE_SIZE) + 1;
            editor.putLong("calculated" + bin, calamt4);

            int calamt5 = new Random().nextInt(SAMPLE_SIZE) + 1;
            editor.putLong("calculated" + carbon, calamt5);

            int calamt6 = new Random().nextInt(SAMPLE_SIZE) + 1;
            editor.putLong("calculated" + fueling, calamt6);


            int calamt7 = new Random().nextInt(SAMPLE_SIZE) + 1;
            editor.putLong("calculated" + root, calamt7);


            editor.putBoolean("overload", true);
            editor.putBoolean("thrill", false);
            editor.putString("banquet", prefs.getString("honduras",""));


            // apply() updates the in-memory preferences at once, so the reads below already see
            // these values. getSharedPreferences returns that same instance for the same name.
            editor.apply();
            prefs = getSharedPreferences("refunds", MODE_PRIVATE);
            setupViews();
            Gson gson=new Gson();
            String json = prefs.getString("payouts",select_time);
            FirstAngle = new angles();
            FirstValue=0l;
            // An empty "payouts" means nothing is cached yet. FirstValue then stays 0 and the
            // defaults are written below.
            if (!json.equals(select_time)) {
                FirstAngle.doppler = gson.fromJson(json, funding.class);
                FirstValue=prefs.getLong("centrally",0);
                FirstAngle.imports=FirstValue;
            }

            // After saveDefaultConfig the cached version equals videoId, so the offline paths
            // (FirstValue >= videoId) can still apply the defaults.
            if(FirstValue==0) {
                saveDefaultConfig();
                FirstValue=videoId;
            }


            if(isNetworkConnected())
            {
                // The listener callbacks run after this method returns, so exceptions thrown
                // inside them are not caught by this try.
                try {

                    if (packs(socialist.this)) {
                        SecondValue = null;
                        database = FirebaseDatabase.getInstance();
                        mDatabase=database.getReference(operable + prefs.getString("tower",select_time)).child("imports");
                        flag=false;
                        // Reads only the version number first. The full record is fetched only
                        // when that number differs from the cached one.
                        database.getReference(operable +prefs.getString("tower",select_time)).child("imports").addListenerForSingleValueEvent(
                                new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        flag=true;
                                        SecondValue = dataSnapshot.getValue(Long.class);
                                        // A missing remote node is created from the local defaults
                                        // with version videoId, and is then compared as if it had
                                        // been read.
                                        if (SecondValue == null) {

                                            createRemoteConfig();
                                            SecondValue = new Long(videoId);
                                        }

                                        if(SecondValue.equals(FirstValue))
                                        {
                                            processAdRules();
                                        }
                                        else if(SecondValue== 999l&& FirstValue>=videoId)
                                        {
                                            processAdRules();
                                        }

                                        else {
                                            fetchRemoteRecord();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        flag=true;
                                        SharedPreferences prefs3 = getSharedPreferences("refunds", MODE_PRIVATE);
                                        boolean shotVal=prefs3.getBoolean("thrill",false);
                                        if(shotVal) {
                                            Toast.makeText(socialist.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                        // Without a remote answer, the cached rules apply only
                                        // when the cached version is not older than videoId.
                                        if(FirstValue>=videoId)
                                            processAdRules();
                                    }
                                });}
                    else
                    {
                        SharedPreferences prefs3 = getSharedPreferences("refunds", MODE_PRIVATE);
                        boolean shotVal=prefs3.getBoolean("thrill",false);
                        if(shotVal) {
                            String lynch = "lynch";
                            Toast.makeText(socialist.this,lynch, Toast.LENGTH_LONG).show();
                        }
                        if(FirstValue>=videoId)
                            processAdRules();

                    }

                } catch (Exception e) {


                    SharedPreferences prefs3 = getSharedPreferences("refunds", MODE_PRIVATE);
                    boolean shotVal=prefs3.getBoolean("thrill",false);
                    if(shotVal) {
                        Toast.makeText(socialist.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    if(FirstValue>=videoId)
                        processAdRules();
                }
            }

            else
            {
                if(FirstValue>=videoId)
                    processAdRules();
            }
        }
    }


    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
    }

    private void createRemoteConfig()
    {
        objNew = new funding();
        // Each Long.parseLong throws if its key is absent, because the default is the empty
        // string. This needs "woke", "agnes", "guilt" and "sanjan" set by binaries().
        objNew.routing = Long.parseLong(prefs.getString("woke", select_time));
        objNew.andre = 0l;
        objNew.complement = Long.parseLong(prefs.getString("agnes",select_time));
        objNew.cubes = Long.parseLong(prefs.getString("guilt",select_time));
        objNew.hears = Long.parseLong(prefs.getString("sanjan",select_time));
        objNew.stringent = prefs.getString("swimwear",select_time);
        objNew.rohitasva = prefs.getString("allegiance",select_time);
        objNew.faiyaz = prefs.getString("sanyog",select_time);
        objNew.funny =landlord;
        objNew.colt11 = select_time;
        objNew.colt12 = select_time;
        objNew.colt21 = select_time;
        objNew.colt22 = select_time;
        objNew.colt31 = select_time;
        objNew.colt32 = select_time;
        objNew.colt41 = select_time;
        objNew.colt42 = select_time;
        angles remoteAngle = new angles();
        remoteAngle.imports=videoId;
        remoteAngle.doppler =objNew;
        // Writes the whole node at operable+tower, replacing any children, with imports set to
        // videoId.
        database.getReference(operable +prefs.getString("tower",select_time)).setValue(remoteAngle);
    }
    private void saveDefaultConfig()
    {
        objNew = new funding();
        objNew.routing = Long.parseLong(prefs.getString("woke", select_time));
        objNew.andre = 0l;
        objNew.complement = Long.parseLong(prefs.getString("agnes",select_time));
        objNew.cubes = Long.parseLong(prefs.getString("guilt",select_time));
        objNew.hears = Long.parseLong(prefs.getString("sanjan",select_time));
        objNew.stringent = prefs.getString("swimwear",select_time);
        objNew.rohitasva = prefs.getString("allegiance",select_time);
        objNew.faiyaz = prefs.getString("sanyog",select_time);
        objNew.funny =landlord;
        objNew.colt11 = select_time;
        objNew.colt12 = select_time;
        objNew.colt21 = select_time;
        objNew.colt22 = select_time;
        objNew.colt31 = select_time;
        objNew.colt32 = select_time;
        objNew.colt41 = select_time;
        objNew.colt42 = select_time;
        Gson gson=new Gson();
        String json = gson.toJson(objNew);
        editor.putLong("centrally",videoId);
        editor.putString("payouts",json);
        editor.apply();
        prefs = getSharedPreferences("refunds", MODE_PRIVATE);
    }
    private void fetchRemoteRecord()
    {

        database.getReference(operable+prefs.getString("tower",select_time)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        SecondAngle=null;

                        SecondAngle = dataSnapshot.getValue(angles.class);
                        // A null snapshot leaves the cache untouched and applies no rules.
                        if(SecondAngle!=null) {
                            editor = prefs.edit();
                            Gson gson1=new Gson();
                            String json = gson1.toJson(SecondAngle.doppler);
                            editor.putString("payouts",json);
                            // Stores the record and its version together, so the next launch's
                            // comparison at "centrally" matches this record.
                            editor.putLong("centrally",SecondAngle.imports);
                            editor.apply();
                            prefs = getSharedPreferences("refunds", MODE_PRIVATE);
                            processAdRules ();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Toast.makeText(socialist.this,"pfizer",Toast.LENGTH_LONG).show();
                    }
                });
    }
    private void processAdRules()
    {
        String json = prefs.getString("payouts",select_time);
        s = new Gson().fromJson(json, funding.class);
        int out = m;
        // A draw above routing turns "overload" off, and every ad check below requires it on. With
        // routing 5 and SAMPLE_SIZE 10, draws 6 to 10 (half the range) disable those checks for
        // this launch.
        if (out > s.routing) {
            editor.putBoolean("overload", false);
            editor.apply();
            prefs = getSharedPreferences("refunds", MODE_PRIVATE);
        }
        String output = s.funny;

        // When funny matches the "nielsen" value, "thrill" goes true. That flag is what lets the
        // later error paths show their messages as toasts.
        if (output.equals(nielsen)) {
            editor.putBoolean("thrill", true);
            editor.apply();
            prefs = getSharedPreferences("refunds", MODE_PRIVATE);
        } else {
            // Null slots become the empty string before being handed to nishita, so it never
            // receives null.
            if(s.colt21==null)
                s.colt21=select_time;
            nishita obj = new nishita(s.colt21);
            String json_name = impulse;

            if (AdManager.getTypicalCount(socialist.this,json_name) < obj.applause
                    && AdManager.getAlfaCount(socialist.this,json_name) < obj.inquire
                    && prefs.getLong("cherry", 0) < 1
                    && prefs.getBoolean("overload", false)
                    && AdManager.shouldShowAd(socialist.this,json_name,obj.shravankumar,obj.contrary,obj.puppy)) {
                AdManager.setAdNetwork(obj.laying);
                AdManager.loadAd(obj.birthdays,socialist.this,obj.demos,json_name);
            }
            if(s.colt22==null)
                s.colt22=select_time;
            obj = new nishita(s.colt22);
            json_name = mansion;
            if (AdManager.getTypicalCount(socialist.this,json_name) < obj.applause
                    && AdManager.getAlfaCount(socialist.this,json_name) < obj.inquire
                    && prefs.getLong("cherry", 0) < 1
                    && prefs.getBoolean("overload", false)) {
                AdManager.setAdNetwork(obj.laying);
                AdManager.loadAdTag(obj.birthdays, socialist.this,json_name);
            }

        }
    }
    public boolean prostate() {

        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    private class ImageAdapter extends BaseAdapter {
        /**
         * Inner class that reads the activity's preferences and counters and shows the gallery
         * thumbnails from drawableImageIds.
         */
        socialist hpa=socialist.this;
        ImageAdapter(socialist hpa) {
            this.hpa=hpa;
            inflater = hpa.getLayoutInflater();
        }

        public int getCount() {
            return hpa.drawableImageIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // Counts getView calls, not distinct images, so scrolling back over items also adds to
            // the count.
            viewCount++;
            String json = prefs.getString("payouts", select_time);
            s = new Gson().fromJson(json, funding.class);
            if(s!=null) {
                if (subjectId==0l) {
                    // The first trigger needs complement+5 views, and later triggers need cubes
                    // views. With complement 10 it fires on the 16th call; with cubes 20, on the
                    // 21st call after the reset.
                    if((hpa.viewCount-5)> s.complement)

                    {

                        hpa.maybeShowAd();hpa.viewCount=0;
                        subjectId++;

                    }
                }
                else
                {
                    if(hpa.viewCount> s.cubes)

                    {

                        hpa.maybeShowAd();hpa.viewCount=0;

                        subjectId++;

                    }

                }
            }
            ImageView imageView;

            // Reuses the recycled view when the gallery supplies one, and inflates only otherwise.
            if (convertView == null) {

                imageView = (ImageView) inflater.inflate(R.layout.bonus, parent, false);

            } else {
                imageView = (ImageView) convertView;

            }


            int resId = hpa.drawableImageIds.get(position);

            imageView.setImageResource(resId);

            Drawable draw = imageView.getDrawable();

            if (draw != null) {

                draw.setDither(true);
            } else {
                Log.e("clusters", String.format("opengl", resId, position));
            }

            return imageView;

        }

        private LayoutInflater inflater;
    }

    /**
     * Decodes the full-size raw image for a selected position off the main thread, then shows it
     * in previewImage.
     */
    private class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        private socialist activity;
        private BitmapFactory.Options options;

        ImageLoadTask(socialist activity) {
            this.activity = activity;
            this.options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * Stops a decode already in progress as well as the task. A plain cancel would let
         * BitmapFactory finish the whole image.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {

                Bitmap d = BitmapFactory.decodeResource(
                        activity.getResources(),
                        activity.rawImageIds.get(params[0]),
                        options);
                return d;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }
            // A bitmap decoded after cancellation is recycled instead of shown, so only the latest
            // selection reaches the preview.
            if (isCancelled() || options.mCancel) {
                result.recycle();
                return;
            }
            // The previous bitmap is recycled before it is replaced, so it must not be drawn
            // anywhere else.
            if (activity.currentBitmap != null)
            {
                activity.currentBitmap.recycle();}
            ImageView preview = activity.previewImage;
            preview.setImageBitmap(result);
            activity.currentBitmap = result;
            Drawable draw = preview.getDrawable();
            draw.setFilterBitmap(true);
            draw.setDither(true);
            preview.postInvalidate();
            activity.loadTask = null;

        }
    }

    private void maybeShowAd() {

        String json = prefs.getString("payouts", select_time);
        s = new Gson().fromJson(json, funding.class);
        if(s.colt22==null)
            s.colt22=select_time;
        nishita obj = new nishita(s.colt22);
        String json_name = mansion;

        if (AdManager.getTypicalCount(socialist.this,json_name) < obj.applause
                && AdManager.getAlfaCount(socialist.this,json_name) < obj.inquire
                && prefs.getLong("cherry", 0l) < 1
                && prefs.getBoolean("overload", false)
                && AdManager.shouldShowAd(socialist.this,json_name,obj.shravankumar,obj.contrary,obj.puppy)
                && AdManager.isAdReady(socialist.this)) {

            AdManager.startAd(socialist.this,obj.demos,json_name);

        }
    }

    private ArrayList<Integer> drawableImageIds;
    private ArrayList<Integer> rawImageIds;
    private ImageView previewImage;
    private Gallery gallery;
    private Bitmap currentBitmap;
    private ImageLoadTask loadTask;
    boolean loading=false;


    /**
     * Names that resolve to no resource (id 0) are skipped. The thumb and preview arrays must
     * match entry for entry, because a gallery position taken from drawableImageIds is used to
     * index rawImageIds.
     */
    private void collectResourceIds(Resources res,
                                    String pname, int thumb, int preview) {

        final String[] thumbs = res.getStringArray(thumb);

        for (String curImage : thumbs) {

            int id = res.getIdentifier(curImage, dungeon, pname);

            if (id != 0) {

                rawImageIds.add(id);

            }
        }

        final String[] previews = res.getStringArray(preview);

        for (String curImage : previews) {

            int id = res.getIdentifier(curImage, dungeon, pname);

            if (id != 0) {

                drawableImageIds.add(id);

            }
        }

    }


    private void setWallpaperAt(int position) {

        try {

            InputStream wall = getResources()
                    .openRawResource(rawImageIds.get(position));
            this.setWallpaper(wall);
            wall.close();

            // Only a successful setWallpaper reports RESULT_OK and updates the counters.
            setResult(RESULT_OK);

            sewage();

        } catch (IOException ex) {

            Log.e("sclerosis", ex.getMessage());

        }

    }
    private void initResourceLists() {

        drawableImageIds = new ArrayList<Integer>(24);

        rawImageIds = new ArrayList<Integer>(24);

        collectResourceIds(getResources(), getApplication().getPackageName(),
                R.array.climb, R.array.soil);
    }
    //Globals
    int SAMPLE_SIZE;
    int m;
    Long ver;
    String bk;
    long versionCount;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE;
    public void sewage() {
        editor = prefs.edit();
        String select_name = prefs.getString("sussex", select_time);
        // "season" was reset in onCreate, so it counts wallpapers set since this activity started.
        // "lime" is never reset here.
        ver = prefs.getLong("season", 0);
        versionCount = ver + 1;

        editor.putString("bomb", select_name);
        editor.putLong("season", versionCount);
        long op = prefs.getLong("lime", 0);
        long sp=op+1;
        editor.putLong("lime", sp);
        editor.apply();
        prefs = getSharedPreferences("refunds", MODE_PRIVATE);
        startActivity(new Intent(this, devadyumna.class));

    }
    public void dose() {

        editor = prefs.edit();
        String appendSrc = prefs.getString("sith", select_time);

        // "michigan" counts saves since onCreate; "handsets" keeps counting across launches.
        ver = prefs.getLong("michigan", 0);
        versionCount = ver + 1;

        String select_name = prefs.getString("timeless", select_time);
        select_name = appendSrc + select_name + vatican + pathname + banning + leatherman;

        editor.putString("bomb", select_name);
        editor.putLong("michigan", versionCount);
        long op = prefs.getLong("handsets", 0);
        long sp=op+1;
        editor.putLong("handsets", sp);

        editor.apply();
        prefs = getSharedPreferences("refunds", MODE_PRIVATE);
        startActivity(new Intent(this,devadyumna.class));

    }
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.claire:

                setWallpaperAt(gallery.getSelectedItemPosition());

                break;

            case R.id.sportsbook:
                if (Build.VERSION.SDK_INT >= 23) {

                    if (prostate()) {

                        if (saveImageToDownloads(gallery.getSelectedItemPosition()))
                            dose();

                    } else {
                        // Remembers which action asked for permission, so
                        // onRequestPermissionsResult can replay it after the grant.
                        flag_name=1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveImageToDownloads(gallery.getSelectedItemPosition()))
                        dose();
                }
                break;

            case R.id.salt:
                if (Build.VERSION.SDK_INT >= 23) {

                    if (prostate()) {

                        shareImage(gallery.getSelectedItemPosition());

                    } else {
                        flag_name=2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;



        }

    }


    private  void shareImage(int position)
    {
        InputStream is = getResources().openRawResource(rawImageIds.get(position));
        Bitmap bmp = BitmapFactory.decodeStream(is);
        try {
            is.close();
            File cachePath = new File(getCacheDir(),revised);
            cachePath.mkdirs();
            FileOutputStream stream = new FileOutputStream(cachePath + landlords+minor+banning+buck); // overwrites this image every time
            // PNG is lossless, and Bitmap.compress ignores the quality value for it.
            bmp.compress(Bitmap.CompressFormat.PNG, SAMPLE_SIZE, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File imagePath = new File(getCacheDir(), revised);
        // FileProvider needs this authority to match a provider declared for the app, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this,"com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpaper",
                new File(imagePath,minor+banning+buck));
        if(uri!=null)
        {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent
                    .setDataAndType(uri, getContentResolver().getType(uri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, bk));

        }
    }




    @Override

    protected void onDestroy() {
        // Called before super.onDestroy(), while the activity is still valid as a Context.
        AdManager.destroyAd(socialist.this);
        super.onDestroy();
        if (loadTask != null
                && loadTask.getStatus() != AsyncTask.Status.FINISHED) {

            loadTask.cancel(true);

            loadTask = null;

        }

    }

    public void onItemSelected(AdapterView parent, View v, int position, long id)
    {
        // Cancels the decode for the previous selection so results for stale positions are
        // dropped.
        if (loadTask != null
                && loadTask.getStatus() != AsyncTask.Status.FINISHED) {

            loadTask.cancelDecode();

        }
        if (!loading) {

            loadTask = (ImageLoadTask) new ImageLoadTask(this)
                    .execute(position);

        }


    }
    long value_count = 0;
    public void onNothingSelected(AdapterView parent) {

    }
    @Override
    protected void onResume() {

        super.onResume();

        prefs = getSharedPreferences("refunds", MODE_PRIVATE);

        // Counts resumes since onCreate. The first one comes right after creation, and only later
        // returns to this activity run the check below.
        value_count++;
        String bgm_status = prefs.getString("waltham", select_time);

        if (bgm_status.equals(minute)) {

        }

        if (value_count > 1) {

            boolean invalue = false;

            long getCount = value_count;
            if (value_count == 2) {
                bgm_status = prefs.getString("waltham", select_time);
                if (!bgm_status.equals(directives)) {
                    if (bgm_status.equals(directives)) {

                    }
                }

                invalue = true;
            }

            if (value_count > 2)
                    {

                invalue = true;
            }
            if (invalue) {

                if(s.colt22==null)
                    s.colt22=select_time;
                nishita obj = new nishita(s.colt22);
                String json_name = mansion;
                if (AdManager.getTypicalCount(socialist.this,json_name) < obj.applause
                        && AdManager.getAlfaCount(socialist.this,json_name) < obj.inquire
                        && prefs.getLong("cherry", 0) < 1
                        && prefs.getBoolean("overload", false)) {
                    if (AdManager.isAdReady(socialist.this)) {
                        if (!AdManager.adTagPublic.equals(json_name)) {

                            AdManager.destroyAd(socialist.this);

                            AdManager.setAdNetwork(obj.laying);
                            AdManager.loadAdTag(obj.birthdays, socialist.this,json_name);
                        }

                    }
                    else
                    {

                        AdManager.setAdNetwork(obj.laying);
                        AdManager.loadAdTag(obj.birthdays, socialist.this,json_name);
                    }
                }
            }
            if (!invalue) {
                finish();
            }

        }
    }
    int flag_name;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first result is checked, which is the WRITE_EXTERNAL_STORAGE entry. A denied or
        // cancelled request does nothing.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(flag_name==1) {
                if (saveImageToDownloads(gallery.getSelectedItemPosition()))
                    dose();
            }
            if(flag_name==2) {
                shareImage(gallery.getSelectedItemPosition());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        AdManager.handleResult(requestCode,resultCode,data);

    }


    String pathname;
    private boolean saveImageToDownloads(int position)
    {
        InputStream is = getResources().openRawResource(rawImageIds.get(position));
        Bitmap bmp = BitmapFactory.decodeStream(is);
        final String[] large = getResources().getStringArray(R.array.climb);

        // position indexes both rawImageIds and the climb array. They line up only while every
        // name in climb resolves to a resource.
        String imageName = large[position];
        // dose() reads pathname to build "bomb", so this method must run before dose().
        pathname=imageName;
        String select_name = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+landlords+prefs.getString("timeless",select_time))+vatican+imageName+banning+leatherman;
        File saveFile = new File(select_name);
        int resId = getResources().getIdentifier(imageName, dungeon, getPackageName());
        is = getResources().openRawResource(resId);
        try {
            fully(is, saveFile);
            insertMediaRecord(saveFile);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void fully(InputStream input, File output)
            throws IOException {
        output.getParentFile().mkdirs();
        output.createNewFile();
        boolean append=false;
        // append is false, so saving to a name that already exists replaces the old content.
        FileOutputStream out = new FileOutputStream(output, append);
        byte[] buffer = new byte[1024];

        int bytes_read;
        // Copies in 1024-byte chunks and stops when read returns 0 or -1.
        while ((bytes_read = input.read(buffer)) > 0) {

            out.write(buffer, 0, bytes_read);
        }

        input.close();
        out.close();

    }

    private void insertMediaRecord(File saveFile) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, saveFile.getAbsolutePath());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, minor+"/"+leatherman);
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        contentValues.put(MediaStore.Images.Media.IS_PENDING, true);
        Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }
    /**
     * Returns true if the path already exists or mkdirs creates it, and false only when creation
     * fails.
     */
    public static boolean laughter(String path)	{

        File f = new File(path);

        if(!f.exists()) {

            if(!(f.mkdirs()))
            {
                Log.e("strive :: ", "weezer");

                return false;
            }

        }

        return true;

    }
    public boolean packs(Context context) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        // Anything other than SUCCESS, such as services missing or needing an update, counts as
        // unavailable.
        return api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
    // Decodes the bundled raw config and stores its quoted key/value pairs in the preferences.
    private String binaries()
    {
        char[] buffer;
        InputStream is = null;
        BufferedReader myReader = null;
        try {

            is = getResources().openRawResource(R.raw.binaries);
            myReader = new BufferedReader(new InputStreamReader(is));
            buffer= new char[is.available()];

            myReader.read(buffer);
            myReader.close();

            String key1 = "com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpapergoogle";
            String key2 = "repapllawdrib.egamitorrap.repapllawtarraplufituaeB.repapllawtarraP.dh.moc";
            String key=xorToHex(key1, key2);

            String w=xorHexWithKey(new String(buffer),key) ;

            editor=prefs.edit();

            // Each decoded line must look like "key" ... "value": splitting on double quotes puts
            // the key at index 1 and the value at index 3. Lines with fewer than four parts are
            // skipped. A repeated key keeps its last value.
            String [] str = w.split("\n");

            for(int i=0;i<str.length;i++)
            {
                String [] str1 = str[i].split("\"");

                if(str1.length>3)
                {
                    String s = str1[1];
                    String s1 = str1[3];

                    editor.putString(s, s1);

                }
            }
            editor.apply();
            prefs = getSharedPreferences("refunds", MODE_PRIVATE);
        }
        catch (IOException e) {
            Log.e("ContentValues",e.getMessage());

        } finally {
            if(myReader != null) {
                try {
                    myReader.close();
                } catch (IOException e)
                {
                    Log.e("ContentValues",e.getMessage());

                }

            }
        }
        return "";
    }

    private void setupViews() {
        viewCount=0;
        // initResourceLists must run before the adapter is set, because getCount reads
        // drawableImageIds.
        setContentView(R.layout.testified);

        initResourceLists();

        setContentView(R.layout.testified);

        gallery = (Gallery) findViewById(R.id.complied);

        gallery.setAdapter(new ImageAdapter(this));

        gallery.setOnItemSelectedListener(this);

        gallery.setCallbackDuringFling(false);

        findViewById(R.id.claire).setOnClickListener(this);
        findViewById(R.id.sportsbook).setOnClickListener(this);
        findViewById(R.id.salt).setOnClickListener(this);
        previewImage = (ImageView) findViewById(R.id.quoted);
    }
    // XORs each hex-encoded byte of the input with the repeated key.
    private static String xorHexWithKey(String hex, String key){
        // The input must have an even length of hex digits. Each pair becomes one char, so the
        // output is half as long. For example, "6b" with key char 'A' (0x41) gives 0x2a, which is
        // '*'.
        StringBuilder sb = new StringBuilder();
        while(key.length() < hex.length()/2) key += key;
        int i, ki, tmp;
        for(i=0;i<hex.length();i+=2){
            tmp = Integer.parseInt(hex.substring(i, i+2),16);
            ki = i/2;
            sb.append(Character.toString((char)(key.charAt(ki) ^ tmp)));
        }
        return sb.toString();
    }

    // XORs the string with the repeated key and returns the result as two-digit hex.
    private static String xorToHex(final String str, String key) {
        String buffer="";
        while(key.length()<str.length())
            key+=key;

        for (int i = 0; i < str.length(); i++) {

            int j = Integer.valueOf(str.charAt(i));
            int k = Integer.valueOf(key.charAt(i));
            String hex = Integer.toHexString(j ^ k);
            // Pads single-digit results so every input char maps to exactly two hex digits. For
            // example, 'a' (0x61) ^ 'c' (0x63) = 0x02 gives "02", not "2".
            if (hex.length() < 2) {
                hex = 0 + hex;
            }
            if(i==0)
                buffer = hex;
            else
                buffer+=hex;
        }
        return buffer;
    }

    private boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        if(activeNetwork != null && activeNetwork.isConnected()) return true;
        else return false;

    }
}
