/*
 * Defines a Realm-persisted record keyed by a numeric id that holds a name and twenty double
 * values, each reached through its own getter and setter pair. Several accessor names do not match
 * the field they touch: for example, getJonemonthInt reads jOwk and setJonemonthInt writes it.
 * When mapping values, go by the accessor, not the field. Realm stores each value under its Java
 * field name, so renaming a field changes the stored schema.
 */
package prinovel.exa.user.cic;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Extending RealmObject lets Realm manage instances. Once an instance is managed, the setters
 * below only succeed inside a write transaction on that Realm's thread.
 */
public class Cat extends RealmObject {
    /**
     * id must be unique among Cat rows. Adding a second object with the same id through a plain
     * insert fails, while copyToRealmOrUpdate replaces the existing row.
     */
    @PrimaryKey
    public long id;
    /**
     * Unlike the doubles, name may be null, and a new Cat starts with null here.
     */
    public String name;
    /**
     * Primitive doubles are stored as non-null columns and hold 0.0 until a setter runs.
     */
    private double jInvestment;
    private double jInvestmentLot;
    private double jSwapPoint;
    private double jInterestrate;
    private double jGetInterestTerm;
    private double jAddInvest;
    private double jAddInvestLot;
    private double jAddInvestTerm;
    private double jReInvestBase;
    private double jReInvestLot;
    private double jOdy;
    private double jOwk;
    private double jOmh;
    private double jOyr;
    private double jfy;
    private double jty;
    private double jfty;
    private double jtwty;
    private double jtwtf;
    private double jthty;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getJinvestment() {
        return jInvestment;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment writes the field
     * without needing this.
     */
    public void setJinvestment(double jinvestment) {jInvestment = jinvestment;}

    public double getJinvestmentLot() {
        return jInvestmentLot;
    }

    public void setJinvestmentLot(double jinvestmentLot) {jInvestmentLot = jinvestmentLot;}

    public double getJSwapPoint() {
        return jSwapPoint;
    }

    public void setJSwapPoint(double jSwapPoint) {this.jSwapPoint = jSwapPoint;}

    public double getJinterestrate() {
        return jInterestrate;
    }

    public void setJinterestrate(double jinterestrate) {jInterestrate = jinterestrate;}

    public double getJGetInterestTerm() {
        return jGetInterestTerm;
    }

    public void setJGetInterestTerm(double jGetInterestTerm) {this.jGetInterestTerm = jGetInterestTerm;}


    public double getJAddInvest() {
        return jAddInvest;
    }

    public void setJAddInvest(double jAddInvest) {this.jAddInvest = jAddInvest;}

    public double getJAddInvestLot() {
        return jAddInvestLot;
    }

    public void setJAddInvestLot(double jAddInvestLot) {this.jAddInvestLot = jAddInvestLot;}

    public double getJAddInvestTerm() {
        return jAddInvestTerm;
    }

    public void setJAddInvestTerm(double jAddInvestTerm) {this.jAddInvestTerm = jAddInvestTerm;}


    public double getJReInvestBase() {
        return jReInvestBase;
    }

    public void setJReInvestBase(double jReInvestBase) {this.jReInvestBase = jReInvestBase;}

    public double getJReInvestLot() {
        return jReInvestLot;
    }

    public void setJReInvestLot(double jReInvestLot) {this.jReInvestLot = jReInvestLot;}


    /**
     * From here on, accessor names differ from their backing fields: the oneday pair uses jOdy.
     */
    public double getJonedayInt() {
        return jOdy;
    }

    public void setJonedayInt(double jonedayInt) {jOdy = jonedayInt;}

    public double getJonemonthInt() {
        return jOwk;
    }

    public void setJonemonthInt(double jonemonthInt) {jOwk = jonemonthInt;}

    /**
     * The oneyear pair reads and writes jOmh, and the threeyear pair below uses jOyr.
     */
    public double getJoneyearInt() {
        return jOmh;
    }

    public void setJoneyearInt(double joneyearInt){jOmh = joneyearInt;}

    public double getJthreeyearInt() {
        return jOyr;
    }

    public void setJthreeyearInt(double jthreeyearInt) {jOyr = jthreeyearInt;}

    /**
     * The fiveyear pair uses jfy. From here to the end, each remaining pair (jty, jfty, jtwty,
     * jtwtf, jthty) touches the field whose letters appear in its accessor name.
     */
    public double getJfiveyearInt() {
        return jfy;
    }

    public void setJfiveyearInt(double jfiveyearInt) {jfy = jfiveyearInt;}

    public double getJtyInt() {
        return jty;
    }

    public void setJtyInt(double jtyInt) {jty = jtyInt;}

    public double getJftyInt() {
        return jfty;
    }

    public void setJftyInt(double jftyInt) {jfty = jftyInt;}

    public double getJtwtyInt() {
        return jtwty;
    }

    public void setJtwtyInt(double jtwtyInt) {jtwty = jtwtyInt;}

    public double getJtwtfInt() {
        return jtwtf;
    }

    public void setJtwtfInt(double jtwtfInt) {jtwtf = jtwtfInt;}

    public double getJthtyInt() {
        return jthty;
    }

    public void setJthtyInt(double jthtyInt) {jthty = jthtyInt;}
}
