/*
 * Lists Cat records from the default Realm, seeding four sample records on first launch, and shows
 * a row of summed totals below them. onCreate sets up the banner ad and stores the application
 * context in a static field. It then wires the floating button and row taps to DetailActivity and
 * calls initCat, which opens the Realm held in mRealm for the activity's lifetime. onResume and
 * every deletion call calctotal to re-sum the stored values, and deletions arrive from MyAdapter
 * through the DeleteListener callback. mRealm is closed in onDestroy.
 */
package prinovel.exa.user.cic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Implements MyAdapter.DeleteListener so the delete icon in each row can send that record's id
 * back here to deleteCat.
 */
public class MainActivity extends AppCompatActivity implements MyAdapter.DeleteListener{
    private Realm mRealm;
    private ListView mListView;
    private MyAdapter mAdapter;
    private AdView mAdView;

    /**
     * Static so that PopupInfo can read it through getContextOfApplication without holding a live
     * activity; it stays null until onCreate has run once.
     */
    public static Context contextOfApplication;

    /**
     * Seed data kept as parallel arrays: index i of every array below belongs to the record named
     * initData[i], which is created with primary key i. All arrays must keep the same length
     * (four), or initCat indexes past the shorter one. For example, index 2 seeds "EUR/USD" with
     * 500000 in syokitoussi and 96 in swappoint.
     */
    private static final String[] initData = {
            "Stock1", "Stock2", "EUR/USD", "Housing loan"
    };
    private static final Double[] syokitoussi = {
            1000000d, 2000000d, 500000d, -30000000d
    };
    private static final Double[] nennri = {
            1.5, 1d, 0d, 0.65
    };
    private static final Double[] tousisuu = {
            0d, 0d, 10d, 0d
    };
    private static final Double[] swappoint = {
            0d, 0d, 96d, 0d
    };
    private static final Double[] fukuriuketorisyuuki = {
            365d, 365d, 1d, 30.4166d
    };
    private static final Double[] tuikatousikingaku = {
            500000d, 0d, 100000d, 841710d
    };
    private static final Double[] tuikatousitani = {
            0d, 0d, 1d, 0d
    };
    private static final Double[] tuikatousisyuki = {
            180d, 0d, 60d, 30.4166d
    };
    private static final Double[] saitousikijungaku = {
            500000d, 0d, 100000d, 0d
    };
    private static final Double[] saitousitani = {
            0d, 0d, 1d, 0d
    };
    /**
     * The arrays from here through thirtyyear hold per-period values that are stored exactly as
     * given; initCat copies them without computing anything, and calctotal only adds them up
     * across records.
     */
    private static final Double[] oneday = {
            0d, 0d, 660d, 0d
    };
    private static final Double[] onemonth = {
            0d, 0d, 20460d, -16250d
    };
    private static final Double[] oneyear = {
            30000d, 20000d, 325842d, -165436d
    };
    private static final Double[] threeyear = {
            135000d, 60000d, 1806948d, -301574d
    };
    private static final Double[] fiveyear = {
            300000d, 100000d, 4957392d, -186228d
    };
    private static final Double[] tenyear = {
            997500d, 200000d, 28578660d, 0d
    };
    private static final Double[] fifteenyear = {
            2130000d, 300000d, 114425586d, 0d
    };
    private static final Double[] twentyyear = {
            3742500d, 400000d, 372958278d, 0d
    };
    private static final Double[] twentyfiveyear = {
            5865000d, 500000d, 854803158d, 0d
    };
    private static final Double[] thirtyyear = {
            8527500d, 600000d, 1560133608d, 0d
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 詳細画面に飛ぶリスナー
        FloatingActionButton fab = findViewById(R.id.fab);

        // バナー広告設定
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Must be set before any PopupInfo is constructed, because PopupInfo reads the context
        // back from this static field.
        contextOfApplication = getApplicationContext();

        // 商品追加
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View view) {
                    // The button opens DetailActivity with no extra, unlike a row tap, which
                    // passes "cat_id".
                    Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                    startActivity(intent);
                }
        });

        // 商品をクリックした場合
        mListView = findViewById(R.id.listView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                // id is whatever MyAdapter.getItemId returns, which is the record's own id field
                // rather than its list position; it is passed as a decimal string.
                intent.putExtra("cat_id", Long.toString(id));
                startActivity(intent);
            }
        });
        // Called only after mListView is assigned, since initCat sets the adapter on it.
        initCat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume because calctotal re-reads all records from Realm, so changes
        // made while another activity was in front show up in the totals.
        calctotal();
    }

    // マスタテーブルのデータ登録
    private void initCat() {
        // This is the instance calctotal and deleteCat use, and onDestroy closes it.
        mRealm = Realm.getDefaultInstance();

        // Sorted by id. The query runs before seeding, but RealmResults are live, so after the
        // commit below this collection holds the new records and the adapter later sees inserts
        // and deletes.
        RealmResults<Cat> cat = mRealm.where(Cat.class).findAll().sort("id");
        // Seeding happens only when the table is empty, so deleting every row and relaunching the
        // app brings back all four sample records.
        if (cat.size() == 0) {
            mRealm.beginTransaction();
            for (int i = 0; i < initData.length; i++) {
                // Primary key is the array index 0..3; the empty-table check above keeps these
                // keys from clashing with existing records.
                Cat item = mRealm.createObject(Cat.class, i);
                item.setName(initData[i]);
                item.setJinvestment(syokitoussi[i]);
                item.setJinterestrate(nennri[i]);
                item.setJinvestmentLot(tousisuu[i]);
                item.setJSwapPoint(swappoint[i]);
                item.setJGetInterestTerm(fukuriuketorisyuuki[i]);
                item.setJAddInvest(tuikatousikingaku[i]);
                item.setJAddInvestLot(tuikatousitani[i]);
                item.setJAddInvestTerm(tuikatousisyuki[i]);
                item.setJReInvestBase(saitousikijungaku[i]);
                item.setJReInvestLot(saitousitani[i]);
                item.setJonedayInt(oneday[i]);
                item.setJonemonthInt(onemonth[i]);
                item.setJoneyearInt(oneyear[i]);
                item.setJthreeyearInt(threeyear[i]);
                item.setJfiveyearInt(fiveyear[i]);
                item.setJtyInt(tenyear[i]);
                item.setJftyInt(fifteenyear[i]);
                item.setJtwtyInt(twentyyear[i]);
                item.setJtwtfInt(twentyfiveyear[i]);
                item.setJthtyInt(thirtyyear[i]);
            }
            mRealm.commitTransaction();
        }
        // The adapter wraps the live collection, and the callback is registered before any row can
        // be tapped.
        mAdapter = new MyAdapter(cat);
        mListView.setAdapter(mAdapter);
        mAdapter.setCallback(this);
    }

    // 項目を削除
    private void deleteCat(final long id) {
        // Runs synchronously, so the record is gone by the time calctotal reads the table on the
        // next step.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Cat result = realm.where(Cat.class).equalTo("id", id).findFirst();
                result.deleteFromRealm();
            }
        });
        // Only the totals need refreshing here; the list updates itself from the live results.
        calctotal();
    }

    public Context getContextOfApplication() {
        return contextOfApplication;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRealm.close();
    }

    @Override
    public void delete(long id) {
        deleteCat(id);
    }

    // 計算
    public void calctotal() {
        // Sums each stored value field over all records and writes the rounded sums to eleven
        // TextViews; nothing is written to Realm inside this transaction.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Cat> results = mRealm.where(Cat.class).findAll().sort("id");
                double total_syokitoussi = 0d;
                double total_one = 0d;
                double total_month = 0d;
                double total_year = 0d;
                double total_threeyear = 0d;
                double total_five = 0d;
                double total_ty = 0d;
                double total_fty = 0d;
                double total_twty = 0d;
                double total_twtf = 0d;
                double total_thty = 0d;

                // With no records every sum stays 0, and each total shows "0".
                if (results.size() > 0) {
                    for (int i = 0; i < results.size(); i++) {
                        Cat cat = results.get(i);
                        double syokitoussi = cat.getJinvestment();
                        double total_one_tmp = cat.getJonedayInt();
                        double total_month_tmp = cat.getJonemonthInt();
                        double total_year_tmp = cat.getJoneyearInt();
                        double total_threeyear_tmp = cat.getJthreeyearInt();
                        double total_five_tmp = cat.getJfiveyearInt();
                        double total_ty_tmp = cat.getJtyInt();
                        double total_fty_tmp = cat.getJftyInt();
                        double total_twty_tmp = cat.getJtwtyInt();
                        double total_twtf_tmp = cat.getJtwtfInt();
                        double total_thty_tmp = cat.getJthtyInt();
                        // Worked example with the four seed records: initial investments total
                        // 1000000 + 2000000 + 500000 − 30000000 = −26500000, and one-year values
                        // total 30000 + 20000 + 325842 − 165436 = 210406.
                        total_syokitoussi += syokitoussi;
                        total_one += total_one_tmp;
                        total_month += total_month_tmp;
                        total_year += total_year_tmp;
                        total_threeyear += total_threeyear_tmp;
                        total_five += total_five_tmp;
                        total_ty += total_ty_tmp;
                        total_fty += total_fty_tmp;
                        total_twty += total_twty_tmp;
                        total_twtf += total_twtf_tmp;
                        total_thty += total_thty_tmp;
                    }

                }

                // The setText calls below decide which sum each view shows, not the view id's
                // name; for example, R.id.oneweek shows the one-month sum and R.id.onemonth shows
                // the one-year sum.
                TextView syokitoussi_total = findViewById(R.id.soutousikingaku);
                TextView one_day_total = findViewById(R.id.oneday);
                TextView one_month_total = findViewById(R.id.oneweek);
                TextView one_year_total = findViewById(R.id.onemonth);
                TextView three_year_total = findViewById(R.id.oneyear);
                TextView five_year_total = findViewById(R.id.five_year);
                TextView ten_year_total = findViewById(R.id.ten_year);
                TextView fifteen_year_total = findViewById(R.id.fifteen_year);
                TextView twenty_year_total = findViewById(R.id.twenty_year);
                TextView twentyfive_year_total = findViewById(R.id.twentyfive_year);
                TextView thirty_year_total = findViewById(R.id.thirty_year);
                // "%.0f" rounds half-up to a whole number with no grouping separators, so 210406.5
                // becomes "210407".
                String total_syokitoussi_str = String.format("%.0f", total_syokitoussi);
                String total_one_str = String.format("%.0f", total_one);
                String total_month_str = String.format("%.0f", total_month);
                String total_year_str = String.format("%.0f", total_year);
                String total_threeyear_str = String.format("%.0f", total_threeyear);
                String total_five_str = String.format("%.0f", total_five);
                String total_ty_str = String.format("%.0f", total_ty);
                String total_fty_str = String.format("%.0f", total_fty);
                String total_twty_str = String.format("%.0f", total_twty);
                String total_twtf_str = String.format("%.0f", total_twtf);
                String total_thty_str = String.format("%.0f", total_thty);

                syokitoussi_total.setText(total_syokitoussi_str);
                one_day_total.setText(total_one_str);
                one_month_total.setText(total_month_str);
                one_year_total.setText(total_year_str);
                three_year_total.setText(total_threeyear_str);
                five_year_total.setText(total_five_str);
                ten_year_total.setText(total_ty_str);
                fifteen_year_total.setText(total_fty_str);
                twenty_year_total.setText(total_twty_str);
                twentyfive_year_total.setText(total_twtf_str);
                thirty_year_total.setText(total_thty_str);
            }
        });

    }

}
