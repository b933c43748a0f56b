/*
 * Shows four tabs of news headlines taken from RSS feeds, each tab backed by one of four static
 * article lists that the static getters expose to other classes. onCreate reads four saved
 * category names and a background choice from the "PREF" preferences. It queues at most one feed
 * download per tab, then builds the pager, whose tab titles are those category names. downloadData
 * sends a Volley GET through one queue created on first use; the response is stored in
 * responseRequest, and parseXML and processParsing append one Article per item element to the
 * target list. The update methods clear one list and refill it from a separate set of general-news
 * feeds keyed by the same category field, while the lifecycle methods restart from the splash
 * screen after a long pause and stop the queue on destroy.
 */
package com.example.sportnewsapp.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.sportnewsapp.Adapter.FragmentLifeCycle;
import com.example.sportnewsapp.Adapter.PagerAdapter;
import com.example.sportnewsapp.Database.Article;
import com.example.sportnewsapp.Fragment.CronacaFragment;
import com.example.sportnewsapp.Fragment.HomePageFragment;
import com.example.sportnewsapp.Fragment.PiemonteFragment;
import com.example.sportnewsapp.Fragment.SportFragment;
import com.example.sportnewsapp.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Extends AppCompatActivity so the support toolbar can act as the action bar and the support
 * fragment manager can back the pager adapter.
 */
public class MainActivity extends AppCompatActivity{

    /**
     * The four lists are static so other classes can read them through the getters without a
     * reference to this activity. onCreate replaces each with a new empty list, so a reference
     * obtained before a later onCreate keeps pointing at the old list.
     */
    private static List<Article> sportList;
    private static List<Article> cronacaList;
    private static List<Article> homeList;
    private static List<Article> piemonteList;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Holds the body of the latest feed response. onResponse writes it and parseXML reads it
     * straight away, so its value only matters during that callback.
     */
    private String responseRequest;
    private PagerAdapter adapter;
    private Toolbar toolbar;
    /**
     * Defaults for the four tab categories. onCreate overwrites all four with the saved choices,
     * using these same strings as fallbacks, and their values decide both the tab titles and which
     * feed fills each list.
     */
    String categoria1="CALCIO";
    String categoria2="SERIE A";
    String categoria3="CALCIO MERCATO";
    String categoria4="ROMA";
    /**
     * Saved background choice; it is empty when nothing was saved, and that falls through to the
     * drawable background.
     */
    String colore;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private RequestQueue coda;//coda delle richieste dei feed, una per activity
    /**
     * Millisecond wall-clock stamps taken in onResume and onPause; a pauseTime of 0 means no pause
     * has been recorded yet.
     */
    private long resumeTime;
    private long pauseTime;
    private Context contesto;
    private Context mContext;

