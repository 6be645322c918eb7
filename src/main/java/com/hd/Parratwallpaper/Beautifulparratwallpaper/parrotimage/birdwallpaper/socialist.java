/*
 * Shows a gallery of bundled wallpaper images with a large preview, and buttons to set the
 * selected image as the wallpaper, save it to Downloads or share it. It also decides whether to
 * load ads, based on a configuration that is cached in the "refunds" preferences and refreshed
 * from a Firebase Realtime Database node. onCreate first copies key/value pairs from an encoded
 * raw resource into those preferences, then reads them into fields and draws random numbers. After
 * building the views, it compares the cached config version with the remote "imports" value to
 * decide whether to fetch a fresh record before processAdRules runs. prefs and editor are shared
 * fields that most methods reassign after each apply. rawImageIds must stay index-aligned with
 * gallery positions.
 */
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

/**
 * The activity is both the gallery's selection listener and the listener for all three buttons;
 * setupViews registers it for each.
 */
public class socialist extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Counts ImageAdapter.getView calls since the last ad attempt. Both setupViews and the adapter
     * reset it to 0, the adapter right after calling maybeShowAd.
     */
    int viewCount=0;
    /**
     * Set from the whole database node by fetchRemoteRecord. Its doppler part and its imports
     * version are then written to preferences.
     */
    angles remoteConfig;
    angles cachedConfig;
    /**
     * Version stored under "centrally", or 0 when no "payouts" JSON is cached yet. It is compared
     * with remoteVersion and defaultVersion.
     */
    Long cachedVersion;
    /**
     * Reassigned by every method that parses "payouts". onResume reads whatever was parsed last
     * instead of parsing again.
     */
    funding config;
    funding objNew;
    DatabaseReference mDatabase;
    FirebaseDatabase database;
    /**
     * The "imports" child read from the database. It stays null until onDataChange runs.
     */
    Long remoteVersion;
    /**
     * Set to false before the version query and to true once either of its callbacks runs.
     */
    boolean flag;
    String empty;
    String call;

    String minute;
    String rope;
    String packet;
    String carbon;
    String byron;
    String publicAdTag;
    String fueling;
    String bin;
    String upon;
    /**
     * Parsed from "voting". It is both the minimum cached version for offline use and the version
     * written with newly created records.
     */
    long defaultVersion;
    long deckValue;
    String root;
    String durable;
    String texas;
    String deli;
    String defaultNumber;
    String imageResourceType;
    String bath;
    String imageExtension;
    String shareExtension;
    String salary;
    /**
     * Stays 0 until the adapter's first ad attempt, and it selects which threshold getView uses:
     * complement before the first attempt, cubes after it.
     */
    long adTriggerCount;
    String privateAdTag;
    String sharif;
    String debugValue;
    String databasePrefix;

    String releaseValue;
    String folderSeparator;
    String spirituality;
    String directives;

    String mediaType;
    String shareFolder;
    String extensionSeparator;String fileSeparator;
    String guatemalan;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // readBundledConfig must run before the reads below, because it is what puts most of these
        // keys into the "refunds" preferences.
        super.onCreate(savedInstanceState);
        // Reset so that onResume counts resumes from this creation only.
        resumeCount = 0;
        adTriggerCount = 0;
        // Every method in the class reads and writes this same "refunds" file.
        prefs = getSharedPreferences("refunds", MODE_PRIVATE);
        editor = prefs.edit();
        readBundledConfig();

        {
            empty = "";
            defaultNumber = prefs.getString("burr", empty);


            durable = prefs.getString("accrued", empty);
            minute = prefs.getString("eliot", empty);
            rope = prefs.getString("sushil", empty);
            packet = prefs.getString("breakfasts", empty);
            bath = prefs.getString("squirting", empty);
            privateAdTag = prefs.getString("celeron", empty);
            publicAdTag = prefs.getString("cyclone", empty);
            byron = prefs.getString("pransukh", empty);
            bin = prefs.getString("vacancy", empty);
            carbon = prefs.getString("carbon", empty);
            upon = prefs.getString("graders", empty);
            fueling = prefs.getString("poorna", empty);
            root = prefs.getString("dungeons", empty);
            databasePrefix = prefs.getString("bool", empty);
            deli = prefs.getString("promptly", empty);
            directives = prefs.getString("alias", empty);
            debugValue = prefs.getString("nielsen", empty);
            releaseValue = prefs.getString("technical", empty);
            guatemalan = prefs.getString("madanapal", empty);

            mediaType = prefs.getString("minor", empty);
            shareFolder = prefs.getString("revised", empty);
            extensionSeparator = prefs.getString("banning", empty);
            fileSeparator = prefs.getString("vatican", empty);
            spirituality = prefs.getString("dharanidhar", empty);
            folderSeparator = prefs.getString("landlords", empty);
            shareExtension = prefs.getString("allan", empty);
            imageExtension = prefs.getString("holidays", empty);
            salary = prefs.getString("inside", empty);
            texas = prefs.getString("beams", empty);
            call = prefs.getString("cakes", empty);

            sharif = prefs.getString("counting", empty);
            imageResourceType = prefs.getString("ferris", empty);
            shareTitle = prefs.getString("symmetry", empty);
            // "voting" falls back to the "burr" value when absent, and either one must parse as a
            // number or onCreate throws. defaultVersion, deckValue and drawRange all come from this
            // parse, so with "10" defaultVersion is 10 and drawRange is 10.
            defaultVersion = Long.parseLong(prefs.getString("voting", defaultNumber));
            deckValue = Long.parseLong(prefs.getString("deck", defaultNumber));
            drawRange = Integer.parseInt(prefs.getString("voting", defaultNumber));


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
            // AdManager is initialised here, before any branch below can reach processAdRules.
            AdManager.init(socialist.this);
            // nextInt throws unless drawRange is above 0. With the +1, the value lies in
            // 1..drawRange, so with 10 it is 1 to 10 inclusive.
            overloadDraw = new Random().nextInt(drawRange) + 1;
            editor = prefs.edit();

            // onResume reads "waltham" back and compares it with minute and directives.
            editor.putString("waltham", bath);

            // "restricted" is a launch counter: it grows by 1 on every onCreate and is never reset
            // here.
            editor.putLong("restricted", prefs.getLong("restricted", 0) + 1);

            // These counters are zeroed on each launch. afterWallpaperSet and afterImageSaved
            // increment "season" and "michigan", so those two count actions within the current
            // launch only.
            editor.putLong("season", 0);
            editor.putLong("michigan", 0);
            editor.putLong("principles", 0);
            // Each ad tag gets its own fresh draw in 1..drawRange under "calculated" plus the tag.
            // If two tags hold the same string, the later write wins.
            editor.putLong("calculated" + rope, new Random().nextInt(drawRange) + 1);

            editor.putLong("calculated" + packet, new Random().nextInt(drawRange) + 1);

            editor.putLong("calculated" + privateAdTag, new Random().nextInt(drawRange) + 1);

            editor.putLong("calculated" + publicAdTag, new Random().nextInt(drawRange) + 1);

            editor.putLong("calculated" + bin, new Random().nextInt(drawRange) + 1);

            editor.putLong("calculated" + carbon, new Random().nextInt(drawRange) + 1);

            editor.putLong("calculated" + fueling, new Random().nextInt(drawRange) + 1);


            editor.putLong("calculated" + root, new Random().nextInt(drawRange) + 1);


            // "overload" starts true on every launch and only processAdRules can turn it off.
            // "thrill" starts false and is set only when the config's funny value equals
            // debugValue. The error toasts below appear only while it is true.
            editor.putBoolean("overload", true);
            editor.putBoolean("thrill", false);
            // Copies "honduras" into "banquet", or the empty string when "honduras" is absent.
            editor.putString("banquet", prefs.getString("honduras",""));


            editor.apply();
            // apply() already updates the in-memory map, so the reloaded prefs sees the values
            // just written.
            prefs = getSharedPreferences("refunds", MODE_PRIVATE);
            // The gallery is built before any network work, so images show without waiting for the
            // database.
            setupViews();
            Gson gson=new Gson();
            // "payouts" holds the Gson JSON of one funding record. saveDefaultConfig and
            // fetchRemoteRecord write it.
            String json = prefs.getString("payouts",empty);
            cachedConfig = new angles();
            cachedVersion=0l;
            // An empty "payouts" means nothing is cached yet. cachedVersion then stays 0 and the
            // defaults are written below.
            if (!json.equals(empty)) {
                cachedConfig.doppler = gson.fromJson(json, funding.class);
                cachedVersion=prefs.getLong("centrally",0);
                cachedConfig.imports=cachedVersion;
            }

            // After saveDefaultConfig the cached version equals defaultVersion, so the offline
            // paths (cachedVersion >= defaultVersion) can still apply the defaults.
            if(cachedVersion==0) {
                saveDefaultConfig();
                cachedVersion=defaultVersion;
            }


            // Four ways lead to cached rules when no remote answer is usable: no network, no Play
            // services, an exception here, or a cancelled query. Each of them applies
            // processAdRules only when cachedVersion >= defaultVersion.
            if(isNetworkConnected())
            {
                try {

                    if (isPlayServicesAvailable(socialist.this)) {
                        remoteVersion = null;
                        database = FirebaseDatabase.getInstance();
                        // The node path is databasePrefix followed by the "tower" preference. Its
                        // "imports" child holds the version number read below.
                        mDatabase=database.getReference(databasePrefix + prefs.getString("tower",empty)).child("imports");
                        flag=false;
                        database.getReference(databasePrefix +prefs.getString("tower",empty)).child("imports").addListenerForSingleValueEvent(
                                new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        flag=true;
                                        remoteVersion = dataSnapshot.getValue(Long.class);
                                        // A missing remote node is created from the local defaults
                                        // with version defaultVersion, and is then compared as if
                                        // it had been read.
                                        if (remoteVersion == null) {

                                            createRemoteConfig();
                                            remoteVersion = defaultVersion;
                                        }

                                        // Long.equals compares values, so remote 3 with cached 3
                                        // applies the cached rules at once. Remote 4 with cached 3
                                        // goes to fetchRemoteRecord.
                                        if(remoteVersion.equals(cachedVersion))
                                        {
                                            processAdRules();
                                        }
                                        else if(remoteVersion== 999l&& cachedVersion>=defaultVersion)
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
                                        if(getSharedPreferences("refunds", MODE_PRIVATE).getBoolean("thrill",false)) {
                                            Toast.makeText(socialist.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                        // Without a remote answer, the cached rules apply only
                                        // when the cached version is not older than defaultVersion.
                                        if(cachedVersion>=defaultVersion)
                                            processAdRules();
                                    }
                                });}
                    else
                    {
                        if(getSharedPreferences("refunds", MODE_PRIVATE).getBoolean("thrill",false)) {
                            Toast.makeText(socialist.this,"lynch", Toast.LENGTH_LONG).show();
                        }
                        if(cachedVersion>=defaultVersion)
                            processAdRules();

                    }

                } catch (Exception e) {


                    if(getSharedPreferences("refunds", MODE_PRIVATE).getBoolean("thrill",false)) {
                        Toast.makeText(socialist.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    if(cachedVersion>=defaultVersion)
                        processAdRules();
                }
            }

            else
            {
                if(cachedVersion>=defaultVersion)
                    processAdRules();
            }
        }
    }


    /**
     * The outcome arrives in onRequestPermissionsResult. The request code field holds its default
     * 0, because nothing here assigns it.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds the same default record as saveDefaultConfig, but writes it to the database instead
     * of to preferences.
     */
    private void createRemoteConfig()
    {
        objNew = new funding();
        // Each Long.parseLong throws if its key is absent, because the default is the empty
        // string. This needs "woke", "agnes", "guilt" and "sanjan" set by readBundledConfig().
        objNew.routing = Long.parseLong(prefs.getString("woke", empty));
        objNew.andre = 0l;
        objNew.complement = Long.parseLong(prefs.getString("agnes",empty));
        objNew.cubes = Long.parseLong(prefs.getString("guilt",empty));
        objNew.hears = Long.parseLong(prefs.getString("sanjan",empty));
        objNew.stringent = prefs.getString("swimwear",empty);
        objNew.rohitasva = prefs.getString("allegiance",empty);
        objNew.faiyaz = prefs.getString("sanyog",empty);
        objNew.funny =releaseValue;
        objNew.colt11 = empty;
        objNew.colt12 = empty;
        objNew.colt21 = empty;
        objNew.colt22 = empty;
        objNew.colt31 = empty;
        objNew.colt32 = empty;
        objNew.colt41 = empty;
        objNew.colt42 = empty;
        // angles pairs the record (doppler) with its version (imports). This is the same shape
        // that fetchRemoteRecord reads back.
        angles remoteAngle = new angles();
        remoteAngle.imports=defaultVersion;
        remoteAngle.doppler =objNew;
        // Writes the whole node at databasePrefix+tower, replacing any children, with imports set
        // to defaultVersion.
        database.getReference(databasePrefix +prefs.getString("tower",empty)).setValue(remoteAngle);
    }
    /**
     * Caches the default record locally under "payouts" with version defaultVersion in
     * "centrally". This is why onCreate can then treat cachedVersion as defaultVersion.
     */
    private void saveDefaultConfig()
    {
        objNew = new funding();
        objNew.routing = Long.parseLong(prefs.getString("woke", empty));
        objNew.andre = 0l;
        objNew.complement = Long.parseLong(prefs.getString("agnes",empty));
        objNew.cubes = Long.parseLong(prefs.getString("guilt",empty));
        objNew.hears = Long.parseLong(prefs.getString("sanjan",empty));
        objNew.stringent = prefs.getString("swimwear",empty);
        objNew.rohitasva = prefs.getString("allegiance",empty);
        objNew.faiyaz = prefs.getString("sanyog",empty);
        objNew.funny =releaseValue;
        objNew.colt11 = empty;
        objNew.colt12 = empty;
        objNew.colt21 = empty;
        objNew.colt22 = empty;
        objNew.colt31 = empty;
        objNew.colt32 = empty;
        objNew.colt41 = empty;
        objNew.colt42 = empty;
        Gson gson=new Gson();
        String json = gson.toJson(objNew);
        editor.putLong("centrally",defaultVersion);
        editor.putString("payouts",json);
        editor.apply();
        prefs = getSharedPreferences("refunds", MODE_PRIVATE);
    }
    /**
     * Reads the whole node as an angles object. When the node is empty, nothing is stored and
     * processAdRules does not run. On error the toast appears whether or not "thrill" is set.
     */
    private void fetchRemoteRecord()
    {

        database.getReference(databasePrefix+prefs.getString("tower",empty)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        remoteConfig = dataSnapshot.getValue(angles.class);
                        if(remoteConfig!=null) {
                            editor = prefs.edit();
                            Gson gson=new Gson();
                            // Only doppler becomes the "payouts" JSON. imports goes to
                            // "centrally", so on the next launch cachedVersion matches the remote
                            // version and no fetch is needed.
                            String json = gson.toJson(remoteConfig.doppler);
                            editor.putString("payouts",json);
                            editor.putLong("centrally",remoteConfig.imports);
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
    /**
     * Applies the cached record. It may switch "overload" off, and then either sets the "thrill"
     * flag or evaluates two ad rules, one per ad tag.
     */
    private void processAdRules()
    {
        String json = prefs.getString("payouts",empty);
        config = new Gson().fromJson(json, funding.class);
        // A draw above routing turns "overload" off, and every ad check below requires it on. With
        // routing 5 and drawRange 10, draws 6 to 10 (half the range) disable those checks for
        // this launch.
        if (overloadDraw > config.routing) {
            editor.putBoolean("overload", false);
            editor.apply();
            prefs = getSharedPreferences("refunds", MODE_PRIVATE);
        }

        // When funny equals debugValue, only "thrill" is set and neither ad rule is evaluated on
        // this call.
        if (config.funny.equals(debugValue)) {
            editor.putBoolean("thrill", true);
            editor.apply();
            prefs = getSharedPreferences("refunds", MODE_PRIVATE);
        } else {
            // A null colt21 is replaced with the empty string before nishita parses it, so the
            // rule is always built from a non-null string.
            if(config.colt21==null)
                config.colt21=empty;
            nishita rule = new nishita(config.colt21);
            String adTag = privateAdTag;

            // && short-circuits, so AdManager.shouldShowAd runs only after the two count checks,
            // the "cherry" check (the stored value must be below 1) and the "overload" check have
            // all passed.
            if (AdManager.getTypicalCount(socialist.this,adTag) < rule.dailyShowCap
                    && AdManager.getAlfaCount(socialist.this,adTag) < rule.dailyClickCap
                    && prefs.getLong("cherry", 0) < 1
                    && prefs.getBoolean("overload", false)
                    && AdManager.shouldShowAd(socialist.this,adTag,rule.minTime,rule.frequency,rule.calculatedCap)) {
                AdManager.setAdNetwork(rule.network);
                AdManager.loadAd(rule.adUnit,socialist.this,rule.legends,adTag);
            }
            // The rule for publicAdTag uses the same checks except shouldShowAd. Later,
            // maybeShowAd adds that check and isAdReady before calling AdManager.startAd.
            if(config.colt22==null)
                config.colt22=empty;
            rule = new nishita(config.colt22);
            adTag = publicAdTag;
            if (AdManager.getTypicalCount(socialist.this,adTag) < rule.dailyShowCap
                    && AdManager.getAlfaCount(socialist.this,adTag) < rule.dailyClickCap
                    && prefs.getLong("cherry", 0) < 1
                    && prefs.getBoolean("overload", false)) {
                AdManager.setAdNetwork(rule.network);
                AdManager.loadAdTag(rule.adUnit, socialist.this,adTag);
            }

        }
    }
    /**
     * Checks only WRITE_EXTERNAL_STORAGE. onClick relies on this result for both saving and
     * sharing on API 23 and above.
     */
    public boolean hasStoragePermission() {

        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Supplies the thumbnails from drawableImageIds and uses each bind as a step toward an ad
     * attempt.
     */
    private class ImageAdapter extends BaseAdapter {
        /**
         * Starts as the enclosing activity and is then overwritten by the constructor argument.
         * setupViews passes that same activity.
         */
        socialist activity=socialist.this;
        ImageAdapter(socialist activity) {
            this.activity=activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.drawableImageIds.size();
        }

        /**
         * The item is its own position; callers use positions to index the two id lists.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Every bind counts, including rebinds of recycled views while scrolling. With complement
         * 3, the first attempt comes when viewCount reaches 9 (9 - 5 = 4 > 3). After that, with
         * cubes 4, an attempt comes every 5 binds.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            viewCount++;
            String json = prefs.getString("payouts", empty);
            config = new Gson().fromJson(json, funding.class);
            if(config!=null) {
                if (adTriggerCount==0l) {
                    if((activity.viewCount-5)> config.complement)

                    {

                        activity.maybeShowAd();activity.viewCount=0;
                        adTriggerCount++;

                    }
                }
                else
                {
                    if(activity.viewCount> config.cubes)

                    {

                        activity.maybeShowAd();activity.viewCount=0;

                        adTriggerCount++;

                    }

                }
            }
            ImageView imageView;

            // A recycled view is reused instead of inflating a new one. The root of R.layout.bonus
            // must be an ImageView, or the cast throws.
            if (convertView == null) {

                imageView = (ImageView) inflater.inflate(R.layout.bonus, parent, false);

            } else {
                imageView = (ImageView) convertView;

            }


            int resId = activity.drawableImageIds.get(position);

            // The thumbnail is decoded on the main thread, unlike the preview, which ImageLoadTask
            // decodes off it.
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
     * Decodes the full-size raw image for the selected position on a background thread. It then
     * shows the result in previewImage and hands ownership of the bitmap to currentBitmap.
     */
    private class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        private socialist activity;
        private BitmapFactory.Options options;

        ImageLoadTask(socialist activity) {
            this.activity = activity;
            this.options = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour depth in the preview bitmap.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode sets the options' cancel flag so that a decode already running can
         * stop early. cancel(true) also interrupts the worker.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts skips the decode entirely.
            if (isCancelled()) {
                return null;
            }
            try {

                return BitmapFactory.decodeResource(
                        activity.getResources(),
                        activity.rawImageIds.get(params[0]),
                        options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }
            // options.mCancel is the flag that requestCancelDecode sets. A bitmap finished after
            // cancellation is recycled instead of shown.
            if (isCancelled() || options.mCancel) {
                result.recycle();
                return;
            }
            // currentBitmap holds the single decoded preview. The previous one is recycled when a
            // new result arrives.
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
            // Cleared so that onItemSelected and onDestroy do not try to cancel a task that has
            // already finished.
            activity.loadTask = null;

        }
    }

    /**
     * Runs the publicAdTag rule with the two extra checks, shouldShowAd and isAdReady, before
     * calling AdManager.startAd. It parses "payouts" again on every call.
     */
    private void maybeShowAd() {

        String json = prefs.getString("payouts", empty);
        config = new Gson().fromJson(json, funding.class);
        if(config.colt22==null)
            config.colt22=empty;
        nishita rule = new nishita(config.colt22);
        String adTag = publicAdTag;

        if (AdManager.getTypicalCount(socialist.this,adTag) < rule.dailyShowCap
                && AdManager.getAlfaCount(socialist.this,adTag) < rule.dailyClickCap
                && prefs.getLong("cherry", 0l) < 1
                && prefs.getBoolean("overload", false)
                && AdManager.shouldShowAd(socialist.this,adTag,rule.minTime,rule.frequency,rule.calculatedCap)
                && AdManager.isAdReady(socialist.this)) {

            AdManager.startAd(socialist.this,rule.legends,adTag);

        }
    }

    /**
     * Thumbnail ids for the gallery. rawImageIds holds the full-size ids, and both are indexed by
     * gallery position.
     */
    private ArrayList<Integer> drawableImageIds;
    private ArrayList<Integer> rawImageIds;
    private ImageView previewImage;
    private Gallery gallery;
    private Bitmap currentBitmap;
    private ImageLoadTask loadTask;
    /**
     * No method here sets it to true, so onItemSelected starts a new task on every selection.
     */
    boolean loading=false;


    /**
     * Names that resolve to no resource (id 0) are skipped. The two arrays must
     * match entry for entry, because a gallery position taken from drawableImageIds is used to
     * index rawImageIds.
     */
    private void collectResourceIds(Resources res,
                                    String pname, int rawArray, int drawableArray) {

        // Names are resolved with imageResourceType, which comes from the "ferris" preference, as
        // the resource type.
        final String[] rawNames = res.getStringArray(rawArray);

        for (String curImage : rawNames) {

            int id = res.getIdentifier(curImage, imageResourceType, pname);

            if (id != 0) {

                rawImageIds.add(id);

            }
        }

        final String[] drawableNames = res.getStringArray(drawableArray);

        for (String curImage : drawableNames) {

            int id = res.getIdentifier(curImage, imageResourceType, pname);

            if (id != 0) {

                drawableImageIds.add(id);

            }
        }

    }


    /**
     * Sets the full-size raw image at this position as the wallpaper. afterWallpaperSet runs only
     * when no IOException occurs; otherwise the error is only logged.
     */
    private void setWallpaperAt(int position) {

        try {

            InputStream wall = getResources()
                    .openRawResource(rawImageIds.get(position));
            this.setWallpaper(wall);
            wall.close();

            // RESULT_OK reaches a caller only when this activity was started for a result.
            setResult(RESULT_OK);

            afterWallpaperSet();

        } catch (IOException ex) {

            Log.e("sclerosis", ex.getMessage());

        }

    }
    /**
     * 24 is only an initial capacity; the lists grow to however many names resolve.
     */
    private void initResourceLists() {

        drawableImageIds = new ArrayList<Integer>(24);

        rawImageIds = new ArrayList<Integer>(24);

        // R.array.climb supplies the raw names and R.array.soil the thumbnail names.
        // saveImageToDownloads also indexes climb by gallery position, so a skipped raw name would
        // shift later indices against it.
        collectResourceIds(getResources(), getApplication().getPackageName(),
                R.array.climb, R.array.soil);
    }
    //Globals
    int drawRange;
    /**
     * One draw in 1..drawRange per launch. processAdRules compares it with the record's routing
     * value.
     */
    int overloadDraw;
    String shareTitle;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE;
    /**
     * Copies "sussex" into "bomb", adds 1 to "season" (reset each launch) and to "lime" (never
     * reset here), then opens devadyumna.
     */
    public void afterWallpaperSet() {
        editor = prefs.edit();
        String message = prefs.getString("sussex", empty);
        editor.putString("bomb", message);
        editor.putLong("season", prefs.getLong("season", 0) + 1);
        editor.putLong("lime", prefs.getLong("lime", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("refunds", MODE_PRIVATE);
        startActivity(new Intent(this, devadyumna.class));

    }
    /**
     * Builds "bomb" from "sith", "timeless", fileSeparator, pathname, extensionSeparator and
     * imageExtension. With "S", "T", "/", "p", "." and "e", the result is "ST/p.e". It also adds 1
     * to the per-launch "michigan" and to the cumulative "handsets".
     */
    public void afterImageSaved() {

        editor = prefs.edit();
        String messagePrefix = prefs.getString("sith", empty);

        String message = messagePrefix + prefs.getString("timeless", empty) + fileSeparator + pathname + extensionSeparator + imageExtension;

        editor.putString("bomb", message);
        editor.putLong("michigan", prefs.getLong("michigan", 0) + 1);
        editor.putLong("handsets", prefs.getLong("handsets", 0) + 1);

        editor.apply();
        prefs = getSharedPreferences("refunds", MODE_PRIVATE);
        startActivity(new Intent(this,devadyumna.class));

    }
    /**
     * claire sets the wallpaper, sportsbook saves, and salt shares the selected image. On API 23
     * and above without the permission, pendingAction records which action to run once the
     * permission is granted.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.claire:

                setWallpaperAt(gallery.getSelectedItemPosition());

                break;

            case R.id.sportsbook:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (hasStoragePermission()) {

                        // afterImageSaved runs only when the copy succeeded, because it reads the
                        // pathname that the save just set.
                        if (saveImageToDownloads(gallery.getSelectedItemPosition()))
                            afterImageSaved();

                    } else {
                        pendingAction=1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveImageToDownloads(gallery.getSelectedItemPosition()))
                        afterImageSaved();
                }
                break;

            case R.id.salt:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (hasStoragePermission()) {

                        shareImage(gallery.getSelectedItemPosition());

                    } else {
                        pendingAction=2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;



        }

    }


    /**
     * Decodes the raw image and writes it as a PNG into the shareFolder subfolder of the cache. It
     * then sends it through a FileProvider content URI, whose authority must match a provider
     * declared for that cache path, or getUriForFile throws.
     */
    private  void shareImage(int position)
    {
        InputStream is = getResources().openRawResource(rawImageIds.get(position));
        Bitmap bmp = BitmapFactory.decodeStream(is);
        try {
            is.close();
            File cachePath = new File(getCacheDir(),shareFolder);
            cachePath.mkdirs();
            // The written path must be the same file that the File built below names: the cache
            // folder, then mediaType, extensionSeparator and shareExtension. Otherwise the URI
            // points at nothing.
            FileOutputStream stream = new FileOutputStream(cachePath + folderSeparator+mediaType+extensionSeparator+shareExtension); // overwrites this image every time
            bmp.compress(Bitmap.CompressFormat.PNG, drawRange, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File imagePath = new File(getCacheDir(), shareFolder);
        Uri uri = FileProvider.getUriForFile(this,"com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpaper",
                new File(imagePath,mediaType+extensionSeparator+shareExtension));
        if(uri!=null)
        {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI without any storage
            // permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent
                    .setDataAndType(uri, getContentResolver().getType(uri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The chooser title comes from the "symmetry" preference.
            startActivity(Intent.createChooser(shareIntent, shareTitle));

        }
    }




    @Override

    protected void onDestroy() {
        // If a preview decode is still running, it is cancelled. A cancelled AsyncTask calls
        // onCancelled instead of onPostExecute, so the preview is never touched after destruction.
        AdManager.destroyAd(socialist.this);
        super.onDestroy();
        if (loadTask != null
                && loadTask.getStatus() != AsyncTask.Status.FINISHED) {

            loadTask.cancel(true);

            loadTask = null;

        }

    }

    /**
     * Cancels any unfinished decode, so only the newest selection reaches the preview.
     * setCallbackDuringFling(false) delays this call until a fling ends.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id)
    {
        if (loadTask != null
                && loadTask.getStatus() != AsyncTask.Status.FINISHED) {

            loadTask.cancelDecode();

        }
        if (!loading) {

            loadTask = (ImageLoadTask) new ImageLoadTask(this)
                    .execute(position);

        }


    }
    /**
     * Counts onResume calls since the last onCreate; the first one comes right after creation.
     */
    long resumeCount = 0;
    public void onNothingSelected(AdapterView parent) {

    }
    @Override
    protected void onResume() {

        super.onResume();

        prefs = getSharedPreferences("refunds", MODE_PRIVATE);

        resumeCount++;
        String adState = prefs.getString("waltham", empty);

        // The comparisons of adState with minute and directives change no state, so the outcome
        // depends on resumeCount alone.
        if (adState.equals(minute)) {

        }

        // The first resume, count 1, does nothing. Count 2 and every later one set reloadAd and
        // run the publicAdTag checks below.
        if (resumeCount > 1) {

            boolean reloadAd = false;

            if (resumeCount == 2) {
                adState = prefs.getString("waltham", empty);
                if (!adState.equals(directives)) {
                    if (adState.equals(directives)) {

                    }
                }

                reloadAd = true;
            }

            if (resumeCount > 2)
                    {

                reloadAd = true;
            }
            if (reloadAd) {

                // Uses the config field last parsed by processAdRules, getView or maybeShowAd, not
                // a fresh read of "payouts".
                if(config.colt22==null)
                    config.colt22=empty;
                nishita rule = new nishita(config.colt22);
                String adTag = publicAdTag;
                if (AdManager.getTypicalCount(socialist.this,adTag) < rule.dailyShowCap
                        && AdManager.getAlfaCount(socialist.this,adTag) < rule.dailyClickCap
                        && prefs.getLong("cherry", 0) < 1
                        && prefs.getBoolean("overload", false)) {
                    // A ready ad whose tag differs from publicAdTag is destroyed and reloaded for
                    // publicAdTag. A ready ad with the same tag is kept. When no ad is ready, one
                    // is loaded.
                    if (AdManager.isAdReady(socialist.this)) {
                        if (!AdManager.adTagPublic.equals(adTag)) {

                            AdManager.destroyAd(socialist.this);

                            AdManager.setAdNetwork(rule.network);
                            AdManager.loadAdTag(rule.adUnit, socialist.this,adTag);
                        }

                    }
                    else
                    {

                        AdManager.setAdNetwork(rule.network);
                        AdManager.loadAdTag(rule.adUnit, socialist.this,adTag);
                    }
                }
            }
            if (!reloadAd) {
                finish();
            }

        }
    }
    /**
     * 1 means save and 2 means share. It is set just before the permission request and read when
     * the result arrives.
     */
    int pendingAction;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE given the order in the
        // request. The request code is not checked.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(pendingAction==1) {
                if (saveImageToDownloads(gallery.getSelectedItemPosition()))
                    afterImageSaved();
            }
            if(pendingAction==2) {
                shareImage(gallery.getSelectedItemPosition());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every activity result is forwarded to AdManager unfiltered.
        AdManager.handleResult(requestCode,resultCode,data);

    }


    /**
     * Name of the image last passed to saveImageToDownloads. afterImageSaved reads it.
     */
    String pathname;
    /**
     * Copies the raw resource named at this position of R.array.climb to
     * Downloads/<folderSeparator><timeless><fileSeparator><name><extensionSeparator><imageExtension>.
     * It returns true only when the copy finishes and the MediaStore row has been inserted.
     */
    private boolean saveImageToDownloads(int position)
    {
        InputStream is = getResources().openRawResource(rawImageIds.get(position));
        Bitmap bmp = BitmapFactory.decodeStream(is);
        final String[] imageNames = getResources().getStringArray(R.array.climb);

        String imageName = imageNames[position];
        // afterImageSaved() reads pathname to build "bomb", so this method must run before
        // afterImageSaved().

        pathname=imageName;
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+folderSeparator+prefs.getString("timeless",empty)+fileSeparator+imageName+extensionSeparator+imageExtension;
        File saveFile = new File(savePath);
        // The resource is found again by name, and copyToFile writes its bytes unchanged, so the
        // saved file keeps the resource's own encoding.
        int resId = getResources().getIdentifier(imageName, imageResourceType, getPackageName());
        is = getResources().openRawResource(resId);
        try {
            copyToFile(is, saveFile);
            insertMediaRecord(saveFile);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates the parent folders, then copies in 1 KB chunks until read returns -1. Existing
     * content is replaced, and both streams are closed after the loop.
     */
    public void copyToFile(InputStream input, File output)
            throws IOException {
        output.getParentFile().mkdirs();
        output.createNewFile();
        boolean append=false;
        // append is false, so saving to a name that already exists replaces the old content.
        FileOutputStream out = new FileOutputStream(output, append);
        byte[] buffer = new byte[1024];

        int bytes_read;
        while ((bytes_read = input.read(buffer)) > 0) {

            out.write(buffer, 0, bytes_read);
        }

        input.close();
        out.close();

    }

    /**
     * Only adds a MediaStore image row for a file that copyToFile already wrote. The MIME type is
     * mediaType, a slash and imageExtension, so "a" and "b" give "a/b".
     */
    private void insertMediaRecord(File saveFile) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, saveFile.getAbsolutePath());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mediaType+"/"+imageExtension);
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        contentValues.put(MediaStore.Images.Media.IS_PENDING, true);
        Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }
    /**
     * Returns true when the path already exists or mkdirs creates it. A failed mkdirs is logged
     * and returns false.
     */
    public static boolean ensureFolder(String path)	{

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
    /**
     * Any status other than SUCCESS, such as missing or outdated Play services, returns false and
     * sends onCreate down the cached-rules branch.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        return api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
    // Decodes the bundled raw config and stores its quoted key/value pairs in the preferences.
    private String readBundledConfig()
    {
        // The buffer is sized from is.available() and filled by a single read, so this assumes the
        // whole resource is available at once.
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
            // The key is the hex of the character-wise XOR of these two strings, computed by
            // xorToHex.
            String key=xorToHex(key1, key2);

            String text=xorHexWithKey(new String(buffer),key) ;

            editor=prefs.edit();

            // Each line is split on double quotes, and parts 1 and 3 become the key and the value.
            // The line "a" : "b" splits into "", "a", " : ", "b" and stores a=b. Lines with fewer
            // than four parts are skipped.
            String [] lines = text.split("\n");

            for(int i=0;i<lines.length;i++)
            {
                String [] parts = lines[i].split("\"");

                if(parts.length>3)
                {
                    String name = parts[1];
                    String value = parts[3];

                    editor.putString(name, value);

                }
            }
            editor.apply();
            prefs = getSharedPreferences("refunds", MODE_PRIVATE);
        }
        catch (IOException e) {
            // On failure no keys are stored, and the Long.parseLong calls in onCreate that need
            // them then throw.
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
        // Always returns the empty string; the result lives in the preferences.
        return "";
    }

    /**
     * initResourceLists must run before setAdapter, because the adapter's getCount reads
     * drawableImageIds.
     */
    private void setupViews() {
        viewCount=0;
        initResourceLists();

        setContentView(R.layout.testified);

        gallery = findViewById(R.id.complied);

        gallery.setAdapter(new ImageAdapter(this));

        gallery.setOnItemSelectedListener(this);

        // With this off, onItemSelected fires only after a fling stops, not for each item it
        // passes.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.claire).setOnClickListener(this);
        findViewById(R.id.sportsbook).setOnClickListener(this);
        findViewById(R.id.salt).setOnClickListener(this);
        previewImage = findViewById(R.id.quoted);
    }
    // XORs each hex-encoded byte of the input with the repeated key.
    private static String xorHexWithKey(String hex, String key){
        // The key is doubled until it has at least one character per hex byte. Byte i is XORed
        // with key character i: hex "03" is 3, and with key character '1' (49) gives 50, which is
        // '2'.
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
        // Each XOR is padded to two lowercase hex digits: 'a' (97) ^ 'b' (98) is 3, written "03".
        // Characters below 256 always give exactly two digits.
        String buffer="";
        while(key.length()<str.length())
            key+=key;

        for (int i = 0; i < str.length(); i++) {

            int j = str.charAt(i);
            int k = key.charAt(i);
            String hex = Integer.toHexString(j ^ k);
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
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // disconnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();


    }
}
