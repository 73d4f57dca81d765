/*
 * Holds three double weights as public fields that start at zero, and reports their total.
 */
package game.model2;

public class Weights {
    
    public double first;
    public double second;
    public double third;

    /**
     * Adds all three, e.g. 0.5, 1 and 2 give 3.5.
     */
    public double sum() {
        return third + first + second;
    }

    public void setThird(double third) {
        this.third = third;
    }

    public double getFirst() {
        return first;
    }

    public void setFirst(double first) {
        this.first = first;
    }

    public double getSecond() {
        return second;
    }

    public void setSecond(double second) {
        this.second = second;
    }
}