    /**
     * Order matters here. The lists must exist before any download is queued, because each request
     * callback appends to the list it was given. The tabs are built only after the category fields
     * are read, because the pager uses those fields as titles.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mContext=this.getApplicationContext();
        contesto=this;
        // Fresh lists on every creation, so a recreated activity starts with empty tabs instead of
        // adding to articles from an earlier instance.
        sportList= new ArrayList<>();
        cronacaList = new ArrayList<>();
        homeList= new ArrayList<>();
        piemonteList= new ArrayList<>();

        //-----------PER LA BANNER AD--------------

        viewPager= findViewById(R.id.viewPager);
        tabLayout=findViewById(R.id.tabLayout);
        // Links the tab strip to the pager; the tabs take their titles from the adapter that
        // setUpViewPager attaches later.
        tabLayout.setupWithViewPager(viewPager);
        // Initializes the mobile ads SDK with the app identifier and loads one banner into the
        // layout's ad view.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new  AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //------------------------------------------------------------------------

        SharedPreferences prefs=getSharedPreferences("PREF",MODE_PRIVATE);
        // Missing keys fall back to the field defaults, and a missing color becomes the empty
        // string.
        colore=prefs.getString("color","");
        categoria1=prefs.getString("categoria1","CALCIO");
        categoria2=prefs.getString("categoria2","SERIE A");
        categoria3=prefs.getString("categoria3","CALCIO MERCATO");
        categoria4=prefs.getString("categoria4","ROMA");

        // Each comparison is against a different literal, so at most one feed is requested for the
        // first tab. A saved value that matches none, for example "TECNOLOGIA", queues nothing
        // here and leaves homeList empty.
        if(categoria1.compareTo("CALCIO")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio", homeList,this.mContext);}
        if(categoria1.compareTo("FORMULA 1")==0) {
            downloadData("https://www.corrieredellosport.it/rss/formula-1", homeList,this.mContext);}
        if(categoria1.compareTo("MOTO")==0) {
            downloadData("https://www.corrieredellosport.it/rss/moto", homeList,this.mContext);}
        if(categoria1.compareTo("BASKET")==0){
            downloadData("https://www.corrieredellosport.it/rss/basket", homeList,this.mContext);}
        else if(categoria1.compareTo("ALTRI SPORT")==0) {
            downloadData("https://www.corrieredellosport.it/rss/altri-sport", homeList,this.mContext);}
        else if(categoria1.compareTo("MOTORI")==0){
            downloadData("https://www.corrieredellosport.it/rss/motori", homeList,this.mContext);}
        else if(categoria1.compareTo("SERIE A")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a", homeList,this.mContext);}
        else if(categoria1.compareTo("SERIE B")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-b", homeList,this.mContext);}
        else if(categoria1.compareTo("CALCIO MERCATO")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/calcio-mercato", homeList,this.mContext);}
        else if(categoria1.compareTo("CHAMPIONS LEAGUE")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/champions-league", homeList,this.mContext);}
        else if(categoria1.compareTo("CALCIO ESTERO")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/calcio-estero", homeList,this.mContext);}

//------------------------------------------------------------------------------------------------------

        if(categoria2.compareTo("CALCIO")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio", sportList,this.mContext);}
        if(categoria2.compareTo("FORMULA 1")==0) {
            downloadData("https://www.corrieredellosport.it/rss/formula-1", sportList,this.mContext);}
        if(categoria2.compareTo("MOTO")==0) {
            downloadData("https://www.corrieredellosport.it/rss/moto", sportList,this.mContext);}
        if(categoria2.compareTo("BASKET")==0){
            downloadData("https://www.corrieredellosport.it/rss/basket", sportList,this.mContext);}
        else if(categoria2.compareTo("ALTRI SPORT")==0) {
            downloadData("https://www.corrieredellosport.it/rss/altri-sport", sportList,this.mContext);}
        else if(categoria2.compareTo("MOTORI")==0){
            downloadData("https://www.corrieredellosport.it/rss/motori", sportList,this.mContext);}
        else if(categoria2.compareTo("SERIE A")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a", sportList,this.mContext);}
        else if(categoria2.compareTo("SERIE B")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-b", sportList,this.mContext);}
        else if(categoria2.compareTo("CALCIO MERCATO")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/calcio-mercato", sportList,this.mContext);}
        else if(categoria2.compareTo("CHAMPIONS LEAGUE")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/champions-league", sportList,this.mContext);}
        else if(categoria2.compareTo("CALCIO ESTERO")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/calcio-estero", sportList,this.mContext);}


        //--------------------------------------------------------------------------------------------------
        if(categoria3.compareTo("CALCIO")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio", cronacaList,this.mContext);}
        if(categoria3.compareTo("FORMULA 1")==0) {
            downloadData("https://www.corrieredellosport.it/rss/formula-1", cronacaList,this.mContext);}
        if(categoria3.compareTo("MOTO")==0) {
            downloadData("https://www.corrieredellosport.it/rss/moto", cronacaList,this.mContext);}
        if(categoria3.compareTo("BASKET")==0){
            downloadData("https://www.corrieredellosport.it/rss/basket", cronacaList,this.mContext);}
        else if(categoria3.compareTo("ALTRI SPORT")==0) {
            downloadData("https://www.corrieredellosport.it/rss/altri-sport", cronacaList,this.mContext);}
        else if(categoria3.compareTo("MOTORI")==0){
            downloadData("https://www.corrieredellosport.it/rss/motori", cronacaList,this.mContext);}
        else if(categoria3.compareTo("SERIE A")==0) {
            downloadData("http://www.corrieredellosport.it/rss/calcio/serie-a", cronacaList,this.mContext);}
        else if(categoria3.compareTo("SERIE B")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-b", cronacaList,this.mContext);}
        else if(categoria3.compareTo("CALCIO MERCATO")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/calcio-mercato", cronacaList,this.mContext);}
        else if(categoria3.compareTo("CHAMPIONS LEAGUE")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/champions-league", cronacaList,this.mContext);}
        else if(categoria3.compareTo("CALCIO ESTERO")==0) {
            downloadData("https://www.corrieredellosport.it/rss/calcio/calcio-estero", cronacaList,this.mContext);}

        //----------------------------------------------------------------------------------------------------

        if(categoria4.compareTo("JUVE")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/juve", piemonteList,this.mContext);}
        if(categoria4.compareTo("ROMA")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/roma", piemonteList,this.mContext);}
        if(categoria4.compareTo("NAPOLI")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/napoli", piemonteList,this.mContext);}
        if(categoria4.compareTo("FIORENTINA")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/fiorentina", piemonteList,this.mContext);}
        if(categoria4.compareTo("INTER")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/inter", piemonteList,this.mContext);}
        else if(categoria4.compareTo("PARMA")==0){
            downloadData("http://www.corrieredellosport.it/rss/calcio/serie-a/parma", piemonteList,this.mContext);}
        else if(categoria4.compareTo("TORINO")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/torino", piemonteList,this.mContext);}
        else if(categoria4.compareTo("MILAN")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/milan", piemonteList,this.mContext);}
        else if(categoria4.compareTo("LAZIO")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/lazio", piemonteList,this.mContext);}
        else if(categoria4.compareTo("ATALANTA")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/atalanta", piemonteList,this.mContext);}
        else if(categoria4.compareTo("GENOA")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/genoa", piemonteList,this.mContext);}
        else if(categoria4.compareTo("CAGLIARI")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/cagliari", piemonteList,this.mContext);}
        else if(categoria4.compareTo("CHIEVO")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/chievo", piemonteList,this.mContext);}
        else if(categoria4.compareTo("UDINESE")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/udinese", piemonteList,this.mContext);}
        else if(categoria4.compareTo("SAMPDORIA")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/sampdoria", piemonteList,this.mContext);}
        else if(categoria4.compareTo("VERONA")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/verona", piemonteList,this.mContext);}
        else if(categoria4.compareTo("SASSUOLO")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/sassuolo", piemonteList,this.mContext);}
        else if(categoria4.compareTo("EMPOLI")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/empoli", piemonteList,this.mContext);}
        else if(categoria4.compareTo("CESENA")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/cesena", piemonteList,this.mContext);}
        else if(categoria4.compareTo("PALERMO")==0){
            downloadData("https://www.corrieredellosport.it/rss/calcio/serie-a/palermo", piemonteList,this.mContext);}


        // "Bianco", "Giallo" and "Rosa" select color resources; any other value, including the
        // empty default, uses the sfondo1 drawable.
        if(colore.compareTo("Bianco")==0)
        { viewPager.setBackgroundColor(getResources().getColor(R.color.white));} else
        if(colore.compareTo("Giallo")==0)
        { viewPager.setBackgroundColor(getResources().getColor(R.color.giallo)); } else
        if(colore.compareTo("Rosa")==0) {
            viewPager.setBackgroundColor(getResources().getColor(R.color.rosa));
        }
        else { viewPager.setBackgroundResource(R.drawable.sfondo1); }

        // Runs after the downloads are queued. Responses arrive asynchronously, so the tabs exist
        // before their lists are filled.
        setUpViewPager(viewPager);

        //Conta le aperture dell'app e, quando sono abbastanza, chiede di valutarla
        AppRater.app_launched(this);
    }


    // RICARICA LA LISTA DI CRONACA IN BASE ALLA CATEGORIA SCELTA
    public void updateCronaca(Context context){
        // Clearing first means readers of getCronacaList see an empty list until the response is
        // parsed. This method maps categoria3 to general-news feeds, not the sports feeds used in
        // onCreate, so a value such as "CALCIO MERCATO" matches nothing here and the list stays
        // empty. The context is used only if the request queue hasn't been created yet.
        cronacaList.clear();
        if(this.categoria3.compareTo("HOME PAGE")==0)
        {
            downloadData("http://www.ansa.it/sito/ansait_rss.xml",cronacaList,context);
        }else if(this.categoria3.compareTo("TECNOLOGIA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/tecnologia/tecnologia_rss.xml",cronacaList,context);
        }else if(this.categoria3.compareTo("CALCIO")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/sport/calcio/calcio_rss.xml",cronacaList,context);
        }else if(this.categoria3.compareTo("CRONACA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/cronaca/cronaca_rss.xml",cronacaList,context);
        }else if(this.categoria3.compareTo("POLITICA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/politica/politica_rss.xml",cronacaList,context);
        }else if(this.categoria3.compareTo("MONDO")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/mondo/mondo_rss.xml",cronacaList,context);
        }else if(this.categoria3.compareTo("ECONOMIA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/economia/economia_rss.xml",cronacaList,context);
        }else if(this.categoria3.compareTo("SPORT")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/sport/sport_rss.xml",cronacaList,context);
        }else if(this.categoria3.compareTo("CINEMA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/cultura/cinema/cinema_rss.xml",cronacaList,context);
        }else if(this.categoria3.compareTo("CULTURA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/cultura/cultura_rss.xml",cronacaList,context);
        }else if(this.categoria3.compareTo("TOP NEWS")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/topnews/topnews_rss.xml",cronacaList,context);
        }else if(this.categoria3.compareTo("MOTORI")==0)
        {
            downloadData("https://www.ansa.it/canale_motori/notizie/motori_rss.xml",cronacaList,context);
        }

    }

//_-------------PER LA LISTA DI SPORT


    public void updateSport(Context context){
        // Same clear-then-download pattern for sportList, keyed by categoria2, and the value is
        // also printed to standard output. Each literal is distinct, so at most one branch runs.
        sportList.clear();
        System.out.println(this.categoria2);
        if(this.categoria2.compareTo("HOME PAGE")==0)
        {
            downloadData("http://www.ansa.it/sito/ansait_rss.xml",sportList,context);
        }else if(this.categoria2.compareTo("TECNOLOGIA")==0){
            downloadData("https://www.ansa.it/sito/notizie/tecnologia/tecnologia_rss.xml",sportList,context);
        }else  if(this.categoria2.compareTo("CALCIO")==0){
            downloadData("https://www.ansa.it/sito/notizie/sport/calcio/calcio_rss.xml",sportList,context);
        }if(this.categoria2.compareTo("CRONACA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/cronaca/cronaca_rss.xml",sportList,context);
        }else if(this.categoria2.compareTo("POLITICA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/politica/politica_rss.xml",sportList,context);
        }else if(this.categoria2.compareTo("MONDO")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/mondo/mondo_rss.xml",sportList,context);
        }else if(this.categoria2.compareTo("ECONOMIA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/economia/economia_rss.xml",sportList,context);
        }else if(this.categoria2.compareTo("SPORT")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/sport/sport_rss.xml",sportList,context);
        }else if(this.categoria2.compareTo("CINEMA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/cultura/cinema/cinema_rss.xml",sportList,context);
        }else if(this.categoria2.compareTo("CULTURA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/cultura/cultura_rss.xml",sportList,context);
        }else if(this.categoria2.compareTo("TOP NEWS")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/topnews/topnews_rss.xml",sportList,context);
        }else if(this.categoria2.compareTo("MOTORI")==0)
        {
            downloadData("https://www.ansa.it/canale_motori/notizie/motori_rss.xml",sportList,context);
        }


    }

//------------- RICARICA LA LISTA DELLA PRIMA TAB IN BASE ALLA CATEGORIA SCELTA
    public void updateHomePage(Context context){
        // Refills homeList from categoria1 using the general-news feeds. Here "CALCIO" selects a
        // different football feed from the one onCreate queued for the same value.
        homeList.clear();
        if(this.categoria1.compareTo("HOME PAGE")==0)
        {
            downloadData("http://www.ansa.it/sito/ansait_rss.xml",homeList,context);

        }else if(this.categoria1.compareTo("TECNOLOGIA")==0){
            downloadData("https://www.ansa.it/sito/notizie/tecnologia/tecnologia_rss.xml",homeList,context);
        }else  if(this.categoria1.compareTo("CALCIO")==0){
            downloadData("https://www.ansa.it/sito/notizie/sport/calcio/calcio_rss.xml",homeList,context);
        }else if(this.categoria1.compareTo("CRONACA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/cronaca/cronaca_rss.xml",homeList,context);
        }else if(this.categoria1.compareTo("POLITICA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/politica/politica_rss.xml",homeList,context);
        }else if(this.categoria1.compareTo("MONDO")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/mondo/mondo_rss.xml",homeList,context);
        }else if(this.categoria1.compareTo("ECONOMIA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/economia/economia_rss.xml",homeList,context);
        }else if(this.categoria1.compareTo("SPORT")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/sport/sport_rss.xml",homeList,context);
        }else if(this.categoria1.compareTo("CINEMA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/cultura/cinema/cinema_rss.xml",homeList,context);
        }else if(this.categoria1.compareTo("CULTURA")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/cultura/cultura_rss.xml",homeList,context);
        }else if(this.categoria1.compareTo("TOP NEWS")==0)
        {
            downloadData("https://www.ansa.it/sito/notizie/topnews/topnews_rss.xml",homeList,context);
        }else if(this.categoria1.compareTo("MOTORI")==0)
        {
            downloadData("https://www.ansa.it/canale_motori/notizie/motori_rss.xml",homeList,context);
        }


    }

    //---------RICARICA LA LISTA DI NOTIZIE IN BASE ALLA REGIONE SCELTA
    public void updatePiemontelist(Context context){
        // Refills piemonteList with a regional feed chosen by categoria4. Team names used in
        // onCreate, such as the default "ROMA", match no region here, while "LAZIO" matches both a
        // team feed in onCreate and a regional feed here.
        piemonteList.clear();

        if(this.categoria4.compareTo("ABRUZZO")==0)
        {
            downloadData("https://www.ansa.it/abruzzo/notizie/abruzzo_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("BASILICATA")==0){
            downloadData("https://www.ansa.it/basilicata/notizie/basilicata_rss.xml",piemonteList,context);
        }else  if(this.categoria4.compareTo("CALABRIA")==0){
            downloadData("https://www.ansa.it/calabria/notizie/calabria_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("CAMPANIA")==0)
        {
            downloadData("https://www.ansa.it/campania/notizie/campania_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("EMILIA ROMAGNA")==0)
        {
            downloadData("https://www.ansa.it/emiliaromagna/notizie/emiliaromagna_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("FRIULI VENEZIA GIULIA")==0)
        {
            downloadData("https://www.ansa.it/friuliveneziagiulia/notizie/friuliveneziagiulia_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("LAZIO")==0)
        {
            downloadData("https://www.ansa.it/lazio/notizie/lazio_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("LIGURIA")==0)
        {
            downloadData("https://www.ansa.it/liguria/notizie/liguria_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("LOMBARDIA")==0)
        {
            downloadData("https://www.ansa.it/lombardia/notizie/lombardia_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("MARCHE")==0)
        {
            downloadData("https://www.ansa.it/marche/notizie/marche_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("MOLISE")==0)
        {
            downloadData("https://www.ansa.it/molise/notizie/molise_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("PIEMONTE")==0)
        {
            downloadData("https://www.ansa.it/piemonte/notizie/piemonte_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("PUGLIA")==0)
        {
            downloadData("https://www.ansa.it/puglia/notizie/puglia_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("SARDEGNA")==0)
        {
            downloadData("https://www.ansa.it/sardegna/notizie/sardegna_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("SICILIA")==0)
        {
            downloadData("https://www.ansa.it/sicilia/notizie/sicilia_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("TOSCANA")==0)
        {
            downloadData("https://www.ansa.it/toscana/notizie/toscana_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("TRENTINO")==0)
        {
            downloadData("https://www.ansa.it/trentino/notizie/trentino_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("UMBRIA")==0)
        {
            downloadData("https://www.ansa.it/umbria/notizie/umbria_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("VALLE DA OSTA")==0)
        {
            downloadData("https://www.ansa.it/valledaosta/notizie/valledaosta_rss.xml",piemonteList,context);
        }else if(this.categoria4.compareTo("VENETO")==0)
        {
            downloadData("https://www.ansa.it/veneto/notizie/veneto_rss.xml",piemonteList,context);
        }
    }

    // GERENERA LE 4 TAB CHE CONTENGONO I 4 FRAMGNET
    private void  setUpViewPager(ViewPager viewPager)
    {
        // Tab order is fixed as home, sport, cronaca, piemonte, each titled with its category
        // string, matching the four lists the downloads fill.
        adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.addFragment(categoria1,new HomePageFragment());
        adapter.addFragment(categoria2,new SportFragment());
        adapter.addFragment(categoria3,new CronacaFragment());
        adapter.addFragment(categoria4,new PiemonteFragment());
        viewPager.setAdapter(adapter);
        // The listener reads adapter only when a page is selected, so adapter must already be
        // assigned, as it is above, before paging can start.
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    // AL CAMBIO DI PAGINA NOTIFICA IL FRAGMENT SELEZIONATO
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Tells the fragment of the newly selected tab to refresh. Every fragment added in
        // setUpViewPager must implement FragmentLifeCycle, or this cast throws ClassCastException.
        @Override
        public void onPageSelected(int position) {
            ((FragmentLifeCycle)adapter.getItem(position)).onResumeFragment();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    /**
     * Queues an asynchronous GET for url_request and returns at once. Volley delivers the
     * callbacks on the main thread, where a non-empty body is parsed and its articles are appended
     * to l.
     */
    public void downloadData(String url_request,final List<Article> l,Context context) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url_request,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // An empty body is ignored, leaving l unchanged. Parse failures are only
                        // printed, and articles appended before the failing element stay in l.
                        if (response.length() > 0) {
                            // Stored in a field because parseXML reads the body from
                            // responseRequest rather than taking it as an argument.
                            responseRequest = response;
                            try {

                                parseXML(l);

                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP errors are only logged, so the target list simply gets
                        // no new articles.
                        error.printStackTrace();
                    }
                }
        );

        // The first call builds the queue from the given context and the later ones reuse it.
        // onCreate passes the application context, so the queue does not hold on to this activity.
        if (coda == null) {
            coda = Volley.newRequestQueue(context);
        }
        coda.add(stringRequest);
    }
    /**
     * Re-encodes the stored string as UTF-8 bytes and passes a null input encoding, which lets the
     * parser work out the encoding from the bytes and the XML declaration. With namespace
     * processing off, tag names are compared as written, such as "item" or "pubDate".
     */
    private void parseXML(List<Article> l) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new ByteArrayInputStream(responseRequest.getBytes("UTF-8")),null);
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

        processParsing(parser,l);
    }

    // EFFETTUA IL PARSING DEL DOCUMENTO XML
    private void processParsing(XmlPullParser parser, List<Article> l) throws XmlPullParserException, IOException {
        // Walks the event stream once and acts only on start tags. An item start creates an
        // Article and appends it to l at once, so articles keep feed order and a partly filled one
        // is already in the list. Later title, description, link, pubDate and enclosure tags fill
        // the most recent article, and tags before the first item, such as the channel's own
        // title, are skipped because article is still null.
        int eventType = parser.getEventType();
        Article article = null;
        while(eventType!=XmlPullParser.END_DOCUMENT)
        {
            String eltName= null;
            switch(eventType)
            {
                case XmlPullParser.START_TAG:
                    eltName=parser.getName();
                    if("item".equals(eltName))
                    {
                        article= new Article();
                        l.add(article);

                    }
                    else if(article!= null)
                    {
                        if("title".equals(eltName))
                        {
                             // nextText returns the element's text and leaves the parser on its
                             // end tag, so the next call to next continues after this element.
                             article.setTitle(parser.nextText());

                        }else if("description".equals(eltName))
                        {
                            article.setDettails(parser.nextText());

                        }
                        else if("link".equals(eltName))
                        {
                            // The link gets ".html" appended; for example, a link ending in
                            // "/news/123" is stored as "/news/123.html".
                            article.setUrl(parser.nextText().concat(".html"));
                        }else if("pubDate".equals(eltName))
                        {
                            article.setDate(parser.nextText());
                        }else if("enclosure".equals(eltName))
                        {
                            // Takes the enclosure tag's first attribute as the image link, so the
                            // result depends on attribute order in the feed.
                            article.setImagelink(parser.getAttributeValue(0));
                        }
                    }
                    break;
            }
            eventType = parser.next();
        }

    }

    /**
     * Returns the live list, not a copy. Callers see articles as responses append them, and see
     * the list emptied when an update method clears it.
     */
    public static List<Article> getSportList() {
        return sportList;
    }

    public static List<Article> getCronacaList() {
        return cronacaList;
    }

    public static List<Article> getHomeList() {
        return homeList;
    }

    public static List<Article> getPiemonteList() {
        return piemonteList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates favorite_menu; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.favorite_menu,menu);
        return true;
    }

    // GESTISCE L'HMENU BAR

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each matching item starts its activity. The settings item also finishes this activity,
        // so a MainActivity created afterwards rereads the saved preferences in onCreate. Every
        // path ends in the superclass handler.
        int id = item.getItemId();
        if(id== R.id.primapagina){
            Intent intent=new Intent(getApplicationContext(),PrimaPagina.class);
            startActivity(intent);
        }
       if(id== R.id.favorite){
            Intent intent=new Intent(getApplicationContext(),FavoriteActivity.class);
            startActivity(intent);
        }
       if(id==R.id.setting){
            Intent intent=new Intent(getApplicationContext(),ChangeBackgroundColor.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



      // ALERTDIOOLG PER LA CHIUSURA DEL PROGRAMMA
    private void showAlert(String title,String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(contesto);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton("si",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton("no", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
            }
        });
        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // GESTISCE IL CICLO DI VITA DELL'ACTIVITY
    @Override
    protected void onPause() {
        // Records when the activity left the foreground, for the elapsed-time check in onResume.
        pauseTime = System.currentTimeMillis();
        super.onPause();
    }

    // DOPO PIU' DI 5 MINUTI IN PAUSA RIPARTE DALLA SPLASH
    @Override
    protected void onResume() {
        resumeTime = System.currentTimeMillis();
        // On the first resume no pause has been recorded, so pauseTime is set to now and the
        // difference below is 0.
        if(pauseTime == 0) {
            pauseTime = System.currentTimeMillis();
        }
        // The limit is 300000 ms. For example, a pause at 1000000 followed by a resume at 1400000
        // gives 400000, which restarts; a resume at 1200000 gives 200000, which carries on
        // normally.
        if (resumeTime-pauseTime > 300000) {
            resumeTime=0;
            pauseTime=0;
            finish();
            Intent i=new Intent(getApplicationContext(),SpaashActivity.class);
            startActivity(i);
        }
        super.onResume();
    }

    // FERMA LA CODA DELLE RICHIESTE
    @Override
    protected void onDestroy() {
        // coda is null when no download was ever queued, for example if no category matched a
        // feed; otherwise stopping it ends dispatching of further requests once the activity is
        // gone.
        if (coda != null) {
            coda.stop();
        }
        super.onDestroy();
    }
}
