/*
 * Carries five numbered double values as public fields, each with a getter and setter; the fields
 * start at 0.0 and can also be read or written directly.
 */
package game.model2;

public class ValueSet {

    public double first;
    public double second;
    public double third;
    public double fourth;
    public double fifth;

    /**
     * The accessors are declared out of field order, but each reads or writes only its own field.
     */
    public double getSecond() {
        return second;
    }

    public void setSecond(double second) {
        this.second = second;
    }

    public double getFifth() {
        return fifth;
    }

    public void setFifth(double fifth) {
        this.fifth = fifth;
    }

    public double getThird() {
        return third;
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

    public double getFourth() {
        return fourth;
    }

    public void setFourth(double fourth) {
        this.fourth = fourth;
    }
}
