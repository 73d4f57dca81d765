/*
 * Holds the amounts for one bet as doubles: entry fee, balance used and available, deposit,
 * winnings and bonus, plus an insufficient flag. A new instance has every amount at zero and the
 * flag false. toString lists all seven fields, including balanceAvailable and insufficient, which
 * have no setters here and are set through the public fields.
 */
package game.model;

public class BetBreakdown {

    public double  entryFee,
                    balanceUsed,
                    balanceAvailable,
                    deposit,
                    winnings,bonus;

    public double getBalanceUsed() {
        return balanceUsed;
    }

    public double  getBonus() {
        return bonus;
    }

    public double getDeposit() {
        return deposit;
    }

    public double getEntryFee() {
        return entryFee;
    }

    public double getWinnings() {
        return winnings;
    }

    @Override
    public String toString() {
        return "{" +
                "entryFee=" + entryFee +
                ", balanceUsed=" + balanceUsed +
                ", balanceAvailable=" + balanceAvailable +
                ", deposit=" + deposit +
                ", winnings=" + winnings +
                ", bonus=" + bonus +
                ", insufficient=" + insufficient +
                '}';
    }

    public void setBalanceUsed(double balanceUsed) {
        this.balanceUsed = balanceUsed;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setEntryFee(double entryFee) {
        this.entryFee = entryFee;
    }

    public void setWinnings(double winnings) {
        this.winnings = winnings;
    }

    public boolean isInsufficient() {
        return insufficient;
    }

    /**
     * This public field is read by isInsufficient and is set directly, since the class has no
     * setter for it.
     */
    public boolean insufficient;

}
