/*
 * A screen that takes investment figures, simulates thirty years of periodic interest, added
 * investment and reinvestment day by day, and stores the inputs and results as a Cat record in
 * Realm. onCreate binds the fields and buttons and then calls initData. initData opens the Realm
 * and either picks a fresh id or refills the form from the record whose id arrived as the "cat_id"
 * extra. Tapping OK runs insert, which parses the inputs, runs the simulation, shows the totals
 * and writes everything under that same id. The Realm opened in initData stays open for insert and
 * is closed in onDestroy.
 */
package prinovel.exa.user.cic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * A single click listener serves the OK button and every info icon, and onClick tells them apart
 * by view id.
 */
public class DetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One name field and ten numeric inputs. insert parses the numeric ones with Japanese-locale
     * number rules and initData refills them from a stored record; the name is saved as typed.
     */
    private EditText mEditName, mEditinvestment, mEditinterestrate,
            mEditinvestmentLot, mEditGetInterestTerm,
            mEditAddInvest,
            mEditAddInvestLot, mEditAddInvestTerm,
            mEditReInvestBase,
            mEditReInvestLot, mEditswappoint;
    /**
     * Output labels; insert and initData write the ten results into them in declaration order,
     * from the one-day figure to the last checkpoint.
     */
    private TextView onedaytext, onemonthtext, oneyeartext, threeyeartext,
            fiveyeartext,
            tenyeartext,
            fifteenyeartext,
            twentyyeartext,
            twentyfiveyeartext,
            thirtyyeartext;

    /**
     * Opened in initData and closed in onDestroy; nextCatId and insert both query through it, so
     * it must be open before they run.
     */
    private Realm mRealm;
    /**
     * Key of the record being edited, fixed once in initData. Every save in insert writes under
     * it, so repeated OK taps reuse this id rather than taking a new one.
     */
    private long mCat_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        mEditName = findViewById(R.id.editText);
        mEditinvestment = findViewById(R.id.investment);
        mEditinvestmentLot = findViewById(R.id.investmentLot);
        mEditinterestrate = findViewById(R.id.interestrate);
        mEditGetInterestTerm = findViewById(R.id.GetInterestTerm);
        mEditAddInvest = findViewById(R.id.AddInvest);
        mEditAddInvestLot = findViewById(R.id.AddInvestLot);
        mEditAddInvestTerm = findViewById(R.id.AddInvestTerm);
        mEditReInvestBase = findViewById(R.id.ReInvestBase);
        mEditReInvestLot = findViewById(R.id.ReInvestLot);
        mEditswappoint = findViewById(R.id.swap_point);
        onedaytext = findViewById(R.id.oneday_l);
        onemonthtext = findViewById(R.id.oneweek_l);
        oneyeartext = findViewById(R.id.onemonth_l);
        threeyeartext = findViewById(R.id.oneyear_l);
        fiveyeartext = findViewById(R.id.five_year_l);
        tenyeartext = findViewById(R.id.ten_year_l);
        fifteenyeartext = findViewById(R.id.fifteen_year_l);
        twentyyeartext = findViewById(R.id.twenty_year_l);
        twentyfiveyeartext = findViewById(R.id.twentyfive_year_l);
        thirtyyeartext = findViewById(R.id.thirty_year_l);

        findViewById(R.id.btnOK).setOnClickListener(this);
        findViewById(R.id.imageINV_info).setOnClickListener(this);
        findViewById(R.id.imageINR_info).setOnClickListener(this);
        findViewById(R.id.imageINVL_info).setOnClickListener(this);
        findViewById(R.id.imageSWP_info).setOnClickListener(this);
        findViewById(R.id.imageGIT_info).setOnClickListener(this);
        findViewById(R.id.imageADI_info).setOnClickListener(this);
        findViewById(R.id.imageADL_info).setOnClickListener(this);
        findViewById(R.id.imageAIT_info).setOnClickListener(this);
        findViewById(R.id.imageRIB_info).setOnClickListener(this);
        findViewById(R.id.imageRIL_info).setOnClickListener(this);

        // initData comes after the bindings because it writes into the fields found above.
        initData();
    }

    @Override
    public void onClick(View v){
        // タップしたViewのIDを格納
        int id = v.getId();
        // A failed parse is logged and shown, and the screen keeps its previous results.
        if(id == R.id.btnOK) {
            try {
                insert();
            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.input_error, Toast.LENGTH_SHORT).show();
            }
        }

        else if(id == R.id.imageINV_info){
            // Each info icon builds a PopupInfo from the tapped view and its own id; a click from
            // any view not listed here does nothing.
            new PopupInfo(v,id);
        }
        else if(id == R.id.imageINR_info){
            new PopupInfo(v,id);
        }
        else if(id == R.id.imageINVL_info){
            new PopupInfo(v,id);
        }
        else if(id == R.id.imageSWP_info){
            new PopupInfo(v,id);
        }
        else if(id == R.id.imageGIT_info){
            new PopupInfo(v,id);
        }
        else if(id == R.id.imageADI_info){
            new PopupInfo(v,id);
        }
        else if(id == R.id.imageADL_info){
            new PopupInfo(v,id);
        }
        else if(id == R.id.imageAIT_info){
            new PopupInfo(v,id);
        }
        else if(id == R.id.imageRIB_info){
            new PopupInfo(v,id);
        }
        else if(id == R.id.imageRIL_info){
            new PopupInfo(v,id);
        }
    }


    /**
     * Reads every Cat sorted by id descending and returns one past the largest. With ids 0, 1 and
     * 4 stored it returns 5, and with none stored it returns 0; gaps are never reused.
     */
    public long nextCatId() {
        RealmResults<Cat> results = mRealm.where(Cat.class).findAll().sort("id", Sort.DESCENDING);
        if (results.size() > 0) {
            return results.first().getId() + 1;
        } else {
            return 0;
        }
    }

    /**
     * The "cat_id" extra is a decimal string: null or empty means a new record, otherwise
     * Long.parseLong gives the key and each form field is filled by its own query on that id.
     */
    private void initData() {
        mRealm = Realm.getDefaultInstance();

        final String id = getIntent().getStringExtra("cat_id");
        if (TextUtils.isEmpty(id)) {
            // 新規登録
            mCat_id = nextCatId();

        } else {
            // 編集
            mCat_id = Long.parseLong(id);
            mEditName.setText((mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getName());
            // Inputs are shown with three decimals in the locale that insert parses, and results as
            // whole numbers.
            mEditinvestment.setText(String.format(Locale.JAPAN, "%.3f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJinvestment()));
            mEditinvestmentLot.setText(String.format(Locale.JAPAN, "%.3f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJinvestmentLot()));
            mEditswappoint.setText(String.format(Locale.JAPAN, "%.3f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJSwapPoint()));
            mEditinterestrate.setText(String.format(Locale.JAPAN, "%.3f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJinterestrate()));
            mEditGetInterestTerm.setText(String.format(Locale.JAPAN, "%.3f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJGetInterestTerm()));
            mEditAddInvest.setText(String.format(Locale.JAPAN, "%.3f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJAddInvest()));
            mEditAddInvestLot.setText(String.format(Locale.JAPAN, "%.3f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJAddInvestLot()));
            mEditAddInvestTerm.setText(String.format(Locale.JAPAN, "%.3f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJAddInvestTerm()));
            mEditReInvestBase.setText(String.format(Locale.JAPAN, "%.3f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJReInvestBase()));
            mEditReInvestLot.setText(String.format(Locale.JAPAN, "%.3f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJReInvestLot()));
            // Stored results use the default locale and %.0f, which rounds half up, so 1234.5
            // shows as 1235.
            onedaytext.setText(String.format("%.0f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJonedayInt()));
            onemonthtext.setText(String.format("%.0f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJonemonthInt()));
            oneyeartext.setText(String.format("%.0f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJoneyearInt()));
            threeyeartext.setText(String.format("%.0f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJthreeyearInt()));
            fiveyeartext.setText(String.format("%.0f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJfiveyearInt()));
            tenyeartext.setText(String.format("%.0f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJtyInt()));
            fifteenyeartext.setText(String.format("%.0f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJftyInt()));
            twentyyeartext.setText(String.format("%.0f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJtwtyInt()));
            twentyfiveyeartext.setText(String.format("%.0f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJtwtfInt()));
            thirtyyeartext.setText(String.format("%.0f", (mRealm.where(Cat.class).equalTo("id", mCat_id).findFirst()).getJthtyInt()));
        }

    }

    /**
     * All ten values are parsed before any calculation starts. The doubles drive the simulation,
     * while the original Number objects are what the transaction saves.
     */
    public void insert() throws ParseException {

        // parse throws ParseException on empty or non-numeric text. onClick catches it and says so,
        // and then no result is shown or saved. Grouping commas are accepted, so "1,000" reads as
        // 1000. Only the leading number is read, so "12abc" reads as 12.
        NumberFormat nf = NumberFormat.getInstance(Locale.JAPAN);
        final Number investment = nf.parse(mEditinvestment.getText().toString());
        final Number investmentLot = nf.parse(mEditinvestmentLot.getText().toString());
        final Number swapPoint = nf.parse(mEditswappoint.getText().toString());
        final Number interestRate = nf.parse(mEditinterestrate.getText().toString());
        final Number interestTerm = nf.parse(mEditGetInterestTerm.getText().toString());
        final Number addInvest = nf.parse(mEditAddInvest.getText().toString());
        final Number addInvestLot = nf.parse(mEditAddInvestLot.getText().toString());
        final Number addInvestTerm = nf.parse(mEditAddInvestTerm.getText().toString());
        final Number reInvestBase = nf.parse(mEditReInvestBase.getText().toString());
        final Number reInvestLot = nf.parse(mEditReInvestLot.getText().toString());

        double investmentValue = investment.doubleValue();
        double lot = investmentLot.doubleValue();
        double swap = swapPoint.doubleValue();
        double rate = interestRate.doubleValue();
        double term = interestTerm.doubleValue();
        double addInvestValue = addInvest.doubleValue();
        double addInvestLotValue = addInvestLot.doubleValue();
        double addInvestTermValue = addInvestTerm.doubleValue();
        double reInvestBaseValue = reInvestBase.doubleValue();
        double reInvestLotValue = reInvestLot.doubleValue();

        // Yearly percentage spread over 365 days, plus lot times swap per day: investment
        // 1,000,000 at rate 3.65 gives 100, and lot 2 with swap 10 adds 20, for 120.
        double onedayInterest = investmentValue * rate / 100.0 / 365.0 + lot * swap;
        // balance and lot change inside the loop, while investmentValue keeps the original amount
        // and is what the zeroing checks below test.
        double balance = investmentValue;
        // Counters start at 1, so the nth event fires on the first day that reaches n times its
        // interval or base.
        double interestCount = 1.0;
        double reInvestCount = 1.0;
        double addInvestCount = 1.0;
        double onemonthInterest = 0.0;
        double oneyearInterest = 0.0;
        double threeyearInterest = 0.0;
        double fiveyearInterest = 0.0;
        double tenyearInterest = 0.0;
        double fifteenyearInterest = 0.0;
        double twentyyearInterest = 0.0;
        double twentyfiveyearInterest = 0.0;
        double thirtyyearInterest = 0.0;
        // reInvestTotal only ever grows, so the reinvestment thresholds are cumulative multiples
        // of the base; totalInterest is what the checkpoints record.
        double reInvestTotal = 0.0;
        double totalInterest = 0.0;

        // Simulate day by day over 30 years
        for (long day = 1; day < 10951; day++) {
            double dayValue = day;
            // interest is received every "term" days
            if (dayValue >= interestCount * term && term != 0.0) {
                interestCount += 1.0;
                // Uses the balance at payment time, so an addition made on the same day counts
                // only from the next payment. With 1,000,000 at 3.65, no lot and term 30, each
                // payment is 100 times 30, so 3000.
                double dailyInterest = balance * rate / 100.0 / 365.0 + lot * swap;
                double received = dailyInterest * term;
                reInvestTotal += received;
                totalInterest += received;
                // The balance takes in received interest only while it is negative; otherwise
                // interest builds up in the two totals alone.
                if (balance < 0.0) {
                    balance += received;
                }
            }
            // periodic additional investment
            if (dayValue >= addInvestCount * addInvestTermValue && addInvestTermValue != 0.0) {
                addInvestCount += 1.0;
                // Added lots raise every later payment through the lot times swap term.
                balance += addInvestValue;
                lot += addInvestLotValue;
            }
            // reinvest each time the received interest passes the base amount
            if (reInvestTotal >= reInvestCount * reInvestBaseValue && reInvestBaseValue != 0.0) {
                // Only one reinvestment per day. With base 10000 and 25000 arriving at once, it
                // fires that day and again the next (25000 against 20000), then waits for the
                // total to reach 30000.
                reInvestCount += 1.0;
                lot += reInvestLotValue;
                // Checks the original investment, not the current balance, before adding the base
                // amount.
                if (investmentValue >= 0.0) {
                    balance += reInvestBaseValue;
                }
            }
            // A non-negative one-day figure is zeroed when the original investment is zero or
            // less; a negative one stays.
            if (day == 1) {
                // The one-day interest computed before the loop is kept, whatever the term.
                if (investmentValue <= 0.0 && onedayInterest >= 0.0) {
                    onedayInterest = 0.0;
                }
            }
            // Checkpoints copy the running total after that day's events, so a payment on the
            // checkpoint day counts. In the example above, day 31 holds one payment, 3000, and day
            // 365 holds twelve, 36000.
            if (day == 31) {
                // Each checkpoint uses the day 1 rule: a zero or negative investment shows 0
                // unless the total has gone negative.
                if (investmentValue <= 0.0 && totalInterest >= 0.0) {
                    onemonthInterest = 0.0;
                } else {
                    onemonthInterest = totalInterest;
                }
            }
            if (day == 365) {
                if (investmentValue <= 0.0 && totalInterest >= 0.0) {
                    oneyearInterest = 0.0;
                } else {
                    oneyearInterest = totalInterest;
                }
            }
            if (day == 1095) {
                if (investmentValue <= 0.0 && totalInterest >= 0.0) {
                    threeyearInterest = 0.0;
                } else {
                    threeyearInterest = totalInterest;
                }
            }
            if (day == 1825) {
                if (investmentValue <= 0.0 && totalInterest >= 0.0) {
                    fiveyearInterest = 0.0;
                } else {
                    fiveyearInterest = totalInterest;
                }
            }
            if (day == 3650) {
                if (investmentValue <= 0.0 && totalInterest >= 0.0) {
                    tenyearInterest = 0.0;
                } else {
                    tenyearInterest = totalInterest;
                }
            }
            if (day == 5475) {
                if (investmentValue <= 0.0 && totalInterest >= 0.0) {
                    fifteenyearInterest = 0.0;
                } else {
                    fifteenyearInterest = totalInterest;
                }
            }
            if (day == 7300) {
                if (investmentValue <= 0.0 && totalInterest >= 0.0) {
                    twentyyearInterest = 0.0;
                } else {
                    twentyyearInterest = totalInterest;
                }
            }
            if (day == 9125) {
                if (investmentValue <= 0.0 && totalInterest >= 0.0) {
                    twentyfiveyearInterest = 0.0;
                } else {
                    twentyfiveyearInterest = totalInterest;
                }
            }
            if (day == 10950) {
                if (investmentValue <= 0.0 && totalInterest >= 0.0) {
                    thirtyyearInterest = 0.0;
                } else {
                    thirtyyearInterest = totalInterest;
                }
            }
        }

        // Labels show whole numbers only; the values saved below keep full precision.
        onedaytext.setText(String.format("%.0f", onedayInterest));
        onemonthtext.setText(String.format("%.0f", onemonthInterest));
        oneyeartext.setText(String.format("%.0f", oneyearInterest));
        threeyeartext.setText(String.format("%.0f", threeyearInterest));

        fiveyeartext.setText(String.format("%.0f", fiveyearInterest));
        tenyeartext.setText(String.format("%.0f", tenyearInterest));
        fifteenyeartext.setText(String.format("%.0f", fifteenyearInterest));
        twentyyeartext.setText(String.format("%.0f", twentyyearInterest));
        twentyfiveyeartext.setText(String.format("%.0f", twentyfiveyearInterest));
        thirtyyeartext.setText(String.format("%.0f", thirtyyearInterest));

        // Final copies so the anonymous transaction can capture them.
        final double oneday = onedayInterest;
        final double onemonth = onemonthInterest;
        final double oneyear = oneyearInterest;
        final double threeyear = threeyearInterest;
        final double fiveyear = fiveyearInterest;
        final double tenyear = tenyearInterest;
        final double fifteenyear = fifteenyearInterest;
        final double twentyyear = twentyyearInterest;
        final double twentyfiveyear = twentyfiveyearInterest;
        final double thirtyyear = thirtyyearInterest;

        // executeTransaction runs the block on the current thread and commits it, or cancels it if
        // the block throws.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A fresh object with every field set, so nothing from an earlier record under
                // this id carries over.
                Cat cat = new Cat();
                cat.setId(mCat_id);
                cat.setName(mEditName.getText().toString());
                // Saves the parsed number, so "1,000" is stored as 1000 and initData later shows
                // it as 1000.000.
                cat.setJinvestment(investment.doubleValue());
                cat.setJinvestmentLot(investmentLot.doubleValue());
                cat.setJSwapPoint(swapPoint.doubleValue());
                cat.setJinterestrate(interestRate.doubleValue());
                cat.setJGetInterestTerm(interestTerm.doubleValue());
                cat.setJAddInvest(addInvest.doubleValue());
                cat.setJAddInvestLot(addInvestLot.doubleValue());
                cat.setJAddInvestTerm(addInvestTerm.doubleValue());
                cat.setJReInvestBase(reInvestBase.doubleValue());
                cat.setJReInvestLot(reInvestLot.doubleValue());
                cat.setJonedayInt(oneday);
                cat.setJonemonthInt(onemonth);
                cat.setJoneyearInt(oneyear);
                cat.setJthreeyearInt(threeyear);
                cat.setJfiveyearInt(fiveyear);
                cat.setJtyInt(tenyear);
                cat.setJftyInt(fifteenyear);
                cat.setJtwtyInt(twentyyear);
                cat.setJtwtfInt(twentyfiveyear);
                cat.setJthtyInt(thirtyyear);

                // insertOrUpdate copies the object into the Realm, and the Cat built here stays
                // unmanaged.
                realm.insertOrUpdate(cat);
            }
        });

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Pairs with getDefaultInstance in initData; Realm counts open instances per thread, so
        // each open needs this close.
        mRealm.close();
    }

}
