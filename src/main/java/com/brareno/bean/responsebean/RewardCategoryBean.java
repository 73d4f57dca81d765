/*
 * A selectable reward category whose equality and hash depend only on categories_id.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class RewardCategoryBean implements Serializable {

    public boolean isSelected;
    public String categories_id;
    public String categories_name;

    /**
     * Two beans with id "3" are equal; a null id never matches by value.
     */
    @Override
    public boolean equals(Object obj) {
        boolean bln;
        if (!(obj instanceof RewardCategoryBean))
            return false;
        RewardCategoryBean rewardCategoryBean = (RewardCategoryBean) obj;
        if(categories_id != null && categories_id.equals(rewardCategoryBean.categories_id))
            bln=true;
        else
            bln=super.equals(obj);
        return bln;// true if categories_id matches, otherwise falls back to identity
    }

    /**
     * Keeps hashCode in step with equals: the same non-null id gives the same hash.
     */
    @Override
    public int hashCode() {
        return categories_id != null ? categories_id.hashCode() : super.hashCode();
    }
}
