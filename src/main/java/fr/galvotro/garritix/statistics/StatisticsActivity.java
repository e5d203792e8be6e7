/*
 * Shows a radar chart that compares this month's per-game statistics with last month's, as either
 * success percentages or response times, next to fifteen game logos. onCreate chooses a layout
 * with or without an ad container, then reads the screen metrics and the logo array. It then calls
 * setChart and setData, which read displayMetrics, imageResources and radarChart, so those fields
 * must be set first. setChart styles the axes and legend for the chosen statistic. setData loads
 * both months' values from Statistics and gives the chart two colored data sets.
 */
package fr.galvotro.garritix.statistics;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.gms.ads.AdView;

import fr.galvotro.common.activity.BaseActivity;
import fr.galvotro.common.save.Statistics;
import fr.galvotro.common.save.StoreCommon;
import fr.garritix.R;

import java.util.ArrayList;

import unnamed.AdLayoutListener;
import unnamed.AxisLabelFormatter;
import unnamed.StatisticsClickListener;

public class StatisticsActivity extends BaseActivity
{
    public static final int DEFAULT_VALUE = 0;


    public RadarChart radarChart;
    public DisplayMetrics displayMetrics;
    public TypedArray imageResources;
    public FrameLayout adContainer;
    public AdView adView;
    public boolean adShown = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When the no-ads flag is set, the layout without an ad container is used and no AdView is
        // created, so adContainer and adView stay null.
        if (StoreCommon.getNoAdsState(this.getApplicationContext()))
        {
            this.setContentView(R.layout.statistics_no_ads);
            super.setupSystemBars();
        }
        else
        {
            this.setContentView(R.layout.statistics);
            super.setupSystemBars();

            // Recherche le conteneur (FrameLayout) de la publicité
            adContainer = this.findViewById(R.id.adViewStatistics);

            // Crée la publicité
            adView = new AdView(this);
            adContainer.addView(adView);
            // A global layout listener runs when the container's layout changes, so it receives
            // the container after it has been measured.
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, 3));
        }

        // Informations écran
        displayMetrics = new DisplayMetrics();
        // Must run before setChart, which reads displayMetrics.widthPixels for the legend spacing;
        // without it that field would still be null.
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Chargement des images des jeux d'intelligence
        imageResources = this.getResources().obtainTypedArray(fr.galvotro.common.R.array.listTestLogosCompetition);

        // Déclaration des ImageView
        ImageView imageTest1 = this.findViewById(R.id.imageTest1);
        ImageView imageTest2 = this.findViewById(R.id.imageTest2);
        ImageView imageTest3 = this.findViewById(R.id.imageTest3);
        ImageView imageTest4 = this.findViewById(R.id.imageTest4);
        ImageView imageTest5 = this.findViewById(R.id.imageTest5);
        ImageView imageTest6 = this.findViewById(R.id.imageTest6);
        ImageView imageTest7 = this.findViewById(R.id.imageTest7);
        ImageView imageTest8 = this.findViewById(R.id.imageTest8);
        ImageView imageTest9 = this.findViewById(R.id.imageTest9);
        ImageView imageTest10 = this.findViewById(R.id.imageTest10);
        ImageView imageTest11 = this.findViewById(R.id.imageTest11);
        ImageView imageTest12 = this.findViewById(R.id.imageTest12);
        ImageView imageTest13 = this.findViewById(R.id.imageTest13);
        ImageView imageTest14 = this.findViewById(R.id.imageTest14);
        ImageView imageTest15 = this.findViewById(R.id.imageTest15);

        // Affichages des images
        imageTest1.setImageResource(imageResources.getResourceId(0, -1));
        imageTest2.setImageResource(imageResources.getResourceId(1, -1));
        imageTest3.setImageResource(imageResources.getResourceId(2, -1));
        imageTest4.setImageResource(imageResources.getResourceId(3, -1));
        imageTest5.setImageResource(imageResources.getResourceId(4, -1));
        imageTest6.setImageResource(imageResources.getResourceId(5, -1));
        imageTest7.setImageResource(imageResources.getResourceId(6, -1));
        imageTest8.setImageResource(imageResources.getResourceId(7, -1));
        imageTest9.setImageResource(imageResources.getResourceId(8, -1));
        imageTest10.setImageResource(imageResources.getResourceId(9, -1));
        imageTest11.setImageResource(imageResources.getResourceId(10, -1));
        imageTest12.setImageResource(imageResources.getResourceId(11, -1));
        imageTest13.setImageResource(imageResources.getResourceId(12, -1));
        imageTest14.setImageResource(imageResources.getResourceId(13, -1));
        imageTest15.setImageResource(imageResources.getResourceId(14, -1));

        radarChart = this.findViewById(R.id.chartStats);

        // Style du chart (par défaut)
        setChart(1);
        setData(1, imageResources.length() - 1);

        // Déclarations des boutons
        // % de réussite
        ImageButton buttonPourcentage = this.findViewById(R.id.statisticsPourcentage);
        // The listener receives 0, 1 or 2, so the percentage, response-time and back buttons each
        // pass their own code.
        buttonPourcentage.setOnClickListener(new StatisticsClickListener(this, 0));

        // Temps de réponse
        ImageButton buttonTempsReponse = this.findViewById(R.id.statisticsTempsReponse);
        buttonTempsReponse.setOnClickListener(new StatisticsClickListener(this, 1));

        // Retour
        Button buttonRetour = this.findViewById(R.id.boutonRetour);
        buttonRetour.setOnClickListener(new StatisticsClickListener(this, 2));
        // fin onCreate
    }


    /**
     * typeChart 1 selects percentage and 2 selects response time. Any other value applies the
     * shared styling but leaves the y-axis range and formatter unchanged. The animation replays on
     * every call.
     */
    public void setChart(int typeChart)
    /* Paramètre :
    *   Int - 1/2 - % de réussite/Temps de réponse.
    * */
    {
        radarChart.getDescription().setEnabled(false);
        radarChart.setWebLineWidth(2f);
        radarChart.setWebColor(Color.LTGRAY);
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(Color.LTGRAY);
        radarChart.setWebAlpha(100);
        // setPivotX is the View pivot, in pixels, used for rotation and scaling; it is not a chart
        // setting.
        radarChart.setPivotX(90);

        // Animation
        radarChart.animateXY(1500, 1500, Easing.EaseInOutQuad, Easing.EaseInOutQuad);

        // xAxis
        XAxis xAxis = radarChart.getXAxis();

        // Paramétrages axe X
        if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
            xAxis.setTextSize(13.0f);
        else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            xAxis.setTextSize(16.0f);
        else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            xAxis.setTextSize(18.0f);
        else
            xAxis.setTextSize(13.0f);

        xAxis.setYOffset(0.0f);
        xAxis.setXOffset(0.0f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(Color.rgb(10, 15, 100));
        xAxis.setTypeface(Typeface.create(xAxis.getTypeface(), Typeface.BOLD));
        xAxis.setValueFormatter(new AxisLabelFormatter(5));

        // yAxis
        YAxis yAxis = radarChart.getYAxis();
        // This label count is not forced. Mode 1 replaces it below with a forced count of 15, so
        // it only takes effect for the other modes.
        yAxis.setLabelCount(imageResources.length() - 1, false);

        // Paramétrages axe Y
        if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
            yAxis.setTextSize(9.0f);
        else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            yAxis.setTextSize(12.0f);
        else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            yAxis.setTextSize(14.0f);
        else
            yAxis.setTextSize(9.0f);

        // The y-axis always starts at 0, so both months share the same origin.
        yAxis.setAxisMinimum(0.0f);
        switch (typeChart)
        {
            case 1: // % de réussite
                yAxis.setAxisMaximum(100.0f);
                yAxis.setGranularityEnabled(true);
                // Mode 1 fixes the range at 0 to 100. With the forced count of 15, labels are
                // spaced evenly at 100 / 14, about 7.14 apart.
                yAxis.setGranularity(10.0f);
                yAxis.setLabelCount(15, true);
                yAxis.setValueFormatter(new AxisLabelFormatter(6));
                break;
            case 2: // Temps de réponse
                // The maximum is reset here, so the range follows the data.
                yAxis.resetAxisMaximum();
                yAxis.setValueFormatter(new AxisLabelFormatter(7));
                break;
            default:
                break;
        }
        yAxis.setDrawLabels(true);

        // Paramétrages légende chart
        Legend l = radarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        // Entry spacing is a quarter of the screen width converted to dp; for example, a 1080 px
        // wide screen gives 270 px before conversion.
        l.setXEntrySpace(Utils.convertPixelsToDp((displayMetrics.widthPixels / 4.0f)));

        // Taille texte
        if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
            l.setTextSize(13.0f);
        else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
            l.setTextSize(14.0f);
        else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            l.setTextSize(17.0f);
        else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            l.setTextSize(22.0f);
    }


    /**
     * Builds one entry per game index from 0 to nbParam-1 for each month, in the same order, so
     * entry i of both sets lands on the same axis. Any other typeStats value leaves both sets
     * empty.
     */
    public void setData(int typeStats, int nbParam)
    /* Paramètres :
    *   Int - 1/2 - type de statistiques % de réussite/Temps de réponse.
    *   nbParam : Int - Nombre de statistiques à afficher
    * */
    {
        // Statistiques du mois actuel
        ArrayList<RadarEntry> currentMonth = new ArrayList<RadarEntry>();
        // Statistiques du mois dernier
        ArrayList<RadarEntry> lastMonth = new ArrayList<RadarEntry>();

        for (int i = 0 ; i < nbParam ; ++i)
        {
            switch (typeStats)
            {
                case 1: // % de réussite
                    float valueCurrent = Statistics.loadGameStat(this.getApplicationContext(), i);
                    currentMonth.add(new RadarEntry(valueCurrent));

                    float valueLast = Statistics.loadGameStatLastMonth(this.getApplicationContext(), i);
                    lastMonth.add(new RadarEntry(valueLast));
                    break;
                case 2: // Temps de réponse
                    // Integer division by 1000 truncates; for example, 2999 becomes 2.
                    long valueCurrentTime = Statistics.loadGameTime(this.getApplicationContext(), i) / 1000;
                    currentMonth.add(new RadarEntry(valueCurrentTime));

                    long valueLastTime = Statistics.loadGameTimeLastMonth(this.getApplicationContext(), i) / 1000;
                    lastMonth.add(new RadarEntry(valueLastTime));
                    break;
                default:
                    break;
            }
        }
        // DataSet pour le mois actuel
        RadarDataSet set1 = new RadarDataSet(currentMonth, this.getString(fr.galvotro.common.R.string.current_month));
        // Zone d'aire pour le mois actuel
        set1.setDrawFilled(true);
        // The current month is filled at alpha 90 and last month at 60 below, so the current area
        // is drawn more opaque.
        set1.setFillAlpha(90);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);
        // DataSet pour le mois dernier
        RadarDataSet set2 = new RadarDataSet(lastMonth, this.getString(fr.galvotro.common.R.string.last_month));
        // Zone d'aire pour le mois dernier
        set2.setDrawFilled(true);
        set2.setFillAlpha(60);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(true);
        set2.setDrawHighlightIndicators(false);

        // Couleurs des elements du graphique
        switch (typeStats)
        {
            case (1): // Statistique : Pourcentage
                set1.setColor(Color.rgb(45, 130, 50));
                set1.setFillColor(Color.rgb(45, 130, 50));
                set2.setColor(Color.rgb(170, 150, 230));
                set2.setFillColor(Color.rgb(170, 150, 230));
                break;
            case (2): // Statistique : Temps de réponse
                set1.setColor(Color.rgb(200, 80, 70));
                set1.setFillColor(Color.rgb(200, 80, 70));
                set2.setColor(Color.rgb(120, 170, 230));
                set2.setFillColor(Color.rgb(120, 170, 230));
                break;
            default:
                break;
        }

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);
        sets.add(set2);

        // Value labels are switched off, so the text size and color set next only matter if value
        // drawing is turned back on.
        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        radarChart.setData(data);
        // invalidate requests a redraw so the new data appears without waiting for another layout
        // pass.
        radarChart.invalidate();
        // fin setData
    }
}
