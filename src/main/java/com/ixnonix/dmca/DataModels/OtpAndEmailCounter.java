/*
 * Pairs a date string with an int counter in a mutable holder; it has no reset or increment logic,
 * so callers change both values only through the setters.
 */
package com.ixnonix.dmca.DataModels;

public class OtpAndEmailCounter {
    private String currentDate;
    private int counter;

    public OtpAndEmailCounter(String currentDate, int counter) {
        this.currentDate = currentDate;
        this.counter = counter;
    }

    public int getCounter() {
        return counter;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }
}
