/*
 * Wraps an AttributeTotal holding overs, runs and wickets. It is null until setAttributes is
 * called.
 */
package com.brareno.Models;

public class Total {
    private AttributeTotal attributes;

    public AttributeTotal getAttributes() {
        return this.attributes;
    }

    public void setAttributes(AttributeTotal attributes) {
        this.attributes = attributes;
    }
}
