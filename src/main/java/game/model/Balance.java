/*
 * Plain holder for three balance amounts; getTotal adds available, used and deposit, so values of
 * 10, 2.5 and 5 give a total of 17.5.
 */
package game.model;

/**
 *  Class to handle Balance Data Model
 */
public class Balance {
    public double used;
    public double deposit;
    public double available;

    /**
     * Get Total Balance Available
     * @return  -> double
     */
    public double getTotal() {
        return available + used + deposit;
    }

    public void setAvailable(double available) {
        this.available = available;
    }

    public double getUsed() {
        return used;
    }

    public void setUsed(double used) {
        this.used = used;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }
}
