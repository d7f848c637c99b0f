/*
 * Runs a full-screen WebView browser that blocks requests to hosts named by page JavaScript,
 * counts what it blocked, and on a few known hosts pulls a download link out of the loaded page.
 * The page calls the "Android" bridge to fill adsitelist, and the WebViewClient checks every
 * navigation and subresource host against it, updating counters and blockedlist that onPageStarted
 * resets and showadblock reports. onPageFinished opens a dialog through dlfunction, which replaces
 * the shared pb, btndownload and dialog2 fields; later script callbacks reveal the button and
 * store universaldownloadlink. Pressing that button goes through loadintad, which opens the stored
 * link in another app after the interstitial closes or fails to load.
 */
package com.belnetec.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;

import org.apache.commons.lang.StringEscapeUtils;

public class mmdlbrowser_ol extends AppCompatActivity {
    /**
     * Exposed to page scripts under the name "Android". It keeps the activity so getadsites can
     * hop to the UI thread before replacing adsitelist. Entries come from a plain split on commas
     * and are compared exactly against URI hosts, so "a.com,b.com" becomes {"a.com","b.com"}, and
     * a space after a comma stays part of the next name.
     */
    public class WebAppInterface {
        Context mContext;Activity mActivity;
        WebAppInterface(Context c,Activity a) {mContext = c;mActivity = a;}
        // Called from page JavaScript with a comma-separated list of ad hosts to block
        @JavascriptInterface
        public void getadsites(final String sites) { mActivity.runOnUiThread(new Runnable() {@Override public void run() {adsitelist = sites.split(",");}});

        }
    }
    WebView web_view;int width;int height;
    /**
     * adsitelist holds exact host names to block. onCreate seeds it with a one-element array, so
     * Arrays.asList never receives null before the page sends a list.
     */
    private SwipeRefreshLayout swipeLayout;String adsitelist[];
    /**
     * urlbyedt is the last address sent from the search dialog. onReceivedError uses it once for a
     * search fallback and then clears it. zawgyi and adblock are menu items that are set only in
     * onCreateOptionsMenu.
     */
    String urlbyedt;MenuItem zawgyi;MenuItem adblock;
    /**
     * adblockedunits counts subresource requests answered with an empty response, and
     * adblockedsevereunits counts top-level navigations that were cancelled. Both return to zero
     * in onPageStarted, so the figures describe the current page only.
     */
    int adblockedunits; int adblockedsevereunits;
    /**
     * blockedlist collects numbered "n - host" lines, and allowedsites collects hosts that were
     * let through. dialog2 is the latest dialog built by dlfunction, which the delayed page
     * callbacks dismiss.
     */
    String blockedlist; String allowedsites;AlertDialog dialog2;
    /**
     * Target that loadintad opens after the interstitial. It stays empty until one of the page
     * branches fills it.
     */
    String universaldownloadlink;
    AdRequest adRequest;
    private InterstitialAd interstitial;
    /**
     * pb and btndownload are rebuilt by each dlfunction call. The page callbacks show pb while
     * they work and then swap it for btndownload.
     */
    ProgressBar pb;Button btndownload;
    AlertDialog alertDialog;
    /**
     * Sets up the window, banner ad, JavaScript bridge, WebView settings and pull-to-refresh,
     * installs both clients, and then loads the start page.
     */
    @SuppressLint("JavascriptInterface") @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmdlbrowser_ol);
        adblockedunits=0;adblockedsevereunits=0;
        adsitelist = new String[]{""};
        universaldownloadlink = "";
        // One AdRequest is shared by the banner and the interstitial.
        adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();height = display.getHeight();
        web_view = findViewById(R.id.web_view);
        // The banner is requested before the WebView is configured. Its frame is cleared at once
        // and filled only when the ad finishes loading.
        admobloadbannerad("ca-app-pub-0000000000000000/0000000000",findViewById(R.id.ad));
            // Registered before the first loadUrl, so the start page can already call
            // Android.getadsites. Without JavaScript (enabled below) the bridge would never be
            // called.
            web_view.addJavascriptInterface(new WebAppInterface(this,this), "Android");
            web_view.setBackgroundColor(Color.LTGRAY);
            web_view.getSettings().setLoadWithOverviewMode(true);
            web_view.getSettings().setUseWideViewPort(true);
            web_view.getSettings().setDomStorageEnabled(true);
            web_view.getSettings().setJavaScriptEnabled(true);
            web_view.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            swipeLayout = findViewById(R.id.swipe_container);
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {@Override public void onRefresh() {}});
            if (swipeLayout.isRefreshing()) {swipeLayout.setRefreshing(false);}
            // The layout is disabled for pulling. onProgressChanged still drives its refreshing
            // state as a load indicator. If a refresh did fire, this second listener would stop
            // the current load and reload it.
            swipeLayout.setEnabled(false);swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override public void onRefresh() {if (swipeLayout.isRefreshing()) {swipeLayout.setRefreshing(false);}
                    web_view.stopLoading(); web_view.reload();}});
            web_view.setWebViewClient(new WebViewClient() { @Override
                public void onReceivedError(WebView view, int errorCode,String description,String failingUrl) {
                    zawgyi.setIcon(R.drawable.zgb);web_view.stopLoading();
                    // Fall back to a web search for the typed address
                    if (urlbyedt != null) {
                    urlbyedt = urlbyedt.replace("http://","");
                    web_view.loadUrl("https://www.google.com/search?q=" + Uri.encode(urlbyedt));urlbyedt = null;}}
                // Each UI step is wrapped in try/catch so that a missing action bar or menu item
                // does not block the counter and list reset that follows.
                @Override public synchronized void onPageStarted(WebView view, String url, Bitmap favicon) {
                    try{getActionBar().setTitle("Loading ...");} catch (Exception e) {}
                    try{getSupportActionBar().setTitle("Loading ...");zawgyi.setIcon(R.drawable.zgb);} catch (Exception e) {}
                    try{adblockedunits = 0; adblockedsevereunits = 0; adblock.setTitle(Integer.toString(adblockedunits));} catch (Exception e) {}
                    blockedlist = "";allowedsites = "";}
                @Override
                public void onPageFinished(final WebView web, final String url) {
                    try{getActionBar().setTitle(web.getTitle());} catch (Exception e) {}
                    try{getSupportActionBar().setTitle(web.getTitle());} catch (Exception e) {}
                    if(url.startsWith("http://openload.co") || url.startsWith("https://openload.co") || url.startsWith("http://www.openload.co") || url.startsWith("https://www.openload.co")){
                        // Read the stream id from the page and build the download link
                        dlfunction("Download Link Found");
                        pb.setVisibility(View.VISIBLE);btndownload.setVisibility(View.INVISIBLE);
                        web_view.evaluateJavascript("(function(){return document.getElementById('streamurj').innerHTML})();",new ValueCallback<String>() {@Override
                            public void onReceiveValue(String key) {
                                String dllink = key.replaceAll("\"", "");
                                pb.setVisibility(View.INVISIBLE);btndownload.setVisibility(View.VISIBLE);
                                universaldownloadlink = "http://www.openload.co/stream/" + dllink;
                            }
                        });
                    }
                    else if(url.startsWith("http://soliddrive.co") || url.startsWith("https://soliddrive.co") || url.startsWith("http://www.soliddrive.co") || url.startsWith("https://www.soliddrive.co")){
                        // A URL without "?pt=" is taken as the timer page, whose link is followed.
                        // A URL with it is taken as the page whose source holds the download
                        // token.
                        if(url.contains("?pt=") == false){
                            // Wait for the download timer, then follow its link
                            dlfunction("Finding Download Link ...");
                            pb.setVisibility(View.VISIBLE);btndownload.setVisibility(View.INVISIBLE);
                            final Handler handler = new Handler();
                            // Waits 7000 ms and then reads the first element with the
                            // download-timer class.
                            handler.postDelayed(new Runnable() {@Override public void run() {web_view.evaluateJavascript("(function(){return document.getElementsByClassName(\"download-timer\")[0].innerHTML})();",new ValueCallback<String>() {
                                @Override  public void onReceiveValue(String value) {
                                    // unescapeJava undoes the JSON escaping of the returned
                                    // markup, so the quotes around attribute values become plain
                                    // characters again.
                                    String prevalue = StringEscapeUtils.unescapeJava(value);
                                    if(prevalue.indexOf("href=") < 0) {Toast.makeText(getApplicationContext(), "Error !", Toast.LENGTH_SHORT).show();dialog2.dismiss();return;}
                                    int index = prevalue.indexOf("href=") + 6;prevalue = prevalue.substring(index);
                                    index = prevalue.indexOf(">");prevalue = prevalue.substring(0, index);
                                    prevalue = prevalue.replaceAll("\"", "");
                                    prevalue = prevalue.replaceAll("'", ""); web_view.loadUrl(prevalue);dialog2.dismiss();
                                }
                            });}}, 7000);}
                        else{
                            // Extract the quoted URL around "download_token" from the page source
                            dlfunction("Download Link Found");
                            pb.setVisibility(View.VISIBLE);btndownload.setVisibility(View.INVISIBLE);
                            final Handler handler = new Handler();
                            // Waits 2000 ms and then reads the whole document markup.
                            handler.postDelayed(new Runnable() {@Override public void run() {web_view.evaluateJavascript("(function(){return document.documentElement.innerHTML})();",new ValueCallback<String>() {
                                @Override  public void onReceiveValue(String value) {
                                    String prevalue = StringEscapeUtils.unescapeJava(value);
                                    // Builds the URL around the first "download_token" by taking
                                    // the text up to the nearest quote on each side.
                                    int index = prevalue.indexOf("download_token");
                                    if(index < 0) {Toast.makeText(getApplicationContext(), "Error !", Toast.LENGTH_SHORT).show();dialog2.dismiss();return;}
                                    String s = prevalue.substring(index);
                                    // After the token, the shorter of the cuts at ' and at " wins.
                                    // For `download_token=xyz">`, the ' cut takes the whole tail
                                    // (20 characters) and the " cut gives `download_token=xyz`
                                    // (18), so the latter becomes finalstring1. If both cuts have
                                    // equal length, finalstring1 stays empty.
                                    int index2 = s.indexOf("'");
                                    String string1 = s.substring(0, index2 < 0 ? s.length() : index2);
                                    index2 = s.indexOf('"');
                                    String string2 = s.substring(0, index2 < 0 ? s.length() : index2);
                                    String finalstring1 = "";
                                    if(string1.length()<string2.length()){finalstring1=string1;} else if(string2.length()<string1.length()){finalstring1=string2;}
                                    String string22 = prevalue.substring(0, index);
                                    int index22 = string22.lastIndexOf("'");
                                    string1 = string22.substring(index22+1,index);
                                    index22 = string22.lastIndexOf('"');
                                    string2 = string22.substring(index22+1,index);
                                    String finalstring2 = "";
                                    if(string1.length()<string2.length()){finalstring2=string1; } else if(string2.length()<string1.length()){finalstring2=string2; }
                                    // Results shorter than 5 characters are treated as not found.
                                    // Otherwise the link is shown, stored, and the button is
                                    // revealed.
                                    if((finalstring2+finalstring1).length()<5) {Toast.makeText(getApplicationContext(), "Error !", Toast.LENGTH_SHORT).show();dialog2.dismiss();}
                                    else{Toast.makeText(getApplicationContext(), (finalstring2+finalstring1), Toast.LENGTH_SHORT).show();
                                        pb.setVisibility(View.INVISIBLE);btndownload.setVisibility(View.VISIBLE);
                                        universaldownloadlink=(finalstring2+finalstring1);
                                    }
                                }
                            });}}, 2000);
                        }
                    }
                    else if(!url.startsWith("http://soliddrive.co") && !url.startsWith("https://soliddrive.co") && !url.startsWith("http://www.soliddrive.co") && !url.startsWith("https://www.soliddrive.co")){
                        // All remaining pages have their markup scanned for the marker string.
                        // Only pages that contain it get the delayed skip.
                        web_view.evaluateJavascript("(function(){return document.documentElement.innerHTML;})();",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String html) {
                                        if (html.contains("adf.ly/advertiser/advertising") == true) {
                                            dlfunction("Auto Skipping adf.ly");pb.setVisibility(View.VISIBLE);
                                            btndownload.setVisibility(View.INVISIBLE);
                                            final Handler handler = new Handler();
                                            // After 7000 ms reads the href of the element with
                                            // that id. If the element is missing, the script
                                            // throws, and evaluateJavascript then reports null,
                                            // which the equals check turns into the error toast.
                                            handler.postDelayed(new Runnable() {@Override public void run() {web_view.evaluateJavascript("(function(){return document.getElementById(\"skip_bu2tton\").href;})();",new ValueCallback<String>() {@Override
                                                public void onReceiveValue(String s) {s=s.replaceAll("\"", "");if(!s.equals("null")){
                                                    web_view.loadUrl(s);dialog2.dismiss();
                                                } else{Toast.makeText(getApplicationContext(), "Error !", Toast.LENGTH_SHORT).show();dialog2.dismiss();}}});}}, 7000);
                                        }
                                    }
                                });
                    }
                }
                @Override public void onLoadResource(WebView view, String url) {
                }
                // Runs for top-level navigations. Returning true cancels the load. Entries are
                // numbered by the running total of both counters, so two blocked subresources
                // followed by one blocked navigation give "3 - host". A URL that fails to parse,
                // or has no host, leaves domain null; that never matches a split list, so the load
                // goes ahead.
                @Override public synchronized boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (swipeLayout.isRefreshing()) {swipeLayout.setRefreshing(false);}
                    // Resets the zawgyi icon, since the stylesheet injected by that menu item
                    // belongs to the page being left.
                    zawgyi.setIcon(R.drawable.zgb);
                    String domain = null;
                    try {domain = new URI(url).getHost();} catch (URISyntaxException e) {e.printStackTrace();}
                    if (Arrays.asList(adsitelist).contains(domain)){adblockedsevereunits++;blockedlist += Integer.toString(adblockedunits + adblockedsevereunits) + " - " + domain + "\n";return true;}
                    else{return false;}
                }
                // Runs for every subresource, off the UI thread. The synchronized methods lock the
                // same client object, so they take turns on the shared counters and strings. A
                // blocked host gets an empty response with a null stream. Any other host is
                // appended to allowedsites, where a null host is appended as "null", and the
                // request goes to the default handling.
                @Override public synchronized WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    WebResourceResponse response = null;
                    String domain = null;
                    try {domain = new URI(url).getHost();} catch (URISyntaxException e) {e.printStackTrace();}
                    if (Arrays.asList(adsitelist).contains(domain)){adblockedunits++;blockedlist += Integer.toString(adblockedunits + adblockedsevereunits) + " - " + domain + "\n";response = new WebResourceResponse("", "", null);}
                    else{allowedsites += domain + "\n"; response = super.shouldInterceptRequest(view, url); }
                    return response;
                }
            });
            web_view.setWebChromeClient(new WebChromeClient() {
                // Shows the refresh spinner and progress while loading and updates the menu title
                // with the total blocked. At 100 it restores the page title.
                @Override public void onProgressChanged(WebView view, int progress) {
                    if(!swipeLayout.isRefreshing()){swipeLayout.setRefreshing(true);}
                    try{adblock.setTitle(Integer.toString(adblockedunits + adblockedsevereunits));} catch (Exception e) {}
                    try{getActionBar().setTitle("Loading " + progress + " %");} catch (Exception e) {}try{getSupportActionBar().setTitle("Loading " + progress + " %");} catch (Exception e) {}
                    if(progress==100) {
                        if (swipeLayout.isRefreshing()) {swipeLayout.setRefreshing(false);}
                        try{getActionBar().setTitle(view.getTitle());} catch (Exception e) {}try{getSupportActionBar().setTitle(view.getTitle());} catch (Exception e) {}} }});
            // The token is the current time in whole seconds.
            long unixTime = System.currentTimeMillis() / 1000L;String ts = unixTime + "";
        web_view.loadUrl("http://www.home.example/?device=" + getDeviceName() + "&token=" + ts);
    }
    /**
     * Keeps the zawgyi and adblock items so the WebView callbacks can change their icon and title
     * later.
     */
    @Override public boolean onCreateOptionsMenu(Menu m) {MenuInflater s = getMenuInflater();s.inflate(R.menu.main_menu, m);
        zawgyi = m.findItem(R.id.zawgyi);adblock = m.findItem(R.id.adblock);return true;}
    @Override public boolean onOptionsItemSelected(MenuItem item) {boolean flag=true;switch (item.getItemId()){
        case R.id.setting:search();break;
        case R.id.adblock:showadblock("Dangerous Ads Blocker");break;
        // Marks the item as applied with the zga icon and appends a stylesheet link to the page
        // head. Navigation, back, reload and errors set it back to zgb.
        case R.id.zawgyi:{zawgyi.setIcon(R.drawable.zga);
            web_view.evaluateJavascript("(function(){document.head.innerHTML+='<link rel=\"stylesheet\" type=\"text/css\" href=\"https://cdn.rawgit.com/example-user/MyanmarFont/02f8b62b/zawgyi.css\"/>';})();"
                    , new ValueCallback<String>() {
                        @Override  public void onReceiveValue(String s) {}});break;}
        default: flag = super.onOptionsItemSelected(item);break;} return flag;}
    /**
     * Back walks the WebView history first and closes the activity only when there is no history
     * left.
     */
    @Override public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:if (web_view.canGoBack() == true) {web_view.goBack(); zawgyi.setIcon(R.drawable.zgb);}
            else {finish();} return true;default:break;  }  }   return super.onKeyDown(keyCode, event);}
    public void showadblock(String title) {AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle( title);
        builder1.setMessage("Blocked Deceptive Ads - " + Integer.toString(adblockedunits) + "\n" + "Blocked Severe Ads - " + Integer.toString(adblockedsevereunits)) ;
        builder1.setCancelable( true );
        builder1.setNegativeButton("OK",new DialogInterface.OnClickListener(){
            public void onClick( DialogInterface dialog, int id) {dialog.cancel(); }} );
        AlertDialog alert11 = builder1.create(); alert11.show();        }
    /**
     * Hides the page while the address dialog is open. Go, Reload, cancel and the Enter key each
     * make it visible again.
     */
    public void search() {
        web_view.setVisibility(View.INVISIBLE);
        TextView txvoo, txvoo2;
        final LinearLayout ll = new LinearLayout(getApplicationContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText edittext = new EditText(getApplicationContext());
        edittext.setGravity(Gravity.CENTER);
        txvoo = new TextView(getApplicationContext());
        txvoo2 = new TextView(getApplicationContext());
        txvoo.setGravity(Gravity.CENTER);
        txvoo.setText(web_view.getUrl().toString());
        txvoo.setTextColor(Color.DKGRAY);
        edittext.setTextColor(Color.parseColor("#FFB200"));
        edittext.setImeActionLabel("Go", KeyEvent.KEYCODE_ENTER);
        alert.setMessage("Find Website\n");
        ll.addView(edittext);
        ll.addView(txvoo2);
        ll.addView(txvoo);
        alert.setView(ll);
        // Tapping the current URL copies it into the edit box.
        txvoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edittext.setText(web_view.getUrl().toString());
            }
        });
        alert.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (edittext.getText().toString().contains("http") == false) {
                    urlbyedt = "http://" + edittext.getText().toString();
                    web_view.loadUrl(urlbyedt);
                    web_view.setVisibility(View.VISIBLE);
                } else {
                    urlbyedt = edittext.getText().toString();
                    web_view.loadUrl(urlbyedt);
                    web_view.setVisibility(View.VISIBLE);
                }
            }
        });
        alert.setNeutralButton("Reload", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                zawgyi.setIcon(R.drawable.zgb);
                web_view.setVisibility(View.VISIBLE);
                web_view.reload();
            }
        });
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                web_view.setVisibility(View.VISIBLE);
            }
        });
        // This local dialog2 hides the field of the same name. The key handler dismisses this
        // dialog, while the page callbacks dismiss the one from dlfunction.
        final AlertDialog dialog2 = alert.create();
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog2.show();
        dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Enter or D-pad centre does the same as Go. The dialog is dismissed first; dismissing
        // does not call the cancel listener, so this handler makes the page visible itself.
        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (i) {
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            dialog2.dismiss();
                            if (edittext.getText().toString().contains("http") == false) {
                                urlbyedt = "http://" + edittext.getText().toString();
                                web_view.loadUrl(urlbyedt);
                                web_view.setVisibility(View.VISIBLE);
                                return true;
                            } else {
                                urlbyedt = edittext.getText().toString();
                                web_view.loadUrl(urlbyedt);
                                web_view.setVisibility(View.VISIBLE);
                                return true;
                            }
                    }
                }
                return false;
            }
        });
    }
    /**
     * Avoids repeating the maker when the model already starts with it, ignoring case. For
     * example, "samsung" with "SM-G950F" gives "Samsung SM-G950F", and "Google" with "google
     * pixel" gives "Google pixel".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {return capitalize(model);} else {return capitalize(manufacturer) + " " + model;}}
    /**
     * Upper-cases only the first character and leaves the rest as it is. Null or empty input gives
     * "".
     */
    private String capitalize(String s) {if (s == null || s.length() == 0) {return "";}
        char first = s.charAt(0);if (Character.isUpperCase(first)) { return s; } else {return Character.toUpperCase(first) + s.substring(1);} }
    /**
     * Each call builds a new dialog and replaces pb, btndownload and dialog2. Callers set the
     * visibility of pb and the button right after this returns. The button leads to loadintad.
     */
    public void dlfunction(String title) {
        TextView txvdf;
        final LinearLayout ll = new LinearLayout(getApplicationContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        AlertDialog.Builder alert2 = new AlertDialog.Builder(this);
        pb = new ProgressBar(getApplicationContext());
        txvdf = new TextView(getApplicationContext());
        btndownload = new Button(getApplicationContext());btndownload.setBackgroundColor(Color.parseColor("#16FF16"));
        btndownload.setTextColor(Color.BLACK);btndownload.setText("Download Video");btndownload.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadintad();

                    }
                });

        alert2.setMessage(title + "\n");
        ll.addView(pb);ll.addView(btndownload);
        ll.addView(txvdf);
        alert2.setView(ll);
        dialog2 = alert2.create();
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog2.show();
        dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    /**
     * Requests a smart banner and clears the frame straight away. onAdLoaded adds the view and a
     * failure leaves the frame empty, so a failed ad takes no space.
     */
    public void admobloadbannerad(String adid, final FrameLayout AdLayout){
        final AdView mAdView = new AdView(mmdlbrowser_ol.this);mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(adid);
        if(mAdView.getAdSize()!=null || mAdView.getAdUnitId()!=null){mAdView.loadAd(adRequest);}
        AdLayout.removeAllViews();
        mAdView.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {AdLayout.removeAllViews();AdLayout.addView(mAdView);}
            @Override public void onAdFailedToLoad(int errorCode) {AdLayout.removeAllViews();}
            @Override public void onAdOpened() {}
            @Override public void onAdLeftApplication() {}
            @Override public void onAdClosed() {}});
    }
    /**
     * The null check sets the ad unit only on the first press, and the same InterstitialAd is
     * reused afterwards. Both closing the ad and a failed load open universaldownloadlink with
     * ACTION_VIEW, so the link opens whether or not an ad appears.
     */
    public void loadintad(){
        if(interstitial.getAdUnitId() == null){interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");}
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            //as soon as the interstitial finished loading it should be displayed
            @Override public void onAdLoaded() {interstitial.show();}
            @Override public void onAdClosed() {
                super.onAdClosed();
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW,Uri.parse(universaldownloadlink));
                startActivity(launchBrowser);
            }
            @Override public void onAdFailedToLoad(int errorCode) {
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW,Uri.parse(universaldownloadlink));
                startActivity(launchBrowser);
            }});
    }
}
